/*
 * Presenter for the interest picking screen. It loads the category list through InterestApi and
 * pushes it to the view, turns the view's selection map (list position to name) into comma-joined
 * ids and names, and submits the choice, after which it opens the main activity and closes the
 * current one. Both requests report back through BaseLoadDataListener instances that read the
 * shared view mView.
 */
package com.braneren.rrmj.society.function.subscribe.interest.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.interest.api.InterestApi;
import com.braneren.rrmj.society.function.subscribe.interest.bean.InterestItemBean;
import com.braneren.rrmj.society.function.subscribe.interest.contract.InterestContract;
import com.braneren.rrmj.society.function.subscribe.interest.net.InterestListResponse;

import java.util.List;
import java.util.Map;

public final class InterestPresenter extends BasePresenter2<InterestContract.InterestView>
        implements InterestContract.InterestPresenter {

    public InterestPresenter(InterestContract.InterestView loadView) {
        super(loadView);
        // Field initializers run right after super() and before this line, so api is already built
        // here even though it is declared below.
        addRequest(api);
    }

    /**
     * Registered with the base presenter in the constructor through addRequest.
     */
    private final InterestApi api = new InterestApi();

    @Override
    public final void onItemClick(View v, BaseViewHolder holder, int position, Object... object) {

    }

    /**
     * Only the keys of selectedMap are used here, as positions in allItemList; its values are
     * ignored.
     */
    @Override
    public final String getSelectedIds(Map<Integer, String> selectedMap, List<InterestItemBean> allItemList) {
        return joinCategoryIds(selectedMap, allItemList);
    }

    @Override
    public final String getSelectedNames(Map<Integer, String> selectedMap, List<InterestItemBean> allItemList) {
        // A null or empty selection, or an empty list, yields an empty string instead of a padded
        // list.
        boolean isEmpty = selectedMap == null || selectedMap.size() == 0;
        if (isEmpty || ListUtils.isEmpty(allItemList)) {
            return "";
        }
        //可以有多达12个，不足的地方要追加
        Map<Integer, String> targetMap = new ArrayMap<>();
        // Number of unselected names needed to reach twelve; it is negative when more than twelve
        // are selected, and then the padding step below is skipped and every selected name is
        // returned.
        int addLength = 12 - selectedMap.size();
        for (String name : selectedMap.values()) {
            // Keys 0, 1, 2 and so on come from the running size, so the names keep the order
            // selectedMap gives them and padding names follow after them.
            targetMap.put(targetMap.size(), name);
        }
        if (selectedMap.size() < 12) {
            int i = 0;
            // i tracks the list position so that items already selected are not added a second
            // time.
            for (InterestItemBean categoryBean : allItemList) {
                if (!selectedMap.containsKey(i)) {
                    targetMap.put(targetMap.size(), categoryBean.getName());
                }
                i++;
                // selectedMap.size() + addLength is always 12. Example: positions 0, 2 and 5
                // selected in a list of 20 gives 3 names, then the names at 1, 3, 4, 6, 7, 8, 9,
                // 10 and 11 until 12 are held; a list too short to reach 12 just ends the loop
                // with fewer.
                if (targetMap.size() == selectedMap.size() + addLength) {
                    break;
                }
            }
        }
        return TextUtils.join(",", targetMap.values());
    }

    /**
     * Looks up each selected position in allItemList and joins the item ids with commas.
     */
    private static String joinCategoryIds(Map<Integer, String> selectedMap, List<InterestItemBean> allItemList) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> tag : selectedMap.entrySet()) {
            int position = tag.getKey();
            // Positions outside the list are skipped; with keys 1 and 4 and a list of 3 items,
            // only the id at position 1 is kept.
            if (position < 0 || position >= allItemList.size()) {
                continue;
            }
            InterestItemBean categoryBean = allItemList.get(position);
            sb.append(categoryBean.getId() + ",");
        }
        // Drops the trailing comma; when nothing was appended the result is "".
        return (sb.length() > 0) ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    public final void loadInterestList(String url, Map<String, String> params) {
        InterestApi.loadInterestList(url, params, new BaseLoadDataListener() {
            @Override
            protected final void onProcessData(Object obj, int type) {
                // The object is cast to InterestListResponse.Response, the type InterestListTask
                // places in its result list.
                List<InterestItemBean> categoryViewList = ((InterestListResponse.Response) obj).getCategoryViewList();
                mView.showInterestList(categoryViewList);
            }

            @Override
            protected final LoadView getLoadView() {
                // Supplies mView to the listener as its LoadView.
                return mView;
            }
        });
    }

    @Override
    public final void submitInterestList(String url, Map<String, String> params) {
        InterestApi.submitInterests(url, params, new BaseLoadDataListener<Object>() {
            @Override
            protected final LoadView getLoadView() {
                return mView;
            }

            @Override
            protected final boolean isShowDialog() {
                // Submitting asks the listener to show a dialog while the request runs.
                return true;
            }

            @Override
            protected final String getTaskTag() {
                // Tags the task with the simple class name of InterestApi.
                return InterestApi.class.getSimpleName();
            }

            @Override
            protected final void onProcessData(Object o, int type) {
                // On success this opens the main activity, then finishes the current one so the
                // interest screen is not returned to on back.
                ActivityUtils.goMainActivity(mView.getCurrentActivity());
                mView.getCurrentActivity().finish();
            }
        });
    }

}

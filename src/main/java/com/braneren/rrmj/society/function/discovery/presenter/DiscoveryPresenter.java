/*
 * Drives the discovery screen by turning clicks into analytics events plus navigation, and by
 * loading the discovery list through one shared DiscoveryRequest. A refresh builds a list that
 * starts with a placeholder top-row item, then the wrapped result beans, then any ads inserted by
 * AdListManager. Loading more appends only wrapped beans. Both paths pass the response's end flag
 * to their listener, and the click handler relies on the top row sitting at position 0.
 */
package com.braneren.rrmj.society.function.discovery.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.manager.AdListManager;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.discovery.adapter.DiscoveryAdapter;
import com.braneren.rrmj.society.function.discovery.model.DiscoveryRequest;
import com.braneren.rrmj.society.function.discovery.bean.DiscoveryItemBean;
import com.braneren.rrmj.society.function.discovery.bean.DiscoveryListBean;
import com.braneren.rrmj.society.function.discovery.contract.DiscoveryContracts;
import com.braneren.rrmj.society.function.discovery.event.DiscoveryAction;
import com.braneren.rrmj.society.function.discovery.net.DiscoveryListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DiscoveryPresenter extends BasePresenter2<DiscoveryContracts.DiscoveryView> implements DiscoveryContracts.DiscoveryCallback {

    /**
     * Shared by refresh and load-more, and registered with the base presenter in the constructor,
     * so every task it posts carries the same taskTag.
     */
    private final DiscoveryRequest request = new DiscoveryRequest();

    @Override
    public final void onItemClick(View view, BaseViewHolder viewHolder, int position, Object... objs) {
        switch (view.getId()) {

            case R.id.ll_right:
                ActivityUtils.goTVSearchActivity(mView.getCurrentActivity(), "");
                break;

            case R.id.item_discovery_top_item:
                // Positions follow the order of the label and icon arrays in
                // DiscoveryTopItemAdapter. Each case logs its event before opening the page, and
                // any other position does nothing.
                switch (position) {
                    case 0://美剧动态
                        DiscoveryAction.addAmericanDramaEvent();
                        ActivityUtils.goDynamicDiscoverActivity(mView.getCurrentActivity());
                        break;
                    case 1://Shop
                        DiscoveryAction.addRRShopEvent();
                        ActivityUtils.goNewsWelfareHtmlActivity(mView.getCurrentActivity());
                        break;
                    case 2://游戏中心
                        DiscoveryAction.addGameCenterEvent();
                        ActivityUtils.goGameCenterHtmlActivity(mView.getCurrentActivity(), RrmjApiURLConstant.getPageGameCenterURL());
                        break;
                    case 3://社区
                        DiscoveryAction.addCommunityEvent();
                        ActivityUtils.goCommunityActivity(mView.getCurrentActivity());
                        break;
                    default:
                        break;
                }
                break;

            case R.id.item_discovery_list:
                Object item = objs[0];
                // Position 0 is the top-row placeholder added on refresh, so it never opens an
                // article. objs must carry the clicked AdapterItem as its first element, and an
                // empty objs throws ArrayIndexOutOfBoundsException.
                if (position == 0 || !(item instanceof AdapterItem)) {
                    return;
                }
                Object data = ((AdapterItem) item).data;
                // Wrapped payloads that are not a DiscoveryItemBean, such as the placeholder
                // Object, are skipped.
                if (!(data instanceof DiscoveryItemBean)) {
                    return;
                }

                DiscoveryItemBean discoveryItemBean = (DiscoveryItemBean) data;
                InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();

                // The detail page takes a parcel, so the author is copied field by field.
                // getAuthor() is dereferenced for each field, so the bean must carry a non-null
                // author.
                AuthorParcel author = new AuthorParcel();
                author.setNickName(discoveryItemBean.getAuthor().getNickName());
                author.setId(discoveryItemBean.getAuthor().getId());
                author.setHeadImgUrl(discoveryItemBean.getAuthor().getHeadImgUrl());
                // The level arrives as a string and is parsed here: "5" becomes 5, while a
                // non-numeric or null level throws NumberFormatException.
                author.setLevel(Integer.parseInt(discoveryItemBean.getAuthor().getLevel()));
                author.setRoleInfo(discoveryItemBean.getAuthor().getRoleInfo());

                infoView4ListParcel.setAuthor(author);
                infoView4ListParcel.setCommentCount(discoveryItemBean.getCommentCount());
                infoView4ListParcel.setId(discoveryItemBean.getId());
                infoView4ListParcel.setImageList(discoveryItemBean.getImageList());
                infoView4ListParcel.setViews(discoveryItemBean.getViews());
                infoView4ListParcel.setShowType(discoveryItemBean.getShowType());
                infoView4ListParcel.setPublishTime(discoveryItemBean.getPublishTime());
                infoView4ListParcel.setTitle(discoveryItemBean.getTitle());

                // Logs the article id as the event's extra string before navigating.
                DiscoveryAction.addMovieInformationEvent(String.valueOf(infoView4ListParcel.getId()));

                ActivityUtils.goNewsInfoDetailOneActivity(mView.getCurrentActivity(), infoView4ListParcel);

                break;

            default:
                break;
        }
    }

    // 获取发现数据
    @Override
    public final void loadMoreData(final String url, final Map<String, String> queryMap) {
        request.request(url, queryMap, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object model, int requestCode) {
                // The model is cast to DiscoveryListResponse.Response, so any other model type
                // throws ClassCastException.
                DiscoveryListBean discoveryListBean = ((DiscoveryListResponse.Response) model).getInfo();
                List<DiscoveryItemBean> discoveryItemBeanList = discoveryListBean.getResults();
                List discoveryItemList = new ArrayList<>();
                setIsEnd(discoveryListBean.isEnd());
                // Load-more pages carry no top row or ads, so the result beans are only wrapped
                // and appended in their response order.
                discoveryItemList.addAll(AdapterItem.wrap(discoveryItemBeanList));
                return discoveryItemList;
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return ((LoadRefreshView) mView);
            }
        });
    }

    // 获取发现数据
    @Override
    public final void refreshData(final String url, final Map<String, String> queryMap) {
        request.request(url, queryMap, new BaseRefreshDataListener() {

            @Override
            protected final List onProcessList(Object model, int requestCode) {
                DiscoveryListBean discoveryListBean = ((DiscoveryListResponse.Response) model).getInfo();
                List<DiscoveryItemBean> discoveryItemBeanList = discoveryListBean.getResults();
                setIsEnd(discoveryListBean.isEnd());
                List discoveryItemList = new ArrayList<>();
                // The placeholder top item goes first. For three results, the list is the top item
                // followed by three wrapped beans before any ads are added, which is why
                // onItemClick skips position 0.
                discoveryItemList.add(AdapterItem.wrap(DiscoveryAdapter.TYPE_TOP, new Object()));
                discoveryItemList.addAll(AdapterItem.wrap(discoveryItemBeanList));
                //自动插入广告位
                AdListManager.getInstance().insertAds(discoveryItemList);
                return discoveryItemList;
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return ((LoadRefreshView) mView);
            }

        });
    }

    public DiscoveryPresenter(DiscoveryContracts.DiscoveryView view) {
        super(view);
        addRequest(request);
    }
}

/*
 * Shows a grid of series for one category id, loaded twelve per page through a POST search and
 * refreshable by swipe. onCreate reads the category id, and initViews wires the swipe-refresh
 * helper to the PagedLoader and the grid adapter before starting the first load. Each successful
 * response yields the page items, and its total and currentPage values go to updateCounts along
 * with the item count. A message whose what is 170 reloads the grid only while it is still empty.
 * Tapping a cell opens that series' detail screen.
 */
package com.braneren.rrmj.society.function.old.ui.TV.type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonIndexParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.GridViewLoadMoreHelper;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TypeDetailFragment extends BaseFragment {


    private static final String TAG = "TypeFragment";

    private GridView gridView;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<SeasonIndexParcel>> mMVCHelper;
    /**
     * Stays empty until onCreate copies it from key_string, and it is sent as the category in
     * every search request.
     */
    private String typeId="";


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl_refresh= (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        gridView = (GridView) findViewById(R.id.gv_tv_main);
        gridView.setOnItemClickListener(mOnItemClickListener);
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new SeasonGridAdapter(mActivity), new GridViewLoadMoreHelper());
        // The refresh runs only after the data source, adapter and load-more helper are all set,
        // since it fills that adapter.
        mMVCHelper.refresh();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            typeId = getArguments().getString("key_string");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
        // Messages that arrive before initViews has created the helper and set its adapter are
        // ignored.
        if (null != msg && mMVCHelper != null && mMVCHelper.getAdapter() != null) {
            switch (msg.what) {
                // Code 170 triggers a reload only when the adapter is empty, so a grid that
                // already shows items is not reset.
                case 170:
                    // Reload only when nothing has been loaded yet
                    if (mMVCHelper.getAdapter().isEmpty()) {
                        mMVCHelper.refresh();
                    }
                    break;
            }
        }
    }
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }
    public  final class SeasonGridAdapter extends QuickListAdapter {


        public SeasonGridAdapter(Context context) {

            super(context, R.layout.item_gridview_tv_main);
        }
        @Override
        protected void convert(ListViewHolder helper, Object item) {
            // QuickListAdapter passes items untyped; each one must be a SeasonIndexParcel or this
            // cast throws.
            SeasonIndexParcel dramaParcel = (SeasonIndexParcel) item;
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, dramaParcel.getCover(), (ImageView) helper.getView(R.id.iv_item_show_image));
            helper.setText(R.id.tv_item_show_name, dramaParcel.getTitle());
            // Wraps the episode info in the update label; for example, an upInfo of 12 reads
            // 更新至12集.
            helper.setText(R.id.tv_item_show_update_info, "更新至"+ dramaParcel.getUpInfo()+ "集");

            // The layout's own update image is kept, so an update row shows it again after a
            // recycled row showed the new-video image.
            ImageView updateFresh = helper.getImageView(R.id.iv_item_show_image_update_fresh);
            // The tag is keyed by the view's own id and written only the first time a view is
            // bound. A later bind, after the image was swapped to new_video, therefore cannot
            // overwrite the saved drawable.
            if (updateFresh.getTag(R.id.iv_item_show_image_update_fresh) == null) {
                updateFresh.setTag(R.id.iv_item_show_image_update_fresh, new Drawable[]{updateFresh.getDrawable()});
            }
            // A null or empty mark, or one that matches none of the four cases, leaves both badges
            // as the recycled row had them.
            if (!TextUtils.isEmpty(dramaParcel.getMark())) {
                switch (dramaParcel.getMark()) {
                    case "HOT":// 热播
                        // A hot series shows only the hot badge and hides the update/new badge.
                        helper.setVisible(R.id.iv_item_show_image_hot, true);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                    case "fresh":// 新
                        // This case replaces the badge image with new_video, which is why the
                        // update case below has to restore the saved drawable.
                        helper.setImageResource(R.id.iv_item_show_image_update_fresh, R.drawable.new_video);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    case "update":// 更新
                        // Restores the drawable saved on first bind, so an update row never keeps
                        // a recycled row's new-video image.
                        helper.setImageDrawable(R.id.iv_item_show_image_update_fresh, ((Drawable[]) updateFresh.getTag(R.id.iv_item_show_image_update_fresh))[0]);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, true);
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        break;
                    // With "none" both badges are hidden.
                    case "none":
                        helper.setVisible(R.id.iv_item_show_image_hot, false);
                        helper.setVisible(R.id.iv_item_show_image_update_fresh, false);
                        break;
                }
            }
        }
    }




    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The item is read from the grid's own adapter by position, so it is the series that
            // was displayed in that cell.
            SeasonIndexParcel seasonIndexParcel = (SeasonIndexParcel) parent.getAdapter().getItem(position);
            /** 进入电视剧详情 */
            ActivityUtils.goTVDetailActivity(mActivity, seasonIndexParcel, false);
            new StringBuilder("这算===").append(seasonIndexParcel.toString());
        }
    };
    public PagedLoader<List<SeasonIndexParcel>> mDataSource = new PagedLoader<List<SeasonIndexParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<SeasonIndexParcel>> callback, int page) {
            VolleyResponseListener getHomePagesMoreListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean successAll, String msg, JsonObject json) {
                    if (successAll) {
                        List<SeasonIndexParcel> resultItems = new Gson().fromJson(json.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<SeasonIndexParcel>>() {
                                }.getType());

                        // total and currentPage come from the response body, and the item count is
                        // derived locally. For example, currentPage 2, total 5 and 12 parsed items
                        // are passed to updateCounts as (2, 5, 12).
                        int totalPage = json.get("total").getAsInt();
                        int currentPage = json.get("currentPage").getAsInt();
                        // Counts 0 when Gson yields null, so updateCounts still runs.
                        int resultCount = resultItems == null ? 0 : resultItems.size();

                        updateCounts(currentPage, totalPage, resultCount);
                        callback.sendData(resultItems);
                    } else {
                        callback.sendError(new Exception(msg));
                    }
                }

            }.setCacheData(page == 1, key, page);
            // The success listener's setCacheData gets true only for page 1. The error listener
            // receives that success listener only on page 1 and null on later pages.
            MyVolleyRequest getHomePagesMoreRequest = new MyVolleyRequest(mActivity,
                    Request.Method.POST, RrmjApiURLConstant.getVideoSearchURL(),
                    RrmjApiParams.getVideoSearchByCatParam(typeId, String.valueOf(page), "12"),
                    getHomePagesMoreListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError volleyError) {
                            callback.sendError(volleyError);
                        }
                    }.setCacheData(page == 1 ? getHomePagesMoreListener : null, key, page));
            // The request goes into the shared application queue under this fixed tag.
            CApplication.getInstance().addToRequestQueue(getHomePagesMoreRequest, "TypeFragmentVOLLEY_TAG_ONE");
            // The application object serves as the RequestHandle returned to the helper.
            return CApplication.getInstance();
        }
    };
}

/*
 * Shows video search results page by page for the searchKey held by the parent
 * TVSearchResultFragment. initView links an MVCHelper built on the swipe layout to the PagedLoader
 * mDataSource and to SearchVideoAdapter. On each load, mDataSource POSTs a search for one page of
 * 10, parses "results" into SuperVideoPracel items, posts a SearchCountEvent carrying the reported
 * total on the default EventBus, and passes the items to the adapter. A refresh runs at setup, on
 * every onResume and on refreshUI. Tapping a row opens the video detail screen.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SuperVideoPracel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频搜索结果页
 */
public class VideoSearchContentFragment extends BaseFragment {

    private static final String TAG = "VideoSearchContentFragment";

    private RecyclerView recycler_category;

    protected SwipeRefreshLayout srl_refresh;

    private SearchVideoAdapter mSearchApdater;

    /**
     * Null until initView runs; refreshUI checks for this, but onResume does not, so it depends on
     * initViews having run first.
     */
    protected MVCHelper<List<SuperVideoPracel>> mMVCHelper;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(mLayoutManager);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper is built around srl_refresh, so the view must be looked up before this line.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mSearchApdater = new SearchVideoAdapter(mActivity);
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(5));

        // The data source, listener and adapter are all set before refresh(), which starts the
        // first page load.
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setAdapter(mSearchApdater);
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, so results reflect the parent's current
        // searchKey.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Binds each SuperVideoPracel into an item_rank_ugctop_recyclerview_layout row; convert casts
     * every item, so the data must hold only this type.
     */
    final class SearchVideoAdapter extends QuickListAdapter {

        public SearchVideoAdapter(BaseActivity activity) {
            super(activity, R.layout.item_rank_ugctop_recyclerview_layout);
        }

        @Override
        protected void convert(final BaseAdapterHelper baseAdapterHelper, final Object o) {
            final SuperVideoPracel superEntityModel = (SuperVideoPracel) o;
            // Any exception while binding, such as a null author, is reported together with the
            // item's text, and the row is hidden rather than shown half-filled.
            try {
                // The row is made visible first because a recycled view may have been hidden by an
                // earlier failed bind.
                baseAdapterHelper.setVisible(R.id.ll_tv_main, true);
                // The cover is loaded at 130 by 75 into the SimpleDraweeView.
                ImageLoadUtils2
                        .showPictureWithHorizontalPlaceHolder(mActivity,
                                superEntityModel.getCover(), (SimpleDraweeView) baseAdapterHelper
                                        .getView(R.id.iv_item_show_image), 130, 75);
                baseAdapterHelper.setText(R.id.tv_item_show_title, superEntityModel.getTitle());
                // The view count goes through Double.valueOf and FileSizeUtils.formatNumber, and
                // the text 次播放 is appended.
                baseAdapterHelper.setText(
                        R.id.textview_playCount,
                        FileSizeUtils.formatNumber(Double.valueOf(superEntityModel.getViewCount())) + "次播放");

                baseAdapterHelper.setText(R.id.textview_author,
                        superEntityModel.getAuthor().getNickName());
                // This layout's rank image is hidden for search rows.
                baseAdapterHelper.getImageView(R.id.iv_item_show_no).setVisibility(View.GONE);

                // The duration is cast to int, and the text from the inner generateTime call is
                // written by the outer overload into the textview_danmuCount view.
                Tools.generateTime(Tools.generateTime((int) superEntityModel.getDuration()),
                        baseAdapterHelper.getTextView(R.id.textview_danmuCount));
                baseAdapterHelper.setOnClickListener(R.id.ll_tv_main, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // A row tap records event code "2" and then calls mItemClick, which
                        // records the same code again.
                        MainAction.playSearchResultEvent(
                                String.valueOf(superEntityModel.getId()), "2");
                        // Depends on the row view's tag holding an Integer position; this runs at
                        // click time, outside the try in convert, so a bad tag is not caught
                        // there.
                        mItemClick.onItemClick((Integer) baseAdapterHelper.itemView.getTag());
                    }
                });

            } catch (Exception e) {
                ErrorReporter.reportError(e, superEntityModel.toString());
                baseAdapterHelper.setVisible(R.id.ll_tv_main, false);
            }
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so they change whenever the list is reloaded or
            // reordered.
            return position;
        }
    }

    /**
     * Loads one page per call, sending the page number as a string and a fixed page size of "10".
     */
    public PagedLoader<List<SuperVideoPracel>> mDataSource = new PagedLoader<List<SuperVideoPracel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<SuperVideoPracel>> callback, int page) {
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean isJsonHasData, String msg, JsonObject response) {// 返回结果
                    try {
                        if (isJsonHasData) {
                            // A response that has data but no "results" field is reported as an
                            // error using the server message.
                            if (response.has("results") && response.get("results") != null) {
                                JsonArray subEntityListJsonTemp = response.get("results")
                                        .getAsJsonArray();
                                Gson gson = new Gson();
                                TypeToken<ArrayList<SuperVideoPracel>> typeTokenSubscribe = new TypeToken<ArrayList<SuperVideoPracel>>() {};
                                List<SuperVideoPracel> list = gson.fromJson(subEntityListJsonTemp,
                                        typeTokenSubscribe.getType());
                                // The total is read before the paging fields, so a missing "total"
                                // throws into the catch and fails the whole page; the event posts
                                // again on every page that succeeds.
                                de.greenrobot.event.EventBus.getDefault().post(
                                        new SearchCountEvent(0, response.get("total").getAsInt(), 0, 0));
                                // When "isEnd" is present it alone decides whether more pages
                                // follow; otherwise currentPage, total and the item count go to
                                // updateCounts, so page 1 of total 25 with 10 items gives
                                // updateCounts(1, 25, 10).
                                if (response.has("isEnd")) {
                                    setSingleResult(response.get("isEnd").getAsBoolean());// 是否是最后一页,true:最后一页,false:可加载下一页
                                } else {
                                    updateCounts(response.get("currentPage").getAsInt(), response
                                            .get("total").getAsInt(), (list == null) ? 0 : list
                                            .size());// 更新页数和总数据数
                                }
                                callback.sendData(list);
                            } else {
                                callback.sendError(new Exception(msg));
                            }
                        } else {
                            // The error is sent before the login redirect, so the list leaves its
                            // loading state even for a user who is not logged in.
                            callback.sendError(new Exception(msg));
                            if (this.getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                                loginActivity();
                            }
                        }
                    } catch (Exception e) {
                        // The raw response is reported, and the caller receives only the generic
                        // error string.
                        ErrorReporter.reportErrorJson(e, response);
                        callback.sendError(new Exception(getString(R.string.error)));
                    }
                }
            };
            // Assumes the parent fragment is a TVSearchResultFragment; any other parent throws
            // ClassCastException, and no parent throws NullPointerException.
            Map<String, String> params = RrmjApiParams.getSearchParam(UserConfig.getInstance().token, ((TVSearchResultFragment)getParentFragment()).searchKey, String.valueOf(page),"10");
            MyVolleyRequest volleyRequest = new MyVolleyRequest(VideoSearchContentFragment.this.mActivity,
                    Request.Method.POST, RrmjApiURLConstant.getVideoURL(), params,
                    volleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError error) {
                            // Overrides without calling super, so the failure goes only to the
                            // ResponseSender.
                            callback.sendError(error);
                        }
                    });
            // Every page uses the same fixed tag on the shared queue.
            CApplication.getInstance().addToRequestQueue(volleyRequest, "VideoSearchContentFragmentVOLLEY_TAG_ONE");

            // The application object itself is returned as the RequestHandle.
            return CApplication.getInstance();
        }
    };

    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {

            // The position indexes the adapter's current items, which must be SuperVideoPracel
            // objects.
            SuperVideoPracel superEntityModel = (SuperVideoPracel) mSearchApdater.getItem(position);
            new ActionEvent(6000001L,
                    String.valueOf(superEntityModel.getId()));
            long entityId = superEntityModel.getId();
            // Opens the detail screen for the video's id and then records event code "2".
            ActivityUtils.goVideoDetail(mActivity, entityId);
            MainAction.playSearchResultEvent(String.valueOf(entityId), "2");

        }
    };
}

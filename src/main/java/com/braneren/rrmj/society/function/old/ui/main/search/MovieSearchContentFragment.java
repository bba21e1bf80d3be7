/*
 * Shows a paged list of search results for the key held by the parent TVSearchResultFragment, with
 * pull-to-refresh. initView connects a SwipeRefreshAdapter to the loader mDataSource and to the
 * row adapter MovieSearchAdapter. Each refresh or load-more makes the helper call loadPage, whose
 * Volley callback parses the JSON page and passes the list back through the ResponseSender. The
 * total hit count is also posted on EventBus as a SearchCountEvent, and tapping a row opens a
 * detail screen and records a search-play event.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MovieSearchParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MovieSearchContentFragment extends BaseFragment {

    private static final String TAG = "TVSearchContentFragment";

    private RecyclerView recycler_category;

    /**
     * Loader the MVC helper calls for every page. count is sent as the page parameter and the page
     * size is fixed at "10". The parent fragment must be a TVSearchResultFragment, because its
     * searchKey is read through a cast on every call.
     */
    public PagedLoader<List<MovieSearchParcel>> mDataSource = new PagedLoader<List<MovieSearchParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<MovieSearchParcel>> callback, final int count) {

            VolleyResponseListener listener = new VolleyResponseListener(
                    mActivity) {
                @Override
                public final void getResult(boolean success, String message, JsonObject jo) {
                    // Any exception while reading the response, such as a missing field or a null
                    // jo, is reported with the JSON and turned into sendError with the generic
                    // error string.
                    try {
                        if (success) {

                            // The total is posted before the results are parsed, so listeners get
                            // the count even if the results array then fails to parse.
                            EventBus.getDefault().post(new SearchCountEvent(0, 0, jo.get("total").getAsInt(), 0));
                            Gson gson = new Gson();
                            // The TypeToken carries the ArrayList<MovieSearchParcel> element type,
                            // so Gson builds MovieSearchParcel objects rather than generic maps.
                            List<MovieSearchParcel> list = gson.fromJson(jo.get("results").getAsJsonArray(),
                                    new TypeToken<ArrayList<MovieSearchParcel>>() {
                            }.getType());
                            // 更新页码和数量
                            updateCounts(jo.get("currentPage").getAsInt(), jo.get("total").getAsInt(),
                                    (list == null ? 0 : list.size()));
                            callback.sendData(list);
                        } else {
                            callback.sendError(new Exception(message));
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, jo);
                        callback.sendError(new Exception(getString(R.string.error)));
                    }
                }
            };

            // POST request built from the user token, search key, page number and page size 10.
            // Network failures go to the VolleyErrorListener below, which forwards them to the
            // helper as errors.
            MyVolleyRequest mGsonRequest = new MyVolleyRequest(
                    mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getSeasonURL(),
                    RrmjApiParams.getSearchParam(UserConfig.getInstance().token,
                            ((TVSearchResultFragment)getParentFragment()).searchKey, String.valueOf(count), "10"),
                    listener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public final void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            });

            // The request is queued under the tag TAG + "VOLLEY_TAG_ONE", and the application
            // object is returned as the RequestHandle the helper keeps for this load.
            CApplication.getInstance().addToRequestQueue(mGsonRequest, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    protected MVCHelper<List<MovieSearchParcel>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    private MovieSearchAdapter mSearchApdater;
    /**
     * Clicks that come through the adapter's item listener always open the TV detail screen and
     * log the result with type "1". The per-row listener set in convert instead chooses TV or
     * movie by media type.
     */
    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public final void onItemClick(int index) {
            long showId = mSearchApdater.getItem(index).getId();
            ActivityUtils.goTVDetailActivity(mActivity, showId, false);
            MainAction.playSearchResultEvent(String.valueOf(showId), "1");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Reloads every time the fragment resumes, in addition to the refresh at the end of
        // initView. mMVCHelper must already have been built by initViews before this runs.
        super.onResume();
        mMVCHelper.refresh();
    }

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
     * The data source and the adapter are given to the helper before the first refresh, so that
     * refresh has a loader to call and a place to put the results.
     */
    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(layoutManager);
        // 下拉刷新控件
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mMVCHelper = new SwipeRefreshAdapter<List<MovieSearchParcel>>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(5));
        mSearchApdater = new MovieSearchAdapter(mActivity);
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setAdapter(mSearchApdater);
        //首次显示
        mMVCHelper.refresh();
    }

    /**
     * Row adapter that reuses the drama ranking item layout. It hides the star and rank-number
     * views and puts the formatted view count into the tv_arpl_enname text.
     */
    final class MovieSearchAdapter extends QuickListAdapter<MovieSearchParcel> {


        public MovieSearchAdapter(BaseActivity mActivity) {
            super(mActivity, R.layout.item_rank_dramatop_recyclerview_layout);
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, final MovieSearchParcel item) {
            // If binding any field throws, the error is reported with the item's text and the
            // whole row content is hidden, so no half-filled row is shown.
            try {

                helper.setVisible(R.id.llyt_star, false);
                helper.setVisible(R.id.iv_item_show_no, false);

                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(MovieSearchContentFragment.this.mActivity, item.getCover(),
                        (SimpleDraweeView) helper.getView(R.id.iv_arpl_head), 100, 135);

                helper.setText(R.id.tv_arpl_name, item.getTitle());

                // The view count goes through FileSizeUtils.formatNumber and gets the suffix 次播放
                // appended.
                helper.setText(R.id.tv_arpl_enname, FileSizeUtils.formatNumber(Double.valueOf(item.getViewCount())) + "次播放");

                helper.setVisible(R.id.tv_arpl_cnname, false);

                helper.setText(R.id.tv_arpl_actor, item.getBrief());

                helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        MainAction.playSearchResultEvent(String.valueOf(item.getId()), "1");
                        // Items whose media type is "season" open the TV detail screen, and every
                        // other type opens the movie detail screen.
                        if (item.getMediaType().equals("season")) {
                            ActivityUtils.goTVDetailActivity(MovieSearchContentFragment.this.mActivity, item.getId(), false);
                        } else {
                            ActivityUtils.goMovieDetailActivity(MovieSearchContentFragment.this.mActivity, item.getId());
                        }
                    }
                });
            } catch (Exception e) {
                ErrorReporter.reportError(e, item.toString());
                helper.setVisible(R.id.ll_content, false);
            }
        }
    }

    @Override
    public void refreshUI(Message msg) {
        // The null check covers messages that arrive before initView has created the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

}

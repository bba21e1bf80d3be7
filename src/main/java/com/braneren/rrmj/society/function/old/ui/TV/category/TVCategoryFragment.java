/*
 * Shows a paged, three-column grid of titles filtered by two horizontal rows of category chips,
 * with the starting chips passed in through fragment arguments. onCreate turns the argument lists
 * and positions into two filter strings, mStrCategory and mStrCategory2; initViews builds both
 * chip rows, the grid and an MVCHelper that pulls pages from mDataSource. A chip tap rewrites the
 * matching filter string, rebinds the grid's full-width first cell and calls refresh, and loadPage
 * reads both strings when it builds each POST request. The first page's response and later
 * scrolling switch a filter bar between hidden, collapsed and expanded, and onDetach cancels
 * requests queued under the fragment's tag.
 */
package com.braneren.rrmj.society.function.old.ui.TV.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.TVCategoryRecycleNewAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVCategoryTypeAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryFragment extends BaseFragment {
    private static final String TAG = "TVCategoryFragment";
    private GridLayoutManager gdLayout;
    private TextView tv_category_simple;
    private LinearLayout ll_category_simple, ll_category_detail, ll_category_all;
    /**
     * Indices of the chip selected at start in each row, read back from "key_integer" and
     * "key_integer_one"; they also set the first filter values and the rows' initial scroll.
     */
    private int clickPos1;
    private int clickPos2;
    /**
     * A value of "MOVIE" selects the movie query URL and parameters and makes the second filter
     * use item ids; any other value selects the season query and item codes.
     */
    private String type;
    protected MVCHelper<List<RecDramaParcel>> mMVCHelper;
    RecyclerView mRecycleView;
    SwipeRefreshLayout srlRefresh;
    private com.shizhefei.mvc.IDataAdapter<List<RecDramaParcel>> mTvCategoryAdapter;
    /**
     * Sent as the first filter until a valid first-row position or a first-row tap replaces it
     * with an item code.
     */
    private String mStrCategory = "playCount";
    /**
     * Sent as the second filter when no valid second-row position was supplied and no second-row
     * chip has been tapped.
     */
    private String mStrCategory2 = "4";
    private TVCategoryTypeAdapter categoryRecycle1Adapter;
    private List<CategoryItem> categoryItem1List = new ArrayList<>();
    private RecyclerView rv1;
    private RecyclerView rv2;
    private TVCategoryTypeAdapter categoryRecycle2Adapter;
    private List<CategoryItem> categoryItem2List = new ArrayList<>();

    /**
     * The keys written here must match those read in onCreate; the casts mean both lists must be
     * ArrayList instances at runtime, or a ClassCastException is thrown.
     */
    public static TVCategoryFragment newInstance(String p_strType, List<CategoryItem> p_strListOne, int p_nPosOne, List<CategoryItem> p_strListTwo,
            int p_nPosTwo) {
        TVCategoryFragment fragment = new TVCategoryFragment();
        Bundle args = new Bundle();
        args.putString("key_string", p_strType);
        args.putParcelableArrayList("key_parcel_list", (ArrayList) p_strListOne);
        args.putInt("key_integer", p_nPosOne);
        args.putInt("key_integer_one", p_nPosTwo);
        args.putParcelableArrayList("key_parcel_list_one", (ArrayList) p_strListTwo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("key_string");
            categoryItem1List = getArguments().getParcelableArrayList("key_parcel_list");
            categoryItem2List = getArguments().getParcelableArrayList("key_parcel_list_one");
            clickPos1 = getArguments().getInt("key_integer");
            clickPos2 = getArguments().getInt("key_integer_one");
            // A position is only used when the list is non-null, non-empty and the position is
            // below its size; for a three-item list and clickPos1 = 3 the default "playCount"
            // stays.
            if (categoryItem1List != null && (categoryItem1List.size() != 0) && (clickPos1 < categoryItem1List.size())) {
                mStrCategory = categoryItem1List.get(clickPos1).getCode() + "";
            }
            if (categoryItem2List != null && (categoryItem2List.size() != 0) && (clickPos2 < categoryItem2List.size())) {
                // Movies filter the second row by numeric id turned into a string, other types by
                // the item's code, matching the second row's click handler.
                if (type.equals("MOVIE")) {
                    mStrCategory2 = categoryItem2List.get(clickPos2).getId() + "";
                } else {
                    mStrCategory2 = categoryItem2List.get(clickPos2).getCode();
                }

            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_category2;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tv_category_simple = (TextView) findViewById(R.id.tv_category_simple);
        // 变量
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);// 内容
        // 下拉控件
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        // 第一个rv 的设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1 = (RecyclerView) findViewById(R.id.rv_1);
        rv1.setLayoutManager(linearLayoutManager);
        // First chip row: a tap rewrites the summary label, stores the item's code as the first
        // filter, redraws the chips, rebinds grid position 0 and calls refresh so the grid loads
        // again.
        categoryRecycle1Adapter = new TVCategoryTypeAdapter(mActivity, clickPos1, categoryItem1List, new TVCategoryTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(CategoryItem item) {
                // The label shows only the first row's name when the second row's current name
                // equals this fixed string, otherwise both names joined by a separator; the same
                // rule is used in the second row's handler and at setup.
                if (categoryRecycle2Adapter.getCurrentItem().getName().equals("\u5168\u90e8\u7c7b\u578b")) {
                    tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName());
                } else {
                    tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName() + " \u00b7 " + categoryRecycle2Adapter.getCurrentItem().getName());
                }
                mStrCategory = item.getCode();
                categoryRecycle1Adapter.notifyDataSetChanged();
                mRecycleView.getAdapter().notifyItemChanged(0);
                mMVCHelper.refresh();
            }
        });
        rv1.setAdapter(categoryRecycle1Adapter);
        //第二个rv 的设置
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2 = (RecyclerView) findViewById(R.id.rv_2);
        rv2.setLayoutManager(linearLayoutManager2);
        // Second chip row: same flow as the first row, except the stored value is the id for
        // "MOVIE" and the code for other types.
        categoryRecycle2Adapter = new TVCategoryTypeAdapter(mActivity, clickPos2, categoryItem2List, new TVCategoryTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(CategoryItem item) {
                if (categoryRecycle2Adapter.getCurrentItem().getName().equals("\u5168\u90e8\u7c7b\u578b")) {
                    tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName());
                } else {
                    tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName() + " \u00b7 " + categoryRecycle2Adapter.getCurrentItem().getName());
                }
                if (type.equals("MOVIE")) {
                    mStrCategory2 = item.getId() + "";
                } else {
                    mStrCategory2 = item.getCode() + "";
                }
                categoryRecycle2Adapter.notifyDataSetChanged();
                mRecycleView.getAdapter().notifyItemChanged(0);
                mMVCHelper.refresh();
            }
        });
        rv2.setAdapter(categoryRecycle2Adapter);
        ll_category_detail = (LinearLayout) findViewById(R.id.ll_category_detail);
        ll_category_simple = (LinearLayout) findViewById(R.id.ll_category_simple);
        ll_category_all = (LinearLayout) findViewById(R.id.ll_category_all);
        // gdLayout is only read inside the callback, which runs after the layout manager below has
        // been set. While position 0 is the first visible item the bar is hidden; once it scrolls
        // off, the bar shows in its collapsed form.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (gdLayout.findFirstVisibleItemPosition() == 0) {
                    ll_category_all.setVisibility(View.GONE);
                } else {
                    ll_category_all.setVisibility(View.VISIBLE);
                    ll_category_simple.setVisibility(View.VISIBLE);
                    ll_category_detail.setVisibility(View.GONE);
                }
            }
        });

        gdLayout = new GridLayoutManager(mActivity, 3);
        gdLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all three spans, so it fills a row by itself; every other
                // position takes one span, giving rows of three, for example positions 1, 2 and 3
                // on the second row.
                return position == 0 ? 3 : 1;
            }
        });
        mRecycleView.setLayoutManager(gdLayout);

        // 设置adapter
        mTvCategoryAdapter = new TVCategoryRecycleNewAdapter(mActivity, type, categoryRecycle1Adapter, categoryRecycle2Adapter).setRV1_2Pos(clickPos1, clickPos2);

        mMVCHelper = new SwipeRefreshAdapter<>(srlRefresh);
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(5));
        mMVCHelper.setDataSource(mDataSource);

        // Later pages are requested through mDataSource without a manual action; the page number
        // reaches loadPage as its page argument.
        mMVCHelper.setAutoLoadMore(true);

        mMVCHelper.setAdapter(mTvCategoryAdapter);

        // Sets the label at start with the same rule the click handlers use, then brings the
        // preselected chips into view and loads the first page.
        if (categoryRecycle2Adapter.getCurrentItem().getName().equals("\u5168\u90e8\u7c7b\u578b")) {
            tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName());
        } else {
            tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName() + " \u00b7 " + categoryRecycle2Adapter.getCurrentItem().getName());
        }
        rv1.smoothScrollToPosition(clickPos1);
        rv2.smoothScrollToPosition(clickPos2);
        mMVCHelper.refresh();
    }

    /**
     * 重写onClick方法
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
        // Tapping the collapsed bar expands it: the bar stays visible, the short label row hides
        // and the full chip panel shows.
        case R.id.ll_category_simple:
            ll_category_all.setVisibility(View.VISIBLE);
            ll_category_simple.setVisibility(View.GONE);
            ll_category_detail.setVisibility(View.VISIBLE);
            break;
        }

    }

    /** 下拉 异步加载数据 **/
    public PagedLoader<List<RecDramaParcel>> mDataSource = new PagedLoader<List<RecDramaParcel>>() {

        // Builds one POST request per page with a fixed page size of "12" and both current filter
        // strings, answering through callback with the parsed list or an error.
        @Override
        public RequestHandle loadPage(final ResponseSender<List<RecDramaParcel>> callback, final int page) {
            String tag = "TVCategoryFragment";
            VolleyResponseListener categoryVolleyResponseListener = new VolleyResponseListener(
                    mActivity) {

                @Override
                public void getResult(boolean rspSuccess, String rspMessage, JsonObject rspData) {
                    if (rspSuccess) {
                        List<RecDramaParcel> results = new ArrayList<>();
                        // A response without "results" yields an empty list rather than null.
                        if (rspData.has("results")) {
                            results = new Gson().fromJson(rspData.get("results").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
                            }.getType());
                        }
                        // The server's "isEnd" flag is handed to setSingleResult; when the flag is
                        // absent, true is passed.
                        if (rspData.has("isEnd"))
                            setSingleResult(rspData.get("isEnd").getAsBoolean());
                        else
                            setSingleResult(true);
                        // Only the first page changes the bar: no results shows it expanded with
                        // the chip panel open, results hide all of it; later pages leave the bar
                        // to the scroll listener.
                        if (page == 1 && (results == null || results.size() == 0)) {
                            ll_category_all.setVisibility(View.VISIBLE);
                            ll_category_simple.setVisibility(View.GONE);
                            ll_category_detail.setVisibility(View.VISIBLE);
                        } else if (page == 1) {
                            ll_category_all.setVisibility(View.GONE);
                            ll_category_simple.setVisibility(View.GONE);
                            ll_category_detail.setVisibility(View.GONE);
                        }
                        callback.sendData(results);
                    } else {
                        // A failed response is forwarded as an Exception carrying the server's
                        // message.
                        callback.sendError(new Exception(rspMessage));
                    }
                }
                // end getResult
            };
            MyVolleyRequest dramaVolleyRequest;
            // The movie parameters take no type argument, while the drama parameters also send
            // type; both send the user token, the page number as a string, the page size and the
            // two filters.
            dramaVolleyRequest = new MyVolleyRequest(mActivity,
                    Request.Method.POST, type.equals("MOVIE") ? RrmjApiURLConstant.getMovieQueryURL() : RrmjApiURLConstant.getSeasonQueryURL(),
                    type.equals("MOVIE") ? RrmjApiParams.getMovieQuerylParam(UserConfig.getInstance().token, page + "", "12", mStrCategory, mStrCategory2) : RrmjApiParams.getDramaQuerylParam(UserConfig.getInstance().token, page + "", "12", mStrCategory, type, mStrCategory2),
                    categoryVolleyResponseListener,
                    new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }

                    });
            // The tag string equals TAG, so the cancelPendingRequests call in onDetach covers
            // requests queued here.
            CApplication.getInstance().addToRequestQueue(dramaVolleyRequest,
                    tag);
            // The application instance is returned as the RequestHandle that MVCHelper keeps for
            // this page load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        /**
         * Cancels all pending requests by the specified tag, it is important to specify a tag so
         * that the system knows which requests are supposed to be canceled.
         */
        CApplication.getInstance().cancelPendingRequests(TAG);
        // mMVCHelper is only set in initViews, so it can still be null here.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }
}

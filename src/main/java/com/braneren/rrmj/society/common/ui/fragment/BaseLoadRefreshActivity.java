/*
 * initView sets up, in a fixed order, the root state manager around the list, the optional footer
 * manager, the swipe colours and listener, and the adapter chain. Subclasses issue requests from
 * onPullDownRefresh and onPullUpLoadMore, then return results through the LoadRefreshView methods.
 * Those methods replace or append adapter data, stop the spinner and advance mPage, which is the
 * only paging state kept here.
 */
package com.braneren.rrmj.society.common.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.mvp.BasePresenter4;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.LoadMoreWrapAdapter;
import com.braneren.rrmj.society.common.ui.adapter.LoadRefreshScrollListener;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity twin of BaseLoadRefreshFragment: a SwipeRefreshLayout over a RecyclerView whose
 * adapter the subclass creates, with pull-down refresh and load-more at the bottom. The page is
 * layout_load_refresh_root unless the subclass sets, in init, a layout of its own holding fl_root,
 * srl_content and rv_content.
 *
 * @param <T> the presenter
 */
public abstract class BaseLoadRefreshActivity<T extends BasePresenter4> extends CommonBaseActivity<T> implements LoadRefreshView {

    protected FrameLayout fl_root;
    protected SwipeRefreshLayout srl_content;
    protected RecyclerView rv_content;
    protected StateViewManager mLoadManager;
    protected StateViewManager mBottomLoadManager;
    protected ViewGroup mLoadMoreView;
    protected MultipleRecyclerViewAdapter mContentAdapter;
    protected LoadMoreWrapAdapter mLoadMoreAdapter;
    /** Page to request next: 1 after onPullDownRefresh, one more after each page shown. */
    protected int mPage = 1;

    @Override
    protected void init() {
        // initView looks up fl_root, srl_content and rv_content by id. If any of them is missing
        // from the chosen layout, the calls that follow throw NullPointerException.
        setContentView(R.layout.layout_load_refresh_root);
    }

    @Override
    protected void initView() {
        fl_root = (FrameLayout) findViewById(R.id.fl_root);
        srl_content = (SwipeRefreshLayout) findViewById(R.id.srl_content);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        // initLoadConfig must come before initRecyclerView, because the footer view it may create
        // decides whether the list gets the load-more wrapper.
        initLoadConfig();
        initSwipeRefreshLayout();
        initRecyclerView();
    }

    protected void initLoadConfig() {
        mLoadManager = new StateViewManager(fl_root);
        mLoadManager.contentView = rv_content;
        mLoadManager.reloadClickListener = mClickListener;
        // Reload clicks go to the base activity's mClickListener. onViewClick below turns a click
        // on tv_reload into a refresh.
        mLoadManager.attachViews();
        // When this returns false, mLoadMoreView stays null, and that null is what
        // initRecyclerView tests.
        if (setIsNeedLoadMore()) {
            mLoadMoreView = (ViewGroup) ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_more);
            mBottomLoadManager = new StateViewManager(mLoadMoreView, false);
            mBottomLoadManager.loadingView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_loading);
            mBottomLoadManager.emptyView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_empty);
            mBottomLoadManager.attachViews();
        }
    }

    protected void initSwipeRefreshLayout() {
        // The same colour four times keeps the spinner a single colour through its whole cycle.
        srl_content.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullDownRefresh();
            }
        });
    }

    protected void initRecyclerView() {
        rv_content.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // This runs during initView, so any subclass field that createContentAdapter reads must
        // already be set in init or earlier.
        mContentAdapter = createContentAdapter();
        mContentAdapter.setOnViewClickListener(mViewClickListener);
        // With load-more on, the list observes only the wrapper, and the scroll listener drives
        // that same wrapper. This is why the show methods notify mLoadMoreAdapter rather than the
        // content adapter.
        if (mLoadMoreView != null) {
            mLoadMoreAdapter = new LoadMoreWrapAdapter(mContentAdapter);
            mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    onPullUpLoadMore();
                }
            });
            mLoadMoreAdapter.setFooterLoadManager(mBottomLoadManager);
            mLoadMoreAdapter.setLoadMoreView(mLoadMoreView);
            rv_content.addOnScrollListener(new LoadRefreshScrollListener(mLoadMoreAdapter));
            rv_content.setAdapter(mLoadMoreAdapter);
        } else {
            rv_content.setAdapter(mContentAdapter);
        }
    }

    protected abstract MultipleRecyclerViewAdapter createContentAdapter();

    protected boolean setIsNeedLoadMore() {
        return true;
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder viewHolder, int position, Object model) {
        super.onViewClick(view, viewHolder, position, model);
        // A click on a view with id tv_reload takes the same path as a pull-down.
        if (view.getId() == R.id.tv_reload) {
            onPullDownRefresh();
        }
    }

    /**
     * Empty here. The wrapper's load-more callback lands in this method, so a subclass overrides
     * it to request page mPage.
     */
    public void onPullUpLoadMore() {
    }

    @Override
    public void onPullDownRefresh() {
        // Overrides must call super so that the next request asks for page 1. The spinner is
        // stopped later, in notifyRefreshFinish, not here.
        mPage = 1;
    }

    public void showLoadRefreshViewByState(int state) {
        if (mLoadManager != null) {
            mLoadManager.setState(state);
        }
    }

    @Override
    public void notifyRefreshFinish(boolean isShowResult, List<?> data) {
        // isShowResult and data are ignored here; only the spinner stops. srl_content is still
        // null if this runs before initView.
        if (srl_content != null) {
            srl_content.setRefreshing(false);
        }
    }

    @Override
    public void notifyLoadMoreFinish(boolean isSuccess, List<?> data) {
    }

    @Override
    public void showListRefresh(List<?> data) {
        // An empty page leaves the current list, its scroll position and mPage unchanged.
        if (ListUtils.isEmpty(data)) {
            return;
        }
        // Without the wrapper, no notify call is made here, and the list depends on whatever
        // setData does.
        mContentAdapter.setData(data);
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.notifyDataSetChanged();
        }
        rv_content.scrollToPosition(0);
        // Example: a refresh moves mPage from 1 to 2, and two load-mores after it bring it to 4,
        // the next page to ask for.
        mPage++;
    }

    @Override
    public void showListLoadMore(List<?> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        // Appends below the current items and keeps the scroll position, unlike showListRefresh,
        // which returns to the top.
        mContentAdapter.addBottom(data);
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.notifyDataSetChanged();
        }
        mPage++;
    }

    public void showFooter(int state) {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.showFooter(state);
        }
    }

    @Override
    public void enableAutoLoadMore(boolean enable) {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setEnableAutoLoadMore(enable);
        }
    }

    @Override
    public void showFooterLoading() {
        showFooter(1);
    }

    @Override
    public void showFooterEmpty() {
        showFooter(4);
    }

    @Override
    public List<?> getAdapterData() {
        // Before initRecyclerView has created the adapter, callers get a new empty list rather
        // than null.
        return mContentAdapter == null ? new ArrayList<Object>() : mContentAdapter.getData();
    }

    @Override
    public void showLoadRefreshSuccessView() {
        showLoadRefreshViewByState(5);
    }

    @Override
    public void showLoadRefreshErrorView() {
        showLoadRefreshViewByState(3);
    }

    @Override
    public void showLoadRefreshEmptyView() {
        showLoadRefreshViewByState(4);
    }

    @Override
    public void showLoadRefreshLoadingView() {
        showLoadRefreshViewByState(1);
    }
}

/*
 * Wraps an inner adapter and adds one footer row after its items once a footer view or layout id
 * is set. Positions below the inner count pass straight through to the inner adapter. The footer
 * uses its own view type, is never bound, and spans the full width in grid and staggered layouts.
 * Footer states go to an optional StateViewManager. The auto-load flag and listener are stored
 * here for callers to read.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.manager.StateViewManager;

/**
 * 加载更多的wrapAdapter.
 */
public class LoadMoreWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 加载更多的recyclerView typed. */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    /** 内部适配器. */
    private RecyclerView.Adapter mInnerAdapter;
    /** 加载更多布局view. */
    private View mLoadMoreView;
    /** 加载更多布局ID. */
    private int mLoadMoreLayoutId;
    private boolean mEnableAutoLoadMore = false;
    private StateViewManager mFooterLoadManager;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * 构造方法.
     *
     * @param innerAdapter 适配器
     */
    public LoadMoreWrapAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * 是否有加载更多.
     *
     * @return mloadMoreLayoutId
     */
    private boolean hasLoadMore() {
        // A layout id of 0 means no layout. Setting either the view or the id is enough to add the
        // footer.
        return mLoadMoreView != null || mLoadMoreLayoutId != 0;
    }

    /**
     * 显示加载更多.
     *
     * @param position 位置
     * @return bool
     */
    private boolean isShowLoadMore(int position) {
        // With the footer present, the only position at or past the inner count is the last one.
        // For example, 10 inner items give a count of 11, and position 10 is the footer.
        return hasLoadMore() && (position >= mInnerAdapter.getItemCount());
    }

    /**
     * 是否加载更多可用.
     *
     * @return enableLoad
     */
    public boolean isEnableLoadMore() {
        return mEnableAutoLoadMore;
    }

    /**
     * 设置自动加载更多可用.
     *
     * @param enableAutoLoadMore autuLoadMore
     */
    public void setEnableAutoLoadMore(boolean enableAutoLoadMore) {
        mEnableAutoLoadMore = enableAutoLoadMore;
    }

    public StateViewManager getFooterLoadManager() {
        return mFooterLoadManager;
    }

    public void setFooterLoadManager(StateViewManager footerLoadManager) {
        mFooterLoadManager = footerLoadManager;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position))
            return ITEM_TYPE_LOAD_MORE;
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // A footer view, if set, takes precedence over the layout id. Either way the footer
            // holder's bindData does nothing.
            return mLoadMoreView != null ? BaseViewHolder.createViewHolder(parent.getContext(), mLoadMoreView)
                    : BaseViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is skipped because it carries no data.
        if (isShowLoadMore(position))
            return;
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The footer takes the full span count in a grid. Other positions keep the earlier
        // lookup's size, or 1 when there was no lookup.
        GridSpanHelper.applyGridSpan(mInnerAdapter, recyclerView, new GridSpanHelper.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isShowLoadMore(position))
                    return gridLayoutManager.getSpanCount();
                return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter receives this callback for every holder, including the footer.
        mInnerAdapter.onViewAttachedToWindow(holder);
        // Staggered layouts have no span lookup, so the footer is widened through its layout
        // params instead.
        if (isShowLoadMore(holder.getLayoutPosition()))
            setFullSpan(holder);
    }

    /**
     * 将FullSpan 适用到瀑布流布局.
     *
     * @param holder vh
     */
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            sLayoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        int count = mInnerAdapter.getItemCount();
        // Adds exactly one row for the footer when it is configured, and none otherwise.
        return count + (hasLoadMore() ? 1 : 0);
    }

    /**
     * 获取加载更多监听.
     *
     * @return OnLoadMoreListener
     */
    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    /**
     * 设置加载更多监听.
     *
     * @param onLoadMoreListener listener
     * @return LoadMoreWrapAdapter
     */
    public LoadMoreWrapAdapter setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // A null listener is ignored, so a listener that has been set cannot be cleared this way.
        if (onLoadMoreListener != null) {
            mOnLoadMoreListener = onLoadMoreListener;
        }
        return this;
    }

    /**
     * 设置加载更多View.
     *
     * @param loadMoreView loadMoreView
     * @return LoadMoreWrapAdapter
     */
    public LoadMoreWrapAdapter setLoadMoreView(View loadMoreView) {
        // Passing null here drops the view, and the footer falls back to mLoadMoreLayoutId if that
        // is non-zero.
        mLoadMoreView = loadMoreView;
        return this;
    }

    /**
     * 设置加载更多View.
     *
     * @param loadMoreLayoutId loadMoreViewId
     * @return LoadMoreWrapAdapter
     */
    public LoadMoreWrapAdapter setLoadMoreView(int loadMoreLayoutId) {
        mLoadMoreLayoutId = loadMoreLayoutId;
        return this;
    }

    /**
     * 显示脚布局.
     *
     * @param state 状态
     */
    public void showFooter(int state) {
        if (mFooterLoadManager != null) {
            // This does nothing until a footer manager has been set.
            mFooterLoadManager.setState(state);
        }
    }

    public void showEmptyFooter() {
        // 空视图状态
        showFooter(4);
    }

    public void showLoadingFooter() {
        // 加载视图状态
        showFooter(1);
    }

    /**
     * 重置加载更多.
     */
    public void resetLoadMore() {
        // Only turns the auto-load flag back on; the footer and the listener are left as they are.
        setEnableAutoLoadMore(true);
    }

    /**
     * 加载更多监听.
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多.
         */
        void onLoadMore();
    }
}

/*
 * Watches downward scrolls. When the last visible position reaches the wrapped adapter's final
 * row, it shows the loading footer and calls the adapter's load-more listener. The item count at
 * that request is remembered; only a page that changes the count arms the next request.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Asks the wrapped adapter for the next page when the list is scrolled down to its footer, while
 * auto load-more is on. It asks once per list length, so scrolling on while a page is on its way
 * asks for nothing more.
 */
public class LoadRefreshScrollListener extends RecyclerView.OnScrollListener {

    private final LoadMoreWrapAdapter mAdapter;
    /** Item count at the last request, or -1. */
    private int mRequestedAtCount = -1;

    public LoadRefreshScrollListener(LoadMoreWrapAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is zero on layout passes and negative on upward scrolls, so only real downward
        // movement can trigger a load.
        if (dy <= 0 || !mAdapter.isEnableLoadMore() || mAdapter.getOnLoadMoreListener() == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        int lastVisible = findLastVisiblePosition(recyclerView.getLayoutManager());
        // With 21 rows, the check passes once row 20 shows and mRequestedAtCount becomes 21.
        // Further scrolling then does nothing until rows are added, for example to 41.
        if (lastVisible >= count - 1 && count != mRequestedAtCount) {
            mRequestedAtCount = count;
            mAdapter.showLoadingFooter();
            mAdapter.getOnLoadMoreListener().onLoadMore();
        }
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it takes the first branch. For staggered
     * grids the largest of the per-span last positions is used. Other managers give -1.
     */
    private static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }
}

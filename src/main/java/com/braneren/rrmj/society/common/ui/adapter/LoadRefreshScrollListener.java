package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Asks the wrapped adapter for the next page when the list is scrolled down to its footer. Auto
 * load-more is switched off until the page has arrived and the view turns it back on.
 */
public class LoadRefreshScrollListener extends RecyclerView.OnScrollListener {

    private final LoadMoreWrapAdapter mAdapter;

    public LoadRefreshScrollListener(LoadMoreWrapAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !mAdapter.isEnableLoadMore() || mAdapter.getOnLoadMoreListener() == null) {
            return;
        }
        int lastVisible = findLastVisiblePosition(recyclerView.getLayoutManager());
        if (lastVisible >= mAdapter.getItemCount() - 1) {
            mAdapter.setEnableAutoLoadMore(false);
            mAdapter.showLoadingFooter();
            mAdapter.getOnLoadMoreListener().onLoadMore();
        }
    }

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

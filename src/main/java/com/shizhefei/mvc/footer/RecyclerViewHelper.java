/*
 * Does the same for a RecyclerView. attachAdapter wraps the adapter in a footer-capable adapter
 * when a LoadMoreView is given. attachLoadMore adds a scroll listener that calls loadMore once
 * scrolling stops and the view cannot scroll further down. The listener is added rather than set,
 * so existing scroll listeners keep running. Calling attachLoadMore twice registers two listeners,
 * and each one calls loadMore.
 */
package com.shizhefei.mvc.footer;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.LoadViewFactory.FootViewAdder;
import com.shizhefei.mvc.LoadViewFactory.LoadMoreView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.HFRecyclerAdapter;

public final class RecyclerViewHelper implements LoadMoreHelper {

    /**
     * Acts only on the change to the idle state. onScrolled is empty, so reaching the bottom
     * triggers nothing until the drag or fling ends.
     */
    private static final class LoadMoreRecyclerListener extends RecyclerView.OnScrollListener {
        private MVCHelper.LoadMoreListener loadMoreListener;

        public LoadMoreRecyclerListener(MVCHelper.LoadMoreListener loadMoreListener) {
            super();
            this.loadMoreListener = loadMoreListener;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //空闲状态
                if (isToBottom(recyclerView)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.loadMore();
                    }
                }

            }
        }

        private boolean isToBottom(RecyclerView recyclerView) {
            boolean isToBottom = false;
            // Below API 14 the bottom test also needs getScrollY to be at least the view height.
            // From API 14 on, only the ability to scroll down counts. Content shorter than the
            // view cannot scroll down, so every idle state then calls loadMore.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (!(ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight())) {
                    isToBottom = true;
                }
            } else {
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {//到达底部
                    isToBottom = true;
                }
            }
            return isToBottom;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

    }


    @Override
    public final boolean attachAdapter(View contentView, IDataAdapter<?> adapter, LoadMoreView xListFooter, OnClickListener retryListener) {
        final RecyclerView recyclerView = (RecyclerView) contentView;
        RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter<?>) adapter;
        if (xListFooter != null) {
            final HFAdapter footerAdapter;
            // An adapter that already implements HFAdapter gets the footers directly. Any other
            // adapter is wrapped in an HFRecyclerAdapter, and the wrapper is what gets set on the
            // view.
            if (adapter instanceof HFAdapter) {
                footerAdapter = (HFAdapter) adapter;
                recyclerAdapter = footerAdapter;
            } else {
                footerAdapter = new HFRecyclerAdapter(recyclerAdapter);
                recyclerAdapter = footerAdapter;
            }
            final Context context = recyclerView.getContext().getApplicationContext();
            xListFooter.init(new FootViewAdder() {
                @Override
                public final View addFootView(int resId) {
                    // Each call inflates with the RecyclerView as the parent for layout params,
                    // without attaching the view, and hands it to the footer adapter.
                    View footerView = LayoutInflater.from(context).inflate(resId, recyclerView, false);
                    footerAdapter.addFooter(footerView);
                    return footerView;
                }
            }, retryListener);
        }

        recyclerView.setAdapter(recyclerAdapter);
        // This is true exactly when a footer was requested.
        return xListFooter != null;
    }

    @Override
    public final void attachLoadMore(View contentView, MVCHelper.LoadMoreListener loadMoreListener) {
        RecyclerView recyclerView = (RecyclerView) contentView;
        recyclerView.addOnScrollListener(new LoadMoreRecyclerListener(loadMoreListener));
    }
}

/*
 * Connects a ListView to the load-more flow of MVCHelper. attachAdapter can let a LoadMoreView
 * inflate footer views into the list, and then sets the adapter. attachLoadMore installs a scroll
 * listener and an item-selection listener, and both call loadMore when the last position is
 * visible. The content view must be a ListView and the adapter a ListAdapter, or the casts throw
 * ClassCastException. Footers are added before setAdapter, which is the order older ListView
 * versions require.
 */
package com.shizhefei.mvc.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.LoadViewFactory.FootViewAdder;
import com.shizhefei.mvc.LoadViewFactory.LoadMoreView;
import com.shizhefei.mvc.MVCHelper;

public final class ListViewHelper implements LoadMoreHelper {

    /**
     * Calls loadMore when scrolling comes to rest with the last position on screen, and forwards
     * every callback to the optional wrapped listener.
     */
    public static final class LoadMoreScrollListener implements OnScrollListener {
        private MVCHelper.LoadMoreListener loadMoreListener;
        private OnScrollListener scrollListener;

        public LoadMoreScrollListener(MVCHelper.LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }

        public LoadMoreScrollListener(MVCHelper.LoadMoreListener loadMoreListener, OnScrollListener scrollListener) {
            this.loadMoreListener = loadMoreListener;
            this.scrollListener = scrollListener;
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { //空闲状态
                // getLastVisiblePosition is zero-based and getCount includes footer views. With 20
                // rows plus one footer the count is 21, so the check passes only when position 20,
                // the footer itself, is visible. With no children the last visible position is -1,
                // so an empty list also passes.
                if (view.getLastVisiblePosition() + 1 == view.getCount()) {
                    if (loadMoreListener != null) {
                        loadMoreListener.loadMore();
                    }
                }
            }
            // The wrapped listener is called after the load-more check, so it still sees the state
            // change on the same idle event.
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                   int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

    }

    /**
     * Handles keyboard or trackball navigation. Any selection made while the last position is
     * visible calls loadMore, whichever item was selected.
     */
    public final class LoadMoreSelectedListener implements OnItemSelectedListener {
        private MVCHelper.LoadMoreListener loadMoreListener;

        public LoadMoreSelectedListener(MVCHelper.LoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position,
                                         long id) {
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                // 下拉到最后一条的时候
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore();
                }
            }
        }

        /**
         * Losing the selection needs no action.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Both setters hold a single listener each, so any scroll or selection listener already on the
     * list is replaced. No wrapped scroll listener is passed here.
     */
    @Override
    public final void attachLoadMore(View contentView, MVCHelper.LoadMoreListener loadMoreListener) {
        ListView listView = (ListView) contentView;
        listView.setOnScrollListener(new LoadMoreScrollListener(loadMoreListener));
        listView.setOnItemSelectedListener(new LoadMoreSelectedListener(loadMoreListener));
    }

    @Override
    public final boolean attachAdapter(View contentView, IDataAdapter<?> adapter, LoadMoreView xListFooter, OnClickListener retryListener) {
        ListView listView = (ListView) contentView;
        boolean hasFooter = false;
        if (xListFooter != null) {
            hasFooter = true;
            // Inflation uses the application context rather than the list's own context, so
            // attributes from the activity theme are not applied to footer layouts.
            Context context = listView.getContext().getApplicationContext();
            xListFooter.init(new FootViewAdder() {
                @Override
                public View addFootView(int resId) {
                    // Passing attachToRoot false lets listView supply the layout params without
                    // adding the view as a child. Each call the LoadMoreView makes adds one more
                    // footer.
                    View footerView = LayoutInflater.from(context).inflate(resId, listView, false);
                    listView.addFooterView(footerView);
                    return footerView;
                }
            }, retryListener);
        }

        // The return value tells the caller whether a footer was requested.
        listView.setAdapter((ListAdapter) adapter);
        return hasFooter;
    }
}

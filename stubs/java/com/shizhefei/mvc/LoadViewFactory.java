// Stand-in for the MVCHelper list library (com.shizhefei): makes the page-state view and the load-more footer.
package com.shizhefei.mvc;

import android.view.View;
import android.view.View.OnClickListener;

public interface LoadViewFactory {

    LoadMoreView createLoadMoreView();

    LoadView createLoadView();

    /** Inflates a footer layout into the list and returns its root. */
    interface FootViewAdder {
        View addFootView(int layoutId);
    }

    /** The list footer: click to load more, loading, failed, no more. */
    interface LoadMoreView {
        void init(FootViewAdder footViewHolder, OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNoMore();

        void showLoading();

        void showFail();
    }

    /** The page states shown in place of the content: loading, failed, empty; showTip when a refresh fails over old data. */
    interface LoadView {
        void init(View switchView, OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception exception);

        void showEmpty();

        void showTip();

        void restore();
    }
}

/*
 * Supplies the default state views: a LoadView that swaps the content view in place for loading,
 * failure and empty layouts, and a text footer for load-more progress. Both need init before any
 * show or restore call, because init creates the ViewSwapper and finds the footer TextView. The
 * retry listener given to init is what the failure button, the empty layout and the clickable
 * footer states invoke.
 */
package com.shizhefei.mvc.state;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.LoadViewFactory;
import com.shizhefei.view.mvc.R;
import com.shizhefei.view.placeholder.ViewSwapper;

public final class StateViewFactory implements LoadViewFactory {

    /**
     * Each show call inflates a fresh layout instead of reusing an earlier one, then lets
     * ViewSwapper put it in the content view's slot. restore puts the content view back.
     */
    private final class StateController implements LoadView {
        private ViewSwapper viewSwapper;
        private View.OnClickListener clickListener;
        private Context context;

        @Override
        public final void init(View contentView, View.OnClickListener retryListener) {
            this.context = contentView.getContext().getApplicationContext();
            this.clickListener = retryListener;
            this.viewSwapper = new ViewSwapper(contentView);
        }

        @Override
        public final void restore() {
            viewSwapper.restore();
        }

        @Override
        public final void showLoading() {
            View loadingView = viewSwapper.inflateLayout(R.layout.load_ing);
            viewSwapper.showView(loadingView);
        }

        /**
         * The tip state leaves whatever is currently shown unchanged.
         */
        @Override
        public final void showTip() {
        }

        @Override
        public final void showFail(Exception e) {
            // Only the button gets the retry listener, not the whole error layout.
            View errorView = viewSwapper.inflateLayout(R.layout.load_net_error);
            ((Button) errorView.findViewById(R.id.button1)).setOnClickListener(clickListener);
            viewSwapper.showView(errorView);
        }

        @Override
        public final void showEmpty() {
            View emptyView = viewSwapper.inflateLayout(R.layout.load_empty2);
            TextView tv_desc = (TextView) emptyView.findViewById(R.id.tv_desc);
            ImageView iv_pic = (ImageView) emptyView.findViewById(R.id.iv_pic);
            RelativeLayout parentLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_parent);
            iv_pic.setImageResource(R.drawable.img_tongyong);
            tv_desc.setText("没有相关内容");
            // On the empty screen the whole layout area acts as the retry target.
            parentLayout.setOnClickListener(clickListener);
            viewSwapper.showView(emptyView);
        }
    }

    @Override
    public final LoadView createLoadView() {
        return new StateController();
    }

    @Override
    public final LoadMoreView createLoadMoreView() {
        return new TextFooter();
    }

    /**
     * The footer's text and clickability follow the load state. The normal and fail states call
     * the retry listener on tap, and the loading and no-more states clear it so taps do nothing.
     */
    private final class TextFooter implements LoadMoreView {
        protected TextView footerText;
        protected View.OnClickListener clickListener;

        @Override
        public final void init(FootViewAdder inflater, View.OnClickListener retryListener) {
            // The footer layout's root must be a TextView or this cast fails. init always ends in
            // the normal state.
            this.footerText = (TextView) inflater.addFootView(R.layout.layout_listview_foot);
            this.clickListener = retryListener;
            showNormal();
        }

        @Override
        public final void showNormal() {
            footerText.setText("点击加载更多");
            footerText.setOnClickListener(clickListener);
        }

        @Override
        public final void showLoading() {
            footerText.setText("加载中，请稍后");
            footerText.setOnClickListener(null);
        }

        @Override
        public final void showFail() {
            footerText.setText("加载失败，点击重新加载");
            footerText.setOnClickListener(clickListener);
        }

        @Override
        public final void showNoMore() {
            footerText.setText("已经加载完毕");
            footerText.setOnClickListener(null);
        }
    }
}

/*
 * Builds generic page-state views for the MVC helper and gives no load-more footer. After
 * init(contentView, retry), each SimpleStateView uses a ViewSwapper to show loading, empty or
 * network-error layouts in place of the content, and restore() brings the content back. Tapping
 * the empty page or the error page runs the retry listener. showTip does nothing, so a tip request
 * gives no visible feedback.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.LoadViewFactory;
import com.braneren.rrmj.society.R;

/**
 * 
 * 描述 ：Factory
 */
public final class SimpleStateViewFactory implements LoadViewFactory {

	private int type = 0;


	/**
	 * 创建一个StateView实体
	 * 
	 * @see LoadViewFactory
	 * @see SimpleStateViewFactory#SimpleStateView
	 */
	@Override
	public LoadViewFactory.LoadView createLoadView() {
		return new SimpleStateView();
	}

	/**
	 * 不提供加载更多，返回null
	 * 
	 * @see LoadViewFactory
	 */
	@Override
	public LoadViewFactory.LoadMoreView createLoadMoreView() {
		return null;
	}


	private final class SimpleStateView implements LoadViewFactory.LoadView {
		private Context appContext;
		private com.shizhefei.view.placeholder.ViewSwapper stateHelper;
		private OnClickListener retryListener;

		@Override
		public void init(View contentView, OnClickListener onRetryListener) {
			this.appContext = contentView.getContext().getApplicationContext();
			this.retryListener = onRetryListener;
			this.stateHelper = new com.shizhefei.view.placeholder.ViewSwapper(contentView);
		}

		@Override
		public void restore() {
			stateHelper.restore();
		}

		/**
		 * Left empty, so a tip request shows nothing and leaves the current page unchanged.
		 */
		@Override
		public void showTip() {
		}

		@Override
		public void showLoading() {
			// This uses load_ing, while ActivityStateViewFactory uses load_ing_two.
			View loadingView = stateHelper.inflateLayout(R.layout.load_ing);
			stateHelper.showView(loadingView);
		}

		@Override
		public void showEmpty() {
			View emptyView = stateHelper.inflateLayout(R.layout.load_empty2);
			TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
			ImageView ivPic = (ImageView) emptyView.findViewById(R.id.iv_pic);
			RelativeLayout relativeLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_parent);
			ivPic.setImageResource(R.drawable.img_tongyong);
			// This fixed text replaces whatever tv_desc holds in load_empty2.
			tvDesc.setText("抱歉，没有相关内容~");
			relativeLayout.setOnClickListener(retryListener);
			stateHelper.showView(emptyView);
		}

		@Override
		public void showFail(Exception exp) {
			// The exception is ignored, so every failure shows the same error page with only the
			// retry button wired.
			View netErrorView = stateHelper.inflateLayout(R.layout.load_net_error);
			Button button = (Button) netErrorView.findViewById(R.id.button1);
			button.setOnClickListener(retryListener);
			stateHelper.showView(netErrorView);
		}
	}
}

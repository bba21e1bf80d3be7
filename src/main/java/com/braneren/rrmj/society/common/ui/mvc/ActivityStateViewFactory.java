/*
 * Supplies the page-state views and load-more footer that the shizhefei MVC helper uses on
 * activity screens. createLoadView returns a new ActivityStateView. After init(contentView,
 * retry), it uses a ViewSwapper to put loading, empty or network-error layouts in place of the
 * content, and restore() brings the content back. createLoadMoreView returns a footer that moves
 * one TextView between four texts and click states. Every state view from one factory shares the
 * outer activity and showBack fields. Only the error page reads them, to show a back button that
 * finishes the activity.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.shizhefei.mvc.LoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 
 * 描述 ：Factory
 */
public final class ActivityStateViewFactory implements LoadViewFactory {

	/**
	 * The back button on the error page finishes this activity. It is read only when showBack is
	 * true.
	 */
	BaseActivity activity;
	/**
	 * When true, showFail makes the back button visible and attaches its listener. It is false by
	 * default, so the button keeps the visibility set in load_net_error.
	 */
	boolean showBack = false;


	/**
	 * 创建一个StateView实体
	 * 
	 * @see LoadViewFactory
	 * @see ActivityStateViewFactory#ActivityStateView
	 */
	@Override
	public LoadViewFactory.LoadView createLoadView() {
		return new ActivityStateView();
	}

	/**
	 * 创建一个AdapterLoadMore实体
	 * 
	 * @see LoadViewFactory
	 * @see ActivityStateViewFactory#ActivityLoadMoreFooter
	 */
	@Override
	public LoadViewFactory.LoadMoreView createLoadMoreView() {
		return new ActivityLoadMoreFooter();
	}

	private final class ActivityLoadMoreFooter implements LoadViewFactory.LoadMoreView {

		protected TextView footerText;
		protected OnClickListener clickListener;

		@Override
		public void init(LoadViewFactory.FootViewAdder lmh, OnClickListener clickListener) {
			// This footer does no null checks, so the state methods must only run after init(lmh,
			// listener). The layout root must be a TextView.
			footerText = (TextView) lmh.addFootView(R.layout.layout_listview_foot);
			this.clickListener = clickListener;
			showNormal();
		}

		@Override
		public void showNormal() {
			footerText.setText("点击加载更多");
			footerText.setOnClickListener(clickListener);
		}

		/**
		 * Removing the listener while loading means a tap cannot start a second request while one
		 * is running.
		 */
		@Override
		public void showLoading() {
			footerText.setText("加载中，请稍后");
			footerText.setOnClickListener(null);
		}

		@Override
		public void showFail() {
			footerText.setText("加载失败，点击重新加载");
			footerText.setOnClickListener(clickListener);
		}

		@Override
		public void showNoMore() {
			// This is the end state. The listener is gone, so the footer is clickable again only
			// after showNormal or showFail.
			footerText.setText("已经加载完毕");
			footerText.setOnClickListener(null);
		}
	}

	private final class ActivityStateView implements LoadViewFactory.LoadView {
		private Context appContext;
		private com.shizhefei.view.placeholder.ViewSwapper stateHelper;
		private OnClickListener retryListener;

		@Override
		public void init(View contentView, OnClickListener onRetryListener) {
			// The application context is kept only for the toast in showTip.
			this.appContext = contentView.getContext().getApplicationContext();
			this.retryListener = onRetryListener;
			// Each show method inflates its layout through this swapper and passes it to showView.
			// restore() hands the screen back to the original contentView.
			this.stateHelper = new com.shizhefei.view.placeholder.ViewSwapper(contentView);
		}

		@Override
		public void restore() {
			stateHelper.restore();
		}

		@Override
		public void showTip() {
			// showTip() only shows a toast and leaves the current page in place.
			Toast.makeText(appContext, "网络加载失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void showLoading() {
			// Every call inflates a new layout. Nothing is cached between states or between calls.
			View loadingView = stateHelper.inflateLayout(R.layout.load_ing_two);
			stateHelper.showView(loadingView);
		}

		@Override
		public void showEmpty() {
			View emptyView = stateHelper.inflateLayout(R.layout.load_empty2);
			TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
			ImageView ivPic = (ImageView) emptyView.findViewById(R.id.iv_pic);
			RelativeLayout relativeLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_parent);
			ivPic.setImageResource(R.drawable.img_tongyong);
			tvDesc.setText("没有评论数据,快快写点评论吧");
			// A tap anywhere on the empty page's root layout runs the retry listener, so an empty
			// result can be reloaded.
			relativeLayout.setOnClickListener(retryListener);
			stateHelper.showView(emptyView);
		}

		@Override
		public void showFail(Exception exp) {
			View netErrorView = stateHelper.inflateLayout(R.layout.load_net_error);
			TextView textView = (TextView) netErrorView.findViewById(R.id.tv_2);
			// The delisted message replaces the layout's default text only for a VolleyError whose message
			// exactly equals String.valueOf of SERIESGRADE_NO's code.
			if (exp instanceof VolleyError) {
				if (String.valueOf(StatuErrorEnum.SERIESGRADE_NO.getCode()).equals(((VolleyError) exp).getMessage())) {
					textView.setText("该剧目前由于特殊原因暂时下架！");
				}
			}
			// The retry button always gets the retry listener, whatever exception was passed in.
			Button button = (Button) netErrorView.findViewById(R.id.button1);

			button.setOnClickListener(retryListener);
			if (showBack) {
				ImageButton ibBack = (ImageButton) netErrorView.findViewById(R.id.ibtn_back);
				ibBack.setVisibility(View.VISIBLE);
				ibBack.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
			}
			stateHelper.showView(netErrorView);
		}
	}
}

/*
 * Builds page-state views and a load-more footer whose images and texts are chosen by the
 * emptyType given to the constructor. TypedStateView uses a ViewSwapper to show loading, empty and
 * network-error layouts in place of the content view, and restore() brings it back. The look of
 * the empty page comes from a switch on emptyType. LoadMoreFooter adds its footer through the
 * FootViewAdder during init. It then moves one TextView between four string-resource texts and
 * attaches the click listener only in the normal and failed states. Both inner classes read
 * emptyType from the outer instance.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.LoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;

/**
 * 
 * 描述 ：Factory
 */
public final class TypedStateViewFactory implements LoadViewFactory {

	// 空数据页面的类型，8 时底部使用带提示的布局
	int emptyType = 6;

	/**
	 * emptyType picks the empty-page image and text in TypedStateView.showEmpty(). When it is 8, it also
	 * picks the footer layout and the end-of-list text. Values the switch does not list, 8
	 * included, keep the layout's own image and text.
	 */
	public TypedStateViewFactory(int emptyType) {
		// This is the only constructor, so this assignment always replaces the initializer's value
		// of 6.
		this.emptyType = emptyType;
	}

	/**
	 * 创建一个StateView实体
	 * 
	 * @see LoadViewFactory
	 * @see TypedStateViewFactory#TypedStateView
	 */
	@Override
	public LoadViewFactory.LoadView createLoadView() {
		return new TypedStateView();
	}

	/**
	 * 创建一个AdapterLoadMore实体
	 * 
	 * @see LoadViewFactory
	 * @see TypedStateViewFactory#LoadMoreFooter
	 */
	@Override
	public LoadViewFactory.LoadMoreView createLoadMoreView() {
		return new LoadMoreFooter();
	}

	private final class LoadMoreFooter implements LoadViewFactory.LoadMoreView {

		protected TextView footerText;
		protected LinearLayout toastLayout;
		protected OnClickListener clickListener;


		@Override
		public void init(LoadViewFactory.FootViewAdder lmh, OnClickListener clickListener) {
			// For type 8, the footer root is a LinearLayout and the text sits in
			// tv_layout_listview. For any other type, the layout's root is the TextView itself.
			if (emptyType == 8) {
				toastLayout = (LinearLayout) lmh.addFootView(R.layout.layout_listview_foot_toast);
				// If tv_layout_listview is not found, footerText stays null, and the null checks
				// make every later state call do nothing.
				footerText = (TextView) toastLayout.findViewById(R.id.tv_layout_listview);
			} else {
				footerText = (TextView) lmh.addFootView(R.layout.layout_listview_foot);
			}

			// The listener is stored before showNormal() runs, so the initial "load more" state can attach
			// it.
			this.clickListener = clickListener;
			showNormal();
		}

		@Override
		public void showNormal() {
			// footerText stays null until init(lmh, listener) has run, so state calls made before
			// then do nothing.
			if (footerText != null) {
				// The strings come from CApplication's context, not from the footer view's
				// context.
				footerText.setText(CApplication.getContext().getString(R.string.state_load_more));
				footerText.setOnClickListener(clickListener);
			}
		}

		@Override
		public void showNoMore() {
			if (footerText != null) {
				// Only type 8 uses the separate end-of-list string state_load_end2. Every other
				// type uses state_load_end.
				if (emptyType == 8) {
					footerText.setText(CApplication.getContext().getString(R.string.state_load_end2));
				} else {
					footerText.setText(CApplication.getContext().getString(R.string.state_load_end));
				}
				footerText.setOnClickListener(null);
			}
		}

		@Override
		public void showLoading() {
			if (footerText != null) {
				footerText.setText(CApplication.getContext().getString(R.string.state_loading));
				// The listener is removed while loading, so taps cannot start a second request.
				footerText.setOnClickListener(null);
			}
		}

		@Override
		public void showFail() {
			if (footerText != null) {
				footerText.setText(CApplication.getContext().getString(R.string.state_load_error));
				// The failed state gets the listener back, so tapping the footer retries the load.
				footerText.setOnClickListener(clickListener);
			}
		}

	}

	private final class TypedStateView implements LoadViewFactory.LoadView {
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

		@Override
		public void showTip() {
		}

		@Override
		public void showLoading() {
			// This uses the same load_ing layout as SimpleStateViewFactory.
			View loadingView = stateHelper.inflateLayout(R.layout.load_ing);
			stateHelper.showView(loadingView);
		}

		@Override
		public void showEmpty() {

			View emptyView = stateHelper.inflateLayout(R.layout.load_empty2);

			TextView tvDesc = (TextView) emptyView.findViewById(R.id.tv_desc);
			ImageView ivPic = (ImageView) emptyView.findViewById(R.id.iv_pic);
			RelativeLayout relativeLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_parent);

			// Example: TypedStateViewFactory(4) shows img_lishi with state_empty_history. Type 9
			// reuses the search image img_sousuo but shows state_empty_video. Types 0, 8 and 10
			// reach default.
			switch (emptyType) {
			case 7:// 追剧
				ivPic.setImageResource(R.drawable.img_zhuiju);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_collect));
				break;
			case 4:// 浏览历史
				ivPic.setImageResource(R.drawable.img_lishi);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_history));
				break;
			case 3:// 喜欢
				ivPic.setImageResource(R.drawable.img_like);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_like));
				break;
			case 1:// 发帖
				ivPic.setImageResource(R.drawable.img_fatie);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_fatie));
				break;
			case 5:// 搜索
				ivPic.setImageResource(R.drawable.img_sousuo);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_search));
				break;
			case 6:// 通用
				ivPic.setImageResource(R.drawable.img_tongyong);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_default));
				break;
			case 2:// 缓存
				ivPic.setImageResource(R.drawable.img_huancun);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_download));
				break;
			case 9:// 视频
				ivPic.setImageResource(R.drawable.img_sousuo);
				tvDesc.setText(CApplication.getContext().getString(R.string.state_empty_video));
				break;
			default:
				break;
			}
			// Whatever the type, a tap on the empty page's root layout runs the retry listener.
			relativeLayout.setOnClickListener(retryListener);
			stateHelper.showView(emptyView);
		}

		@Override
		public void showFail(Exception exp) {
			View netErrorView = stateHelper.inflateLayout(R.layout.load_net_error);

			Button button = (Button) netErrorView.findViewById(R.id.button1);
			netErrorView.findViewById(R.id.iv_loading);
			netErrorView.findViewById(R.id.tv_1);
			netErrorView.findViewById(R.id.tv_2);
			// The exception is never inspected, so every failure shows the same page with the
			// retry button wired.
			button.setOnClickListener(retryListener);
			stateHelper.showView(netErrorView);
		}
	}
}

/*
 * Switches a container between loading, error, empty and content views by an int state.
 * attachViews adds the first three views to the parent and resets state to 0. setState records a
 * new state and has refreshViews show the matching view and make the rest invisible. contentView
 * is not added here, and the caller must set it for it to be toggled.
 */
package com.braneren.rrmj.society.common.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.ViewUtils;

/**
 * 页面加载状态工具类 loadng_page
 * 状态: 0/1 加载中, 3 出错, 4 为空, 5 加载成功
 */
public class StateViewManager {
	public static final String TAG = StateViewManager.class.getSimpleName();
	private ViewGroup parentView;
	private boolean hasLoaded = false;
	private boolean useDefaultViews = false;
	private boolean pendingUpdate = true;
	public int state;
	/**
	 * 加载中布局
	 */
	public android.view.View loadingView;
	/**
	 * 出错布局
	 */
	public android.view.View errorView;
	/**
	 * 为空布局
	 */
	public android.view.View emptyView;
	/**
	 * 加载成功布局（主布局）
	 */
	public android.view.View contentView;
	/**
	 * Must be set before attachViews, which is the only place it is bound to the tv_reload view.
	 */
	public View.OnClickListener reloadClickListener;

	public StateViewManager(ViewGroup parentView) {
		this(parentView, true);
	}

	public StateViewManager(ViewGroup parentView, boolean useDefaultViews) {
		this.parentView = parentView;
		this.useDefaultViews = useDefaultViews;
	}

	/**
	 * 关联到3个状态布局
	 */
	public final void attachViews() {
		state = 0;
		if (loadingView == null && useDefaultViews) {
			// 加载中布局
			if (this.loadingView == null) {
				this.loadingView = ViewUtils.inflate(R.layout.loading_page_loading);
			}
			loadingView = this.loadingView;
		}
		// Views are added in the order loading, error, empty, so a later one draws above an
		// earlier one where both are visible.
		if (loadingView != null) {
			this.parentView.addView(loadingView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}

		if (errorView == null && useDefaultViews) {
			//出错布局
			if (this.errorView == null) {
				this.errorView = ViewUtils.inflate(R.layout.loading_page_error);
			}
			errorView = this.errorView;
		}
		if (errorView != null) {
			android.view.View reloadView = errorView
					.findViewById(R.id.tv_reload);
			if (reloadView != null && reloadClickListener != null) {
				reloadView.setOnClickListener(reloadClickListener);
			}

			this.parentView.addView(errorView,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));
		}

		if (emptyView == null && useDefaultViews) {
			// 为空布局
			if (this.emptyView == null) {
				emptyView = ViewUtils.inflate(R.layout.loading_page_empty);
			}
			emptyView = this.emptyView;
		}
		if (emptyView != null) {
			this.parentView.addView(emptyView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		refreshViews();
	}

	public synchronized final void refreshViews() {
		// Visibility is applied when the posted runnable runs and uses the state at that time, so
		// after two quick setState calls both runnables show the last state.
		ViewUtils.post(new Runnable() {
			@Override
			public void run() {
				int i = android.view.View.VISIBLE;
				if (loadingView != null) {
					loadingView
							.setVisibility(state == 0
									|| state == 1 ? i
									: android.view.View.INVISIBLE);
				}
				if (errorView != null) {
					errorView
							.setVisibility(state == 3 ? i
									: android.view.View.INVISIBLE);
				}
				if (emptyView != null) {
					emptyView
							.setVisibility(state == 4 ? i
									: android.view.View.INVISIBLE);
				}
				if (contentView != null) {
					contentView
							.setVisibility(state == 5 ? i
									: android.view.View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * While hasLoaded is false, once state is 5 every later call is ignored: shouldUpdate is
	 * false, and the update that set 5 cleared pendingUpdate. Before that point each call applies,
	 * for example 0 to 3 to 4.
	 */
	public synchronized final void setState(int state) {
		if (shouldUpdate()) {
			pendingUpdate = true;
		}

		if (shouldUpdate() || pendingUpdate) {
			pendingUpdate = false;
			this.state = state;
			refreshViews();
		}
	}

	private boolean shouldUpdate() {
		//有可能是第一次加载，或者不是本状态
		return hasLoaded || state != 5;
	}

}

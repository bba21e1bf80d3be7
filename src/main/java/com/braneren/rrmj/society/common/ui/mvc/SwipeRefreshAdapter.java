/*
 * Adapts a support-library SwipeRefreshLayout to the MVC helper's IRefreshView so MVCHelper can
 * drive it. SwipeRefreshHolder uses reflection to find the layout's inner content child and
 * reports it as the content view. It reports the layout itself as the switch view. The layout's
 * pull gesture is forwarded to whatever callback MVCHelper installs through setOnRefreshListener.
 * showRefreshing and showRefreshComplete turn the spinner on and off.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class SwipeRefreshAdapter<DATA> extends com.shizhefei.mvc.MVCHelper<DATA> {

	/**
	 * Constructor
	 * 
	 * @param layout
	 *            SwipeRefreshLayout
	 */
	public SwipeRefreshAdapter(SwipeRefreshLayout layout) {
		super(new SwipeRefreshHolder(layout));
	}

	private static final class SwipeRefreshHolder implements com.shizhefei.mvc.IRefreshView {

		private SwipeRefreshLayout refreshLayout;
		private View contentView;
		com.shizhefei.mvc.IRefreshView.OnRefreshListener callback;

		/**
		 * Constructor
		 * 
		 * @param layout
		 *            SwipeRefreshLayout
		 */
		public SwipeRefreshHolder(SwipeRefreshLayout layout) {
			this.refreshLayout = layout;
			// The layout must already be attached to a parent, or the constructor throws before
			// any reflection runs.
			if (layout.getParent() == null) {
				throw new RuntimeException("PtrClassicFrameLayout 必须有Parent");
			}
			// 通过反射取得SwipeRefreshLayout内部的内容视图
			try {
				// ensureTarget is called first so that mTarget is filled in before it is read
				// below. Without this call, the field may still be empty before the first layout
				// pass.
				Method ensureTarget = refreshLayout.getClass().getDeclaredMethod("ensureTarget");
				ensureTarget.setAccessible(true);
				ensureTarget.invoke(layout);

			} catch (Exception e) {
				// Failures are only printed. If the lookup fails, contentView stays null and the
				// constructor carries on.
				e.printStackTrace();
			}
			try {
				// getDeclaredMethod and getDeclaredField search only the runtime class. A subclass
				// of SwipeRefreshLayout would therefore fail both lookups and leave contentView
				// null.
				Field targetField = layout.getClass().getDeclaredField("mTarget");
				targetField.setAccessible(true);
				contentView = (View) targetField.get(refreshLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// refreshListener is a field initializer, so it is already set when the constructor
			// body runs. Pulls made before setOnRefreshListener(listener) supplies a callback are ignored.
			layout.setOnRefreshListener(refreshListener);
		}

		@Override
		public View getContentView() {
			return contentView;
		}

		@Override
		public View getSwitchView() {
			// The whole SwipeRefreshLayout is the switch view, while getContentView returns only
			// its inner child.
			return refreshLayout;
		}

		@Override
		public void showRefreshComplete() {
			refreshLayout.setRefreshing(false);
		}

		@Override
		public void showRefreshing() {
			refreshLayout.setRefreshing(true);
		}

		@Override
		public void setOnRefreshListener(com.shizhefei.mvc.IRefreshView.OnRefreshListener listener) {
			this.callback = listener;
		}

		private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (callback != null) {
					callback.onRefresh();
				}
			}
		};

	}
}

/*
 * Connects a GridViewWithHeaderAndFooter to the MVC helper's load-more flow. attachAdapter first
 * lets the footer object inflate its layout through an anonymous FootViewAdder. The adder wraps
 * that layout in a full-width container and appends it to the grid's footer list, and only then is
 * the data adapter set. attachLoadMore installs a scroll listener and an item-selected listener.
 * Both call loadMore when the last position is visible. Both methods cast the view argument, so it
 * must be a GridViewWithHeaderAndFooter.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 
 * 描述 ：GridView的加载更多实现
 */
public final class GridViewLoadMoreHelper implements com.shizhefei.mvc.footer.LoadMoreHelper {

	/**
	 * 装配adapter，并添加底部加载更多
	 * 
	 * @param adapter
	 *            数据adapter
	 * @param loadMoreFooter
	 *            底部实体
	 * @param clickListener
	 *            点击监听（底部tv）跟新页面的监听
	 * @return 是否添加了底部加载更多
	 */
	@Override
	public boolean attachAdapter(View view, com.shizhefei.mvc.IDataAdapter<?> adapter, com.shizhefei.mvc.LoadViewFactory.LoadMoreView loadMoreFooter, OnClickListener clickListener) {
		// 装配adapte
		final GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) view;
		// This tells the caller whether a footer exists. It stays false when loadMoreFooter is
		// null.
		boolean isHasLoadMore = false;
		// This returns true only when a footer object was supplied. SimpleStateViewFactory.createLoadMoreView()
		// returns null, so grids built with it get no footer.
		if (loadMoreFooter != null) {
			// The footer layout is inflated with the application context rather than the grid's
			// own context.
			final Context context = gridView.getContext().getApplicationContext();
			loadMoreFooter.init(new com.shizhefei.mvc.LoadViewFactory.FootViewAdder() {
				@Override
				public View addFootView(int layoutId) {
					// 加载底部布局并作为footer加入GridView
					View footerView = LayoutInflater.from(context).inflate(layoutId, gridView, false);
					ListAdapter currentAdapter = gridView.getAdapter();
					// Footers can be added only before setAdapter, or once the grid already wraps
					// its adapter in HeaderViewGridAdapter. A plain adapter that is already set
					// makes this throw.
					if (currentAdapter != null && !(currentAdapter instanceof GridViewWithHeaderAndFooter.HeaderViewGridAdapter)) {
						throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
					}
					ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
					GridViewWithHeaderAndFooter.FixedViewInfo info = new GridViewWithHeaderAndFooter.FixedViewInfo();
					FrameLayout container = gridView.new FullWidthFixedViewLayout(gridView.getContext());
					// Inflating with the grid as root gives the layout's root params from the
					// grid. Their width and height are copied into FrameLayout params for the view
					// and AbsListView params for the container, so each fits its new parent. When
					// they are null, both keep their defaults.
					if (layoutParams != null) {
						footerView.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
						container.setLayoutParams(new AbsListView.LayoutParams(layoutParams.width, layoutParams.height));
					}
					container.addView(footerView);
					info.view = footerView;
					info.viewContainer = container;
					info.data = null;
					info.isSelectable = true;
					// This appends straight to the grid's footer list. notifyChanged below
					// refreshes an adapter that is already wrapped, so the new footer is shown.
					gridView.mFooterViewInfos.add(info);
					if (currentAdapter != null) {
						((GridViewWithHeaderAndFooter.HeaderViewGridAdapter) currentAdapter).mDataSetObservable.notifyChanged();
					}
					// The inflated layout itself is returned, not its container. That is why the
					// footers can cast the result to TextView or LinearLayout.
					return footerView;
				}
			}, clickListener);
			isHasLoadMore = true;
		}
		// setAdapter runs after the footer is registered. The shown footers call addFootView
		// synchronously inside init(adder, listener), so the footer is already in mFooterViewInfos
		// here.
		gridView.setAdapter((ListAdapter) adapter);
		return isHasLoadMore;
	}

	private static final class LoadMoreScrollListener implements OnScrollListener {

		private com.shizhefei.mvc.MVCHelper.LoadMoreListener listener;

		public LoadMoreScrollListener(com.shizhefei.mvc.MVCHelper.LoadMoreListener listener) {
			this.listener = listener;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 不滑动的时候才加载更多
				int lastVisiblePosition = view.getLastVisiblePosition();
				int count = view.getCount();
				// Example: with a count of 20, if position 19 is the last visible one, 19 + 1 ==
				// 20, so loadMore fires once scrolling stops.
				if (lastVisiblePosition + 1 == count) {
					if (listener != null) {
						listener.loadMore();// 加载更多
					}
				}
			}
		}

		/**
		 * Left empty, because only transitions to the idle state are checked.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		}

	}

	/**
	 * Runs the same last-position test when the selection changes. Selection changes come from key
	 * or trackball navigation rather than touch scrolling.
	 */
	private final class LoadMoreItemSelectedListener implements OnItemSelectedListener {

		private com.shizhefei.mvc.MVCHelper.LoadMoreListener listener;

		public LoadMoreItemSelectedListener(com.shizhefei.mvc.MVCHelper.LoadMoreListener listener) {
			this.listener = listener;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
			int lastVisiblePosition = parent.getLastVisiblePosition();
			int count = parent.getCount();
			if (lastVisiblePosition + 1 == count) {
				if (listener != null) {
					listener.loadMore();// 加载更多
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	@Override
	public void attachLoadMore(View view, com.shizhefei.mvc.MVCHelper.LoadMoreListener listener) {
		GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) view;
		// Both setters replace any scroll or item-selected listener already set on the grid.
		gridView.setOnScrollListener(new LoadMoreScrollListener(listener));
		gridView.setOnItemSelectedListener(new LoadMoreItemSelectedListener(listener));
	}

}

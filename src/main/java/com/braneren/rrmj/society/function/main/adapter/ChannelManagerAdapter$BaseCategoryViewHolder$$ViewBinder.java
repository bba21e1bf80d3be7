/*
 * Fills the four view fields of a ChannelManagerAdapter.BaseCategoryViewHolder: the title, the
 * summary, the close icon and the nested channel RecyclerView. bind casts the target and builds a
 * field binder whose constructor finds each required view by id, with a type check. unbind only
 * clears the binder's reference to the holder.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelManagerAdapter$BaseCategoryViewHolder$$ViewBinder<T extends ChannelManagerAdapter.BaseCategoryViewHolder> implements ViewBinder {
	@Override
	@SuppressWarnings("unchecked")
	public final Unbinder bind(final Finder finder, Object target, Object source) {
		// Casting throws ClassCastException if target is not a BaseCategoryViewHolder.
		ChannelManagerAdapter.BaseCategoryViewHolder holder = (ChannelManagerAdapter.BaseCategoryViewHolder) target;
		return new CategoryViewHolderFieldBinder<>(holder, finder, source);
	}

	protected static final class CategoryViewHolderFieldBinder<T extends ChannelManagerAdapter.BaseCategoryViewHolder> implements Unbinder {
		protected T target;

		@Override
		public void unbind() {
		    target = null;
		}

		/**
		 * The holder's constructor needs these fields set once ButterKnife.bind returns, because
		 * it next puts a grid layout manager on rvCategoryManagerRecycler.
		 */
		protected CategoryViewHolderFieldBinder(T target, Finder finder, Object source) {
			this.target = target;

			target.tvCategoryTitle = finder.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
			target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_category_manager_summary, "field 'tvSummary'", TextView.class);
			target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
			target.rvCategoryManagerRecycler = finder.findRequiredViewAsType(source, R.id.rv_channel_manager, "field 'rvCategoryManagerRecycler'", RecyclerView.class);
		}
	}
}

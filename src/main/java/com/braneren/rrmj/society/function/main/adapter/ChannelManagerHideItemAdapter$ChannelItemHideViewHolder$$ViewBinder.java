/*
 * Fills the single field tvItem of a ChannelItemHideViewHolder from the tv_channel_hide_item view.
 * bind casts the target and returns a field binder that finds and type-checks that view in its
 * constructor. unbind only clears the binder's reference to the holder.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelManagerHideItemAdapter$ChannelItemHideViewHolder$$ViewBinder<T extends ChannelManagerHideItemAdapter.ChannelItemHideViewHolder> implements ViewBinder {
	@Override
	@SuppressWarnings("unchecked")
	public final Unbinder bind(final Finder finder, Object target, Object source) {
		ChannelManagerHideItemAdapter.ChannelItemHideViewHolder holder = (ChannelManagerHideItemAdapter.ChannelItemHideViewHolder) target;
		return new ChannelItemHideFieldBinder<>(holder, finder, source);
	}

	protected static final class ChannelItemHideFieldBinder<T extends ChannelManagerHideItemAdapter.ChannelItemHideViewHolder> implements Unbinder {
		protected T target;

		@Override
		public void unbind() {
		    target = null;
		}

		protected ChannelItemHideFieldBinder(T target, Finder finder, Object source) {
			this.target = target;

			// Fails if source lacks this id or the view is not a TextView.
			target.tvItem = finder.findRequiredViewAsType(source, R.id.tv_channel_hide_item, "field 'tvItem'", TextView.class);
		}
	}
}

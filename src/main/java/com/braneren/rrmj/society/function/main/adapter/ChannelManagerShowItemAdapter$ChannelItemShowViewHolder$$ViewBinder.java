/*
 * Attaches and detaches the one TextView of a shown-channel holder: the unbinder's constructor
 * finds tv_channel_show_item in the source and assigns it to tvItem, and unbind clears it again.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelManagerShowItemAdapter$ChannelItemShowViewHolder$$ViewBinder<T extends ChannelManagerShowItemAdapter.ChannelItemShowViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return new ChannelItemShowViewHolderUnbinder(target, finder, source);
    }

    protected static final class ChannelItemShowViewHolderUnbinder<T extends ChannelManagerShowItemAdapter.ChannelItemShowViewHolder> implements Unbinder {
        protected T target;

        protected ChannelItemShowViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // This is a required lookup, so it fails if the view is missing or is not a TextView,
            // and tvItem is never left null after binding.
            target.tvItem = finder.findRequiredViewAsType(source, R.id.tv_channel_show_item, "field 'tvItem'", TextView.class);
        }

        @Override public void unbind() {
            // Target is nulled after the first unbind, so calling unbind twice throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tvItem = null;

            target = null;
        }
    }
}

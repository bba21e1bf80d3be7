/*
 * Attaches and detaches the one Button of a channel item holder: bind returns an unbinder whose
 * constructor finds btn_channel_item in the source and stores it in the holder, and unbind later
 * clears that field.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelManagerItemAdapter$ChannelItemViewHolder$$ViewBinder<T extends ChannelManagerItemAdapter.ChannelItemViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return new ChannelItemViewHolderUnbinder(target, finder, source);
    }

    protected static final class ChannelItemViewHolderUnbinder<T extends ChannelManagerItemAdapter.ChannelItemViewHolder> implements Unbinder {
        protected T target;

        protected ChannelItemViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // This is a required lookup, so a missing view or one that is not a Button fails here
            // rather than leaving btnItem null.
            target.btnItem = finder.findRequiredViewAsType(source, R.id.btn_channel_item, "field 'btnItem'", Button.class);
        }

        @Override public void unbind() {
            // Unbind nulls target at its end, so a second call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.btnItem = null;

            target = null;
        }
    }
}

/*
 * Binds a HotUpItemAdapter.HotUpItemViewHolder: bind builds a HotUpItemBinding that finds the four
 * views by id in the source and sets them on the holder, and unbind clears the held holder
 * reference.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotUpItemAdapter$HotUpItemViewHolder$$ViewBinder<T extends HotUpItemAdapter.HotUpItemViewHolder> implements ViewBinder<T> {
    /**
     * Sets the holder's annotated view fields.
     */
    protected static final class HotUpItemBinding<T extends HotUpItemAdapter.HotUpItemViewHolder> implements Unbinder {
        /**
         * Holder being bound; unbind sets it to null.
         */
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected HotUpItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // A missing id or a view of the wrong type makes findRequiredViewAsType fail, naming
            // the field, so the hot item layout needs all four ids.
            target.sdv_head_hot_up = finder.findRequiredViewAsType(source, R.id.sdv_head_hot_up, "field 'sdv_head_hot_up'", SimpleDraweeView.class);
            target.tv_name_hot_up = finder.findRequiredViewAsType(source, R.id.tv_name_hot_up, "field 'tv_name_hot_up'", TextView.class);
            target.iv_subscribe_hot_up = finder.findRequiredViewAsType(source, R.id.iv_subscribe_hot_up, "field 'iv_subscribe_hot_up'", ImageView.class);
            target.iv_v = finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
        }
    }

    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new HotUpItemBinding<T>(target, finder, source);
    }
}

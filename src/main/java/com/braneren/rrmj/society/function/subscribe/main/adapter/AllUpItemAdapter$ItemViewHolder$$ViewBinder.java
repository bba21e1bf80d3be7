/*
 * Binds an AllUpItemAdapter.ItemViewHolder: bind creates an AllUpItemBinding that looks up each of
 * the five views by id in the source and assigns it to the holder's field, and unbind later drops
 * the reference to the holder.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class AllUpItemAdapter$ItemViewHolder$$ViewBinder<T extends AllUpItemAdapter.ItemViewHolder> implements ViewBinder<T> {
    /**
     * Sets the holder's annotated view fields.
     */
    protected static final class AllUpItemBinding<T extends AllUpItemAdapter.ItemViewHolder> implements Unbinder {
        /**
         * The bound holder; null after unbind.
         */
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected AllUpItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with the quoted field name in its message when an id is
            // missing or has a different view type, so the item layout must contain all five ids.
            target.sdv_head_all = finder.findRequiredViewAsType(source, R.id.sdv_head_all, "field 'sdv_head_all'", SimpleDraweeView.class);
            target.tv_author_all = finder.findRequiredViewAsType(source, R.id.tv_author_all, "field 'tv_author_all'", TextView.class);
            target.tv_des_all = finder.findRequiredViewAsType(source, R.id.tv_des_all, "field 'tv_des_all'", TextView.class);
            target.iv_subscribe_all = finder.findRequiredViewAsType(source, R.id.iv_subscribe_all, "field 'iv_subscribe_all'", ImageView.class);
            target.iv_v = finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
        }
    }

    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new AllUpItemBinding<T>(target, finder, source);
    }
}

/*
 * Assigns the head image, update dot and iv_v icon of a MySubscribeTopItemAdapter.ItemViewHolder
 * from the item layout; the Unbinder it returns holds that holder only until unbind.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class MySubscribeTopItemAdapter$ItemViewHolder$$ViewBinder<T extends MySubscribeTopItemAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // Reached through ButterKnife.bind(this, view) in the holder's constructor, once per
        // created holder.
        return new MySubscribeTopItemUnbinder<>(target, finder, source);
    }

    protected static final class MySubscribeTopItemUnbinder<T extends MySubscribeTopItemAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected MySubscribeTopItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.sdv_head_top_item = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_head_top_item, "field 'sdv_head_top_item'", SimpleDraweeView.class);
            // iv_point_top_item is the view whose visibility bindData toggles from the last update
            // count, so it must be present in item_my_subscribe_top_item.
            target.iv_point_top_item = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_point_top_item, "field 'iv_point_top_item'", ImageView.class);
            target.iv_v = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
        }
    }
}

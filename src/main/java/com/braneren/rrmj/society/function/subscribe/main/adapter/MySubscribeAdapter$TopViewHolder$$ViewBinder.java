/*
 * Binds the nested rv_top list and the iv_right_top image of a MySubscribeAdapter.TopViewHolder
 * and returns an Unbinder that only drops the holder reference when unbind runs.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class MySubscribeAdapter$TopViewHolder$$ViewBinder<T extends MySubscribeAdapter.TopViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new TopViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class TopViewHolderUnbinder<T extends MySubscribeAdapter.TopViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Leaves rv_top and iv_right_top set on the holder.
            target = null;
        }

        protected TopViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Both lookups must succeed before the holder's constructor gives rv_top its
            // horizontal layout manager and adapter.
            target.rv_top = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
            target.iv_right_top = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_right_top, "field 'iv_right_top'", ImageView.class);
        }
    }
}

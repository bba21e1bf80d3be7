/*
 * Looks up the hot-up RecyclerView in a layout source, stores it in the HotUpViewHolder field, and
 * returns an Unbinder for that holder.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendSubscribeAdapter$HotUpViewHolder$$ViewBinder<T extends RecommendSubscribeAdapter.HotUpViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new HotUpBinding<>(target, finder, source);
    }

    protected static final class HotUpBinding<T extends RecommendSubscribeAdapter.HotUpViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Drops only this binding's reference to the holder; the holder's rv_hot_up field
            // keeps the view it was given.
            target = null;
        }

        protected HotUpBinding(T target, Finder finder, Object source) {
            this.target = target;

            // A missing rv_hot_up id makes the lookup fail with an error naming the field, and the
            // found view is cast to RecyclerView.
            target.rv_hot_up = finder.findRequiredViewAsType(source, R.id.rv_hot_up, "field 'rv_hot_up'", RecyclerView.class);
        }
    }
}

/*
 * Assigns the recent-update RecyclerView found in source to RecentUpdateViewHolder and returns an
 * Unbinder. The whole lookup happens in one step, inside bind through the binding's constructor.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendSubscribeAdapter$RecentUpdateViewHolder$$ViewBinder<T extends RecommendSubscribeAdapter.RecentUpdateViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new RecentUpdateBinding<>(target, finder, source);
    }

    protected static final class RecentUpdateBinding<T extends RecommendSubscribeAdapter.RecentUpdateViewHolder> implements Unbinder {
        /**
         * Held only so that unbind can release it, which it does by setting it to null.
         */
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected RecentUpdateBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Required lookup: an absent rv_recent_update id fails with the quoted field
            // description, and a found view is cast to RecyclerView.
            target.rv_recent_update = finder.findRequiredViewAsType(source, R.id.rv_recent_update, "field 'rv_recent_update'", RecyclerView.class);
        }
    }
}

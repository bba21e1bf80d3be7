/*
 * Fills the RecyclerView field of RecommendSubscribeAdapter.AllUpViewHolder from a layout source
 * and returns an Unbinder that later releases the holder.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendSubscribeAdapter$AllUpViewHolder$$ViewBinder<T extends RecommendSubscribeAdapter.AllUpViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // All binding work happens in the AllUpBinding constructor; the returned object only
        // matters for a later unbind.
        return new AllUpBinding<>(target, finder, source);
    }

    protected static final class AllUpBinding<T extends RecommendSubscribeAdapter.AllUpViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected AllUpBinding(T target, Finder finder, Object source) {
            this.target = target;

            // This is a required lookup: if rv_all_up is absent from source it fails, and the
            // error names the field through the quoted description.
            target.rv_all_Up = finder.findRequiredViewAsType(source, R.id.rv_all_up, "field 'rv_all_Up'", RecyclerView.class);
        }
    }
}

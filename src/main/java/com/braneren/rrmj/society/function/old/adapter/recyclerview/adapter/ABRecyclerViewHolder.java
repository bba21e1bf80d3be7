/*
 * View holder that caches child views by id, so repeated lookups in one item view skip
 * findViewById after the first hit.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ABRecyclerViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("unused")
    private static final String TAG = ABRecyclerViewHolder.class.getSimpleName();

    private SparseArray<View> holder = null;

    public ABRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Creates the cache on first use. A missing id is never cached, so each call searches for it
     * again and returns null. The cast is unchecked: asking for the wrong view type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends View> T obtainView(int id) {
        if (holder == null) holder = new SparseArray<View>();
        View view = holder.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view == null) return null;
            holder.put(id, view);
        }
        @SuppressWarnings("unchecked")
        T t = (T) view;
        return t;
    }

    /**
     * The Class argument is never read; it only fixes T for the caller, so no type check happens
     * here.
     */
    public <T> T obtainView(int id, @SuppressWarnings("unused") Class<T> className) {
        View view = obtainView(id);
        if (view == null) return null;
        @SuppressWarnings("unchecked")
        T t = (T) view;
        return t;
    }

}

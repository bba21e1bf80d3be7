/*
 * Linear layout wrapper that forwards edge and scroll listener setup to its
 * ABaseLinearLayoutManager. It has no footer handling because it sets no span sizes.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.layoutmanager.ABaseLinearLayoutManager;

public class BRVLinearLayoutManager implements RecyclerLayoutManager<RecyclerView.LayoutManager> {

    /**
     * Public, so callers can reach the concrete manager directly as well as through
     * getLayoutManager.
     */
    public ABaseLinearLayoutManager layoutManager;

    public BRVLinearLayoutManager(Context context) {
        this.layoutManager = new ABaseLinearLayoutManager(context);
    }

    public BRVLinearLayoutManager(Context context, int orientation) {
        layoutManager = new ABaseLinearLayoutManager(context, orientation, false);
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public final void setOnScrollLocationListener(RecyclerView view, OnScrollLocationListener onScrollLocationListener) {
        // The wrapped method's name differs from the grid wrapper's, but both register the same
        // OnScrollLocationListener.
        layoutManager.setOnRecyclerViewScrollLocationListener(view, onScrollLocationListener);
    }

    @Override
    public final void addScrollListener(RecyclerView view, OnRecyclerScrollListener onRecyclerScrollListener) {
        layoutManager.getRecyclerViewScrollManager().addScrollListener(view, onRecyclerScrollListener);
    }

    @Override
    public final void disableFooter() {
    }

}

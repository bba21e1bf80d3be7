/*
 * Linear layout manager with an on/off switch for scrolling, plus a RecyclerViewScrollManager
 * bound to itself for top and bottom callbacks. The switch is read on every scroll query, so a
 * change takes effect at once without rebuilding the list.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;

/**
 * LinearLayoutManager that reports scrolling through its RecyclerViewScrollManager.
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager {

    private final RecyclerViewScrollManager recyclerViewScrollManager = new RecyclerViewScrollManager(this);
    /**
     * Starts true, so the list scrolls until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    public ABaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerViewScrollManager getRecyclerViewScrollManager() {
        return recyclerViewScrollManager;
    }

    /** 是否允许列表滚动 */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // RecyclerView asks this before it scrolls. A false switch blocks scrolling in both axes,
        // and a true switch still defers to the orientation, so a vertical list never scrolls
        // horizontally.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    public void setOnRecyclerViewScrollLocationListener(RecyclerView recyclerView, OnScrollLocationListener onScrollLocationListener) {
        recyclerViewScrollManager.setOnScrollLocationListener(recyclerView, onScrollLocationListener);
    }

}

/*
 * Grid layout manager that owns one RecyclerViewScrollManager built on itself, so top and bottom
 * detection reads this grid's own positions and orientation. Callers register their listeners
 * through it.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;

/**
 * GridLayoutManager that reports scrolling through its RecyclerViewScrollManager.
 */
public class ABaseGridLayoutManager extends GridLayoutManager {

    /**
     * Built with this manager, which works because GridLayoutManager is a LinearLayoutManager.
     * findLastVisibleItemPosition therefore counts items, not rows, when the bottom is checked.
     */
    private final RecyclerViewScrollManager recyclerViewScrollManager = new RecyclerViewScrollManager(this);

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RecyclerViewScrollManager getRecyclerViewScrollManager() {
        return recyclerViewScrollManager;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView recyclerView, OnScrollLocationListener onScrollLocationListener) {
        recyclerViewScrollManager.setOnScrollLocationListener(recyclerView, onScrollLocationListener);
    }

}

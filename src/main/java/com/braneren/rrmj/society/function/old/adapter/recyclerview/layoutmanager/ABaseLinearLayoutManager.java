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

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    public ABaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerViewScrollManager getRecyclerViewScrollManager() {
        return recyclerViewScrollManager;
    }

    public void setOnRecyclerViewScrollLocationListener(RecyclerView recyclerView, OnScrollLocationListener onScrollLocationListener) {
        recyclerViewScrollManager.setOnScrollLocationListener(recyclerView, onScrollLocationListener);
    }

}

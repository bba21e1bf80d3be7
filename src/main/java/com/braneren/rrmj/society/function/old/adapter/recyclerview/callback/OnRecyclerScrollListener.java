package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

import android.support.v7.widget.RecyclerView;

/**
 * onScrolled receives the delta along the list's orientation: dx for a horizontal list, dy for a
 * vertical one.
 */
public interface OnRecyclerScrollListener {

    public abstract void onScrolled(RecyclerView rv, int dx);

    public abstract void onScrollStateChanged(RecyclerView rv, int newState);

}

/*
 * Base scroll listener with three empty hooks that subclasses override as needed.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.support.v7.widget.RecyclerView;

/**
 * Reports which way a list scrolls vertically, and when it is back at the top.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The top check comes first, so a scroll up that reaches the top reports only
        // onScrolledToTop. A zero dy away from the top reports nothing.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }
}

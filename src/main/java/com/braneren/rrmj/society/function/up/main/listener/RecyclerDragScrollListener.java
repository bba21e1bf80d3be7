/*
 * Keeps a DragTopLayout's contentAtTop flag in step with a RecyclerView: after each scroll event
 * it checks whether the list can still scroll upward and writes the answer into the shared layout
 * field.
 */
package com.braneren.rrmj.society.function.up.main.listener;

import android.support.v7.widget.RecyclerView;

import github.chenupt.dragtoplayout.DragTopLayout;

public class RecyclerDragScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The layout is shared with its owner; this listener only writes its contentAtTop flag.
     */
    private DragTopLayout mDragTopLayout;

    public RecyclerDragScrollListener(DragTopLayout dragTopLayout) {
        this.mDragTopLayout = dragTopLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // true only while the list is scrolled to its top
        if (recyclerView.canScrollVertically(-1)) {
            mDragTopLayout.contentAtTop = false;
        } else {
            mDragTopLayout.contentAtTop = true;
        }
    }
}

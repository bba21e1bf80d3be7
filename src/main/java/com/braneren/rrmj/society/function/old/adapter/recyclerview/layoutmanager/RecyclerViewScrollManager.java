/*
 * Turns RecyclerView scroll events into callbacks for one layout manager. addScrollListener passes
 * on the scroll state and the distance along the list's axis, and setOnScrollLocationListener
 * reports reaching the end or the start. Each call adds a new listener to the view and none is
 * ever removed, so calling either method twice delivers every event twice.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.layoutmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;

/**
 * Scroll callbacks of a RecyclerView laid out by one linear or grid layout manager.
 */
public class RecyclerViewScrollManager {

    private final LinearLayoutManager layoutManager;

    public RecyclerViewScrollManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** 滚动监听 */
    public void addScrollListener(RecyclerView view, final OnRecyclerScrollListener onRecyclerScrollListener) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onRecyclerScrollListener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Orientation is read on each event, so a horizontal list reports dx and a
                // vertical one reports dy, even if the orientation changes after the listener is
                // added.
                onRecyclerScrollListener.onScrolled(recyclerView, layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? dx : dy);
            }
        });
    }

    /** 触底、触顶监听: 向后滚动到最后一项时触底，向前滚动到第一项完全可见时触顶 */
    public void setOnScrollLocationListener(RecyclerView view, final OnScrollLocationListener onScrollLocationListener) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int delta = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL ? dx : dy;
                // This fires on every forward scroll event while the last item is visible, not
                // just once. With 20 items, last visible position 19 and dy 12, onBottom runs, and
                // it runs again on the next event with dy 5.
                if (delta > 0 && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    onScrollLocationListener.onBottom();
                } else if (delta < 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    onScrollLocationListener.onTop();
                }
            }
        });
    }

}

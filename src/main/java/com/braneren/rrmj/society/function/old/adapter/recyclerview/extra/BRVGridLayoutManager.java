/*
 * Grid layout wrapper whose span lookup stretches a header at position 0 and a footer at the last
 * position across the whole row, while other items take one span. The lookup reads the header and
 * footer flags on every call, so disableFooter changes later layouts without reinstalling the
 * lookup. Edge and scroll listeners are passed straight to the wrapped grid manager.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.layoutmanager.ABaseGridLayoutManager;

public class BRVGridLayoutManager implements RecyclerLayoutManager<RecyclerView.LayoutManager> {

    @SuppressWarnings("unused")
    private static final String TAG = BRVGridLayoutManager.class.getSimpleName();

    private ABaseGridLayoutManager layoutManager;
    private int spanCount;
    private boolean hasHeader = false;
    /**
     * Starts true; BaseRecyclerViewAdapter clears it through disableFooter when it is given no
     * footer view.
     */
    private boolean hasFooter = true;

    public BRVGridLayoutManager(Context context, int spanCount) {
        this.layoutManager = new ABaseGridLayoutManager(context, spanCount);
        this.spanCount = spanCount;
        initSpanSizeLookup();
    }

    public BRVGridLayoutManager(Context context) {
        // The one-argument form uses two columns and a header row.
        this(context, 2);
        hasHeader = true;
        initSpanSizeLookup();
    }

    @Override
    public final RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public final void setOnScrollLocationListener(RecyclerView view, OnScrollLocationListener onScrollLocationListener) {
        layoutManager.setOnRecyclerViewScrollListener(view, onScrollLocationListener);
    }

    @Override
    public final void addScrollListener(RecyclerView view, OnRecyclerScrollListener onRecyclerScrollListener) {
        layoutManager.getRecyclerViewScrollManager().addScrollListener(view, onRecyclerScrollListener);
    }

    @Override
    public final void disableFooter() {
        hasFooter = false;
    }

    /**
     * Counts come from the wrapped manager's getItemCount, the number of adapter items, so the
     * full-width footer row follows data changes.
     */
    private void initSpanSizeLookup() {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Example with spanCount 3, both header and footer, and 8 items: positions 0 and 7
                // get 3, and positions 1 to 6 get 1.
                int spanSize = 1;
                if (hasHeader && hasFooter) {/** 同时有HeaderView和FooterView */
                    if (position == 0 || position == layoutManager.getItemCount() - 1) {/** 当有HeaderView和FooterView时，一个是第一个位置，一个是最后一个位置 */
                        spanSize = spanCount;
                    }
                } else {/** 只有HeaderView或者只有FooterView或者都没有 */

                    if (hasHeader) {
                        if (position == 0) {/** 只有HeaderView */
                            spanSize = spanCount;
                        }
                    } else {
                        // With a footer only, the last index is itemCount - 1; with 5 items,
                        // position 4 fills the row.
                        if (hasFooter && position == layoutManager.getItemCount() - 1) {/** 只有FooterView */
                            spanSize = spanCount;
                        }
                    }
                }

                return spanSize;
            }
        });
    }
}

/*
 * Installs a wrapping adapter's span rule on a grid. The inner adapter is attached first, so any
 * span lookup it sets is the one captured. Every later span query then goes to the provider
 * together with that captured lookup, so the provider can size its own rows and pass the rest on.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lets a wrapping adapter decide the span of its own rows in a grid while keeping the inner
 * adapter's lookup for the others.
 */
public final class GridSpanHelper {

    private GridSpanHelper() {
    }

    /**
     * Call this after the layout manager is set. With any other layout manager, only the inner
     * adapter is attached and spans are left alone.
     */
    public static void applyGridSpan(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, final SpanSizeProvider provider) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured after the inner adapter has attached, so it is the inner adapter's lookup,
            // or the grid's default one.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return provider.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
        }
    }

    /**
     * Returns the number of spans a row takes. oldLookup lets it defer the positions it does not
     * own.
     */
    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}

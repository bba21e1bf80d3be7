/*
 * Extends GridView so that full-width rows can follow the items. Each footer is a FixedViewInfo
 * held in mFooterViewInfos. setAdapter swaps the caller's adapter for a HeaderViewGridAdapter,
 * which maps each grid position to an item, a padding cell or a footer cell. All of that
 * arithmetic uses the current column count, so padding and footers shift when the count changes.
 * The wrapper relays the inner adapter's change events, so the grid follows item changes with no
 * extra call.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * GridView with footer rows below the items. A footer fills a whole row: its view sits in a
 * container as wide as the grid, in the row's first cell, with empty cells after it. Footers are
 * added before setAdapter, which then wraps the adapter in a HeaderViewGridAdapter.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Read on every position lookup, but setAdapter checks it only once. If it is empty at that
     * moment, the caller's adapter is set unwrapped and later entries are never shown.
     */
    final ArrayList<FixedViewInfo> mFooterViewInfos = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter or an empty footer list sets the adapter unwrapped.
        if (adapter != null && !mFooterViewInfos.isEmpty()) {
            super.setAdapter(new HeaderViewGridAdapter(adapter));
        } else {
            super.setAdapter(adapter);
        }
    }

    private int getColumnCount() {
        int columns = getNumColumns();
        // getNumColumns returns AUTO_FIT (-1) before layout has fixed a count. Any value under 1
        // counts as one column, which also keeps the divisions below from dividing by zero.
        return columns > 0 ? columns : 1;
    }

    /** A footer: its view, the container placed in the grid, and what getItem returns for it. */
    public static class FixedViewInfo {
        public View view;
        /**
         * getView returns this container and never view itself, so view has to be placed inside
         * it.
         */
        public ViewGroup viewContainer;
        public Object data;
        /**
         * isEnabled returns this for the footer's first cell; the empty cells after it are never
         * enabled.
         */
        public boolean isSelectable;
    }

    /** Row container that measures itself as wide as the grid's content. */
    class FullWidthFixedViewLayout extends FrameLayout {

        FullWidthFixedViewLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: a 720 px grid with 16 px padding on each side gives a 688 px container. A
            // footer in a row's first cell then spans the whole row, over the invisible cells
            // after it.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Keeps the mode the grid asked for but replaces the size, so the column width the
            // grid passed is ignored.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    /**
     * The grid's adapter: the wrapped items, empty cells up to the end of their last row, then one
     * row per footer.
     */
    class HeaderViewGridAdapter implements WrapperListAdapter {

        /**
         * Holds the observers the grid registers. The inner adapter's events are forwarded into
         * it.
         */
        final DataSetObservable mDataSetObservable = new DataSetObservable();
        private final ListAdapter mAdapter;

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Relays the inner adapter's changes, so notifyDataSetChanged on the caller's adapter
            // also refreshes the grid.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mDataSetObservable.notifyChanged();
                }

                @Override
                public void onInvalidated() {
                    mDataSetObservable.notifyInvalidated();
                }
            });
        }

        private int getAdapterCountWithPadding() {
            int columns = getColumnCount();
            int count = mAdapter.getCount();
            // Rounds the item count up to a whole number of rows. With 3 columns, 7 items become 9
            // cells, 6 stay 6 and 0 stays 0.
            return (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // Each footer adds a full row. With 7 items, 3 columns and 2 footers the count is 9 +
            // 6 = 15.
            return getAdapterCountWithPadding() + mFooterViewInfos.size() * getColumnCount();
        }

        @Override
        public Object getItem(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getItem(position);
            }
            int footer = footerIndex(position);
            return footer >= 0 ? mFooterViewInfos.get(footer).data : null;
        }

        @Override
        public long getItemId(int position) {
            // Padding and footer cells all report id -1.
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        /** Index of the footer whose first cell is at position, or -1 for any other cell. */
        private int footerIndex(int position) {
            // Example with 7 items and 3 columns: positions 7 and 8 give offsets -2 and -1
            // (padding). Position 9 gives footer 0, 10 and 11 give -1, and 12 gives footer 1.
            int offset = position - getAdapterCountWithPadding();
            if (offset < 0 || offset % getColumnCount() != 0) {
                return -1;
            }
            return offset / getColumnCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            int footer = footerIndex(position);
            if (footer >= 0) {
                return mFooterViewInfos.get(footer).viewContainer;
            }
            // Padding cells and the cells after a footer use the extra view type below. They are
            // reused when recycled and set INVISIBLE, so they take space but draw nothing.
            View empty = convertView != null ? convertView : new View(parent.getContext());
            empty.setVisibility(View.INVISIBLE);
            return empty;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getItemViewType(position);
            }
            // A footer's first cell is ITEM_VIEW_TYPE_IGNORE, so the recycler never hands its
            // container to another position. Every other extra cell gets the one type numbered
            // after the inner adapter's types.
            return footerIndex(position) >= 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mAdapter.getViewTypeCount();
        }

        @Override
        public int getViewTypeCount() {
            // The +1 is the filler type returned by getItemViewType.
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.isEnabled(position);
            }
            int footer = footerIndex(position);
            return footer >= 0 && mFooterViewInfos.get(footer).isSelectable;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Filler cells are never enabled, so this is false and the grid checks isEnabled for
            // each position.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Stays non-empty while any footer exists, so the grid's empty view does not hide the
            // footers.
            return mAdapter.isEmpty() && mFooterViewInfos.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mDataSetObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mDataSetObservable.unregisterObserver(observer);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }
    }
}

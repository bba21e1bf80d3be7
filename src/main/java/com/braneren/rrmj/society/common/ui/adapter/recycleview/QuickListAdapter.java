/*
 * Lets an IDataAdapter source fill a BaseQuickAdapter. notifyDataChanged replaces or appends pages
 * in the shared data list, and every change refreshes the whole list with notifyDataSetChanged.
 */
package com.braneren.rrmj.society.common.ui.adapter.recycleview;

import android.content.Context;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * BaseQuickAdapter whose items can be replaced, appended, or set from a loader's page.
 *
 * @param <T> the item type
 */
public abstract class QuickListAdapter<T> extends BaseQuickAdapter<T> implements IDataAdapter<List<T>> {

    /**
     * Simple name of the runtime subclass, for log tags.
     */
    protected final String TAG = getClass().getSimpleName();
    /** Listener that subclasses put on the clickable views of a row. */
    protected View.OnClickListener mClick;

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    public QuickListAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClick = listener;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // Notifies even when items is null, so replaceAll(null) still shows the emptied list.
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    /**
     * Replaces the rows with the given items when clear is set, else appends them.
     */
    @Override
    public void notifyDataChanged(List<T> items, boolean clear) {
        // A first page of 20 with clear set leaves 20 rows; a next page of 20 without it gives 40.
        if (clear) {
            replaceAll(items);
        } else {
            addAll(items);
        }
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}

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

    /** Click listener the rows hand their clickable parts, set by the list's owner. */
    protected View.OnClickListener mClick;

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    public QuickListAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mClick = listener;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Replaces the rows with the given items when clear is set, else appends them.
     */
    public void notifyDataChanged(List<T> items, boolean clear) {
        if (clear) {
            replaceAll(items);
        } else {
            addAll(items);
        }
    }
}

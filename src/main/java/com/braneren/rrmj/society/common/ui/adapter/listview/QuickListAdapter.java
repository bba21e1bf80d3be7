/*
 * Serves ListView rows. getView picks the layout, either the single layoutId or the delegate's
 * choice per item, gets a reused or new ListViewHolder for it, and calls bindItem, which by
 * default calls the subclass's convert. Data arrives through setData, the append and replace
 * methods, or notifyDataChanged from IDataAdapter. Each change calls notifyDataSetChanged, so the
 * whole list rebinds, and data is never null after construction or setData.
 */
package com.braneren.rrmj.society.common.ui.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: each row is a ListViewHolder of the adapter's layout, or
 * of the layout an ItemTypeDelegate picks for the item, filled in by convert.
 *
 * @param <T> the item type
 */
public abstract class QuickListAdapter<T> extends BaseAdapter implements IDataAdapter<List<T>> {

    protected Context context;
    protected List<T> data;
    protected int layoutId;
    protected ItemTypeDelegate<T> itemTypeDelegate;
    /** Listener that subclasses put on the clickable views of a row. */
    protected View.OnClickListener itemClickListener;

    public QuickListAdapter(Context context) {
        // A layout id of 0 means an ItemTypeDelegate must be set before the list is shown.
        this(context, 0);
    }

    public QuickListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = new ArrayList<>();
    }

    protected abstract void convert(ListViewHolder holder, T item);

    public void setItemTypeDelegate(ItemTypeDelegate<T> itemTypeDelegate) {
        this.itemTypeDelegate = itemTypeDelegate;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across inserts.
        return position;
    }

    /**
     * The delegates number their types from 1 to getViewTypeCount() (type 0 is the plain row), so a
     * ListView needs one more slot than the delegate counts.
     */
    @Override
    public int getViewTypeCount() {
        return itemTypeDelegate == null ? 1 : itemTypeDelegate.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegate every row is type 0, matching the single type count.
        return itemTypeDelegate == null ? 0 : itemTypeDelegate.getItemViewType(position, data.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen per item here, and ListViewHolder.get inflates a new row when a
        // recycled row has another layout.
        int layout = itemTypeDelegate == null ? layoutId : itemTypeDelegate.getLayoutId(position, data.get(position));
        ListViewHolder holder = ListViewHolder.get(context, convertView, parent, layout, position);
        bindItem(position, holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Hook for subclasses that need the position when binding; the default ignores it.
     */
    protected void bindItem(int position, ListViewHolder holder, T item) {
        convert(holder, item);
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * A page from MVCHelper: a refresh replaces the rows, a further page is appended.
     */
    @Override
    public void notifyDataChanged(List<T> items, boolean isRefresh) {
        setData(items, isRefresh);
    }

    @Override
    public List<T> getData() {
        return data;
    }

    /**
     * Uses the given list itself as the adapter's data.
     */
    public void setData(List<T> data) {
        // Unlike addAll, this keeps the list by reference, so later changes to it show after a
        // notify.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the given items when clear is set, else appends them.
     */
    public void setData(List<T> items, boolean clear) {
        if (clear) {
            replaceAll(items);
        } else {
            addAll(items);
        }
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // Notifies even for null, so replaceAll(null) still refreshes an emptied list.
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void updateItem(int position, T item) {
        // position must be in 0 to size - 1, or List.set throws.
        data.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes the first element equal to item by equals. With no match the data stays as is
        // but still refreshes.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}

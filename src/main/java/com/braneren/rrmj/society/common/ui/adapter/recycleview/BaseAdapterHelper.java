/*
 * Wraps a RecyclerView row and looks each child view up by id only on first use, keeping it in a
 * SparseArray for later binds of the same holder. The setters fetch the view through that cache,
 * apply one change and return the helper, so calls chain in convert.
 */
package com.braneren.rrmj.society.common.ui.adapter.recycleview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView holder of a QuickListAdapter row; caches the row's views by id.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they take no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Keyed tags leave the view's plain tag free.
        view.setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}

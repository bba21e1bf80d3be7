/*
 * Supplies category rows to the shared BaseRecyclerViewAdapter. Each item is rendered by a
 * CategoryViewHolder built with this adapter and the stored enterTime. Every position reports the
 * same view type, so the switch always yields that holder. The item count is the size of the data
 * list, which excludes the footer that the base class handles.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.db.CategoryParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.CategoryViewHolder;

import java.util.List;

public class DragAdapter extends BaseRecyclerViewAdapter<CategoryParcel> {

    /**
     * Stored once at construction and passed unchanged into each CategoryViewHolder.
     */
    private long enterTime;
    private static final int TYPE_hotOriginal = 1;

    public DragAdapter(Context context, List<CategoryParcel> data, FooterView headerView, FooterView footerView, RecyclerLayoutManager layoutManager, long enterTime) {
        // The base class receives null for the header slot and the given footer view and layout
        // manager.
        super(context, data, null, footerView, layoutManager);
        this.enterTime = enterTime;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_hotOriginal:
                return new CategoryViewHolder(context, this, enterTime);
            default:
                return new CategoryViewHolder(context, this, enterTime);

        }

    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only data items; the base class adds the footer on top of this number.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return TYPE_hotOriginal;
    }
}

/*
 * Supplies CategoryGridItemRender rows for its data: one row per element, all of view type 0, so
 * any row can reuse any recycled holder.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryGridItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class CategoryTopRenderAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = CategoryTopRenderAdapter.class.getSimpleName();
    public CategoryTopRenderAdapter(Context context, List<E> mData, FooterView footerView, RecyclerLayoutManager lm) {
        super(context, mData, null, footerView, lm);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only; with an empty list the grid shows no items.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // One shared type means the viewType handed to the factory below is always 0.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup container,
            int viewType) {

        // A fresh render is made each time the RecyclerView asks for a new view, and the container
        // and this adapter are handed to it.
        return new CategoryGridItemRender(context,container,this);
    }
}

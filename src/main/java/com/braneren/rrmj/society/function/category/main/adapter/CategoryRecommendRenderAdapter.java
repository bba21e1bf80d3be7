/*
 * Feeds CategoryRecommendHolder rows from a plain list. The row count is the data size and every
 * row shares view type 0, so holders are reused across all items.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryRecommendHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class CategoryRecommendRenderAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = CategoryRecommendRenderAdapter.class.getSimpleName();
    public CategoryRecommendRenderAdapter(Context context, List<E> mData, FooterView footerView, RecyclerLayoutManager lm) {
        super(context, mData, null, footerView, lm);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // An empty list gives no item rows; the holder fills only the rows whose item is a
        // CategoryIndexListParcel.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup container,
            int viewType) {
        // Each created view gets its own holder, whose click listener looks up its item at click
        // time.
        return new CategoryRecommendHolder(context,container,this);
    }
}

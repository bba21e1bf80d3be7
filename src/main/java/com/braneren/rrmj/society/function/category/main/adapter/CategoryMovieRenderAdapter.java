/*
 * Backs the nested film grid inside CategoryFilmHotHolder. It counts its current data, uses one
 * view type, and gives every row a CategoryMovieHolder built with the container and the list
 * passed in at construction.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.category.main.adapter.holder.CategoryMovieHolder;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class CategoryMovieRenderAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = CategoryMovieRenderAdapter.class.getSimpleName();
    /**
     * The film list the row was built with, given to each holder; a click opens the adapter's current data.
     */
    List<CategoryMovieBean> itemList;
    public CategoryMovieRenderAdapter(Context context, List<E> mData, FooterView footerView, RecyclerLayoutManager lm,
                                      List<CategoryMovieBean> itemList) {
        super(context, mData, null, footerView, lm);
        this.itemList = itemList;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts whatever setData last stored. CategoryFilmHotHolder creates this adapter with an
        // empty list and replaces the data on each bind, so the count is 0 until that first bind.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // A single type lets holders be recycled across all film tiles.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup container,
            int viewType) {
        // A new holder is made per created view; it binds by position through getItem, and
        // itemList does not decide which film a tile shows.
        return new CategoryMovieHolder(context,container,this,itemList);
    }
}

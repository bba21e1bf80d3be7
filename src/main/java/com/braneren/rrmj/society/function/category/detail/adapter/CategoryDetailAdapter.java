/*
 * Adapts the activity's shared CategoryIndexListParcel list to BaseRecyclerViewAdapter, with no
 * header (null is passed) and with the given footer and grid layout manager. Every item is
 * rendered by a new CategoryRecommendHolder. The category id is kept so holders can attach it to
 * click statistics.
 */
package com.braneren.rrmj.society.function.category.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 分类详情页适配器
 */
public class CategoryDetailAdapter extends BaseRecyclerViewAdapter<CategoryIndexListParcel> {
    private String TAG = CategoryDetailAdapter.class.getSimpleName();
    private View.OnClickListener onFocusClick;
    //分类ID
    private String categoryId = "";

    public CategoryDetailAdapter(Context context, List<CategoryIndexListParcel> dataList, FooterView footerView, RecyclerLayoutManager layoutManager,String categoryId) {
        super(context, dataList, null, footerView, layoutManager);
        this.categoryId = categoryId;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data items only, leaving out the footer; a null or empty list gives 0.
        return (getData() == null || getData().size() == 0) ? 0 : getData().size();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Each position is reported as its own view type; every type is still rendered by
        // CategoryRecommendHolder.
        return position;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new CategoryRecommendHolder(context, parent, this);
    }

    /**
     * Read by CategoryRecommendHolder's click handler for the statistics event.
     */
    public String getCategoryId(){
        return categoryId;
    }
}

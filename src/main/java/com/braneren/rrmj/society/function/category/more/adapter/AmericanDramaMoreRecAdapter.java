/*
 * Binds a list of RecDramaParcel items to the base recycler adapter with one item view type,
 * rendering every row as a video entry through RankUgcViewHolder.
 */
package com.braneren.rrmj.society.function.category.more.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.function.category.more.adapter.viewholder.RankUgcViewHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class AmericanDramaMoreRecAdapter extends BaseRecyclerViewAdapter<RecDramaParcel> {

    private static final int TYPE_MEIJU_HOT_ONE = 1;

    public AmericanDramaMoreRecAdapter(Context context, List<RecDramaParcel> datas, FooterView headerView, FooterView footerView, RecyclerLayoutManager layoutManager) {
        // The header argument is not forwarded: the base gets null for it, so only the footer
        // surrounds the rows.
        super(context, datas, null, footerView, layoutManager);
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int realTypePosition) {
        // A single type for all data rows lets one render factory serve the whole list.
        return TYPE_MEIJU_HOT_ONE;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int realTypeViewType) {
        return new RankUgcViewHolder(context, this);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Excludes the footer, which the base adapter counts separately.
        return getData().size();
    }
}

/*
 * Binds a list of RecDramaParcel items to the base recycler adapter using one item view type, and
 * renders every row with DramaMovieViewHolder. The screen index pos is passed on so the holder can
 * choose between the vertical poster and the cover image.
 */
package com.braneren.rrmj.society.function.category.more.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.function.category.more.adapter.viewholder.DramaMovieViewHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * US剧推荐
 *
 */

public class AmericanDramaHotMoreAdapter extends BaseRecyclerViewAdapter<RecDramaParcel> {

    private static final int TYPE_MEIJU_HOT_ONE = 1;
    /**
     * Screen index matching the activity constants; DramaMovieViewHolder compares it with
     * MY_DARAM.
     */
    int pos = 0;

    public AmericanDramaHotMoreAdapter(Context context, List<RecDramaParcel> datas, FooterView headerView, FooterView footerView, RecyclerLayoutManager layoutManager, int pos) {
        // The base receives null in the header slot, so only the footer view is added around the
        // data rows.
        super(context, datas, null, footerView, layoutManager);
        this.pos = pos;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int realTypePosition) {
        // Every data row shares one type, so the base adapter needs only the single render factory
        // below.
        return TYPE_MEIJU_HOT_ONE;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int realTypeViewType) {
        return new DramaMovieViewHolder(context, this, pos);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only; the base adapter adds the footer on top of this number.
        return getData().size();
    }
}

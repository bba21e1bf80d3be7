/*
 * Feeds a list of actor items to a RecyclerView through BaseRecyclerViewAdapter. Every item uses
 * the single view type 0 and is drawn by a new SeasonActorRender. The footer view and layout
 * manager go straight to the base constructor, with null as its third argument.
 */
package com.braneren.rrmj.society.function.movie.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.movie.adapter.detail.SeasonActorRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class DramaActorAdapter<E> extends BaseRecyclerViewAdapter {

    private String TAG = DramaActorAdapter.class.getSimpleName();

    /**
     * Keeps no state of its own. Data, footer and layout manager are all held by the base adapter,
     * which reads them back through getData() and the render callbacks.
     */
    public DramaActorAdapter(Context context, List<E> data, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager) {
        super(context, data, null, footerView, recyclerLayoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts every data item one to one. Unlike the detail adapters, there is no null guard
        // here, so getData() must be non-null when the list is measured.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // One view type for all positions, so the render factory below ignores viewType and builds
        // the same render for every row.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new SeasonActorRender(context, parent, this);
    }

}

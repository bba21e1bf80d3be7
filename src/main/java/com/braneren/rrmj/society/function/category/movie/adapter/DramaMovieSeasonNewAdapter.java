/*
 * Lists items that all share one view type, fixed at construction as TYPE_DRAMA or TYPE_MOVIE. The
 * item count is the data size, and each row is drawn by a DramaMovieHolder given that type and the
 * area string.
 */
package com.braneren.rrmj.society.function.category.movie.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.DramaMovieHolder;

import java.util.List;

public class DramaMovieSeasonNewAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = DramaMovieSeasonNewAdapter.class.getSimpleName();

    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;
    /**
     * Replaced by the constructor argument, which fixes the type for the adapter's lifetime.
     */
    private int currentType = TYPE_MOVIE;

    /**
     * Replaced by the constructor argument and passed to every holder.
     */
    String area = "USK";

    public DramaMovieSeasonNewAdapter(Context context, List<E> objArray, FooterView footerView, RecyclerLayoutManager manager, int currentType, String area) {
        super(context, objArray, null, footerView, manager);
        this.currentType = currentType;
        this.area = area;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // The same type for every position, so any recycled row can be reused for any item.
        return currentType;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new DramaMovieHolder(context, parent, this, viewType, area);
    }
}

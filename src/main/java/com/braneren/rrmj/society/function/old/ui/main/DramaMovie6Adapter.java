/*
 * Adapts a list of drama or movie items for a RecyclerView, showing at most the first six. Every
 * row gets the one view type chosen at construction, and each holder is built with that type and
 * the area string, so one adapter instance renders a single kind of item.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * @annotation 描述: 电视剧/电影列表，最多显示6项
 */
public class DramaMovie6Adapter<E> extends BaseRecyclerViewAdapter {
    /**
     * Holds TYPE_DRAMA only until a constructor runs; both constructors overwrite it with their
     * type argument.
     */
    private int currentType = TYPE_DRAMA;
    private String TAG = DramaMovie6Adapter.class.getSimpleName();
    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Area handed to each DramaMovieHolder; the constructor without an area keeps this default,
     * the other replaces it.
     */
    String area ="USK";

    public DramaMovie6Adapter(Context context, List<E> datas, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager, int type) {
        super(context, datas, null, footerView, recyclerLayoutManager);
        this.currentType = type;
    }

    public DramaMovie6Adapter(Context context, List<E> datas, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager, int type, String area) {
        super(context, datas, null, footerView, recyclerLayoutManager);
        this.currentType = type;
        this.area = area;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Caps the count at six: a list of 10 shows 6, a list of 4 shows all 4, and an empty list
        // shows nothing.
        return getData().size() > 6 ? 6 : getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // position is ignored, so all rows use the type given to the constructor.
        return currentType;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new DramaMovieHolder(context, parent, this, viewType, area);
    }

}

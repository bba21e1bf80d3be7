/*
 * Lists at most the first three entries of a result list, all drawn with one row layout. The
 * layout is chosen by the type fixed at construction. That type is returned as every row's view
 * type, picks a SearchResultHolder layout in getAdapterTypeRenderExcludeExtraView, and is handed
 * on to the holder.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.main.search.all.items.SearchResultHolder;

import java.util.List;

public class AllSearchitemAdapter<E> extends BaseRecyclerViewAdapter {
    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;

    private String TAG = AllSearchitemAdapter.class.getSimpleName();
    /**
     * Returned as the view type of every row, so a single adapter never mixes layouts.
     */
    private int currentType = TYPE_DRAMA;


    public AllSearchitemAdapter(Context context, List<E> data, FooterView footerView, RecyclerLayoutManager layoutManager, int currentType) {
        super(context, data, null, footerView, layoutManager);
        this.currentType = currentType;
    }


    /**
     * getData() must not be null here. Five entries yield 3 rows, two entries yield 2, and an
     * empty list yields 0.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        int length = 0;
        // show at most three results
        if (getData().size() <= 3) {
            length = getData().size();
        } else {
            length = 3;
        }
        return length;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int location) {
        return currentType;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        SearchResultHolder render = null;
        // Type 3 has no named constant. Any type other than 1, 2 or 3 falls back to the default
        // layout.
        switch (viewType) {
            case TYPE_DRAMA:
                render = new SearchResultHolder(context, R.layout.item_lv_meiju_search, parent, this, viewType);
                break;
            case TYPE_MOVIE:
                render = new SearchResultHolder(context, R.layout.item_rank_ugctop_recyclerview_layout, parent, this, viewType);
                break;
            case 3:
                render = new SearchResultHolder(context, R.layout.item_up_album, parent, this, viewType);
                break;
            default:
                render = new SearchResultHolder(context, R.layout.item_listview_my_subscribe, parent, this, viewType);
        }
        return render;

    }
}

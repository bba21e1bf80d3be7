/*
 * Backs one favourites list. The item count is the data size, and the row renderer is chosen from
 * a collection type fixed when the adapter is built. The type strings are the ones
 * MyFavoriteActivity gives its fragments.
 */
package com.braneren.rrmj.society.function.me.favorite.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.me.favorite.item.AlbumFavoriteHolder;
import com.braneren.rrmj.society.function.me.favorite.item.FavoriteVideoHolder;
import com.braneren.rrmj.society.function.me.favorite.item.InfoFavoriteHolder;
import com.braneren.rrmj.society.function.me.favorite.item.VideoFavoriteHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class CollectionFragmentAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = CollectionFragmentAdapter.class.getSimpleName();

    String collection_type = "";

    public CollectionFragmentAdapter(Context context, List<E> data, FooterView footerView,
                                     RecyclerLayoutManager recyclerLayoutManager, String collection_type) {
        // Passes null as the base adapter's third argument and hands on the footer view and layout
        // manager.
        super(context, data, null, footerView, recyclerLayoutManager);
        this.collection_type = collection_type;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Each position is reported as its own view type, but the renderer chosen below depends
        // only on collection_type, not on that value.
        return position;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent,
                                                                                          int viewType) {
        BaseItemRender itemRender = null;
        // The case labels match the setType values used in MyFavoriteActivity; an unknown type
        // falls back to the news renderer, the same as "news".
        switch (collection_type) {
            case "movie"://影片
                itemRender = new VideoFavoriteHolder(context, parent, this);
                break;
            case "video"://视频
                itemRender = new FavoriteVideoHolder(context, parent, this);
                break;
            case "album"://合辑
                itemRender = new AlbumFavoriteHolder(context, parent, this);
                break;
            case "news"://资讯
                itemRender = new InfoFavoriteHolder(context, parent, this);
                break;
            default:
                itemRender = new InfoFavoriteHolder(context, parent, this);
                break;
        }
        return itemRender;
    }


}

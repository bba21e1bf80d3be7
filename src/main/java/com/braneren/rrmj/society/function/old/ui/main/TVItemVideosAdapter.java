/*
 * Lists an album's videos in a recycler view. Position 0 uses the big layout and every other
 * position uses the normal one, and both are rendered by VideoItemViewHolder with the current
 * albumId. When hasChange is true the list shows no more than three items.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
public class TVItemVideosAdapter extends BaseRecyclerViewAdapter<HotVideoParcel> {

    private final int TYPE_TOP = 0;
    private final int TYPE_OTHER = 1;
    private long albumId;
    private boolean hasChange = false;

    public TVItemVideosAdapter(Context context, List<HotVideoParcel> data, FooterView footerView, FooterView headView, RecyclerLayoutManager layoutManager, boolean hasChange) {
        super(context, data, null, headView, layoutManager);
        this.hasChange = hasChange;
    }

    /**
     * Returns this so calls can be chained. Call it before holders are created: each
     * VideoItemViewHolder gets its own copy of the long when it is built, so a later change does
     * not reach existing holders.
     */
    public TVItemVideosAdapter setAlbumId(long albumId) {
        this.albumId = albumId;
        return this;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        ItemRender<ABRecyclerViewTypeExtraHolder> holder = null;
        switch (viewType) {
            case TYPE_TOP:
                holder = new VideoItemViewHolder(context, R.layout.item_gridview_type_videos_big, this, albumId);
                break;
            case TYPE_OTHER:
                holder = new VideoItemViewHolder(context, R.layout.item_gridview_type_videos, this, albumId);
                break;
        }
        return holder;
    }

    /**
     * Examples: with hasChange and 5 items the count is 3; with hasChange and 2 items it is 2;
     * without hasChange, 5 items give 5; null data gives 0.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        // with hasChange at most three items are shown
        return getData() == null ? 0 : hasChange ? getData().size() > 3 ? 3 : getData().size() : getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Positions here don't count the extra views, so 0 is the first data item, and that item
        // alone gets the big layout.
        return position == 0 ? TYPE_TOP : TYPE_OTHER;
    }
}

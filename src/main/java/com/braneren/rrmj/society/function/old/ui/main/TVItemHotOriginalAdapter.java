/*
 * Backs a list of `CategoryIndexListParcel` items whose rows all use one holder kind, chosen by
 * the `isVideo` flag given at construction. It shows a capped preview of the data unless
 * `setAstes(true)` lifts the cap. Non-video holders are tagged with the `enterTime` passed in.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 热门
 *
 */
public class TVItemHotOriginalAdapter extends BaseRecyclerViewAdapter<CategoryIndexListParcel> {

    private final int
            TYPE_OTHER01 = 1,
            TYPE_OTHER02 = 2;
    /**
     * 是否为视频
     */
    private boolean isVideo;
    private boolean isAstes = false;
    private long enterTime;//进入fragment 的时间

    public TVItemHotOriginalAdapter( Context context, List<CategoryIndexListParcel> topics,
                                    FooterView footerView, FooterView extraFooterView,
                                    RecyclerLayoutManager layoutManager, boolean isVideo, long enterTime) {
        super( context, topics, null, extraFooterView, layoutManager);
        this.isVideo = isVideo;
        this.enterTime = enterTime;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Null or empty data gives 0 items. While `isAstes` is false the count is capped at 4 for
        // non-video and 6 for video data; e.g. 10 video items show 6 and 3 non-video items show 3.
        // With `isAstes` true every item is counted.
        if (getData() == null || getData().size() == 0) return 0;
        if (!isVideo) {
            if (isAstes) {
                return getData().size();
            } else {
                if (getData().size() >= 4) {
                    return 4;
                } else {
                    return getData().size();
                }
            }
        } else {
            if (isAstes) {
                return getData().size();
            } else {
                if (getData().size() >= 6) {
                    return 6;
                } else {
                    return getData().size();
                }
            }
        }
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // The type depends only on `isVideo`, so all rows in one adapter use the same holder.
        if (isVideo) {
            return TYPE_OTHER01;
        } else {
            return TYPE_OTHER02;
        }
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        BaseItemRender render = null;
        switch (viewType) {
            case TYPE_OTHER01:
                render = new DramaMovieHolder(context, parent, this, 0, "video");
                break;
            case TYPE_OTHER02:
                // The holder is built with 0L and then its `cacheId` is set to `enterTime`, so all
                // holders from this adapter carry the time the screen was entered.
                VideoItemViewHolder viewHolder = new VideoItemViewHolder(context, R.layout.item_gridview_type_videos, this, 0L);
                render = viewHolder;
                viewHolder.cacheId = enterTime;
                break;
            // Any other view type yields a null render.
            default:
                break;
        }
        return render;
    }

    /**
     * Returns this so it can be chained after the constructor; `getItemCountExcludeExtraView`
     * reads the flag on each call, so the next count uses the new value.
     */
    public TVItemHotOriginalAdapter setAstes(boolean isAstes) {
        this.isAstes = isAstes;
        return this;
    }

}

/*
 * Lists a video's tags, one row per item with no cap, each drawn by VideoDetailTagRender, which is
 * given this adapter. videoID is public and also set through setVideoID, and is only stored here.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailTagRender;

import java.util.List;

/**
 * 影视详情下面标签Adapter
 */
public class VideoDetailTagsAdapter<E> extends BaseRecyclerViewAdapter {
    private String TAG = VideoDetailTagsAdapter.class.getSimpleName();
    /**
     * Defaults to 0 until setVideoID is called or the public field is written directly.
     */
    public long videoID;

    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    /**
     * 构造方法
     */
    public VideoDetailTagsAdapter(Context context, List<E> listData, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, listData, null, footerView, layoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Every item is shown; there is no null check, so the data list must be non-null.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // A single view type, so every row uses VideoDetailTagRender.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Each created holder gets a new render bound to this adapter.
        return new VideoDetailTagRender(context, parent, VideoDetailTagsAdapter.this);
    }
}

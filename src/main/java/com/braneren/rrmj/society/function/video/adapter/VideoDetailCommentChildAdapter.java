/*
 * Shows the child replies under a comment with one row type drawn by CommentChildHolder, and caps
 * the visible rows at defaultShowCount. Unlike VideoDetailCommentAdapter it has no setter for the
 * cap, so every instance shows at most two rows.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.CommentChildHolder;

import java.util.List;

/**
 * 评论下子回复Adapter
 */
public class VideoDetailCommentChildAdapter<E> extends BaseRecyclerViewAdapter{
    private String TAG = VideoDetailCommentChildAdapter.class.getSimpleName();
    /**
     * No setter changes this, so the cap is 2 for every instance.
     */
    private int defaultShowCount=2;

    /**
     * 构造方法
     */
    public VideoDetailCommentChildAdapter(Context context, List<E> listData, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, listData, null, footerView,layoutManager);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Four replies give 2 rows and one reply gives 1. getData() is used without a null check,
        // so the data list must be non-null.
        return getData().size()<=defaultShowCount?getData().size():defaultShowCount;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Each created holder gets a new CommentChildHolder bound to this adapter.
        return new CommentChildHolder(context, parent, this);
    }
}

/*
 * Supplies the rows of a comment list shown in a RecyclerView. The base adapter holds the
 * CommentParcel list and the footer, and this class reports how many data rows there are and
 * builds a CommentDetailHolder for them. Each holder gets the reply and like listeners passed in
 * here, so clicks inside a row reach the caller without the adapter handling them.
 */
package com.braneren.rrmj.society.function.video.commnet;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

import java.util.List;

public class CommentDetailAdapter extends BaseRecyclerViewAdapter<CommentParcel> {

    private String TAG = CommentDetailAdapter.class.getSimpleName();
    private VideoDetailCommentRender.CommentReplyListener mClick;
    private long mVideoId;
    private VideoDetailCommentRender.CommentLikeListener onLikeClick;

    public CommentDetailAdapter(Context context, List<CommentParcel> data, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager, VideoDetailCommentRender.CommentReplyListener clickListener, VideoDetailCommentRender.CommentLikeListener onLikeClick, long videoId) {
        super(context, data, null, footerView, recyclerLayoutManager);
        this.mClick = clickListener;
        this.mVideoId = videoId;
        this.onLikeClick = onLikeClick;
    }

    /**
     * Counts only the comment items; the base adapter adds its extra views, such as the footer, on
     * top of this.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    /**
     * The view type is the position itself, so each data row asks for its own type rather than
     * sharing one.
     */
    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return position;
    }

    /**
     * The view type is ignored: every call returns a fresh comment holder that gets this adapter,
     * so it can read items and refresh the list.
     */
    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new CommentDetailHolder(context, this, this.mClick, this.onLikeClick);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}

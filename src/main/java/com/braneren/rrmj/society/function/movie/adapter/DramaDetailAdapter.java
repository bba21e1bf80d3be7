/*
 * Lays out a drama detail page as seven fixed sections in a RecyclerView built on
 * BaseRecyclerViewAdapter. When data is present, the base adapter sees seven rows, and each row's
 * position doubles as its view type. A switch maps types 0 to 6 to the title, function, message,
 * episode, recommend, hot comment and all-comment renders. Constructor listeners are passed on to
 * the renders: the episode listener to the episode row, and the reply and like listeners to both
 * comment rows. The all-comment render is kept in a field so commentNotifyDataSetChanged can later
 * refresh its inner comment list.
 */
package com.braneren.rrmj.society.function.movie.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.movie.adapter.detail.DramaCommentRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaFunctionRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaMsgRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaTitleRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaEpisodeRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaRecommendRender;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

import java.util.List;

public class DramaDetailAdapter extends BaseRecyclerViewAdapter<DramaDetailBean> {

    /**
     * These ids are also the row positions, because getItemViewTypeExcludeExtraView returns the
     * position unchanged. Changing a value reorders the page, and the switch below must stay in
     * step.
     */
    public static final int TYPE_HEADER_Tittle = 0;
    public static final int TYPE_HEADER_Function = 1;
    public static final int TYPE_HEADER_Msg = 2;
    public static final int TYPE_HEADER_Epsiode = 3;
    public static final int TYPE_HEADER_Recommend = 4;
    public static final int TYPE_HEADER_HotComment = 5;
    public static final int TYPE_HEADER_AllComment = 6;

    private String TAG = DramaDetailAdapter.class.getSimpleName();

    private View.OnClickListener onFocusClick;

    private View.OnClickListener episodeListener;

    VideoDetailCommentRender.CommentReplyListener mClick;

    VideoDetailCommentRender.CommentLikeListener likeClick;

    public DramaDetailAdapter(Context context, List<DramaDetailBean> data, FooterView footerView, RecyclerLayoutManager recyclerLayoutManager, View.OnClickListener onFocusClick, VideoDetailCommentRender.CommentReplyListener mClick, View.OnClickListener episodeListener, VideoDetailCommentRender.CommentLikeListener likeClick) {
        super(context, data, null, footerView, recyclerLayoutManager);
        this.onFocusClick = onFocusClick;
        this.mClick = mClick;
        this.episodeListener = episodeListener;
        this.likeClick = likeClick;
    }


    @Override
    public int getItemCountExcludeExtraView() {
        // Null or empty data yields zero rows, so no section render is created before the detail
        // bean arrives. Any non-empty list gives exactly seven rows whatever its length; for
        // example, a list with one bean still shows sections 0 to 6.
        if (getData() == null || getData().size() == 0) {
            return 0;
        } else {
            return 7;
        }
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Position 3 maps to type 3, the episode section. This only holds because the row count is
        // fixed at seven.
        return position;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Stays null for a viewType outside 0 to 6, and that null is returned to the base adapter.
        BaseItemRender r = null;
        switch (viewType) {
            case TYPE_HEADER_Tittle:
                r = new DramaTitleRender(context, this);
                break;
            case TYPE_HEADER_Function:
                r = new DramaFunctionRender(context, this);
                break;
            case TYPE_HEADER_Msg:
                // The message section scrolls horizontally. The recommend and comment sections get
                // a default BRVLinearLayoutManager.
                r = new DramaMsgRender(context, this, new BRVLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL));
                break;
            case TYPE_HEADER_Epsiode:
                r = new DramaEpisodeRender(this.context, this, episodeListener);
                break;
            case TYPE_HEADER_Recommend:
                r = new DramaRecommendRender(this.context, this, new BRVLinearLayoutManager(context));
                break;
            case TYPE_HEADER_HotComment:
                // The hot and all-comment rows share the DramaCommentRender class and differ only
                // in the integer argument, 1024 here and 1025 below.
                r = new DramaCommentRender(this.context, this, new BRVLinearLayoutManager(context), 1024, mClick, likeClick);
                break;
            case TYPE_HEADER_AllComment:
                // The render is kept in a field for commentNotifyDataSetChanged. If this row's
                // render is created again, the field is overwritten and points at the newest one.
                commentAllRender = new DramaCommentRender(this.context, this, new BRVLinearLayoutManager(context), 1025, mClick, likeClick);
                r = commentAllRender;
                break;
        }
        return r;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    private DramaCommentRender commentAllRender;

    /**
     * Does nothing until the all-comment row has been created and its commentAdapter exists.
     * Otherwise it reloads that adapter with the main comment list of the render's item 0 and
     * redraws it.
     */
    public void commentNotifyDataSetChanged() {
        if (commentAllRender != null && commentAllRender.commentAdapter != null) {
            commentAllRender.commentAdapter.setData(commentAllRender.getItem(0).getMainCommentList());
            commentAllRender.commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws every section only when data is non-null. Returns this so calls can be chained.
     */
    public DramaDetailAdapter updatePlayRecord() {
        if (null != getData()) {
            notifyDataSetChanged();
        }
        return this;
    }
}

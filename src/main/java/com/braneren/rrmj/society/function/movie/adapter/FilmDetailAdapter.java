/*
 * Lays out a film detail page as seven fixed RecyclerView sections on BaseRecyclerViewAdapter,
 * mirroring the drama detail adapter but with movie-specific renders. With data present there are
 * always seven rows, and a row's position is its view type. The switch maps types 0 to 6 to the
 * title, function, message, episode, recommend, hot comment and all-comment renders, passing each
 * the constructor listeners it needs. The all-comment MovieCommentRender is stored so
 * commentNotifyDataSetChanged can reload its inner comment adapter after the page is built.
 */
package com.braneren.rrmj.society.function.movie.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.movie.adapter.detail.DramaDetailFunctionRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaDetailMsgRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.DramaDetailTittleRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.MovieCommentRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.MovieEpisodeRender;
import com.braneren.rrmj.society.function.movie.adapter.detail.MovieRecommendRender;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

import java.util.List;

public class FilmDetailAdapter extends BaseRecyclerViewAdapter<MovieDetailBean> {

    /**
     * Each id is both a view type and a fixed row position, since positions map to types one to
     * one. Adding a section means raising the count of seven and adding a switch case together.
     */
    public static final int TYPE_HEADER_Tittle = 0;
    public static final int TYPE_HEADER_Function = 1;
    public static final int TYPE_HEADER_Msg = 2;
    public static final int TYPE_HEADER_Epsiode = 3;
    public static final int TYPE_HEADER_Recommend = 4;
    public static final int TYPE_HEADER_HotComment = 5;
    public static final int TYPE_HEADER_AllComment = 6;

    private String TAG = FilmDetailAdapter.class.getSimpleName();

    private View.OnClickListener onFocusClick;

    private View.OnClickListener episodeListener;


    VideoDetailCommentRender.CommentReplyListener mClick;

    VideoDetailCommentRender.CommentLikeListener likeClick;

    /**
     * Holds the reply and like listeners for the two comment rows and the episode listener for the
     * episode row. The base class keeps data, footer and layout manager.
     */
    public FilmDetailAdapter(Context context, List<MovieDetailBean> data, FooterView footerView,
                             RecyclerLayoutManager recyclerLayoutManager, View.OnClickListener onFocusClick, VideoDetailCommentRender.CommentReplyListener mClick, View.OnClickListener episodeListener, VideoDetailCommentRender.CommentLikeListener likeClick) {
        super(context, data, null, footerView, recyclerLayoutManager);
        this.onFocusClick = onFocusClick;

        this.mClick = mClick;

        this.episodeListener = episodeListener;

        this.likeClick = likeClick;
    }


    @Override
    public int getItemCountExcludeExtraView() {
        // Null or empty data hides the whole page. Any bean list, even with a single element,
        // shows all seven sections.
        if (getData() == null || getData().size() == 0) {
            return 0;
        } else {
            return 7;
        }
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Identity mapping: row 5 is type 5, the hot comment section.
        return position;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Returned as null when viewType falls outside 0 to 6.
        BaseItemRender r = null;
        switch (viewType) {
            case TYPE_HEADER_Tittle:
                r = new DramaDetailTittleRender(context, this);
                break;
            case TYPE_HEADER_Function:
                r = new DramaDetailFunctionRender(context, this);
                break;
            case TYPE_HEADER_Msg:
                // Only the message section gets a horizontal layout manager. The recommend and
                // comment sections use the default one.
                r = new DramaDetailMsgRender(context, this, new BRVLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL));
                break;
            case TYPE_HEADER_Epsiode:
                // The episode render receives episodeListener, which episode taps are routed to.
                r = new MovieEpisodeRender(this.context, this, episodeListener);
                break;
            case TYPE_HEADER_Recommend:
                r = new MovieRecommendRender(this.context, this, new BRVLinearLayoutManager(context));
                break;
            case TYPE_HEADER_HotComment:
                // Both comment sections use MovieCommentRender. They differ only in the integer
                // argument, 1024 for this row and 1025 for the next.
                r = new MovieCommentRender(this.context, this, new BRVLinearLayoutManager(context), 1024, mClick, likeClick);
                break;
            case TYPE_HEADER_AllComment:
                // The field keeps a reference to the latest all-comment render. A later
                // re-creation of this row replaces it.
                commentAllRender = new MovieCommentRender(this.context, this, new BRVLinearLayoutManager(context), 1025, mClick, likeClick);
                r = commentAllRender;
                break;
        }
        return r;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    private MovieCommentRender commentAllRender;

    /**
     * Silently skips the reload until the all-comment row and its commentAdapter exist. It then
     * sets the adapter's data to the main comment list of the render's item 0 and redraws that
     * list alone.
     */
    public void commentNotifyDataSetChanged() {
        if (commentAllRender != null && commentAllRender.commentAdapter != null) {
            commentAllRender.commentAdapter.setData(commentAllRender.getItem(0).getMainCommentList());
            commentAllRender.commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Triggers a full redraw only when data is non-null, so the play record shown in the sections
     * is rebound. Returns this for chaining.
     */
    public FilmDetailAdapter updatePlayRecord() {
        if (null != getData()) {
            notifyDataSetChanged();
        }
        return this;
    }
}

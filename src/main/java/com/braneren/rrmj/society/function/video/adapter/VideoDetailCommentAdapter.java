/*
 * Lists the comments of one section with a single row type drawn by VideoDetailCommentRender, and
 * forwards the reply and like listeners to every row. The type given to the constructor decides
 * the count: for 1024 the rows are cut to showDefautCount unless it is -1, and any other type
 * shows every item. uperID is only stored here and exposed through its accessors.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

import java.util.List;

/**
 * 评论Adapter
 */
public class VideoDetailCommentAdapter<E> extends BaseRecyclerViewAdapter{
    private String TAG = VideoDetailCommentAdapter.class.getSimpleName();
    private VideoDetailCommentRender.CommentReplyListener   mClick;     //评论和回复
    private VideoDetailCommentRender.CommentLikeListener    likeClick;  //点赞
    /**
     * Defaults to 1024, but the constructor always overwrites it with the caller's value.
     */
    private int type=1024;
    /**
     * 默认显示条数，-1时显示全部
     */
    private int showDefautCount=2;
    /**
     * Stays 0 until setUperID is called.
     */
    private long uperID=0;

    public long getUperID() {
        return uperID;
    }

    public void setUperID(long uperID) {
        this.uperID = uperID;
    }

    /**
     * 构造方法
     */
    public VideoDetailCommentAdapter(Context context, List<E> listData, FooterView footerView, RecyclerLayoutManager layoutManager,int type, VideoDetailCommentRender.CommentReplyListener mClick, VideoDetailCommentRender.CommentLikeListener likeClick) {
        super(context, listData, null, footerView,layoutManager);
        this.type=type;
        this.mClick=mClick;
        this.likeClick=likeClick;
    }

    public int getShowDefautCount() {
        return showDefautCount;
    }

    /**
     * Changes what getItemCountExcludeExtraView returns; the adapter has to be notified afterwards
     * for RecyclerView to redraw with the new count.
     */
    public void setShowDefautCount(int showDefautCount) {
        this.showDefautCount = showDefautCount;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Only type 1024 is capped; every other type shows the full list.
        if(type!=1024){
            return getData().size();
        }else {
            if(showDefautCount==-1){
                return getData().size();
            }else {
                // With showDefautCount 2, five comments give 2 rows, one comment gives 1 and none
                // gives 0.
                return getData().size()<=showDefautCount?getData().size():showDefautCount;
            }
        }
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // A single view type, so every row comes from the same render.
        return 0;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Each created holder gets a new render with its own BRVLinearLayoutManager and the same
        // two listeners.
        return new VideoDetailCommentRender(context, parent, this,new BRVLinearLayoutManager(context),mClick,likeClick);
    }
}

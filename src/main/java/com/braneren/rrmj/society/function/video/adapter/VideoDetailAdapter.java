/*
 * Lays out the video detail page as exactly eight fixed sections, one per view type. Each section
 * is drawn by its own render: VideoDetailTittleRender, VideoDetailFunctionRender,
 * VideoDetailUperRender, three VideoDetailCommendHolder sections and two
 * VideoDetailCommentSectionRender sections. Position n always gets the render for
 * TYPE_HEADER_(n+1), because the position is used directly as the view type. Listeners passed to
 * the constructor are forwarded only to the renders that need them. The render of the last section
 * is kept, so commentNotifyDataSetChanged can refresh its inner comment list without rebuilding
 * the page.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommendHolder;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentSectionRender;
import com.braneren.rrmj.society.function.video.comment.VideoDetailFunctionRender;
import com.braneren.rrmj.society.function.video.comment.VideoDetailTittleRender;
import com.braneren.rrmj.society.function.video.comment.VideoDetailUperRender;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;

import java.util.List;

/**
 * 影视下topAdapter
 */
public class VideoDetailAdapter extends BaseRecyclerViewAdapter<VideoDetailParcel> {
    /**
     * Each constant is both a view type and the section's position, because
     * getItemViewTypeExcludeExtraView returns the position unchanged. Reordering sections means
     * changing these values together with the switch in getAdapterTypeRenderExcludeExtraView.
     */
    public static final int TYPE_HEADER_1       = 0;
    public static final int TYPE_HEADER_2       = 1;
    public static final int TYPE_HEADER_3       = 2;
    public static final int TYPE_HEADER_4       = 3;
    public static final int TYPE_HEADER_5       = 4;
    public static final int TYPE_HEADER_6       = 5;
    public static final int TYPE_HEADER_7       = 6;
    public static final int TYPE_HEADER_8       = 7;
    private             String TAG              = VideoDetailAdapter.class.getSimpleName();
    /**
     * Forwarded only to VideoDetailUperRender.
     */
    private View.OnClickListener                   onFocusClick;                            //关注点击回调
    /**
     * Forwarded, together with likeClick, to both VideoDetailCommentSectionRender sections.
     */
    VideoDetailCommentRender.CommentReplyListener   mClick;                              //回复回调
    VideoDetailCommentRender.CommentLikeListener    likeClick;                           //点赞
    /**
     * Forwarded only to VideoDetailFunctionRender.
     */
    RewardDialog.RewardDialogListener               resultListener;                      //打赏
    /**
     * Set only when the TYPE_HEADER_8 render is created and null before that;
     * commentNotifyDataSetChanged checks for this.
     */
    private VideoDetailCommentSectionRender         commentAllRender;                    //全部留言


    /**
     * 构造方法
     */
    public VideoDetailAdapter(Context context, List<VideoDetailParcel> listData, FooterView footerView, RecyclerLayoutManager layoutManager, View.OnClickListener onFocusClick, VideoDetailCommentRender.CommentReplyListener replyClick, VideoDetailCommentRender.CommentLikeListener likeClick, RewardDialog.RewardDialogListener resultListener) {
        super(context, listData, null, footerView, layoutManager);
        this.onFocusClick = onFocusClick;
        this.mClick = replyClick;
        this.likeClick = likeClick;
        this.resultListener = resultListener;
    }
    @Override
    public int getItemCountExcludeExtraView() {
        // The section count does not depend on list size: any non-empty data gives all eight
        // sections, so a list of one parcel gives 8, and an empty or null list gives 0.
        return getData() == null || getData().size() == 0 ? 0 : 8;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // The position doubles as the view type, so positions 0 to 7 map one-to-one onto
        // TYPE_HEADER_1 to TYPE_HEADER_8.
        return position;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // For a viewType outside 0 to 7 no case matches and null is returned.
        BaseItemRender bean = null;
        switch (viewType) {
            case TYPE_HEADER_1:
                // This section's render gets a horizontal layout manager; the other sections use
                // BRVLinearLayoutManager(context) with its default orientation.
                bean = new VideoDetailTittleRender(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL));
                break;
            case TYPE_HEADER_2:
                bean = new VideoDetailFunctionRender(context, VideoDetailAdapter.this,resultListener);
                break;
            case TYPE_HEADER_3:
                bean = new VideoDetailUperRender(context, VideoDetailAdapter.this, onFocusClick);//主播
                break;
            case TYPE_HEADER_4:
                // The three VideoDetailCommendHolder sections share one class and differ only in
                // the last int argument: 1024, 1025 and 1026.
                bean = new VideoDetailCommendHolder(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context), 1024);
                break;
            case TYPE_HEADER_5:
                bean = new VideoDetailCommendHolder(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context), 1025);
                break;
            case TYPE_HEADER_6:
                bean = new VideoDetailCommendHolder(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context), 1026);
                break;
            case TYPE_HEADER_7:
                // The two comment sections share one render class and the same reply and like
                // listeners, and differ only in the int 1024 or 1025.
                bean = new VideoDetailCommentSectionRender(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context), 1024,mClick, likeClick);
                break;
            case TYPE_HEADER_8://全部留言
                // Keeps this render so commentNotifyDataSetChanged can reach its inner adapter. If
                // the section's holder is created again, the newer render replaces the stored one.
                commentAllRender = new VideoDetailCommentSectionRender(context, VideoDetailAdapter.this, new BRVLinearLayoutManager(context), 1025,mClick, likeClick);
                bean = commentAllRender;
                break;
        }
        return bean;
    }
    /**
     * Refreshes only the comment list inside the TYPE_HEADER_8 section. It resets that inner
     * adapter's data to the main comment list of the render's first item and notifies it. It does
     * nothing while the section has not been created or its inner adapter is still null.
     */
    public void commentNotifyDataSetChanged(){
        if(commentAllRender!=null){
            if(commentAllRender.commentAdapter!=null){
                commentAllRender.commentAdapter.setData(commentAllRender.getItem(0).getMainCommentList());
                commentAllRender.commentAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}

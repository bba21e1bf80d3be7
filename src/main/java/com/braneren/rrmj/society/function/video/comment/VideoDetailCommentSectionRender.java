/*
 * Renders the comment block of the video detail list from the VideoDetailParcel at index 0, in one
 * of two modes fixed at construction: hot comments or all comments. bind fills a title, a nested
 * RecyclerView driven by the inner adapter, a more button and an empty view, and it hides,
 * collapses or resizes the row when there is nothing to show or something fails. setup wires the
 * more button once: the button flips the inner adapter's default count and hands it the same data
 * again so the nested list redraws. Errors are sent to ErrorReporter and are not rethrown.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论：1024 时显示热门评论，1025 时显示全部评论
 */
public final class VideoDetailCommentSectionRender extends BaseItemRender<VideoDetailParcel> {

    /*1024：热门评论；1025：全部评论*/
    private int commentType = 1024;
    /**
     * Created once in the constructor with an empty list. Each bind swaps in the current hot or
     * full list, and the header toggle reads and flips its default count.
     */
    public VideoDetailCommentAdapter commentAdapter;

    /**
     * Set on every non-empty bind from the holder, then given the inner adapter and its layout
     * manager.
     */
    RecyclerView recyclerView;
    /**
     * Prefix of error reports; the text form of the bound item follows it.
     */
    String tag = "VideoDetailComment";

    /**
     * commentType picks the bind branch and is also passed to the inner adapter. Values other than
     * 1024 and 1025 make bind do nothing.
     */
    public VideoDetailCommentSectionRender(Context context, BaseRecyclerViewAdapter adapter,
                                     RecyclerLayoutManager RecyclerLayoutManager, int commentType,
                                     VideoDetailCommentRender.CommentReplyListener CommentReplyListener,
                                     VideoDetailCommentRender.CommentLikeListener
                                                 CommentLikeListener) {
        // Every instance uses this layout, and the ids read in setup and bind must exist in it,
        // since the views obtainView returns are used without null checks.
        super(context, R.layout.layout_video_detail_commend, adapter);
        this.commentType = commentType;
        // One adapter instance lives across all binds and only its data and uploader id change, so
        // the reply and like listeners given here stay wired.
        commentAdapter = new VideoDetailCommentAdapter(context, new ArrayList<>(), null,
                RecyclerLayoutManager, commentType, CommentReplyListener, CommentLikeListener);
    }

    @Override
    public final void setup() {
        // Wired once here; bind changes only the button's text and visibility, so a click always
        // acts on the list that the last bind supplied.
        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (commentAdapter != null) {
                    try {
                        // Analytics errors are reported and swallowed, so the toggle below still
                        // runs.
                        VideoDetailAction.addVideoDetailCommentMoreEvent(getItem(0).getVideoDetailView().getId() + "");
                    } catch (Exception e) {
                        // With an empty message, the report carries only the exception.
                        ErrorReporter.reportError(e, "");
                    }
                    // A default count of -1 goes with the "less" label and any other value goes
                    // with "more". Each click switches between -1 and 2 and sets the label for the
                    // new state.
                    if (commentAdapter.getShowDefautCount() == -1) {
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText
                                (context.getString(R.string.video_detail_comment_more));
                        commentAdapter.setShowDefautCount(2);
                        // The contents are copied before clear() because clear() empties the
                        // adapter's own list, and without the copy setData would get back an empty
                        // list. getData() must return an ArrayList or the cast throws.
                        List data = new ArrayList<>();
                        data.addAll((ArrayList) commentAdapter.getData());
                        commentAdapter.getData().clear();
                        commentAdapter.setData(data);
                        // The full refresh comes after the count change, so the nested list is
                        // redrawn under the new count.
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText
                                (context.getString(R.string.video_detail_comment_less));
                        commentAdapter.setShowDefautCount(-1);
                        List data = new ArrayList<>();
                        data.addAll((ArrayList) commentAdapter.getData());
                        commentAdapter.getData().clear();
                        commentAdapter.setData(data);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * getItem(0) is read again at each use. A null item fails the first check, which sends 1025 to
     * its empty branch and collapses 1024.
     */
    @Override
    public final void bind(int position) {
        // Only the first item is read, and position is ignored.
        switch (commentType) {
            case 1025:
                /*全部评论*/
                holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                // The empty view is shown before the try, so it stays visible if anything throws
                // before the non-empty branch hides it.
                try {
                    if (getItem(0) != null && getItem(0).getMainCommentList() != null && getItem(0)
                            .getMainCommentList().size() > 0) {
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View
                                .GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class)
                                .setText(context.getString(R.string.video_detail_comment_all));
                        // The full list has no expand toggle, so the more button is always hidden
                        // in this branch.
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class)
                                .setVisibility(View.GONE);
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend,
                                RecyclerView.class);
                        // This call and the field fetch the same view. Only this branch makes it
                        // visible, because the empty branch hides it and a later bind of the same
                        // holder would otherwise keep it hidden.
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class)
                                .setVisibility(View.VISIBLE);
                        commentAdapter.setData(getItem(0).getMainCommentList());
                        // When the author is null, the uploader id from an earlier bind is kept.
                        if (getItem(0).getVideoDetailView().getAuthor() != null) {
                            commentAdapter.setUperID(getItem(0).getVideoDetailView().getAuthor().getId());
                        }
                        commentAdapter.notifyDataSetChanged();
                        // The layout manager and adapter are set on every non-empty bind, after
                        // the data change, so the nested list is attached even on a holder's first
                        // bind.
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        // The empty branch keeps the title, so the header still names the section
                        // above the empty view.
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class)
                                .setText(context.getString(R.string.video_detail_comment_all));
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class)
                                .setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class)
                                .setVisibility(View.GONE);
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility
                                (View.VISIBLE);
                    }
                } catch (Exception e) {
                    // On any failure the row is held at a fixed 200dp height, and the empty view
                    // made visible above stays showing.
                    ErrorReporter.reportError(e, tag + String.valueOf(getItem(0)));
                    // ViewUtils.dp2px turns the 200dp height into pixels, and the new params
                    // replace whatever the row had before.
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, ViewUtils.dp2px(200)));
                }
                break;
            case 1024:
                /*1024，仅显示热门评论*/
                try {
                    if (getItem(0) != null && getItem(0).getHotCommentList() != null && getItem(0)
                            .getHotCommentList().size() > 0) {
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View
                                .GONE);
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View
                                .VISIBLE);
                        // An earlier bind may have sized the row 0 by 0 and hidden ll_parent. This
                        // branch restores both, and without it a row that once had no hot comments
                        // would stay collapsed.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class)
                                .setText(context.getString(R.string.video_detail_comment_hot));
                        // Four or more hot comments show the button, and each bind resets its
                        // label to "more".
                        if (getItem(0).getHotCommentList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class)
                                    .setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class)
                                    .setText(context.getString(R.string.video_detail_comment_more));
                        } else {
                            //不超过三条时隐藏“更多”
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class)
                                    .setVisibility(View.GONE);
                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend,
                                RecyclerView.class);
                        // The whole hot list is handed over; how many items show before expanding
                        // follows the adapter's default count, which the more button changes.
                        commentAdapter.setData(getItem(0).getHotCommentList());
                        // When the author is null, the uploader id from an earlier bind is kept.
                        if (getItem(0).getVideoDetailView().getAuthor() != null) {
                            commentAdapter.setUperID(getItem(0).getVideoDetailView().getAuthor().getId());
                        }

                        commentAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        /*没有热门评论，隐藏整个条目*/
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View
                                .GONE);
                        // Besides hiding the content, the row is sized 0 by 0 so it takes no space
                        // in the list.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                } catch (Exception e) {
                    // String.valueOf writes null for a missing item, so the report still has text.
                    ErrorReporter.reportError(e, tag + String.valueOf(getItem(0)));
                    // Failures collapse the row the same way as an empty hot list.
                    holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View
                            .GONE);
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                break;
            // Any other type leaves the row as the layout or the last bind left it.
            default:
                break;
        }
    }
}

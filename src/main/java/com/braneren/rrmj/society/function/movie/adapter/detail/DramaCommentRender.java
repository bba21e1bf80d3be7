/*
 * Renders the comment section of a drama detail page as one row of an outer RecyclerView. It reads
 * the bean at position 0 and shows either its hot comments or its full comment list, chosen by the
 * type given at construction. The comments go into a nested RecyclerView through a
 * VideoDetailCommentAdapter that is built once and reused on every bind. The setup step attaches a
 * more/less toggle that switches that adapter's default shown count between 2 and -1 and then
 * redraws the same comments.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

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
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentLikeListener;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentReplyListener;

import java.util.ArrayList;
import java.util.List;

public final class DramaCommentRender extends BaseItemRender<DramaDetailBean> {

    /**
     * Prefix for error reports; bind appends the string form of the first item to it.
     */
    String tag = "DramaDetailComment";

    RecyclerView recyclerView;
    /**
     * Built once in the constructor and kept for the life of the render, so every bind and the
     * more/less toggle act on the same adapter and its show-count setting.
     */
    public VideoDetailCommentAdapter commentAdapter;

    // 1024: hot comments, 1025: all comments
    private int type = 1024;

    /**
     * The type picks which list bind shows; a value other than 1024 or 1025 makes bind do nothing.
     * The reply and like listeners are handed straight to the comment adapter.
     */
    public DramaCommentRender(Context context, BaseRecyclerViewAdapter adapter,
                              RecyclerLayoutManager layoutManager, int type,
                              CommentReplyListener commentReplyListener,
                              CommentLikeListener commentLikeListener) {
        super(context, R.layout.layout_video_detail_commend, adapter);
        this.type = type;
        // The adapter starts with an empty list and bind supplies the real comments later. The
        // layout manager passed here is the one bind later sets on the nested RecyclerView.
        commentAdapter = new VideoDetailCommentAdapter(context, new ArrayList(), null, layoutManager, type, commentReplyListener, commentLikeListener);
    }

    @Override
    public void setup() {
        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentAdapter != null) {
                            // A count of -1 counts as the expanded state. A tap there collapses to
                            // 2 and shows the "more" label; any other count expands to -1 and
                            // shows the "less" label.
                            if (commentAdapter.getShowDefautCount() == -1) {
                                holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));
                                commentAdapter.setShowDefautCount(2);
                                // The contents are copied before the clear, because clearing the
                                // adapter's own list would otherwise leave nothing to hand back to
                                // setData.
                                List dataList = new ArrayList();
                                dataList.addAll((ArrayList) (commentAdapter.getData()));
                                commentAdapter.getData().clear();
                                commentAdapter.setData(dataList);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_less));
                                commentAdapter.setShowDefautCount(-1);
                                List dataList = new ArrayList();
                                dataList.addAll((ArrayList) (commentAdapter.getData()));
                                commentAdapter.getData().clear();
                                commentAdapter.setData(dataList);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void bind(int position) {
        // Every bind reads getItem(0), whatever the position, so this render always shows the
        // single bean at the head of its data.
        switch (type) {
            case 1024:
                try {
                    // A missing bean, a missing list or an empty list all take the collapse branch
                    // below.
                    if (getItem(0) != null && getItem(0).getHotCommentList() != null && getItem(0).getHotCommentList().size() > 0) {
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_hot));
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        // Puts back a full-width, wrap-content size, undoing the 0x0 size that an
                        // earlier empty bind may have left on this recycled row.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        // More than three hot comments shows the toggle under its "more" label;
                        // for example, 5 comments shows it and 3 hides it.
                        if (getItem(0).getHotCommentList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));

                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);

                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        commentAdapter.setData(getItem(0).getHotCommentList());
                        // The author id is passed to the adapter only when it is zero or more;
                        // otherwise the adapter keeps whatever id it already had.
                        if (getItem(0).getAuthor() != null && getItem(0).getAuthor().getId() >= 0) {
                            commentAdapter.setUperID((getItem(0).getAuthor().getId()));

                        }
                        commentAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);

                    } else {
                        // Hiding the content and giving the row a 0x0 size together collapse an
                        // empty section.
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                } catch (Exception e) {
                    // Any failure while binding hot comments is reported, and the row collapses
                    // the same way as for an empty list.
                    ErrorReporter.reportError(e, tag + getItem(0));
                    holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                break;
            case 1025:
                // The empty view is shown first and hidden only once comments are found, so a
                // missing or empty list leaves the "all" title above the empty view.
                holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_all));
                try {
                    if (getItem(0) != null && getItem(0).getMainCommentList() != null && getItem(0).getMainCommentList().size() > 0) {
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        // The full list never offers the more/less toggle.
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recyclerView.setVisibility(View.VISIBLE);
                        commentAdapter.setData(getItem(0).getMainCommentList());
                        if (getItem(0).getAuthor() != null && getItem(0).getAuthor().getId() >= 0) {
                            commentAdapter.setUperID((getItem(0).getAuthor().getId()));
                        }
                        commentAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Unlike the hot case, a failure here keeps the section visible and gives the
                    // row full width and a fixed height from ViewUtils.dp2px(200).
                    ErrorReporter.reportError(e, tag + getItem(0));
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(200)));
                }
                break;
        }
    }

}

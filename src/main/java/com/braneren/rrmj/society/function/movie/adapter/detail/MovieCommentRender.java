/*
 * Renders one comment section of a movie detail page, either the hot comments or the full comment
 * list, picked by the type given at construction. The constructor builds one
 * VideoDetailCommentAdapter with an empty list. Each bind reads the detail bean at item 0, hands
 * the matching comment list to that adapter and attaches it to the inner RecyclerView, or hides
 * the section when that list is empty. setup makes the "more" label switch the adapter between its
 * collapsed and expanded counts and refresh it, so it depends on bind having filled the adapter
 * first.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentLikeListener;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentReplyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个影片的评论
 */
public final class MovieCommentRender extends BaseItemRender<MovieDetailBean> {
    /**
     * Prefix for the error reports sent from bind; the bean's string form follows it.
     */
    String tag = "DramaDetailComment";
    /**
     * Created once in the constructor and reused by every bind, which swaps its data; the toggle
     * in setup works on this same instance.
     */
    public VideoDetailCommentAdapter commentAdapter;
    //1024:热门评论 1025:全部评论
    private int viewType = 1024;
    /**
     * Reassigned on each bind from the current holder's inner list.
     */
    RecyclerView recyclerView;

    /**
     * type selects the branch in bind: 1024 shows hot comments, 1025 all comments, and any other
     * value makes bind do nothing. The same type and both listeners are passed on to the comment
     * adapter.
     */
    public MovieCommentRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, RecyclerLayoutManager recyclerLayoutManager, int type, CommentReplyListener replyListener, CommentLikeListener likeListener) {
        super(context, R.layout.layout_video_detail_commend, baseRecyclerViewAdapter);
        viewType = type;
        commentAdapter = new VideoDetailCommentAdapter(context, new ArrayList(), null, recyclerLayoutManager, type, replyListener, likeListener);
    }

    @Override
    public final void setup() {
        TextView textView = holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (null != commentAdapter) {
                    //在展开与收起之间切换
                    if (commentAdapter.getShowDefautCount() == -1) {
                        // At -1 the toggle treats the list as expanded, so a click collapses it to
                        // 2 and the label offers "more" again; from any other count it expands to
                        // -1 and offers "less".
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));
                        commentAdapter.setShowDefautCount(2);
                    } else {
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_less));
                        commentAdapter.setShowDefautCount(-1);
                    }
                    // The items are copied before the adapter's list is cleared, so clearing the
                    // list returned by getData cannot empty what is handed back to setData.
                    List dataList = new ArrayList<>();
                    dataList.addAll(commentAdapter.getData());
                    commentAdapter.getData().clear();
                    commentAdapter.setData(dataList);
                    // A full refresh is needed so the new display count takes effect on the
                    // rebuilt list.
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final void bind(int position) {
        // position is ignored: both branches always read the bean at item 0.
        switch (viewType) {
            case 1024:
                try {
                    if (getItem(0) != null && getItem(0).getHotCommentList() != null && getItem(0).getHotCommentList().size() > 0) {
                        //设置标题
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_hot));
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        // Restores normal size, because an earlier bind of an empty or failed list
                        // may have shrunk this reused item to 0 by 0.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        //多于3条时,显示更多
                        if (getItem(0).getHotCommentList().size() > 3) {
                            // The label appears only above three hot comments, e.g. four comments
                            // show it and three do not; its text resets to "more" on every bind.
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }

                        //设置适配器
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        commentAdapter.setData(getItem(0).getHotCommentList());
                        // The uploader id is set only when an author is present; otherwise the
                        // adapter keeps whatever id it already had.
                        if (getItem(0).getAuthor() != null)
                            commentAdapter.setUperID(getItem(0).getAuthor().getId());
                        commentAdapter.notifyDataSetChanged();
                        // Layout manager and adapter are set on every bind, attaching the shared
                        // adapter to the current holder's list.
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        // Zero size keeps the hidden section from taking any space in the outer
                        // list.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                } catch (Exception ex) {
                    // Any exception in this branch is reported, and the section is then hidden the
                    // same way as for an empty list.
                    ErrorReporter.reportError(ex, tag + getItem(0));
                    holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                break;
            case 1025:
                // The empty placeholder is shown first and hidden again below only when main
                // comments exist.
                holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_all));
                try {
                    if (getItem(0) != null && getItem(0).getMainCommentList() != null && getItem(0).getMainCommentList().size() > 0) {

                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        // The "more" label is hidden in this branch whether or not comments exist,
                        // so the expand toggle can only be reached for hot comments.
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);


                        //设置适配器
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recyclerView.setVisibility(View.VISIBLE);
                        commentAdapter.setData(getItem(0).getMainCommentList());
                        if (getItem(0).getAuthor() != null)
                            commentAdapter.setUperID(getItem(0).getAuthor().getId());
                        commentAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(commentAdapter.getLayoutManager());
                        recyclerView.setAdapter(commentAdapter);
                    } else {
                        // With no main comments the title and placeholder stay visible and only
                        // the list is hidden.
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ErrorReporter.reportError(ex, tag + getItem(0));
                    // On failure this branch keeps a fixed 200dp item instead of collapsing it as
                    // the hot branch does.
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(200)));
                }
                break;
            default:
                break;
        }
    }
}

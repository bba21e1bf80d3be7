/*
 * Renders one child-comment row of a comment list inside the shared recycler adapter framework.
 * Bind fills the author nickname and the text from a CommentChildParcel. Setup installs a tap
 * handler that opens a comment detail dialog for that reply's video and parent comment. Failures
 * in either step are sent to ErrorReporter with the position and the adapter's data, and a failed
 * bind also hides the row's content container.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.bean.CommentChildParcel;
import com.braneren.rrmj.society.function.video.dialog.CommentDetailDialog;

public final class CommentChildHolder extends BaseItemRender {

    public CommentChildHolder(Context context, ViewGroup parent,
                              BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_video_detail_comment_child, parent, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        try {

            // The listener is attached once per holder, so the item is looked up at click time
            // through getRealItemPosition rather than captured here. A recycled row therefore
            // opens the comment it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CommentChildParcel parcel = (CommentChildParcel) getItem(holder.getRealItemPosition());
                    Bundle args = new Bundle();
                    CommentDetailDialog dialog = new CommentDetailDialog();
                    args.putLong("key_long", parcel.getVideoId());
                    args.putLong("key_long_one", Long.valueOf(parcel.getParentCommentId()));
                    dialog.setArguments(args);
                    // The cast requires the holder's context to be a BaseActivity, whose fragment
                    // manager hosts the dialog.
                    dialog.show(((BaseActivity) context).getSupportFragmentManager(), "COMMENT_DETAIL");
                }
            });
        } catch (Exception e) {
            ErrorReporter.reportError(e, holder.getRealItemPosition() + "-"
                    + adapter.getData().toString());
        }
    }

    @Override
    public final void bind(int position) {
        try {
            CommentChildParcel parcel = (CommentChildParcel) getItem(position);
            holder.obtainView(R.id.tv_video_comment_child_name, TextView.class)
                    .setText(parcel.getAuthor().getNickName() + ": ");
            holder.obtainView(R.id.tv_video_comment_child_context, TextView.class)
                    .setText(parcel.getContent());
            // Showing ll_parent again undoes the hiding done by an earlier failed bind on this
            // recycled holder.
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorReporter.reportError(e, position + "-"
                    + adapter.getData().toString());
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

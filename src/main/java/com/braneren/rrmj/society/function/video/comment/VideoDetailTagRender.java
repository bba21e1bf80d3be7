/*
 * Renders one tag in the tag strip of a video detail page. bind shows the tag name, or hides the
 * row when the item is not a Tag. A click sends a tag statistics event carrying the owning
 * adapter's videoID and then opens the list of videos for that tag. The click handler casts
 * context to Activity.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.Tag;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailTagsAdapter;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

public final class VideoDetailTagRender extends BaseItemRender {

    public VideoDetailTagRender(Context context, ViewGroup viewGroup, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_recycleview_tvdetail_recom_tag, viewGroup, adapter);
    }

    @Override
    public void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is fetched when the click happens, using the holder's current position.
                Tag tag = (Tag) getItem(holder.getRealItemPosition());
                try {
                    // Event failures are reported and swallowed, so the tag page still opens.
                    VideoDetailAction.addVideoDetailTypeEvent(((VideoDetailTagsAdapter) adapter).videoID + "", tag.getId() + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ActivityUtils.goGetVideoByTagActivity((Activity) context, tag.getId(), tag.getName());
            }
        });
    }

    @Override
    public void bind(int mPosition) {
        try {
            // Non-Tag items collapse the row with GONE instead of showing stale text from a
            // recycled view.
            if (getItem(mPosition) instanceof Tag) {
                Tag tags = (Tag) getItem(mPosition);
                holder.obtainView(R.id.tv_tag, TextView.class).setText(tags.getName());
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The report holds the position and the adapter data. The row is hidden after any bind
            // failure.
            ErrorReporter.reportError(e, "" + mPosition + "-" + adapter.getData().toString());
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }

    }

}

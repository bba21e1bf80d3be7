package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.Tag;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailTagsAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;
import java.util.List;

public final class VideoDetailTittleRender extends BaseItemRender<VideoDetailParcel> {

    /**
     * Prefix for error reports sent from bind.
     */
    String logTag = "VideoDetailTittleRender";
    RecyclerView recyclerView;
    List<Tag> tagList;
    /**
     * True while the title is expanded; it flips on each click of ll_video_detail_tittle.
     */
    boolean expanded = false;
    VideoDetailTagsAdapter tagsAdapter;

    public VideoDetailTittleRender(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager manager) {
        super(context, R.layout.layout_video_detail_tittle, adapter);
        // Built once with an empty list and reused on every bind, so the strip keeps a single
        // adapter instance.
        tagsAdapter = new VideoDetailTagsAdapter(context, new ArrayList(), null, manager);
    }

    @Override
    public void setup() {
        super.setup();
        holder.obtainView(R.id.ll_video_detail_tittle, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The event uses the first item's video id. If that data is missing, the error
                    // is reported and the toggle below still runs.
                    VideoDetailAction.addVideoDetailMSGEvent(getItem(0).getVideoDetailView().getId()+"");
                } catch (Exception e) {
                    ErrorReporter.reportError(e,"");
                }
                // Collapse: return to three lines ending in an ellipsis, hide ll_video_detail_hide
                // and show the path_1 image.
                if (expanded) {
                    expanded = false;
                    holder.obtainView(R.id.tv_video_detail_tittle, TextView.class).setMaxLines(3);
                    holder.obtainView(R.id.tv_video_detail_tittle, TextView.class).setEllipsize(TextUtils.TruncateAt.END);
                    holder.obtainView(R.id.ll_video_detail_hide, LinearLayout.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.iv_video_detail_tittle, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.path_1));
                } else {
                    // Expand: allow up to ten lines, switch to the path_2 image and show the
                    // hidden section.
                    expanded = true;
                    holder.obtainView(R.id.tv_video_detail_tittle, TextView.class).setMaxLines(10);
                    holder.obtainView(R.id.iv_video_detail_tittle, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.path_2));
                    holder.obtainView(R.id.ll_video_detail_hide, LinearLayout.class).setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void bind(int mPosition) {
        try {
            // mPosition is not consulted; the block always shows item 0, and a null item hides the
            // whole top block.
            if (null != getItem(0)) {
                holder.obtainView(R.id.ll_video_detail_top, LinearLayout.class).setVisibility(View.VISIBLE);
                UGCVideoDetailParcel parcel = getItem(0).getVideoDetailView();
                holder.obtainView(R.id.tv_video_detail_tittle, TextView.class).setText(parcel.getTitle());
                holder.obtainView(R.id.tv_video_detail_count, TextView.class).setText(FileSizeUtils.formatNumber(parcel.getViewCount()) + "次播放");
                holder.obtainView(R.id.tv_video_detail_msg, TextView.class).setText(parcel.getBrief());
                // A null author hides the copyright label.
                holder.obtainView(R.id.tv_video_detail_copyright, TextView.class).setVisibility(parcel.getAuthor() != null && Tools.isExclusive(parcel.getAuthor().getRoleInfo())?View.VISIBLE:View.GONE);
                // Tags are shown only for a non-null, non-empty list; otherwise the strip is
                // hidden.
                if (parcel.getTagList() != null && parcel.getTagList().size() > 0) {
                    recyclerView = holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class);
                    recyclerView.setVisibility(View.VISIBLE);
                    tagList = parcel.getTagList();
                    // The tag adapter receives the current video id together with the new list,
                    // and notifyDataSetChanged redraws it.
                    tagsAdapter.setVideoID(parcel.getId());
                    tagsAdapter.setData(tagList);
                    tagsAdapter.notifyDataSetChanged();
                    // The layout manager and the shared adapter are reattached on each bind,
                    // pointing this row's RecyclerView at tagsAdapter.
                    recyclerView.setLayoutManager(tagsAdapter.getLayoutManager());
                    recyclerView.setAdapter(tagsAdapter);
                } else {
                    holder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class).setVisibility(View.GONE);
                }

            } else {
                holder.obtainView(R.id.ll_video_detail_top, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure hides the whole top block. The report is logTag, a dash, then the
            // adapter data.
            ErrorReporter.reportError(e, logTag + "-" + adapter.getData());
            holder.obtainView(R.id.ll_video_detail_top, LinearLayout.class).setVisibility(View.GONE);
        }
    }

}

/*
 * Renders the uploader row of a video detail page from the author of the adapter's first item. The
 * row shows the avatar, verification badge, nickname, subscriber count, and a follow icon whose
 * image reflects the author's focus flag. The follow icon's click listener comes from the caller,
 * so the follow action itself happens outside this class. A click elsewhere on the row sends a
 * statistics event and opens the uploader's main page. The icon image is set only in bind, which
 * re-reads item 0, so a changed follow state appears only after the adapter rebinds this row.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

public final class VideoDetailUperRender extends BaseItemRender<VideoDetailParcel> {
    String logTag = "VideoDetailTittleRender";
    boolean expanded = false;
    /**
     * Caller-supplied handler for the follow icon, attached once in setup.
     */
    private View.OnClickListener clickListener;

    public VideoDetailUperRender(Context context, BaseRecyclerViewAdapter adapter, View.OnClickListener clickListener) {
        super(context, R.layout.layout_video_detail_uper, adapter);
        this.clickListener = clickListener;
    }

    @Override
    public void setup() {
        super.setup();
        holder.obtainView(R.id.iv_video_detail_focused, ImageView.class).setOnClickListener(clickListener);
        holder.obtainView(R.id.rl_uper, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The event and the navigation share one try block, so if the event call
                    // throws, the uploader page is not opened either.
                    VideoDetailAction.addVideoDetailUPDetailEvent(getItem(0).getVideoDetailView().getId() + "", getItem(0).getVideoDetailView().getAuthor().getId() + "");
                    ActivityUtils.goUpMainPageActivity(context, getItem(0).getVideoDetailView().getAuthor().getId());
                } catch (Exception e) {
                    // missing video or author data: ignore the click
                }
            }
        });
    }

    @Override
    public void bind(int mPosition) {
        try {
            // Only item 0 is read; mPosition is ignored.
            if (null != getItem(0)) {
                AuthorParcel author = getItem(0).getVideoDetailView().getAuthor();
                // The avatar is requested at 45 by 45.
                ImageLoadUtils2.showPictureWithAvatar(context, author.getHeadImgUrl(), holder.obtainView(R.id.iv_avatar, SimpleDraweeView.class), 45, 45);
                String roleInfo = author.getRoleInfo();
                Tools.userAddV(holder.obtainView(R.id.iv_official_flag, ImageView.class), roleInfo);
                holder.obtainView(R.id.tv_uper, TextView.class).setText(author.getNickName());
                holder.obtainView(R.id.tv_desc, TextView.class).setText(FileSizeUtils.formatNumber(author.getFansCount()) + "人订阅");
                // A true focus flag selects the followed drawable; otherwise the unfollow drawable
                // is used.
                if (author.getFocus()) {
                    holder.obtainView(R.id.iv_video_detail_focused, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_uper_followed));
                } else {
                    holder.obtainView(R.id.iv_video_detail_focused, ImageView.class).setImageDrawable(context.getResources().getDrawable(R.drawable.video_detail_uper_unfollow));
                }
                // The row is made visible only after every field is filled, so an exception
                // partway leaves it to the catch, which hides it.
                holder.obtainView(R.id.ll_video_detail_uper, LinearLayout.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.ll_video_detail_uper, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A missing video view or author throws inside the try and lands here. The first
            // item's string form is attached to the report.
            ErrorReporter.reportError(e, logTag + String.valueOf(getItem(0)));
            holder.obtainView(R.id.ll_video_detail_uper, LinearLayout.class).setVisibility(View.GONE);
        }
    }

}

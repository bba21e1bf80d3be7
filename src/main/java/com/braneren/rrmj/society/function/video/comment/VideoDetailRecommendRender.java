/*
 * Renders one recommended-video row in a video detail list. bind fills the cover, title, play
 * count, uploader name and duration from a RecommentViewParcel. setup installs a click handler
 * that sends a statistics event chosen by the owning adapter's type and then opens that video's
 * detail page. Both methods read the row's data through getItem, so the row always reflects what
 * the adapter holds at that position.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailRecommendAdapter;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

public final class VideoDetailRecommendRender extends BaseItemRender {

    public VideoDetailRecommendRender(Context context, ViewGroup viewGroup, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_video_detial_recommend, viewGroup, adapter);
    }

    @Override
    public void setup() {
        super.setup();
        try {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder when the click happens, not when setup
                    // runs, so a recycled row opens the item it currently shows. Items that are
                    // not a RecommentViewParcel ignore the click.
                    if (getItem(holder.getRealItemPosition()) instanceof RecommentViewParcel) {
                        RecommentViewParcel parcel = (RecommentViewParcel) getItem(holder.getRealItemPosition());
                        try {
                            // the adapter's type decides which statistics event is sent
                            switch (((VideoDetailRecommendAdapter) adapter).getType()) {
                                // A type value that matches none of these cases sends no event,
                                // but the detail page below still opens.
                                case 1026:
                                    VideoDetailAction.addVideoDetailVideoTypeMoreEvent(parcel.getId() + "", ((VideoDetailRecommendAdapter) adapter).getVideoID() + "");
                                    break;
                                case 1025:
                                    VideoDetailAction.addVideoDetailVideoUperHotEvent(parcel.getId() + "", ((VideoDetailRecommendAdapter) adapter).getVideoID() + "");
                                    break;
                                case 1024:
                                    VideoDetailAction.addVideoDetailVideoRecommendEvent(parcel.getId() + "", ((VideoDetailRecommendAdapter) adapter).getVideoID() + "");
                                    break;
                                case 2048:
                                    MovieDetailAction.addDramaDetailRecommendplayEvent(parcel.getId() + "", ((VideoDetailRecommendAdapter) adapter).getVideoID() + "");
                                    break;
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        ActivityUtils.goVideoDetail(context, parcel.getId());
                    }
                }
            });
        } catch (Exception e) {
            // The report text is the row position and the adapter data joined by a dash, for
            // example "3-[...]".
            ErrorReporter.reportError(e, ""+holder.getRealItemPosition()+"-"+adapter.getData().toString());
        }

    }

    @Override
    public void bind(int mPosition) {
        try {
            // An item of any other type leaves the row's views exactly as they were.
            if (getItem(mPosition) instanceof RecommentViewParcel) {
                RecommentViewParcel parcel = (RecommentViewParcel) getItem(mPosition);
                holder.obtainView(R.id.relative_content, RelativeLayout.class).setVisibility(View.VISIBLE);
                ImageLoadUtils2.showPictureWithSquarePlaceHolder(context, parcel.getCover(), holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class), 160, 89);
                holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
                // The view count arrives as a string and is parsed as a double. A non-numeric
                // value throws here, and the catch below hides relative_content.
                holder.obtainView(R.id.tv_play_count, TextView.class).setText(FileSizeUtils.formatNumber(Double.parseDouble(parcel.getViewCount())) + "次播放");
                // Without an author, or with an empty nickname, the default uploader string is
                // shown instead.
                if (parcel.getAuthor() != null && !TextUtils.isEmpty(parcel.getAuthor().getNickName())) {
                    holder.obtainView(R.id.tv_play_uper, TextView.class).setText(parcel.getAuthor().getNickName());
                } else {
                    holder.obtainView(R.id.tv_play_uper, TextView.class).setText(context.getString(R.string.favorite_video_uper_default));
                }
                // A duration of "00:00" or "00:00:00" is treated like an empty one and hides the
                // label, while a value such as "03:21" is shown. The duration is written into the
                // view with id tv_comment_count.
                if (!TextUtils.isEmpty(parcel.getDuration()) && !parcel.getDuration().equals("00:00") && !parcel.getDuration().equals("00:00:00")) {
                    holder.obtainView(R.id.tv_comment_count, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_comment_count, TextView.class).setText(parcel.getDuration());
                }  else {
                    holder.obtainView(R.id.tv_comment_count, TextView.class).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "" +mPosition+"-"+adapter.getData().toString());
            // Any failure while binding hides the whole content block, so a row that failed
            // partway is not left half-filled.
            holder.obtainView(R.id.relative_content, RelativeLayout.class).setVisibility(View.GONE);
        }

    }
}

/*
 * Renders one video card for either of two item types, HotVideoParcel and CategoryIndexListParcel,
 * choosing fields with instanceof in both bind and click. bind fills the title, the uploader line,
 * the duration and the view count, and loads the cover. A duration that is empty or all zeros
 * hides its label but keeps its space. A click opens video detail, from the constructor's album
 * for hot videos, and creates an event with the video id. Items of any other type are left unbound
 * and ignore clicks.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class VideoItemViewHolder extends BaseItemRender {

    /**
     * Used only when a HotVideoParcel is clicked; it is passed on with the video id to
     * goVideoDetailFormAlbum.
     */
    private long albumId;

    long cacheId;

    public VideoItemViewHolder(Context context, int layoutId, BaseRecyclerViewAdapter adapter, long albumId) {
        super(context, layoutId, adapter);
        this.albumId = albumId;
    }

    @Override
    public void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time from the real position, so the tap follows the data
                // the recycled view shows now.
                Object obj = adapter.getData().get(holder.getRealItemPosition());

                if (obj instanceof HotVideoParcel) {
                    HotVideoParcel entranceParcel = (HotVideoParcel) obj;
                    if (holder.getRealItemPosition() == 0) {
                        entranceParcel.getTitle().equals("原创");
                    }
                    // Opens the detail with the video id, a true flag and the album id.
                    ActivityUtils.goVideoDetailFormAlbum(context, entranceParcel.getId(), true, albumId);
                    new ActionEvent(1010012L,entranceParcel.getId()+"");
                } else if (obj instanceof CategoryIndexListParcel) {

                    CategoryIndexListParcel entranceParcel = (CategoryIndexListParcel) obj;
                    // Category items open a plain video detail with their id alone, without the
                    // album id.
                    ActivityUtils.goVideoDetail(context, entranceParcel.getId());
                    new ActionEvent(1010012L,entranceParcel.getId()+"");
                }
            }
        });
    }

    @Override
    public void bind(int position) {
        // 视频标题
        TextView textView_title = holder.obtainView(R.id.tv_title, TextView.class);
        // UP主
        TextView textView_wz = holder.obtainView(R.id.tv_uper, TextView.class);
        // 时长
        TextView textView_bonus = holder.obtainView(R.id.tv_comment_count, TextView.class);
        // 观看数
        TextView textView_view = holder.obtainView(R.id.tv_play_count, TextView.class);

        SimpleDraweeView imageView = holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class);

        // When the position is past the end of the data, the views are left as the recycled view
        // had them.
        if (adapter.getData().size() > position) {
            if (getItem(position) instanceof HotVideoParcel) {
                // Position 0 asks for a cover sized 320 by 155; every other position asks for 180
                // by 96.
                HotVideoParcel me = (HotVideoParcel) getItem(position);

                // 标题
                textView_title.setText(me.getTitle());
                // UP主
                if (me.getAuthor() != null) {
                    // The text is set only when an author exists. Otherwise the label keeps the
                    // previous item's text.
                    textView_wz.setText("UP主：" + me.getAuthor().getNickName());
                }

                String duration= me.getDuration();
                // Example: "03:25" shows the label with that text, while "00:00", "00:00:00" or an
                // empty value sets it INVISIBLE.
                if (!TextUtils.isEmpty(duration) && !duration.equals("00:00") && !duration.equals("00:00:00")) {
                    textView_bonus.setVisibility(View.VISIBLE);
                    textView_bonus.setText(duration);
                } else {
                    textView_bonus.setVisibility(View.INVISIBLE);
                }
                // 观看数
                if (!TextUtils.isEmpty(me.getViewCount())) {
                    // Integer.parseInt throws NumberFormatException for text that is not an
                    // integer or lies outside int range. An empty count leaves the previous text
                    // in place.
                    textView_view.setText(FileSizeUtils.formatNumber(Integer.parseInt(me.getViewCount())));
                }

                // 封面
                if (position==0)
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, me.getCover(), imageView, 320, 155);
                else
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, me.getCover(), imageView, 180, 96);

            } else if (getItem(position) instanceof CategoryIndexListParcel) {
                // This branch always loads a cover at 180 by 96, whatever the position.
                CategoryIndexListParcel me = (CategoryIndexListParcel) getItem(position);

                // 封面
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, me.getUrl(), imageView, 180, 96);

                // 标题
                textView_title.setText(me.getTitle());
                // 观看数
                if (!TextUtils.isEmpty(me.getViewCount())) {
                    // The same parse rule as for hot videos applies here.
                    textView_view.setText(FileSizeUtils.formatNumber(Integer.parseInt(me.getViewCount())));
                }

                // This type stores a raw duration, so it is formatted by Tools.generateTime before
                // the same zero checks are applied.
                String duration= Tools.generateTime(me.getVideoDuration());
                if (!TextUtils.isEmpty(duration) && !duration.equals("00:00") && !duration.equals("00:00:00")) {
                    textView_bonus.setVisibility(View.VISIBLE);
                    textView_bonus.setText(duration);
                } else {
                    textView_bonus.setVisibility(View.INVISIBLE);
                }

                // As above, a missing author leaves the uploader line with the previous item's
                // text.
                if (me.getAuthor() != null) {
                    textView_wz.setText("UP主：" + me.getAuthor().getNickName());
                }
            }
        }
    }

}

/*
 * Binds videos found by tag into layout_uper_album_item rows with a cover, title, formatted view
 * count and a duration label that appears only for a nonzero length. Tapping a row opens that
 * video's detail screen and finishes the hosting activity. Each item must be a VideoByTagParcel.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.VideoByTagParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public final class VideoByTagAdapter extends QuickListAdapter {
    /**
     * Held to load covers, to start the detail screen and to finish itself after a tap.
     */
    BaseActivity activity;

    public VideoByTagAdapter(BaseActivity activity) {
        super(activity, R.layout.layout_uper_album_item);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, Object obj) {
        final VideoByTagParcel parcel = (VideoByTagParcel) obj;
        // The second description line is always hidden for these rows.
        holder.setVisible(R.id.tv_desc2, false);
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, parcel.getUrl(), (SimpleDraweeView) holder.getView(R.id.iv_item_show_image), 130, 80);
        // 标题
        holder.setText(R.id.tv_title, parcel.getTitle());
        // 播放次数 时间
        holder.setText(R.id.tv_desc, FileSizeUtils.formatNumber(parcel.getViewCount()) + "次播放");

        // The duration is cast to int before formatting. A result of "00:00" or "00:00:00" means
        // zero length and hides the label. Visibility is set in both branches because recycled
        // rows keep their previous state.
        String showTime = Tools.generateTime((int) parcel.getVideoDuration());
        if (!showTime.equals("00:00") && !showTime.equals("00:00:00")) {
            holder.setVisible(R.id.tv_time_count, true);
            holder.setText(R.id.tv_time_count, showTime);
        } else {
            holder.setVisible(R.id.tv_time_count, false);
        }

        holder.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the detail screen takes this tag list off the back
                // stack, so going back from the detail skips it.
                ActivityUtils.goVideoDetail(activity, parcel.getId());
                activity.finish();
            }
        });
    }
}

package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 首页今日热门-子布局
 *
 */
public final class HotVideoHolder extends BaseItemRender<HotVideoParcel> {
    public HotVideoHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_gridview_type_hot_video, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.cardiew_subject, CardView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the listener set once in setup follows
                // the bound item.
                HotVideoParcel parcel = getItem(holder.getPosition());
                ActivityUtils.goVideoDetail(context, parcel.getId());
                new ActionEvent(1010012L, parcel.getId() + "");
            }
        });
    }

    @Override
    public final void bind(int position) {
        HotVideoParcel parcel = getItem(position);
        String duration = parcel.getDuration();
        TextView videoDuration = holder.obtainView(R.id.tv_comment_count, TextView.class);
        // The label shows only for a non-empty duration that is not all zeros. INVISIBLE keeps the
        // space in the layout.
        if (!TextUtils.isEmpty(duration) && !duration.equals("00:00") && !duration.equals("00:00:00")) {
            videoDuration.setVisibility(View.VISIBLE);
            videoDuration.setText(duration);
        } else {
            videoDuration.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(parcel.getViewCount())) {
            // A count that is not a plain int throws NumberFormatException, which is not caught
            // here and leaves bind. An empty count leaves the text unchanged.
            double viewCount = Integer.parseInt(parcel.getViewCount());
            holder.obtainView(R.id.tv_play_count, TextView.class).setText(FileSizeUtils.formatNumber(viewCount));
        }
        holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
        // Uses the horizontal placeholder at 180x96.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, parcel.getCover(), holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class), 180, 96);
    }
}

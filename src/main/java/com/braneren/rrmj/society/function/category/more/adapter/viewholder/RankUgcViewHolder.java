/*
 * Renders one video row from a RecDramaParcel: title, formatted play count, cover image and
 * duration. Clicking the row's main layout opens the video detail screen. Author and rank-number
 * views from the shared layout are hidden. A bind failure is reported and the row's parent layout
 * is hidden.
 */
package com.braneren.rrmj.society.function.category.more.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 视频条目（item_rank_ugctop 布局）所用viewholder
 */
public final class RankUgcViewHolder extends BaseItemRender<RecDramaParcel> implements StorageConstants {

    public RankUgcViewHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_rank_ugctop_recyclerview_layout, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        // The listener is attached once per holder in setup, and the item is resolved only when a
        // click arrives.
        holder.obtainView(R.id.ll_tv_main, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRealItemPosition is read at click time, so a reused holder opens the item it
                // currently displays.
                RecDramaParcel d = getItem(holder.getRealItemPosition());
                ActivityUtils.goVideoDetail(context, d.getId(), false);
            }
        });

    }

    @Override
    public final void bind(int position) {
        try {
            RecDramaParcel recDramaParcel = getItem(position);
            holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(recDramaParcel.getTitle());
            // The view count is passed through FileSizeUtils.formatNumber and then suffixed with
            // 次播放.
            holder.obtainView(R.id.textview_playCount, TextView.class).setText(FileSizeUtils.formatNumber(recDramaParcel.getViewCount()) + "次播放");

            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, recDramaParcel.getCover(), holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class), 120, 67);

            // The author label and the rank number are hidden in this list.
            holder.obtainView(R.id.textview_author, TextView.class).setVisibility(View.GONE);
            // The duration text goes into the textview_danmuCount view, which here shows time
            // rather than a danmu count.
            Tools.generateTime(recDramaParcel.getDuration(), holder.obtainView(R.id.textview_danmuCount, TextView.class));
            holder.obtainView(R.id.iv_item_show_no, ImageView.class).setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception while binding is reported with the position and the full data list,
            // and the row's parent layout is then hidden.
            ErrorReporter.reportError(e, (position + "-" + adapter.getData().toString()));
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}

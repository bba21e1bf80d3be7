/*
 * Renders one drama grid cell from a RecDramaParcel: title, an episode-status line, a "new" badge
 * and a poster. Clicking a cell logs a collection-detail event and opens the TV detail screen. The
 * mode given by the adapter decides which image URL feeds the poster. Any failure while binding is
 * reported and the cell's card is hidden.
 */
package com.braneren.rrmj.society.function.category.more.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.category.more.activity.AmericanDramaMoreActivity;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 美剧最热推荐适配
 */
public final class DramaMovieViewHolder extends BaseItemRender<RecDramaParcel> implements StorageConstants {
    /**
     * Screen index from the adapter; only MY_DARAM changes behaviour, switching the poster to the
     * vertical image.
     */
    int mode = 0;

    public DramaMovieViewHolder(Context context, BaseRecyclerViewAdapter adapter, int pos) {
        super(context, R.layout.item_gridview_type_drama_movie, adapter);
        mode = pos;
    }

    @Override
    public final void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when the click happens, so a recycled holder opens the row
                // it currently shows, not the one it was created for.
                RecDramaParcel d = (RecDramaParcel) adapter.getData().get(holder.getRealItemPosition());
                // A failure while logging the event is only reported, so navigation to the detail
                // screen still happens.
                try {
                    MeAction.addMeCollectionDetailEvent(d.getId() + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ActivityUtils.goTVDetailActivity(context, d.getId(), false);
            }
        });
    }

    @Override
    public final void bind(int position) {
        try {
            RecDramaParcel recDramaParcel = getItem(position);
            // The number overlay of the shared layout is hidden for every cell here.
            holder.obtainView(R.id.llyt_numbers, RelativeLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_title, TextView.class).setText(recDramaParcel.getTitle());

            // For a finished drama, an upInfo of "24" shows 全24集. An empty string, "null" or "0"
            // shows 已完结 instead.
            if (recDramaParcel.isFinish()) {
                if (!TextUtils.isEmpty(recDramaParcel.getUpInfo()) && !recDramaParcel.getUpInfo().equals("null") && !recDramaParcel.getUpInfo().equals("0")) {
                    holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_uper, TextView.class).setText("全" + recDramaParcel.getUpInfo() + "集");
                } else {
                    holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_uper, TextView.class).setText("已完结");
                }
            } else {
                // For an airing drama, "5" shows 更新至第5集 and only an empty string or "null" hides
                // the line, so "0" still prints 更新至第0集.
                if (!TextUtils.isEmpty(recDramaParcel.getUpInfo()) && !recDramaParcel.getUpInfo().equals("null")) {
                    holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_uper, TextView.class).setText("更新至第" + recDramaParcel.getUpInfo() + "集");
                } else {
                    holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.GONE);
                }
            }

            // The update badge is set both ways on each bind because holders are reused across
            // rows.
            if (recDramaParcel.isHasNew()) {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.VISIBLE);
            } else {
                holder.obtainView(R.id.im_update, ImageView.class).setVisibility(View.GONE);
            }

            // In the MY_DARAM screen the poster comes from the vertical URL; every other mode uses
            // the cover.
            if (mode == AmericanDramaMoreActivity.MY_DARAM) {
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, recDramaParcel.getVerticalUrl(), holder.obtainView(R.id.iv_poster, ImageView.class));
            } else {
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, recDramaParcel.getCover(), holder.obtainView(R.id.iv_poster, ImageView.class));
            }
            holder.obtainView(R.id.tv_title, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
            holder.obtainView(R.id.tv_uper, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (Exception e) {
            // The report carries the position and the whole data list. The cell's card is then
            // hidden so a half-filled row is not shown.
            ErrorReporter.reportError(e, (position + "-" + adapter.getData().toString()));
            holder.obtainView(R.id.ll_tv_main, CardView.class).setVisibility(View.GONE);
        }
    }
}

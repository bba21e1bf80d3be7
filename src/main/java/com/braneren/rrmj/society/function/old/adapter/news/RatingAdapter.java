/*
 * Shows a ranked list of episode ratings, one row per record, with rank, series name,
 * season/episode code, network, rater count and score. Records arrive through notifyDataChanged
 * from the paging data source, which replaces or appends depending on hasMore. convert then styles
 * the top three rows differently and picks the trend icon and score background from the record's
 * trend code.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RatingParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分排行 adapter
 */
public final class RatingAdapter extends QuickAdapter implements com.shizhefei.mvc.IDataAdapter {

    /**
     * Backing list passed to setData, so it is the base adapter's data.
     */
    private List<RatingParcel> ratings = new ArrayList<RatingParcel>();

    private Activity activity;

    public View.OnClickListener itemClickListener;

    @Override
    protected void convert(ListViewHolder holder, Object item) {
        final RatingParcel r = (RatingParcel) item;
        // Positions 0–2 get the accent-colour styles and all others the dark styles. Both cases
        // are set because rows are recycled.
        if (holder.getPosition() == 0 || holder.getPosition() == 1 || holder.getPosition() == 2) {
            ((TextView) holder.getView(R.id.tv_item_show_position)).setTextAppearance(activity,
                    R.style.Font_14_color_f0_30_81);
            ((TextView) holder.getView(R.id.tv_item_show_series_name)).setTextAppearance(activity,
                    R.style.Font_15_color_f0_30_81);
        } else {
            ((TextView) holder.getView(R.id.tv_item_show_position)).setTextAppearance(activity,
                    R.style.Font_14_color_22_22_22);
            ((TextView) holder.getView(R.id.tv_item_show_series_name)).setTextAppearance(activity,
                    R.style.Font_15_color_22_22_22);
        }
        // Rank is one-based: position 0 displays "1".
        holder.setText(R.id.tv_item_show_position, String.valueOf(holder.getPosition() + 1));
        holder.setText(R.id.tv_item_show_series_name, r.getSeriesName());
        // Season 3, episode 7 renders as "S3E7".
        holder.setText(R.id.tv_item_show_series_se, "S" + r.getSeason() + "E" + r.getEpisode());
        holder.setText(R.id.tv_item_show_series_tv, r.getEnName() + " (" + r.getBc() + ")");
        holder.setText(R.id.tv_item_show_series_rating_number, r.getPersonNumber());
        holder.setText(R.id.tv_item_show_series_rating_point, String.valueOf(r.getRatingPercent()));
        // Trend code 0 is up, 1 down and 2 level. Any other value leaves the icon and background
        // from the record the row showed before.
        switch (r.getTrendInt()) {
            case 0:
                holder.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_up);
                holder.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_up);
                break;
            case 1:
                holder.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_down);
                holder.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_down);
                break;
            case 2:
                holder.setImageResource(R.id.iv_item_show_up_or_down, R.drawable.icon_news_fair);
                holder.setBackgroundRes(R.id.tv_item_show_series_rating_point, R.drawable.bg_news_fair);
                break;
        }
    }

    @Override
    public void notifyDataChanged(Object responseObject, boolean hasMore) {
        // When hasMore is true, this page replaces all data; when false, it is appended to the
        // current list.
        List rvs = (List) responseObject;
        if (hasMore) {
            replaceAll(rvs);
        } else {
            addAll(rvs);
        }
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    public RatingAdapter(Activity activity) {
        super(activity, R.layout.item_listview_news_rating_ranked);
        setData(ratings);
        this.activity = activity;
    }
}

/*
 * Feeds a grid of series and actors from one detail record, with all series first and then all
 * actors in a single position range. notifyDataChanged swaps in the new record and redraws.
 * getCount and getItem split positions using the record's series count. getView picks the poster
 * or avatar, the name style and the click target from each item's type.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.bean.InfoDetailParcel;
import com.braneren.rrmj.society.common.bean.SeriesSimpleParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.click.CenterTVClickListener;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public final class SeriesActorAdapter extends BaseAdapter implements com.shizhefei.mvc.IDataAdapter {

    private BaseActivity activity;

    private LayoutInflater inflater;

    /**
     * Starts as an empty record so counts work before data arrives. notifyDataChanged may set it
     * to null, which getCount treats as zero.
     */
    private InfoDetailParcel detail = new InfoDetailParcel();

    public SeriesActorAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void notifyDataChanged(Object responseObject, boolean hasMore) {
        detail = ((InfoDetailParcel) responseObject);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Total is actor count plus series count, and a null record gives 0.
        return (detail == null ? 0 : detail.getActorCount()) + (detail == null ? 0 : detail.getSeriesCourt());
    }

    /** 先剧集，后演员 */
    @Override
    public Object getItem(int position) {
        // Positions below the series count index the series list, and the rest are shifted down by
        // that count into the actor list. With 3 series and 2 actors, position 2 is the last
        // series, position 4 is actor index 1, and position 5 returns null.
        if (position < getCount()) {
            if (position < detail.getSeriesCourt()) {
                return detail.getSeriesViewList().get(position);
            } else if (position >= detail.getSeriesCourt()) {
                return detail.getActorViewList().get(position - detail.getSeriesCourt());
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View recycling: a new cell is inflated without attaching it to the parent and its two
        // views are cached in a tag, while reused cells read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_news_tv_and_star, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_item_show_image);
            holder.name = (TextView) convertView.findViewById(R.id.iv_item_show_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object item = getItem(position);
        // Series get a square-placeholder poster, a 66 grey name and a click built from the series
        // id. Actors get an avatar, an f0_30_81 name and a click built from the actor id. A null
        // item leaves the recycled cell unchanged.
        if (item instanceof SeriesSimpleParcel) {
            ImageLoadUtils.showPictureWithSquarePlaceHolder(activity, ((SeriesSimpleParcel) item).getPostUrl(),
                    holder.image);
            // A null or empty name becomes "", so the span covers 0 characters.
            String seriesTitle = TextUtils.isEmpty(((SeriesSimpleParcel) item).getName()) ? "" : ((SeriesSimpleParcel) item)
                    .getName();
            SpannableString name = new SpannableString(seriesTitle);
            name.setSpan(new TextAppearanceSpan(activity, R.style.Font_14_color_66_66_66), 0, seriesTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(name);
            holder.image.setOnClickListener(new CenterTVClickListener(activity, ((SeriesSimpleParcel) item).getId()));
        } else if (item instanceof ActorParcel) {
            ImageLoadUtils.showPictureWithAvatar(activity, ((ActorParcel) item).getHeadUrl(), holder.image);
            String actorName = TextUtils.isEmpty(((ActorParcel) item).getName()) ? "" : ((ActorParcel) item).getName();
            SpannableString name = new SpannableString(actorName);
            name.setSpan(new TextAppearanceSpan(activity, R.style.Font_14_color_f0_30_81), 0, actorName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(name);
            holder.image.setOnClickListener(new CenterStarClickListener(activity, ((ActorParcel) item).getId()));
        }
        return convertView;
    }

    /**
     * Child views of one grid cell, cached as the cell's tag.
     */
    public static final class ViewHolder {
        public TextView name;
        public ImageView image;
    }
}

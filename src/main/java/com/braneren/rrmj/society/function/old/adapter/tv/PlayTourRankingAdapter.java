/*
 * Fills each ranking row with a user's avatar, nickname and silver gain, and opens that user's
 * main page when the row is tapped. QuickListAdapter inflates playtour_ranking_item and calls
 * convert once per item, and each item must be a PlayTourRankingParcel or the cast fails.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.PlayTourRankingParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

public final class PlayTourRankingAdapter extends QuickListAdapter {
    /**
     * Used both to load the avatar and to start the main page activity from the click listener.
     */
    Activity activity;
    @Override
    protected final void convert(final ListViewHolder holder, Object obj) {
        final PlayTourRankingParcel parcel = (PlayTourRankingParcel) obj;
        // The rank text is the 1-based row position, so position 0 reads "1", although the next
        // lines hide this view and the level view.
        holder.setText(R.id.tv_ranking, String.valueOf(holder.getPosition() + 1));
        holder.setVisibility(R.id.liv_user_level, View.GONE);
        holder.setVisibility(R.id.tv_ranking, View.GONE);
        ImageLoadUtils2.showPictureWithAvatar(activity, parcel.getHeadImgUrl(), (SimpleDraweeView) holder.getView(R.id.iv_avatar), 35, 35);
        holder.setText(R.id.tv_user_nick, parcel.getNickName());
        // Silver gets a leading plus sign, so a value of 20 is shown as "+20".
        holder.setText(R.id.tv_focus, String.valueOf("+" + parcel.getSilver()));
        holder.getView(R.id.tv_user_sign).setVisibility(View.GONE);
        // The listener is set again on every bind, so a recycled row opens the user it currently
        // shows, captured through the final parcel.
        holder.setOnClickListener(R.id.ly_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goUpMainPageActivity(activity, parcel.getUserId());
            }
        });
    }
    public PlayTourRankingAdapter(Activity activity) {
        super(activity, R.layout.playtour_ranking_item);
        this.activity = activity;
    }
}

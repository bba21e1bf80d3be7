/*
 * Renders a like ranking list in which each item becomes a row showing a nickname, a 1-based rank,
 * an avatar, and a colour picked by the row's position. convert casts every item to AuthorParcel,
 * so the list must hold only that type. The activity passed to the constructor serves as the
 * QuickListAdapter context and is kept for colour lookups, image loading and opening user pages.
 */
package com.braneren.rrmj.society.function.old.adapter.community;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 点赞列表adapter
 */
public final class LikeRankingAdapter extends QuickListAdapter {

    /**
     * Set once in the constructor. Used for colour resources, image loading and navigation.
     */
    BaseActivity activity;

    @Override
    protected final void convert(ListViewHolder helper, Object item) {
        // A non-AuthorParcel item throws ClassCastException here.
        final AuthorParcel like = (AuthorParcel) item;
        helper.setVisibility(R.id.textview_like_nickname, View.VISIBLE);
        helper.setText(R.id.textview_like_nickname, like.getNickName());
        // The rank is 1-based, so position 0 shows "1".
        helper.setText(R.id.tv_ranking, String.valueOf(helper.getPosition() + 1));
        // Positions 0, 1 and 2 each get their own colour, and every later row shares the title
        // colour.
        if (helper.getPosition() == 0) {
            // Example: the first three rows get colours areward_ranking_1, areward_bg_color_60 and
            // areward_bg_color_12, and row 4 onward gets areward_title.
            helper.setColor(activity.getResources().getColor(R.color.areward_ranking_1));
        } else if (helper.getPosition() == 1) {
            helper.setColor(activity.getResources().getColor(R.color.areward_bg_color_60));
        } else if (helper.getPosition() == 2) {
            helper.setColor(activity.getResources().getColor(R.color.areward_bg_color_12));
        } else {
            helper.setColor(activity.getResources().getColor(R.color.areward_title));
        }
        ImageLoadUtils2.showPictureWithAvatar(activity, like.getHeadImgUrl(), (SimpleDraweeView) helper.getView(R.id.iv_avatar), 45, 45);
        // Tapping the avatar opens that user's page, looked up by the user's id.
        helper.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.goUserActivity(activity, like.getId());
            }
        });
    }

    /**
     * The row layout is fixed here, so every row must contain the ids used in convert.
     */
    public LikeRankingAdapter(BaseActivity activity) {
        super(activity, R.layout.item_recyclerview_news_detail_like);
        this.activity = activity;
    }
}

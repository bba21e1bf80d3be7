/*
 * Binds a list of reward users into ranked rows. Each row shows the user's avatar, a 1-based rank
 * number coloured by position, the nickname and a "+"-prefixed silver amount, and tapping a row
 * opens that user's page through ActivityUtils. onCreateViewHolder inflates the row once and
 * caches its four views in the holder, so onBindViewHolder only fills them for the current
 * position. The constructor keeps the caller's list reference rather than a copy, so later changes
 * to it appear after the adapter is notified.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

/**
 * 打赏列表中所有打赏用户Adapter
 */
public class RewardListALLAdapter extends RecyclerView.Adapter<RewardListALLAdapter.ViewHolder> {
    /**
     * Serves both as the inflater and resource context and as the Activity handed to ActivityUtils
     * when a row is tapped.
     */
    private Activity               mContext;
    /**
     * May be null; getItemCount then reports zero, so no bind ever indexes into it.
     */
    private List<RewardUserParcel> rewardUserParcelList;

    /**
     * 构造方法
     */
    public RewardListALLAdapter(Activity context, List<RewardUserParcel> rewardUserParcelList) {
        this.rewardUserParcelList = rewardUserParcelList;
        this.mContext = context;
    }

    @Override
    public RewardListALLAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.playtour_ranking_item, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        viewHolder.tv_focus = (TextView) view.findViewById(R.id.tv_focus);
        viewHolder.tv_rank = (TextView) view.findViewById(R.id.tv_ranking);
        viewHolder.tv_name = (TextView) (view.findViewById(R.id.tv_user_nick));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The avatar is requested at 45 by 45, the same size the compact RewardListAdapter uses.
        ImageLoadUtils2.showPictureWithAvatar(mContext, rewardUserParcelList.get(position).getHeadImgUrl(), holder.ivAvatar, 45, 45);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goUserActivity(mContext, rewardUserParcelList.get(position).getUserId());
            }
        });
        // Ranks are 1-based, so position 0 shows "1" and position 9 shows "10".
        holder.tv_rank.setText(String.valueOf(position + 1));
        // The first three positions each get their own colour and every later position shares one.
        // The colour is set on every bind, so a recycled holder never keeps a top-three colour at
        // a lower rank.
        switch (position) {
            case 0:
                holder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.areward_ranking_1));
                break;
            case 1:
                holder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.areward_bg_color_60));
                break;
            case 2:
                holder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.areward_bg_color_12));
                break;
            default:
                holder.tv_rank.setTextColor(mContext.getResources().getColor(R.color.areward_title));
                break;
        }
        holder.tv_name.setText(rewardUserParcelList.get(position).getNickName());
        // For a silver value of 120 this sets the text "+120".
        holder.tv_focus.setText(String.valueOf("+" + rewardUserParcelList.get(position).getSilver()));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, otherwise every entry is shown with no cap.
        return rewardUserParcelList == null ? 0 : rewardUserParcelList.size();
    }

    /**
     * Holds view references found once in onCreateViewHolder, so binding avoids repeated
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivAvatar;
        TextView         tv_focus;
        TextView         tv_name;
        TextView         tv_rank;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

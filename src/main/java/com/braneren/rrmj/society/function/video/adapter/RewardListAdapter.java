/*
 * Shows reward users as avatars only, capped at the first three entries of the list, and opens a
 * user's page when an avatar is tapped. The full ranked list with names and amounts is drawn by
 * RewardListALLAdapter from the same RewardUserParcel fields. The list is kept by reference, and a
 * null list shows no rows.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

/**
 * 打赏用户列表Adapter，最多显示3个用户
 */
public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {
    private Activity               mContext;
    private List<RewardUserParcel> rewardUserParcelList;

    /**
     * 构造方法
     */
    public RewardListAdapter(Activity context, List<RewardUserParcel> rewardUserParcelList) {
        this.rewardUserParcelList = rewardUserParcelList;
        this.mContext = context;
    }

    @Override
    public RewardListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tvdetail_rewardlist_user, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoadUtils2.showPictureWithAvatar(mContext, rewardUserParcelList.get(position).getHeadImgUrl(), holder.ivAvatar, 45, 45);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed through Long.valueOf before it goes to
                // ActivityUtils.goUserActivity.
                ActivityUtils.goUserActivity(mContext, Long.valueOf(rewardUserParcelList.get(position).getUserId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the count is the smaller of size and 3, so 5 users give 3
        // rows and 2 users give 2.
        return rewardUserParcelList == null ? 0 : rewardUserParcelList.size() <= 3 ? rewardUserParcelList.size() : 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view this row binds, looked up once when the holder is created.
         */
        SimpleDraweeView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

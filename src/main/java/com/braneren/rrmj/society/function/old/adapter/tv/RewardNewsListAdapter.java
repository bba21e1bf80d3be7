/*
 * Shows one avatar per rewarding user in a RecyclerView. Binding loads the user's head image into
 * the row and sets a click handler that opens that user's page by user id. The list passed in is
 * held as given and read on every bind.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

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
 * 资讯打赏用户列表: the avatars of the users who rewarded a news item; a tap opens that user's page.
 */
public class RewardNewsListAdapter extends RecyclerView.Adapter<RewardNewsListAdapter.ViewHolder> {

    private Activity context;
    private List<RewardUserParcel> rewardUsers;

    public RewardNewsListAdapter(Activity context, List<RewardUserParcel> rewardUsers) {
        this.context = context;
        this.rewardUsers = rewardUsers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_tvdetail_rewardlist_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RewardUserParcel user = rewardUsers.get(position);
        // Passes 45 and 45 to ImageLoadUtils2 as the requested size for each avatar.
        ImageLoadUtils2.showPictureWithAvatar(context, user.getHeadImgUrl(), holder.iv_avatar, 45, 45);
        // Set again on every bind so that a recycled row opens the user it now shows, not the one
        // it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goUserActivity(context, user.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before the users
        // arrive.
        return rewardUsers == null ? 0 : rewardUsers.size();
    }
}

/*
 * Shows the avatars of users who liked an item as a RecyclerView list of pictures taken from a
 * list given at construction. Tapping an avatar opens that user's page through ActivityUtils.
 */
package com.braneren.rrmj.society.function.old.adapter.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.ViewHolder> {

	private List<AuthorParcel> likeList;
	private Activity mContext;

	public LikeListAdapter(Activity context, List<AuthorParcel> likeList) {
		this.likeList = likeList;
		this.mContext = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View mainView = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_news_like, viewGroup, false);
		ViewHolder holder = new ViewHolder(mainView);
		holder.ivAvatar = (SimpleDraweeView) mainView.findViewById(R.id.iv_avatar);
		holder.tvName = (TextView) mainView.findViewById(R.id.tv_name);
		// The name view is found but always hidden, so each row shows only the 45 by 45 avatar.
		holder.tvName.setVisibility(View.GONE);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		
		// Rows index the caller's list directly, since the constructor keeps that reference, so
		// the caller must notify the adapter after changing the list.
		ImageLoadUtils2.showPictureWithAvatar(mContext, likeList.get(position).getHeadImgUrl(), viewHolder.ivAvatar, 45, 45);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The id is turned into a Long with Long.valueOf, and position is the value
				// captured when the row was bound.
				ActivityUtils.goUserActivity(mContext, Long.valueOf(likeList.get(position).getId()));
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty, so no row is ever bound for it.
		return likeList == null ? 0 : likeList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView ivAvatar;
		TextView tvName;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

}

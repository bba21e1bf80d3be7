/*
 * Fills an actor grid from a SeasonDetailParcel. updateData swaps in the whole list and redraws.
 * Binding shows the avatar and name, hides the English name and role views that the row layout
 * also carries, and wires the tap to the actor's id. Before the first updateData the list is
 * empty, so nothing shows.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集详情演员列表: one cell per actor of the season (avatar and name); a tap opens the actor's star
 * center page.
 */
public class SeasonActorsAdapter extends RecyclerView.Adapter<SeasonActorsAdapter.ViewHolder> {

    private BaseActivity mActivity;
    /**
     * Never null: it starts empty, and updateData replaces a null actor list with an empty one, so
     * getItemCount and onBindViewHolder need no null check.
     */
    private List<ActorParcel> actors = new ArrayList<>();

    public SeasonActorsAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /** Shows the actors of the given season in place of the ones shown before. */
    public void updateData(SeasonDetailParcel season) {
        // The season's own list is kept and not copied here, so later changes to it reach this
        // adapter only after another notify call.
        actors = season.getActors() == null ? new ArrayList<ActorParcel>() : season.getActors();
        // A full refresh is needed because the new list may differ in length and order from the
        // old one.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View ll_tv_main;
        private SimpleDraweeView iv_item_head_image;
        private TextView tv_name_zh, tv_name_en, tv_name_role;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tv_main = itemView.findViewById(R.id.ll_tv_main);
            iv_item_head_image = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_head_image);
            tv_name_zh = (TextView) itemView.findViewById(R.id.tv_name_zh);
            tv_name_en = (TextView) itemView.findViewById(R.id.tv_name_en);
            tv_name_role = (TextView) itemView.findViewById(R.id.tv_name_role);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_season_actors, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActorParcel actor = actors.get(position);
        ImageLoadUtils2.showPictureWithAvatar(mActivity, actor.getHeadUrl(), holder.iv_item_head_image, 50, 50);
        holder.tv_name_zh.setText(actor.getName());
        // Hidden on every bind, so these two views never show in this grid even when the layout
        // has them visible.
        holder.tv_name_en.setVisibility(View.GONE);
        holder.tv_name_role.setVisibility(View.GONE);
        // The click is set on ll_tv_main, not on itemView, so only that part of the cell opens the
        // actor's page.
        holder.ll_tv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goCenterStarActivity(mActivity, actor.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }
}

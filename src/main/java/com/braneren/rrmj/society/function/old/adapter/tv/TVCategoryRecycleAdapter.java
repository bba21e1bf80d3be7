/*
 * Feeds a paged RecyclerView of RecDramaParcel dramas through the IDataAdapter interface. A loader
 * hands each page to notifyDataChanged, which replaces the list on refresh and appends otherwise.
 * Every position maps to the same poster row type, whose holder is filled with the poster, title,
 * update line, counts, score and brief. A click on a row opens the TV detail screen for that
 * drama's id.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.shizhefei.mvc.IDataAdapter<List<RecDramaParcel>> {

    /**
     * The only view type this adapter produces; onCreateViewHolder builds a holder only for this
     * value and returns null for any other.
     */
    public final static int TYPE_ITEM = 2;

    /**
     * getData hands out this same list object, so a caller that changes it directly must trigger
     * the notify itself.
     */
    private List<RecDramaParcel> mDatas = new ArrayList<RecDramaParcel>();
    private BaseActivity mActivity;

    @Override
    public List<RecDramaParcel> getData() {
        return mDatas;
    }

    public TVCategoryRecycleAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean isRefresh) {
        // A refresh clears first, so a refresh with an empty page empties the list; for example,
        // 20 rows plus a load-more page of 10 gives 30, while a refresh with 10 gives 10.
        // Duplicate items across pages are appended as they are.
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        // The whole list is rebound, because no changed range is tracked.
        notifyDataSetChanged();
    }


    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The switch has only a default branch, so every position, including 0, is an ordinary
        // poster row.
        switch (position) {
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType is anything other than TYPE_ITEM.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_meiju_category, parent, false);
                holder = new PosterViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PosterViewHolder holder1 = (PosterViewHolder) holder;
        ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, mDatas.get(position).getVerticalUrl(), holder1.poster, 110, 145);
        holder1.name.setText(mDatas.get(position).getTitle());
        // isFinish() picks which of two fixed status suffixes follows the upInfo episode count.
        if (mDatas.get(position).isFinish()) {
            holder1.updateInfo.setText("更新至" + mDatas.get(position).getUpInfo() + "集 【已完结】");
        } else {
            holder1.updateInfo.setText("更新至" + mDatas.get(position).getUpInfo() + "集 【连载中】");
        }
        holder1.subsCount.setText(FileSizeUtils.formatNumber(mDatas.get(position).getFocusCount()) + "人已订阅");
        holder1.subsCount.setVisibility(View.GONE);
        holder1.playCount.setText("" + FileSizeUtils.formatNumber(mDatas.get(position).getViewCount()));
        holder1.startCount.setText(mDatas.get(position).getScore() + "分");
        holder1.actor.setText(mDatas.get(position).getShortBrief());
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and mDatas is read at click time, so a
                // click resolves against the list's current contents at that index.
                ActivityUtils.goTVDetailActivity(mActivity, mDatas.get(position).getId(), false);
            }
        });
    }


    final class PosterViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView poster;
        TextView name, actor, updateInfo, subsCount, playCount, startCount;

        public PosterViewHolder(View itemView) {
            super(itemView);
            poster = (SimpleDraweeView) itemView.findViewById(R.id.iv_poster);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            updateInfo = (TextView) itemView.findViewById(R.id.tv_update_info);
            subsCount = (TextView) itemView.findViewById(R.id.tv_subs_count);
            playCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            startCount = (TextView) itemView.findViewById(R.id.tv_start_count);
            actor = (TextView) itemView.findViewById(R.id.tv_arpl_actor);
        }
    }
}

/*
 * Shows at most four recommended videos in a grid when a video ends, with cover, title and
 * duration in each cell. onCreateViewHolder looks up the cell's views and stores them on the
 * holder. onBindViewHolder fills them from the list item at that position. A tap on a cell's image
 * area hands that item to the RecommendListClickListener set through setOnRecommendListClick.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.List;

public class UgcPlayEndAdapter extends RecyclerView.Adapter<UgcPlayEndAdapter.ViewHolder> {

    private List<RecommentViewParcel> recommentList;
    private Activity mContext;
    private View.OnClickListener clickListener;
    private RecommendListClickListener onRecommendListClick;

    /**
     * Chainable setter. It must be called before any cell is tapped, because the click handler
     * calls the listener without a null check.
     */
    public UgcPlayEndAdapter setOnRecommendListClick(RecommendListClickListener onRecommendListClick){
        this.onRecommendListClick = onRecommendListClick;
        return this;
    }

    public UgcPlayEndAdapter(Activity context, List<RecommentViewParcel> list){
        this.recommentList = list;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_ugc_play_end,parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivAvatar = (ImageView) view.findViewById(R.id.iv_item_show_image);
        holder.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.rlyt_img = (RelativeLayout) view.findViewById(R.id.ll_tv_main);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mContext, recommentList.get(position).getCover(), holder.ivAvatar);
        holder.tv_title.setText(recommentList.get(position).getTitle() + "");
        // Passes the raw duration and the target TextView to Tools.generateTime, which fills in
        // the text.
        Tools.generateTime(recommentList.get(position).getDuration(), holder.tv_comment_count);

        holder.rlyt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up in the list at tap time, using the position captured
                // during this bind.
                onRecommendListClick.onClick(recommentList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise the size is capped at four, so 6 items give 4 rows
        // and 3 give 3.
        return (recommentList == null) ? 0 : ((recommentList.size() <= 4) ? recommentList.size() : 4);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tv_comment_count,tv_title;
        ImageView ivAvatar;
        RelativeLayout rlyt_img;
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface RecommendListClickListener{
        void onClick(RecommentViewParcel parcel);
    }

}

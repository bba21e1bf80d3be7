/*
 * Feeds a RecyclerView with every hot video in the list, always in the vertical-cover layout. Each
 * entry with an author shows its cover, title, author nickname, formatted danmu and play counts,
 * and opens the video detail for its id when tapped. Entries without an author are bound blank.
 * update replaces the list and rebinds everything.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class TVItemHotVideoAdapter2 extends RecyclerView.Adapter<TVItemHotVideoAdapter2.ViewHolder> {
    private List<HotVideoParcel> tvshowList;

    private LayoutInflater inflater;

    private Context context;


    public TVItemHotVideoAdapter2(Context context, List<HotVideoParcel> tvshowList) {
        inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_gridview_type_video, viewGroup, false);
        final ViewHolder vh = new ViewHolder(view);
        // This field holds the layout's iv_item_show_image2 view, which is the only image view
        // this adapter uses.
        vh.iv_item_show_image = (ImageView) view.findViewById(R.id.iv_item_show_image2);
        vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
        vh.tv_uper = (TextView) view.findViewById(R.id.tv_uper);
        vh.tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
        vh.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Entries with no author are shown blank and have no click target.
        if (tvshowList.get(position).getAuthor() == null) {
            viewHolder.iv_item_show_image.setImageDrawable(null);
            viewHolder.tv_title.setText("");
            viewHolder.tv_uper.setText("");
            viewHolder.tv_play_count.setText("");
            viewHolder.tv_comment_count.setText("");
            viewHolder.itemView.setOnClickListener(null);
            return;
        } else {
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, tvshowList.get(position).getVerticalCoverUrl(), viewHolder.iv_item_show_image);

            viewHolder.tv_title.setText(tvshowList.get(position).getTitle());

            viewHolder.tv_uper.setText(tvshowList.get(position).getAuthor().getNickName());

            // Here the danmu count is already a number, so it is formatted without any parsing.
            double commentCount = tvshowList.get(position).getDanmuCount();
            viewHolder.tv_comment_count.setText(FileSizeUtils.formatNumber(commentCount));

            // When the view count text is empty the play count view is not updated.
            if (!TextUtils.isEmpty(tvshowList.get(position).getViewCount())) {
                double playCount = Integer.parseInt(tvshowList.get(position).getViewCount());
                viewHolder.tv_play_count.setText(FileSizeUtils.formatNumber(playCount));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityUtils.goVideoDetail(context, tvshowList.get(position).getId());
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, and unlike TVItemHotOriginalAdapter there is no cap on how
        // many entries are shown.
        return tvshowList == null ? 0 : tvshowList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_show_image;
        TextView tv_title;
        TextView tv_play_count;
        TextView tv_comment_count;


        TextView tv_uper;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
    
    /**
     * Takes the caller's list as it is and rebinds every item.
     */
    public void update(List<HotVideoParcel> tvshowList){
        this.tvshowList = tvshowList;
        notifyDataSetChanged();
    }
}

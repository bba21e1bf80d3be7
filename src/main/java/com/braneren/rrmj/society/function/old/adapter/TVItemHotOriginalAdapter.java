/*
 * Feeds a RecyclerView with a short list of category entries in one of two layouts, chosen by
 * isVideo. In video mode it uses the vertical-cover layout and shows at most six entries;
 * otherwise it uses the horizontal layout and shows at most four. update swaps the list and the
 * mode together and rebinds everything. A bound entry shows its cover, title, author nickname and
 * formatted play and danmu counts, and tapping it opens the video detail for the entry's id.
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
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;


public class TVItemHotOriginalAdapter extends RecyclerView.Adapter<TVItemHotOriginalAdapter.ViewHolder> {
    private List<CategoryIndexListParcel> tvshowList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * These view type values are only ever returned together with the layout that isVideo selects.
     */
    private final int TYPE_OTHER = 0x01;
    private final int TYPE_VIDEO = 0x02;
    private boolean isVideo = false;

    public TVItemHotOriginalAdapter(Context context, List<CategoryIndexListParcel> tvshowList, boolean isVideo) {
        inflater = LayoutInflater.from(context);
        this.tvshowList = tvshowList;
        this.context = context;
        this.isVideo = isVideo;
    }

    public void update(List<CategoryIndexListParcel> tvshowList, boolean isVideo) {
        this.tvshowList = tvshowList;
        this.isVideo = isVideo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each layout mode has its own view type, so holders of one layout are not reused for the other.
        return isVideo ? TYPE_VIDEO : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        if (tvshowList == null) {
            return 0;
        } else {
            // Caps the count by mode: a list of 10 shows 4 entries, or 6 in video mode, while a
            // list of 3 shows 3 in either mode.
            if (!isVideo) {
                return tvshowList.size() > 4 ? 4 : tvshowList.size();
            }
            return tvshowList.size() > 6 ? 6 : tvshowList.size();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is chosen from the isVideo field rather than the viewType argument; both come
        // from the same flag.
        View view = isVideo ?
                inflater.inflate(R.layout.item_gridview_type_video, viewGroup, false) :
                inflater.inflate(R.layout.item_gridview_type_videos, viewGroup, false);
        final ViewHolder vh = new ViewHolder(view);
        // Only the image field for the current mode is looked up, so the other one stays null and
        // binding must use the one that matches isVideo.
        if (isVideo) {
            vh.iv_item_show_image2 = (ImageView) view.findViewById(R.id.iv_item_show_image2);
        } else {
            vh.iv_item_show_image = (ImageView) view.findViewById(R.id.iv_item_show_image);
        }
        vh.tv_title = (TextView) view.findViewById(R.id.tv_title);
        vh.tv_uper = (TextView) view.findViewById(R.id.tv_uper);
        vh.tv_play_count = (TextView) view.findViewById(R.id.tv_play_count);
        vh.tv_comment_count = (TextView) view.findViewById(R.id.tv_comment_count);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Entries with no author are skipped, and the holder is cleared for them.
        if (tvshowList.get(position).getAuthor() == null) {
            // The image view is picked by mode because only that one was assigned in
            // onCreateViewHolder.
            ImageView image = isVideo ? viewHolder.iv_item_show_image2 : viewHolder.iv_item_show_image;
            image.setImageDrawable(null);
            viewHolder.tv_title.setText(null);
            viewHolder.tv_play_count.setText(null);
            viewHolder.tv_comment_count.setText(null);
            viewHolder.tv_uper.setText(null);
            viewHolder.itemView.setOnClickListener(null);
            return;
        } else {
            if (isVideo) {
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, tvshowList.get(position).getVerticalCoverUrl(), viewHolder.iv_item_show_image2);
            } else {
                ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, tvshowList.get(position).getUrl(), viewHolder.iv_item_show_image);
            }
            viewHolder.tv_title.setText(tvshowList.get(position).getTitle());
            // When the view count text is empty, the play count view is left as it was.
            if (!TextUtils.isEmpty(tvshowList.get(position).getViewCount())) {
                double playCount = Integer.parseInt(tvshowList.get(position).getViewCount());
                viewHolder.tv_play_count.setText(FileSizeUtils.formatNumber(playCount));
            }
            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric danmu
            // count text; such text leaves the count blank.
            try {
                double commentCount = Integer.parseInt(tvshowList.get(position).getDanmuCount());
                viewHolder.tv_comment_count.setText(FileSizeUtils.formatNumber(commentCount));
            } catch (NumberFormatException e) {
                viewHolder.tv_comment_count.setText(null);
            }
            // This runs only after the null-author check above, so getAuthor here is never null.
            viewHolder.tv_uper.setText(tvshowList.get(position).getAuthor().getNickName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the item was bound to look up the id at
                    // click time.
                    ActivityUtils.goVideoDetail(context, tvshowList.get(position).getId());
                }
            });

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_show_image;
        ImageView iv_item_show_image2;
        TextView tv_title;
        TextView tv_time;
        TextView tv_play_count;
        TextView tv_comment_count;

        ImageView iv_avatar;
        TextView tv_uper;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}

/*
 * Shows a ranked list of videos in a RecyclerView and is fed by the paging framework through
 * IDataAdapter. notifyDataChanged replaces or extends the backing list. The category passed at
 * construction decides, for every row, which layout and holder are used and which cover image is
 * shown. onBindViewHolder fills the rank badge and number from the row position, shows the
 * duration only when it is not zero, formats the view count and makes the whole row open the video
 * detail screen. Both holders get their fields from ButterKnife, so the binders above have to
 * match the annotated fields.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.ArrayList;
import java.util.List;

public class UGCRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<HotVideoParcel>> {
    /**
     * The one list every row is read from; getData returns this same instance rather than a copy.
     */
    private List<HotVideoParcel> hotVideoParcelList = new ArrayList<>();
    private LayoutInflater     inflater;
    private Context            context;
    /**
     * Fixed at construction: the value "4" selects the drama layout and HolderMovie, and any other
     * value selects the UGC layout and Holder1.
     */
    private String categoryId = "";

    public UGCRankAdapter(Context context, String categoryId) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categoryId = categoryId;
    }

    /**
     * DataAdapter实现该方法，通知Adapter更新数据
     *
     * @param list
     * @param isRef True 如果isRefreshData为true刷新数据，else 加载下一页数据
     */
    @Override
    public void notifyDataChanged(List<HotVideoParcel> list, boolean isRef) {
        // A refresh clears the list first, so the new first page replaces the old rows. A later
        // page is appended, so rows keep their order across pages: for example, 10 rows followed
        // by 10 more give positions 0 to 19.
        if (isRef) {
            hotVideoParcelList.clear();
            hotVideoParcelList.addAll(list);
            notifyDataSetChanged();
        } else {
            hotVideoParcelList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<HotVideoParcel> getData() {
        return hotVideoParcelList;
    }

    /**
     * 实现该方法，让mvc框架能够判断数据源是否为空
     */
    @Override
    public boolean isEmpty() {
        return hotVideoParcelList == null || hotVideoParcelList.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Because categoryId never changes, every holder this adapter creates is of one type,
        // which lets onBindViewHolder cast without checking the holder's class.
        if (categoryId.equals("4")) {
            View view = inflater.inflate(R.layout.layout_drama_rank_item, parent, false);
            viewHolder = new HolderMovie(view);
        } else {
            View view = inflater.inflate(R.layout.layout_ugc_rank_item, parent, false);
            viewHolder = new Holder1(view);
        }
        return viewHolder;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position   列表的position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HotVideoParcel video = hotVideoParcelList.get(position);
        // This is the same test as in onCreateViewHolder, so the cast matches the holder created
        // there.
        if (categoryId.equals("4")) {
            ((HolderMovie) viewHolder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2.0F));
            // This branch loads the vertical cover; the other branch loads the horizontal one.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, video.getVerticalCoverUrl(), ((HolderMovie) viewHolder).ivPoster);
            // Only the top three positions get their own badge, and every position from 3 on
            // shares the fourth drawable. Setting the badge on each bind also replaces any badge
            // left on a recycled holder.
            switch (position) {
                case 0:
                    ((HolderMovie) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_1);
                    break;
                case 1:
                    ((HolderMovie) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_2);
                    break;
                case 2:
                    ((HolderMovie) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_3);
                    break;
                default:
                    ((HolderMovie) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_4);
                    break;
            }
            // 播放时长
            String differenceTime = Tools.generateTime(video.getVideoDuration());
            // Both branches set the visibility because holders are recycled; otherwise a row
            // reused from a video with a duration would keep showing its old text. INVISIBLE
            // rather than GONE keeps the space the block takes.
            if (differenceTime.equals("00:00") || differenceTime.equals("00:00:00")) {
                ((HolderMovie) viewHolder).llyt_numbers.setVisibility(View.INVISIBLE);
            } else {
                ((HolderMovie) viewHolder).llyt_numbers.setVisibility(View.VISIBLE);
                ((HolderMovie) viewHolder).tv_comment_count.setText(differenceTime);
            }
            ((HolderMovie) viewHolder).tvLevel.setText(position + 1 + "");
            ((HolderMovie) viewHolder).tvTitle.setText(video.getTitle());
            ((HolderMovie) viewHolder).tvSummary.setText(video.getBrief());
            ((HolderMovie) viewHolder).tvPlayCount.setText(FileSizeUtils.formatNumber(Double.valueOf(video.getViewCount())));

            ((HolderMovie) viewHolder).rlytRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // video is captured per bind and the listener is replaced on each bind, so a
                    // recycled row opens the video it now shows.
                    ActivityUtils.goVideoDetail(context, video.getId());
                }
            });

        } else {
            ((Holder1) viewHolder).ivPoster.setRectAdius(DisplayUtils.dip2px(context, 2.0F));

            ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, video.getHorizontalCoverUrl(), ((Holder1) viewHolder).ivPoster);
            switch (position) {
                case 0:
                    ((Holder1) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_1);
                    break;
                case 1:
                    ((Holder1) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_2);
                    break;
                case 2:
                    ((Holder1) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_3);
                    break;
                default:
                    ((Holder1) viewHolder).tvLevel.setBackgroundResource(R.drawable.ic_rank_no_4);
                    break;
            }
            // 播放时长
            String differenceTime = Tools.generateTime(video.getVideoDuration());
            // This follows the same duration rule as the drama branch: an all-zero result hides
            // the block while keeping its space.
            if (differenceTime.equals("00:00") || differenceTime.equals("00:00:00")) {
                ((Holder1) viewHolder).llyt_numbers.setVisibility(View.INVISIBLE);
            } else {
                ((Holder1) viewHolder).llyt_numbers.setVisibility(View.VISIBLE);
                ((Holder1) viewHolder).tv_comment_count.setText(differenceTime);
            }
            ((Holder1) viewHolder).tvLevel.setText(position + 1 + "");
            ((Holder1) viewHolder).tvTitle.setText(video.getTitle());
            ((Holder1) viewHolder).tvPlayCount.setText(FileSizeUtils.formatNumber(Double.valueOf(video.getViewCount())));
            ((Holder1) viewHolder).rlytRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goVideoDetail(context, video.getId());
                }
            });
        }
    }

    /**
     * 返回列表的数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // Reports zero rows instead of failing if the list is null.
        return hotVideoParcelList == null ? 0 : hotVideoParcelList.size();
    }

    /**
     * Holder for the drama layout. ButterKnife assigns these fields from outside the class, which
     * is why they are not private.
     */
    public class HolderMovie extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView    ivPoster;
        @BindView(R.id.tv_level)
        TextView          tvLevel;
        @BindView(R.id.tv_title)
        TextView          tvTitle;
        @BindView(R.id.tv_play_count)
        TextView          tvPlayCount;
        @BindView(R.id.tv_summary)
        TextView          tvSummary;
        @BindView(R.id.rlyt_root)
        RelativeLayout    rlytRoot;
        @BindView(R.id.iv_count)
        ImageView         ivCount;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.llyt_numbers)
        RelativeLayout   llyt_numbers;

        public HolderMovie(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // ivCount is null until ButterKnife.bind has run, so making it visible has to follow
            // the bind call.
            ivCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for the UGC layout: the same views as HolderMovie, without the summary text and the
     * count icon.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        RoundImageView    ivPoster;
        @BindView(R.id.tv_level)
        TextView          tvLevel;
        @BindView(R.id.tv_title)
        TextView          tvTitle;
        @BindView(R.id.tv_play_count)
        TextView          tvPlayCount;
        @BindView(R.id.rlyt_root)
        RelativeLayout    rlytRoot;
        @BindView(R.id.tv_comment_count)
        TextView tv_comment_count;
        @BindView(R.id.llyt_numbers)
        RelativeLayout   llyt_numbers;

        public Holder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}

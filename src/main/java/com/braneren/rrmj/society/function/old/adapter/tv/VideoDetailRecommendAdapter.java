/*
 * Shows at most five recommended videos in a RecyclerView, each as an item_subject_list_layout row
 * with cover, title, play count and duration, and passes taps to an optional
 * RecommendListClickListener. The list given to the constructor is kept by reference, and each row
 * reads it by position. A PendingRequestTracker from StatsUploader is created per adapter and
 * reset by release(). Set the click listener before rows are bound, because it is attached only
 * during binding.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.utils.DeviceConfig;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.statistics.PendingRequestTracker;
import com.braneren.rrmj.society.common.statistics.StatsUploader;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.List;

public class VideoDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = VideoDetailRecommendAdapter.class.getSimpleName();

    /**
     * Stays null until setOnRecommendListClick is called, and while it is null rows get no click
     * listener.
     */
    private VideoDetailInfoRecycleAdapter.RecommendListClickListener onRecommendListClick;

    /**
     * Created in the constructor; release() clears its count, its trackers and its request id.
     */
    private PendingRequestTracker recommentStatsHelper;

    private BaseActivity mActivity;

    /**
     * This is the caller's own list object, so getItemCount sees later changes to it once the
     * RecyclerView is notified.
     */
    private List<RecommentViewParcel> recommentList;

    public VideoDetailRecommendAdapter(BaseActivity activity, List<RecommentViewParcel> recommendList) {
        StatsUploader.getInstance();
        recommentStatsHelper = StatsUploader.createTracker();
        this.mActivity = activity;
        this.recommentList = recommendList;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public VideoDetailRecommendAdapter setOnRecommendListClick(VideoDetailInfoRecycleAdapter.RecommendListClickListener listener) {
        this.onRecommendListClick = listener;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, with attachToRoot false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subject_list_layout, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        // The position is always below getItemCount, so only the first five entries are ever read.
        final RecommentViewParcel recommend = recommentList.get(position);

        try {
            recommentList.size();

        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(DeviceConfig.context, recommend.getCover(), viewHolder.coverImage, 135, 75);
        viewHolder.titleView.setText(recommend.getTitle());
        // The view count arrives as a string and is parsed to a double, so a non-numeric value
        // throws NumberFormatException during binding.
        viewHolder.playCountView.setText(FileSizeUtils.formatNumber(Double.parseDouble(recommend.getViewCount())) + "次播放");
        Tools.generateTime(recommend.getDuration(), viewHolder.commentCountView);

        // With no listener, the row gets no new click handler, and a recycled view keeps whatever
        // handler it already had.
        if (null != onRecommendListClick) {
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecommendListClick.onClick(recommend);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: a list of 3 shows 3 rows, and a list of 8 shows only the
        // first 5.
        if (recommentList.size() < 5) {
            return recommentList.size();
        }
        return 5;
    }

    /**
     * Resets only the tracker's collected state; the list and the click listener are left
     * untouched.
     */
    public void release() {
        if (recommentStatsHelper != null) {
            // reset the tracker's collected state
            recommentStatsHelper.count = 0;
            recommentStatsHelper.trackers.clear();
            recommentStatsHelper.currentRequestId = "";
        }
    }

    /**
     * Looks up each row's child views once per inflation so binding does not repeat findViewById.
     */
    private final class RecommendViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverImage;
        private ImageView shadowView;
        private TextView playingView;
        private TextView commentCountView;
        private TextView titleView;
        private TextView playCountView;
        private RelativeLayout contentLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            coverImage = (SimpleDraweeView) itemView
                    .findViewById(R.id.iv_item_show_image);
            shadowView = (ImageView) itemView.findViewById(R.id.iv_shadow);
            playingView = (TextView) itemView.findViewById(R.id.tv_playing);


            commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_count);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);

            // The shadow and the playing badge are hidden when the row is created, and nothing
            // else in this adapter shows them, so they stay hidden across rebinds.
            shadowView.setVisibility(View.INVISIBLE);
            playingView.setVisibility(View.INVISIBLE);
        }
    }
}

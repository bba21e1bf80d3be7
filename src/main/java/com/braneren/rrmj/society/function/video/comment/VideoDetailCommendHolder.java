/*
 * Renders one block of related videos on a video detail screen, choosing by mode between the
 * recommended, uploader hot and category top lists of the VideoDetailParcel at adapter position 0.
 * The constructor builds one VideoDetailRecommendAdapter per holder. Each bind that finds a
 * non-empty list for the mode shows the block, sets its title, shows a "more" link only for lists
 * longer than three, and feeds that list into the nested RecyclerView. An empty or missing list,
 * or any exception, collapses the row to zero size, and shownParams keeps the original layout
 * params so a later bind can restore them. The click handler from setup logs a mode-specific event
 * and opens the full list.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailRecommendAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;

public final class VideoDetailCommendHolder extends BaseItemRender<VideoDetailParcel> {
    /**
     * Prefix for the context string attached to error reports from bind.
     */
    String TAG = "VideoDetailCommend";
    RecyclerView recyclerView;

    // 1024: recommended list, 1025: uploader hot list, 1026: category top list
    private int mode = 1024;
    /**
     * Created once in the constructor with an empty list; bind replaces its data and reattaches it
     * rather than building a new adapter for each bind.
     */
    VideoDetailRecommendAdapter recommendAdapter;
    // Layout parameters the row had before any collapse, restored when a list is shown.
    private ViewGroup.LayoutParams shownParams;

    /**
     * Only modes 1024, 1025 and 1026 are handled; any other value makes bind and the click handler
     * do nothing beyond capturing shownParams.
     */
    public VideoDetailCommendHolder(Context context, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager recyclerLayoutManager, int mode) {
        super(context, R.layout.layout_video_detail_commend, adapter);
        this.mode = mode;
        recommendAdapter = new VideoDetailRecommendAdapter(context, new ArrayList(), null, recyclerLayoutManager, this.mode);


    }

    @Override
    public final void setup() {
        super.setup();
        try {
            // The listener on the "more" text is installed once, when the row is set up.
            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each case logs an event carrying the current video's id as a string
                            // and opens the more-videos screen with the list matching the mode.
                            // The list is read from item 0 at click time, so it reflects the
                            // latest data.
                            switch (mode) {
                                case 1024:
                                    VideoDetailAction.addVideoDetailRecommendEvent(getItem(0).getVideoDetailView().getId() + "");
                                    ActivityUtils.goMoreRecomActivity((BaseActivity) context, getItem(0).getRecommendVideoList());
                                    break;
                                case 1025:
                                    VideoDetailAction.addVideoDetailUperHotEvent(getItem(0).getVideoDetailView().getId() + "");
                                    ActivityUtils.goMoreRecomActivity((BaseActivity) context, getItem(0).getUperHotVideoList());
                                    break;
                                case 1026:
                                    VideoDetailAction.addVideoDetailTypeMoreEvent(getItem(0).getVideoDetailView().getId() + "");
                                    ActivityUtils.goMoreRecomActivity((BaseActivity) context, getItem(0).getCategoryTopVideoList());
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
    }

    /**
     * Reverses a collapse: it makes the content container visible and puts back the layout params
     * saved by the first bind.
     */
    private void showBlock() {
        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
        // shownParams stays null if the item view had no layout params at the first bind; in that
        // case the current params are kept.
        if (shownParams != null) {
            holder.itemView.setLayoutParams(shownParams);
        }
    }

    /**
     * Every mode reads item 0 of the adapter, regardless of the index i passed in.
     */
    @Override
    public final void bind(int i) {

        try {
            // Saving happens before any branch below can swap in a 0 by 0 set, so shownParams
            // holds the row's original params object, not a collapsed one.
            if (shownParams == null) shownParams = holder.itemView.getLayoutParams();
            switch (mode) {
                case 1024:
                    if (getItem(0) != null && getItem(0).getRecommendVideoList() != null && getItem(0).getRecommendVideoList().size() > 0) {
                        showBlock();
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_recommend));
                        // The "more" link appears only above three items: a list of 4 shows it and
                        // a list of 3 hides it, with the same cutoff in every mode.
                        if (getItem(0).getRecommendVideoList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.category_load_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        // Each bind replaces the nested adapter's id and list and notifies it
                        // before the RecyclerView is given the adapter's layout manager and the
                        // adapter itself.
                        recommendAdapter.setVideoID(getItem(0).getVideoDetailView().getId());
                        recommendAdapter.setData(getItem(0).getRecommendVideoList());
                        recommendAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(recommendAdapter.getLayoutManager());
                        recyclerView.setAdapter(recommendAdapter);
                    } else {
                        // A null or empty list hides the content and replaces the row's params
                        // with a 0 by 0 set so it takes no space; showBlock undoes this on a later
                        // bind.
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }

                    break;
                case 1025:
                    // Same steps as mode 1024, using the uploader hot list and its title.
                    if (getItem(0) != null && getItem(0).getUperHotVideoList() != null && getItem(0).getUperHotVideoList().size() > 0) {
                        showBlock();
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_uperhot));
                        if (getItem(0).getUperHotVideoList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.category_load_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recommendAdapter.setVideoID(getItem(0).getVideoDetailView().getId());
                        recommendAdapter.setData(getItem(0).getUperHotVideoList());
                        recommendAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(recommendAdapter.getLayoutManager());
                        recyclerView.setAdapter(recommendAdapter);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                    break;
                case 1026:
                    // Same steps as mode 1024, using the category top list and its title.
                    if (getItem(0) != null && getItem(0).getCategoryTopVideoList() != null && getItem(0).getCategoryTopVideoList().size() > 0) {
                        showBlock();
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_categorthot));
                        if (getItem(0).getCategoryTopVideoList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.category_load_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recommendAdapter.setVideoID(getItem(0).getVideoDetailView().getId());
                        recommendAdapter.setData(getItem(0).getCategoryTopVideoList());
                        recommendAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(recommendAdapter.getLayoutManager());
                        recyclerView.setAdapter(recommendAdapter);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                    break;
            }
        } catch (Exception e) {
            // The report carries TAG plus the string form of item 0, and the row is then collapsed
            // exactly as for an empty list.
            ErrorReporter.reportError(e, TAG + "" + getItem(0));
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}

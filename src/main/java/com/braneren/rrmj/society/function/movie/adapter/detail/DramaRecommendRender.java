/*
 * Renders the recommended-videos section of a drama detail page as one row, reading the bean at
 * position 0. Bind copies the bean's recommendations and parses the app's ad-control JSON. It
 * inserts a placeholder item for each matching ad control at that control's sequence position,
 * then hands the merged list to a VideoDetailRecommendAdapter that is reused across binds. The row
 * collapses to 0x0 when there is nothing to show or when binding fails, and its original layout
 * params are kept so a later bind can restore them. The "more" link logs an event and opens the
 * full recommendation list.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailRecommendAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DramaRecommendRender extends BaseItemRender<DramaDetailBean> {

    String tag = "DramaDetailCommend";

    RecyclerView recyclerView;
    /**
     * Built once; bind gives it the merged list of recommendations and ad placeholders.
     */
    VideoDetailRecommendAdapter recommendAdapter;

    // 2048: recommend list type
    private int type = 2048;
    private long lastClickTime = 0;
    /**
     * Taken on the first bind, before any collapse, so that a later bind with data can restore the
     * row's original size after an empty bind set it to 0x0.
     */
    private ViewGroup.LayoutParams shownLayoutParams;

    public DramaRecommendRender(Context context, BaseRecyclerViewAdapter adapter,
                                RecyclerLayoutManager layoutManager) {
        super(context, R.layout.layout_video_detail_commend, adapter);
        // 2048 is the only case that setup and bind handle, and it is fixed here whatever the
        // caller passes.
        this.type = 2048;
        recommendAdapter = new VideoDetailRecommendAdapter(context, new ArrayList(), null, layoutManager, type);
    }

    @Override
    public void setup() {
        super.setup();
                holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (type) {
                                    case 2048:
                                        // 推荐跳转更多
                                        try {
                                            // A failure while logging is reported but does not
                                            // stop the navigation below.
                                            MovieDetailAction.addDramaDetailRecommendMoreEvent("" + getItem(0).getId());
                                        } catch (Exception e) {
                                            ErrorReporter.reportError(e, "");
                                        }

                                        // Needs the context to be a BaseActivity. It passes the
                                        // bean's recommendation list, which holds no ad
                                        // placeholders.
                                        ActivityUtils.goMoreRecomActivity((BaseActivity) context, getItem(0).getRecommendVideoList());
                                        break;
                                }
                            }
                        });
    }

    @Override
    public void bind(int position) {
        if (shownLayoutParams == null) {
            shownLayoutParams = holder.itemView.getLayoutParams();
        }
        try {
            switch (type) {
                case 2048:
                    if (getItem(0) != null && getItem(0).getRecommendVideoList() != null && getItem(0).getRecommendVideoList().size() > 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        if (shownLayoutParams != null) {
                            holder.itemView.setLayoutParams(shownLayoutParams);
                        }
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_recommend));
                        // The count that decides on the "more" link is taken before ad
                        // placeholders are added; more than three shows it.
                        if (getItem(0).getRecommendVideoList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.category_load_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recommendAdapter.setVideoID(getItem(0).getId());
                        // A separate ArrayList, so inserting ad placeholders changes only this
                        // copy and not the bean's list.
                        List<RecommentViewParcel> recommendList = new ArrayList<>();
                        recommendList.addAll(getItem(0).getRecommendVideoList());
                        Gson gson = new Gson();
                        String adControlJson = CApplication.getAdViewString();
                        // Ads are merged only when the control JSON is non-empty and at least one
                        // recommendation exists.
                        if (!TextUtils.isEmpty(adControlJson) && recommendList.size() > 0) {
                            // Gson parses the control JSON again on every bind.
                            List<ADListControlParcel> adControls = gson.fromJson(adControlJson, new TypeToken<List<ADListControlParcel>>() {
                            }.getType());
                            // keep only the ad controls for position 16, ordered by sequence
                            List<ADListControlParcel> positionAds = new ArrayList<>();
                            for (int i = 0; i < adControls.size(); i++) {
                                if (adControls.get(i).getPositionId() == 16L) {
                                    positionAds.add(adControls.get(i));
                                }
                            }
                            // Sorting by ascending sequence makes earlier inserts happen first.
                            // Each insert shifts later items, so every sequence ends up as a
                            // position in the final list. For example, with 5 recommendations and
                            // sequences 2 and 4, the first ad goes to index 1 and the second to
                            // index 3, which puts them at positions 2 and 4.
                            Collections.sort(positionAds, new Comparator<ADListControlParcel>() {
                                @Override
                                public int compare(ADListControlParcel first, ADListControlParcel second) {
                                    return first.getSequence() - second.getSequence();
                                }
                            });
                            if (positionAds.size() > 0) {
                                for (int i = 0; i < positionAds.size(); i++) {
                                    // Only the four types below add a placeholder; "WYYD" and any
                                    // other type are skipped and reserve no slot. A null type
                                    // throws here, and the catch then hides the section.
                                    switch (positionAds.get(i).getSdktype()) {
                                        case "RRMJ":
                                        case "GDT":
                                        case "ADMOB":
                                        case "EAD": {
                                            // placeholder item at the ad's sequence position
                                            RecommentViewParcel adParcel = new RecommentViewParcel();
                                            // This flag is the only value set on the placeholder
                                            // before it is inserted.
                                            adParcel.setIsGoogleAD(true);
                                            // The sequence is 1-based, so sequence 3 goes to index
                                            // 2. A sequence past the list's end puts it at the
                                            // end. A sequence below 1 throws
                                            // IndexOutOfBoundsException, and the catch below then
                                            // hides the whole section.
                                            recommendList.add(Math.min(positionAds.get(i).getSequence() - 1, recommendList.size()), adParcel);
                                            break;
                                        }
                                        case "WYYD":
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        // The adapter and its layout manager are set on the nested RecyclerView on
                        // every bind.
                        recommendAdapter.setData(recommendList);
                        recommendAdapter.notifyDataSetChanged();
                        recyclerView.setLayoutManager(recommendAdapter.getLayoutManager());
                        recyclerView.setAdapter(recommendAdapter);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        // The 0x0 size collapses the row. The saved shownLayoutParams are what a
                        // later bind with data puts back.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as in ad parsing or insertion, is reported, and the row collapses
            // the same way as for an empty list.
            ErrorReporter.reportError(e, tag + getItem(0));
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

}

/*
 * Renders the recommended-videos section of a movie detail page and mixes ad entries into it. bind
 * copies the recommendation list from the bean at item 0 and reads the ad configuration as JSON
 * from CApplication. Entries with position id 16 are sorted by sequence, and each known sdk type
 * inserts a placeholder parcel into the copy and builds an ad view that is stored in adViewMap.
 * The merged copy then goes to the single VideoDetailRecommendAdapter made in the constructor.
 * setup makes the "more" label open a further screen with the bean's own list, which holds no
 * placeholders.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentNative;
import com.braneren.rrmj.society.common.ui.widget.old.view.EadAdView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailRecommendAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐
 */
public final class MovieRecommendRender extends BaseItemRender<MovieDetailBean> {
    /**
     * Built once in the constructor with an empty list; every bind replaces its data with the
     * merged list.
     */
    VideoDetailRecommendAdapter recommendAdapter;
    RecyclerView recyclerView;
    String tag = "DramaDetailCommend";
    //推荐类型
    private int viewType = 3096;
    private long lastUpdate = 0;
    /**
     * Keyed by an ad's sequence minus one. It lives as long as the render, so a later bind
     * overwrites equal keys and leaves other keys in place.
     */
    private HashMap<Integer, View> adViewMap = new HashMap<>();

    public MovieRecommendRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, RecyclerLayoutManager recyclerLayoutManager) {
        super(context, R.layout.layout_video_detail_commend, baseRecyclerViewAdapter);
        viewType = 3096;
        // viewType is already 3096 at this point, so that is the value the adapter receives.
        recommendAdapter = new VideoDetailRecommendAdapter(context, new ArrayList(), null, recyclerLayoutManager, viewType);
    }

    @Override
    public final void setup() {
        super.setup();
                TextView textView = holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        switch (viewType) {
                            case 3096:
                                // The context must be a BaseActivity; this click runs outside
                                // bind's try, so any other context throws here. The bean's list is
                                // passed, not the merged one, so ad placeholders never reach the
                                // next screen.
                                ActivityUtils.goMoreRecomActivity((BaseActivity) context, getItem(0).getRecommendVideoList());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public final void bind(int position) {
        // position is ignored and item 0 is always read; any exception below, including a bad ad
        // config, lands in the final catch and hides the section.
        try {
            switch (viewType) {
                case 3096:
                    if (getItem(0) != null && getItem(0).getRecommendVideoList() != null && getItem(0).getRecommendVideoList().size() > 0) {
                        //设置标题
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_recommend));
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        // Restores normal size after an earlier empty or failed bind shrank this
                        // reused item to 0 by 0.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        //数据多于3条时,显示更多
                        if (getItem(0).getRecommendVideoList().size() > 3) {
                            // Shown only for more than three recommendations, e.g. four show it
                            // and three do not.
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.category_load_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        //设置适配器
                        recyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        recommendAdapter.setVideoID(getItem(0).getId());

                        List<RecommentViewParcel> dataList = getItem(0).getRecommendVideoList();
                        List<RecommentViewParcel> dataListNew = new ArrayList<>();
                        // The ad placeholders go into this copy, so the bean's list stays
                        // unchanged for the "more" screen.
                        dataListNew.addAll(dataList);
                        //获取广告配置
                        Gson gson = new Gson();
                        String adViewString = CApplication.getAdViewString();
                        // Ads are merged only when a config string exists; otherwise the plain
                        // copy is shown.
                        if (!TextUtils.isEmpty(adViewString) && dataListNew.size() > 0) {
                            // Malformed JSON throws here, and a config that parses to null fails
                            // at size(); either way the catch hides the whole section.
                            List<ADListControlParcel> adViewParcels = gson.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
                            }.getType());
                            List<ADListControlParcel> adViewNewParcels = new ArrayList<>();
                            for (int i = 0; i < adViewParcels.size(); i++) {
                                // Only entries whose position id is 16 are used by this section.
                                if (adViewParcels.get(i).getPositionId() == 16L) {
                                    adViewNewParcels.add(adViewParcels.get(i));
                                }
                            }
                            //排序
                            Collections.sort(adViewNewParcels, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    // Orders by ascending sequence, so lower sequences are
                                    // inserted first.
                                    return ((ADListControlParcel) o1).getSequence() - ((ADListControlParcel) o2).getSequence();
                                }
                            });
                            // Ascending order matters because each insert shifts later items: with
                            // recommendations [A,B,C,D] and ads at sequences 2 and 4, the first
                            // goes to index 1 giving [A,X,B,C,D], the second to index 3 giving
                            // [A,X,B,Y,C,D], so each ad ends at position sequence-1.
                            if (adViewNewParcels.size() > 0) {
                                for (int i = 0; i < adViewNewParcels.size(); i++) {
                                    // Each known sdk type adds one placeholder item at index
                                    // sequence-1, or at the end of a shorter list, and stores
                                    // the ad view under key sequence-1.
                                    // "WYYD" and unknown types add nothing, so they leave no gap
                                    // in the list.
                                    switch (adViewNewParcels.get(i).getSdktype()) {
                                        case "RRMJ":
                                            RecommentViewParcel recommentViewParcels = new RecommentViewParcel();
                                            // Every sdk type sets this same flag, so it marks a
                                            // placeholder as an ad entry in general, not one from
                                            // a particular provider.
                                            recommentViewParcels.setIsGoogleAD(true);
                                            //按广告配置的序号插入占位数据
                                            dataListNew.add(Math.min(adViewNewParcels.get(i).getSequence() - 1, dataListNew.size()), recommentViewParcels);
                                            ADOwnView ownAdView = new ADOwnView(context);
                                            ownAdView.controlParcel = adViewNewParcels.get(i);
                                            // The ad view is built now, during bind, and stored
                                            // under the same index its placeholder aimed at.
                                            adViewMap.put(adViewNewParcels.get(i).getSequence() - 1, ownAdView.bindAd());
                                            break;
                                        case "GDT":
                                            RecommentViewParcel recommentViewParcels1 = new RecommentViewParcel();
                                            recommentViewParcels1.setIsGoogleAD(true);
                                            dataListNew.add(Math.min(adViewNewParcels.get(i).getSequence() - 1, dataListNew.size()), recommentViewParcels1);
                                            AdViewTencentNative tencentAdView = new AdViewTencentNative(context);
                                            tencentAdView.appId = "YOUR_GDT_APP_ID";
                                            // The config's target url field serves as the
                                            // placement id for this sdk.
                                            tencentAdView.posId = adViewNewParcels.get(i).getTargetUrl();
                                            adViewMap.put(adViewNewParcels.get(i).getSequence() - 1, tencentAdView.loadAd());
                                            break;
                                        case "ADMOB":
                                            RecommentViewParcel recommentViewParcels2 = new RecommentViewParcel();
                                            recommentViewParcels2.setIsGoogleAD(true);
                                            dataListNew.add(Math.min(adViewNewParcels.get(i).getSequence() - 1, dataListNew.size()), recommentViewParcels2);
                                            AdViewGoogle googleAdView = new AdViewGoogle(context);
                                            googleAdView.fixedBanner = true;
                                            // Here the same target url field is used as the ad
                                            // unit id.
                                            googleAdView.adUnitId = adViewNewParcels.get(i).getTargetUrl();
                                            adViewMap.put(adViewNewParcels.get(i).getSequence() - 1, googleAdView.loadAd());
                                            break;
                                        case "EAD":
                                            RecommentViewParcel recommentViewParcels3 = new RecommentViewParcel();
                                            recommentViewParcels3.setIsGoogleAD(true);
                                            dataListNew.add(Math.min(adViewNewParcels.get(i).getSequence() - 1, dataListNew.size()), recommentViewParcels3);
                                            // Unlike the other types this one needs an Activity;
                                            // any other context throws a ClassCastException that
                                            // ends in the catch below.
                                            EadAdView eadAdView = new EadAdView((Activity) context);
                                            eadAdView.parcel = adViewNewParcels.get(i);
                                            adViewMap.put(adViewNewParcels.get(i).getSequence() - 1, eadAdView.init());
                                            break;
                                        case "WYYD":
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        // The adapter gets the merged list, with placeholders at their sequence
                        // positions.
                        recommendAdapter.setData(dataListNew);
                        recommendAdapter.notifyDataSetChanged();
                        // Layout manager and adapter are set on every bind, attaching the shared
                        // adapter to the current holder's list.
                        recyclerView.setLayoutManager(recommendAdapter.getLayoutManager());
                        recyclerView.setAdapter(recommendAdapter);
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        // Zero size keeps the empty section from taking any space in the outer
                        // list.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Reports with the tag and the bean text, then hides and collapses the section exactly
            // as for an empty list.
            ErrorReporter.reportError(ex, tag + getItem(0));
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }
}

/*
 * Shows one advertisement row in a list. When the holder is built, loadAds reads the ad
 * configuration string from CApplication, keeps the entries with position id 16 and sorts them by
 * sequence. It then creates one ad view per supported SDK type and stores it in adViews, keyed by
 * sequence minus one. Each bind moves the ad view stored for the bound position into the row's
 * flyt_ad frame. Any failure is reported through ErrorReporter; in bind it also shrinks the row to
 * zero size and hides it, and the next bind restores the size saved in itemParams.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentNative;
import com.braneren.rrmj.society.common.ui.widget.old.view.EadAdView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class NewsAdHolder extends BaseItemRender {

    /**
     * Maps a list position to the ad view built for it. It is filled only by loadAds, once per
     * holder, and read by bind.
     */
    private HashMap<Integer, View> adViews = new HashMap<>();

    // Width and height the row had before any bind hid it.
    private ViewGroup.LayoutParams itemParams;

    public NewsAdHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_listview_news_google_ad, parent, adapter);
        loadAds();
    }


    @Override
    public final void setup() {
        super.setup();
    }

    @Override
    public final void bind(final int position) {
        try {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // The size is captured on the first bind that has layout params, before the catch
            // branch can replace them with a 0 by 0 set.
            if (itemParams == null && lp != null) {
                itemParams = new ViewGroup.LayoutParams(lp);
            }
            // Copying the saved width and height back reverses a collapse from a failed bind; for
            // example, a row hidden as 0 by 0 gets its first-bind size again.
            if (itemParams != null && lp != null) {
                lp.width = itemParams.width;
                lp.height = itemParams.height;
                holder.itemView.setLayoutParams(lp);
            }
            holder.itemView.setVisibility(View.VISIBLE);

            holder.obtainView(R.id.flyt_ad, FrameLayout.class).removeAllViews();
            if (adViews.size() > 0) {
                // A position with no stored ad makes adView null, so getParent throws and the
                // catch collapses the row.
                View adView = adViews.get(position);
                // A view can have only one parent in Android, so an ad view still attached to
                // another row's frame is detached before being added here.
                ViewParent parenter = adView.getParent();
                if (parenter != null) {
                    ((ViewGroup) parenter).removeView(adView);
                }
                holder.obtainView(R.id.flyt_ad, FrameLayout.class).addView(adView);
                // EadAdView is told to show only after it sits in this row's frame.
                if (adView instanceof EadAdView) {
                    ((EadAdView) adView).showView();
                }
            }
            holder.obtainView(R.id.v_bottom_seperate, View.class).setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorReporter.reportError(e, position + "-"
                    + adapter.getData().toString());
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            holder.itemView.setVisibility(View.GONE);
        }
    }

    private void loadAds() {
        try {
            Gson gson = new Gson();
            String content = CApplication.getAdViewString();

            if (!TextUtils.isEmpty(content)) {
                List<ADListControlParcel> temp = gson.fromJson(content,
                        new TypeToken<List<ADListControlParcel>>() {
                        }.getType());
                List<ADListControlParcel> allAds = new ArrayList<>();
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).getPositionId() == 16) {

                        allAds.add(temp.get(i));
                    }
                }

                // Sorting by ascending sequence fixes the order the ads are created in; for
                // example, sequences 3, 1, 2 are built in the order 1, 2, 3.
                Collections.sort(allAds, new Comparator() {
                    @Override
                    public int compare(Object o, Object t1) {
                        ADListControlParcel object1 = (ADListControlParcel) o;// 强制转换
                        ADListControlParcel object2 = (ADListControlParcel) t1;
                        return object1.getSequence() - object2.getSequence();
                    }
                });
                if (allAds.size() > 0) {
                    for (int a = 0; a < allAds.size(); a++) {
                        switch (allAds.get(a).getSdktype()) {
                            case "ADMOB":
                                AdViewGoogle googleAd = new AdViewGoogle(context);
                                googleAd.fixedBanner = true;
                                googleAd.adUnitId = allAds.get(a).getTargetUrl();
                                // The map key is sequence minus one, so an entry with sequence 1
                                // is shown by bind at position 0 and one with sequence 3 at
                                // position 2.
                                adViews.put(allAds.get(a).getSequence() - 1, googleAd.loadAd());
                                break;
                            case "RRMJ":
                                ADOwnView adOwnView = new ADOwnView(context);
                                adOwnView.controlParcel = allAds.get(a);
                                adViews.put(allAds.get(a).getSequence() - 1, adOwnView.bindAd());
                                break;
                            case "GDT":
                                AdViewTencentNative ad = new AdViewTencentNative(context);
                                ad.appId = "YOUR_GDT_APP_ID";
                                ad.posId = allAds.get(a).getTargetUrl();
                                adViews.put(allAds.get(a).getSequence() - 1, ad.loadAd());
                                break;
                            case "EAD":
                                EadAdView eadAdView = new EadAdView((Activity) context);
                                eadAdView.parcel = allAds.get(a);
                                adViews.put(allAds.get(a).getSequence() - 1, eadAdView.init());
                                break;
                            // WYYD entries, and any type not listed here, create no view and leave
                            // their position without an ad.
                            case "WYYD":
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The raw configuration string is attached to the report so the content that produced
            // the failure can be inspected.
            ErrorReporter.reportError(e, CApplication.getAdViewString());
        }

    }
}

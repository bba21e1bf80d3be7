// Stand-in for the dranero SSP ad SDK's missing parts: the rotating ad view (each ad's image in turn).
package com.dranero.sspsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.network.error.ImageLoadError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告：依次显示每个广告的图片，每张停留playTime秒(不大于0时不轮播)。
 * 每个广告的图片作为它的showView，点击和展现交给广告自己上报。
 */
public class AdCycleView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<AdNativeInfoBean> ads;
    private int playTime;
    private int current;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            showAd((current + 1) % imageViews.size());
            handler.postDelayed(this, playTime * 1000L);
        }
    };

    public AdCycleView(Context context) {
        super(context);
    }

    public void setAds(List<AdNativeInfoBean> ads) {
        release();
        this.ads = ads;
        for (int i = 0; i < ads.size(); i++) {
            final AdNativeInfoBean ad = ads.get(i);
            final int index = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dealClick();
                }
            });
            ad.setShowView(imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageViews.add(imageView);
            SdkManager.getInstance().getSdkImageLoader().get(ad.getAdImageUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        imageView.setImageBitmap(response.getBitmap());
                        // 当前显示的广告图片到了才算展现
                        if (index == current && imageView.getVisibility() == View.VISIBLE) {
                            ad.dealViewShow();
                        }
                    }
                }

                @Override
                public void onErrorResponse(ImageLoadError error) {
                }
            });
        }
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void startPlay() {
        if (imageViews.isEmpty()) {
            return;
        }
        showAd(0);
        if (playTime > 0 && imageViews.size() > 1) {
            handler.postDelayed(playNext, playTime * 1000L);
        }
    }

    private void showAd(int index) {
        imageViews.get(current).setVisibility(View.GONE);
        current = index;
        ImageView imageView = imageViews.get(index);
        imageView.setVisibility(View.VISIBLE);
        if (imageView.getDrawable() != null) {
            ads.get(index).dealViewShow();
        }
    }

    /**
     * 停止轮播并清除广告
     */
    public void release() {
        handler.removeCallbacks(playNext);
        removeAllViews();
        imageViews.clear();
        ads = null;
        current = 0;
    }
}

/*
 * Wraps one loaded native feed ad for display. It holds the ad's text, logo and image URLs, and
 * the channel's own ad object: a Baidu NativeResponse, a Q media NativeADDataRef or an AK
 * NativeAd. dealClick and dealViewShow pass this bean and a view to SdkNativeAd. handleAdClick and
 * handleAdShow report the click or impression directly to whichever channel object is set. None of
 * the deal methods act unless sdkNativeAd is set, and the no-argument ones also need showView.
 */
package com.dranero.sspsdk.bean;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ak.android.engine.nav.NativeAd;
import com.baidu.mobad.feeds.NativeResponse;
import com.dranero.sspsdk.ads.SdkNativeAd;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

public class AdNativeInfoBean {
    private String adTitle;
    private String adDescription;
    private Drawable adLogo;
    private String adImageUrl;
    private String adIconUrl;
    private NativeResponse nativeResponse; // 百度信息流对象
    private NativeADDataRef nativeADDataRef; // Q媒体信息流对象
    /**
     * AK channel ad object; the handle methods check it last.
     */
    private NativeAd akNativeAd;

    public NativeAd getAkNativeAd() {
        return akNativeAd;
    }

    public void setAkNativeAd(NativeAd akNativeAd) {
        this.akNativeAd = akNativeAd;
    }

    private boolean isLoadSuccess;
    private SdkNativeAd sdkNativeAd;

    /**
     * The displayed view that the no-argument dealClick and dealViewShow use.
     */
    private View          showView;
    private ViewGroup     adView;
    private List<String>  moreUrls;

    public ViewGroup getAdView() {
        return adView;
    }

    public void setAdView(ViewGroup adView) {
        this.adView = adView;
    }

    public List<String> getMoreUrls() {
        return moreUrls;
    }

    public void setMoreUrls(List<String> moreUrls) {
        this.moreUrls = moreUrls;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDescription() {
        return this.adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public Drawable getAdLogo() {
        return this.adLogo;
    }

    public void setAdLogo(Drawable adLogo) {
        this.adLogo = adLogo;
    }

    public String getAdImageUrl() {
        return this.adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdIconUrl() {
        return this.adIconUrl;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public NativeResponse getNativeResponse() {
        return this.nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public NativeADDataRef getNativeADDataRef() {
        return this.nativeADDataRef;
    }

    public void setNativeADDataRef(NativeADDataRef nativeADDataRef) {
        this.nativeADDataRef = nativeADDataRef;
    }

    public boolean isLoadSuccess() {
        return this.isLoadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.isLoadSuccess = loadSuccess;
    }

    public SdkNativeAd getSdkNativeAd() {
        return this.sdkNativeAd;
    }

    public void setSdkNativeAd(SdkNativeAd sdkNativeAd) {
        this.sdkNativeAd = sdkNativeAd;
    }

    /**
     * Does nothing unless both sdkNativeAd and showView are set; the View overload below skips the
     * showView check and uses the caller's view instead.
     */
    public void dealClick() {
        if(sdkNativeAd!=null && showView!=null){
            sdkNativeAd.didClick(this,showView);
        }
    }

    public void dealClick(View customerView) {
        if(sdkNativeAd!=null){
            sdkNativeAd.didClick(this,customerView);
        }
    }

    public void dealViewShow() {
        if(sdkNativeAd!=null && showView !=null){
            sdkNativeAd.didViewShow(this,showView);
        }
    }

    public void dealViewShow(View customerView) {
        if(sdkNativeAd!=null){
            sdkNativeAd.didViewShow(this,customerView);
        }
    }

    public View getShowView() {
        return showView;
    }

    public void setShowView(View showView) {
        this.showView = showView;
    }

    /**
     * Only the first non-null channel object gets the click, checked in the order Q media, Baidu,
     * AK; if none is set nothing happens. Only the AK call uses the activity.
     */
    public void handleAdClick(Activity activity, View view) {
        if (getNativeADDataRef() != null) {
            getNativeADDataRef().onClicked(view);
        } else if (getNativeResponse() != null) {
            getNativeResponse().handleClick(view);
        } else if (getAkNativeAd() != null) {
            getAkNativeAd().onAdClick(activity, view);
        }
    }

    /**
     * Records the impression with the same order as handleAdClick, so if more than one channel
     * object were set only the Q media one would be told.
     */
    public void handleAdShow(View view) {
        if (getNativeADDataRef() != null) {
            getNativeADDataRef().onExposured(view);
        } else if (getNativeResponse() != null) {
            getNativeResponse().recordImpression(view);
        } else if (getAkNativeAd() != null) {
            getAkNativeAd().onAdShowed(view);
        }
    }
}

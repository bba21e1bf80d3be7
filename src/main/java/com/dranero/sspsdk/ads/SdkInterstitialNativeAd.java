/*
 * Shows native feed ads as a full-screen interstitial dialog. requestAd loads ads through an
 * SdkNativeAd, and on success createAdWindow sizes a centered 16:9 box from the screen's short
 * side, builds a translucent dialog around it and passes the list to loadAdImageUrl. That method
 * shows either one ImageView or a rotating AdCycleView. When the first image's bitmap arrives the
 * ad is marked ready, and with auto-show on the dialog opens at once. Showing locks the activity's
 * orientation; dismissing restores the earlier request, reports the close and releases any
 * carousel.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.sspsdk.adbase.BaseAdLoader;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.bean.AdPlaceConfigBean;
import com.dranero.sspsdk.support.DisplayUtils;
import com.dranero.sspsdk.callback.AdListener;
import com.dranero.sspsdk.widget.AdCycleView;
import com.dranero.sspsdk.network.error.ImageLoadError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.List;

/**
 *
 * 介绍:插屏原生广告，（将信息流广告当作插屏广告使用）
 *
 */
public class SdkInterstitialNativeAd extends BaseAdLoader {

    //广告位id
    protected String adsId;
    /**
     * Built in createAdWindow and reused while it is showing; loadAdImageUrl sets its show
     * listener, so it must exist before that call.
     */
    protected Dialog dialog;
    /**
     * Root of the ad content; it starts GONE and becomes VISIBLE only when the first image
     * response arrives.
     */
    protected RelativeLayout adPopView;

    /**
     * 介绍:广告是否被加载
     */
    private boolean isReadyShow = false;
    /**
     * 介绍:是否是自动展示
     */
    private boolean isAutoShow = true;

    /**
     * Requested orientation saved by lockOrientation and put back on dismiss; -1 is
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
     */
    protected int beforeOrientation = -1;

    /**
     * The orientation the activity is locked to while the dialog is showing.
     */
    private int lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Does the actual ad request; its place config also supplies the carousel's scroll time.
     */
    private SdkNativeAd sdkNativeAd;
    /**
     * Set only when more than one ad is returned; released on dismiss.
     */
    private AdCycleView cycleView;
    /**
     * Passed to SdkNativeAd before loadAd, so setRequestAdNumber only affects later requestAd
     * calls.
     */
    private int nativeNumber = 1;
    //横屏的默认的Padding
    protected int defaultLandscapePadding = 300;
    //竖屏默认Padding
    protected int defaultPortraitPadding = 50;

    /**
     * Public entry point; no container is passed.
     */
    public SdkInterstitialNativeAd(Activity context, String adsId) {
        this(context,adsId,null);
    }

    /**
     * Ads are requested as AdType.AD_TYPE_INFO (feed ads) even though they are shown as an
     * interstitial.
     */
    private SdkInterstitialNativeAd(Activity context, String adsId, ViewGroup container) {
        super(context, adsId, container, AdType.AD_TYPE_INFO);
        this.adsId = adsId;
        this.isReadyShow = false;
        this.isAutoShow = true;
    }


    /**
     * 介绍:请求广告数据并且提供回调
     */
    @Override
    public void requestAd(){
        // With a non-Activity context nothing is requested and no callback fires.
        if (context instanceof Activity){
            sdkNativeAd = new SdkNativeAd((Activity) context, adsId, new AdListener() {
                @Override
                public void onAdViewClick() {
                    if(adListener!=null){
                        adListener.onAdViewClick();
                    }
                }
                @Override
                public void onAdViewShow() {
                    if(adListener!=null){
                        adListener.onAdViewShow();
                    }
                }
                @Override
                public void onAdClose() {

                }
                @Override
                public void onDataLoadSuccess(List<AdNativeInfoBean> nativeInfoBeens) {
                    //保存广告位配置
                    adPlaceConfigBean = sdkNativeAd.getAdPlaceConfig();

                    //创建广告界面
                    createAdWindow(nativeInfoBeens);
                    if(adListener!=null){
                        adListener.onDataLoadSuccess(nativeInfoBeens);
                    }
                }
                @Override
                public void onDataLoadAdFailed(int code, String msg) {
                    if(adListener!=null){
                        adListener.onDataLoadAdFailed(code, msg);
                    }
                }
            });
            // Must come before loadAd so the request uses the configured count.
            sdkNativeAd.setNativeNumber(nativeNumber);
            sdkNativeAd.loadAd();
        }
    }

    /**
     * 介绍: 根据广告列表创建弹出框.
     * @param list
     */
    private void createAdWindow(List<AdNativeInfoBean> list){
        // Any exception while building the window is reported as the same -100 load failure as an
        // empty list.
        try {
            if(list!=null && list.size()>0){
                Activity act = null;

                LogUtils.logDebug(TAG, "屏幕宽：" + DisplayUtils.getScreenWidth(context) + "--------屏幕高度为:" + DisplayUtils.getScreenHeight(context));

                int width = 0, height = 0;
                int max = 0, min = 0, adImgWidth = 0, adImgHeight = 0;
                // Both branches use the shorter screen side less a padding as the base length. The
                // padding must be smaller than that side to give a positive size.
                if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
                    //横屏，则是以高度为参照
                    if(context instanceof Activity){
                        act = (Activity) context;
                        // The activity is locked to this orientation when the dialog shows, so the
                        // computed size stays valid while it is up. The earlier request is kept in
                        // beforeOrientation and put back on dismiss.
                        lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                    }
                    max = DisplayUtils.getScreenHeight(context);
                    min = DisplayUtils.getScreenWidth(context);

                    if(min >= max){
                        //高度是短的那边
                        min = max;
                    }
                    // Example: a 1920x1080 screen gives min 1080, less 300 is 780. Width is
                    // (780/9)*16 = 86*16 = 1376, and height is 780. The integer division rounds
                    // the width down to a multiple of 16.
                    min = min - defaultLandscapePadding;

                    adImgWidth = (min / 9) * 16;
                    adImgHeight = min;
                    width = adImgWidth;
                    height = adImgHeight;

                }else{
                    //竖屏，则是以宽度为参照
                    if(context instanceof Activity){
                        act = (Activity) context;
                        lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    max = DisplayUtils.getScreenHeight(context);
                    min = DisplayUtils.getScreenWidth(context);
                    if(min >= max){
                        //高度是短的那边
                        min = max;
                    }
                    // Example: a 1080x1920 screen gives min 1080, less 50 is 1030. Width is 1030
                    // and height is (1030/16)*9 = 64*9 = 576.
                    min = min - defaultPortraitPadding;

                    adImgWidth = min;
                    adImgHeight = (min / 16) * 9;
                    width = adImgWidth;
                    height = adImgHeight;
                }

                adPopView = new RelativeLayout(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;

                // It stays hidden until an image response arrives in loadAdImageUrl.
                adPopView.setVisibility(View.GONE);

                //只有当创建出新的弹出框的时候，才会调用这个方法
                if(dialog == null || !dialog.isShowing()){
                    try {
                        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                        dialog.setCancelable(true);
                        Window dialogWindow = dialog.getWindow();
                        // FLAG_FULLSCREEN is used before API 16, where the system UI visibility
                        // flags used in the other branch are not available.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {//JELLY_BEAN
                            View v = dialogWindow.getDecorView();
                            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The activity is captured here, so the dismiss listener restores orientation
                    // on the activity that was locked.
                    final Activity myAct = act;
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(myAct!=null){
                                myAct.setRequestedOrientation(beforeOrientation);
                            }
                            if(adListener!=null){
                                adListener.onAdClose();
                            }
                            //消除可能存在的轮播广告数据
                            if(cycleView!=null){
                                cycleView.release();
                            }
                        }
                    });

                    // This must run after the dialog exists, since it installs the dialog's show
                    // listener. It also runs before the mark and close views are added, so the
                    // single-image path finds the container empty.
                    loadAdImageUrl(adPopView,list);

                    //打上标识
                    addAdMark(adPopView, list.get(0).getAdLogo());

                    //设置点击关闭图文
                    addAdClose(adPopView,dialog);

                    // The size computed above is applied here through FrameLayout parameters
                    // centered in the dialog.
                    dialog.setContentView(adPopView, layoutParams);
                }
            }else{
                if(adListener!=null){
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(adListener!=null){
                adListener.onDataLoadAdFailed(-100, "完全没有广告");
            }
        }
    }

    /**
     * 介绍: 加载单张广告图片，并设置点击与展示回调。
     */
    private void loadAdImageUrl(final RelativeLayout adContainer, final AdNativeInfoBean nativeInfoBean) {
        //设置图片
        //第一步设置弹出的点击事件
        adPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adListener!=null){
                    adListener.onAdViewClick();
                }
                if(nativeInfoBean != null){
                    // The click is handled on adPopView, the same view as adContainer when called
                    // from createAdWindow.
                    nativeInfoBean.dealClick(adPopView);
                }
            }
        });

        //如果此刻子View已经存在
        ImageView imgView = null;
        // A child at index 0 is assumed to be an ImageView. On the createAdWindow path the
        // container is new, so a fresh one is always added.
        if (adContainer.getChildCount() > 0){
            imgView = (ImageView)adContainer.getChildAt(0);
        }else{
            imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            adContainer.addView(imgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        //弹出时回调广告展示
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(adListener!=null){
                    adListener.onAdViewShow();
                }
                if(nativeInfoBean != null){
                    nativeInfoBean.dealViewShow(adPopView);
                }
                lockOrientation();
                setAdMarkVisible();
            }
        });

        final ImageView setImage = imgView;
        // Only this single path reports an image failure to the listener; the carousel path
        // ignores the first image's failure.
        SdkManager.getInstance().getSdkImageLoader().get(nativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(ImageLoadError error) {
                if(adListener!=null){
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
            }
            @Override
            public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                // The container becomes visible even when the response has no bitmap. In that case
                // the ad is not marked ready and the dialog is not shown.
                adContainer.setVisibility(View.VISIBLE);

                if (response.getBitmap() != null) {
                    setImage.setImageBitmap(response.getBitmap());
                    // Stays true after an auto-show; only show() clears it.
                    isReadyShow = true;

                    try {
                        if (isAutoShow) {
                            if (!context.isFinishing()) {
                                // Activity.isDestroyed exists only from API 17, so older versions
                                // check isFinishing alone.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (!context.isDestroyed() && dialog!=null) {
                                        dialog.show();
                                    }
                                } else {
                                    if(dialog!=null) {
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 介绍: 这里需要将请求到的广告列表传递过来。然后在这里判断下，是轮播还是单张。
     * @param nativeInfoBeens
     */
    private void loadAdImageUrl(final RelativeLayout adContainer, List<AdNativeInfoBean> nativeInfoBeens){
        // With more than one ad the carousel is used; exactly one ad takes the single-image path.
        // A scroll time of 0 is passed when there is no place config.
        if(nativeInfoBeens.size() > 1){
            int scrollTime = 0;
            AdPlaceConfigBean adPlaceConfig = sdkNativeAd.getAdPlaceConfig();
            if(adPlaceConfig!=null){
                scrollTime = adPlaceConfig.getScrolltime();
            }
            cycleView = new AdCycleView(context);
            adContainer.addView(cycleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cycleView.setAds(nativeInfoBeens);
            cycleView.setPlayTime(scrollTime);
            cycleView.startPlay();

            //弹出时回调广告展示
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if(adListener!=null){
                        adListener.onAdViewShow();
                    }
                    lockOrientation();
                    setAdMarkVisible();
                }
            });

            final AdNativeInfoBean nativeInfoBeen = nativeInfoBeens.get(0);
            LogUtils.logDebug(TAG, "准备加载轮播形式的广告");
            // Only the first ad's image is fetched, and only to decide readiness and auto-show.
            // Its bitmap is not set on any view here.
            SdkManager.getInstance().getSdkImageLoader().get(nativeInfoBeen.getAdImageUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(ImageLoadError error) {
                    //首张图片加载失败时不做处理
                }
                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    LogUtils.logDebug(TAG, "加载广告的url=" + nativeInfoBeen.getAdImageUrl() +"   当前线程号："+Thread.currentThread().getId());
                    adContainer.setVisibility(View.VISIBLE);
                    if (response.getBitmap() != null) {
                        isReadyShow = true;
                        try {
                            if(isAutoShow) {
                                if (!context.isFinishing()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        if (!context.isDestroyed() && dialog!=null) {
                                            dialog.show();
                                        }
                                    } else {
                                        if(dialog!=null){
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }else{
            final AdNativeInfoBean nativeInfoBeen = nativeInfoBeens.get(0);
            loadAdImageUrl(adContainer, nativeInfoBeen);
        }
    }

    /**
     * Must run after the dialog shows and before it is dismissed, so beforeOrientation holds the
     * request that onDismiss restores. If the context was not an Activity in createAdWindow,
     * lockedOrientation stays UNSPECIFIED.
     */
    private void lockOrientation() {
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            //记录之前的方向
            beforeOrientation = act.getRequestedOrientation();
            act.setRequestedOrientation(lockedOrientation);
        }
    }

    public String getAdsId() {
        return adsId;
    }

    /**
     * True once an image has loaded and until show() is called.
     */
    public boolean isReadyShow() {
        return isReadyShow;
    }

    public boolean isShowing(){
        if(dialog!=null){
            return dialog.isShowing();
        }

        return false;
    }

    /**
     * Does nothing unless an image has loaded and the dialog is not already up. Clearing
     * isReadyShow afterwards means each load can be shown manually only once.
     */
    public void show() {
        if(isReadyShow && dialog!=null && !dialog.isShowing()){
            container.setVisibility(View.VISIBLE);
            dialog.show();
            isReadyShow = false;
        }
    }

    /**
     * Set to false before the image arrives to hold the dialog until show() is called.
     */
    public void setAutoShow(boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
    }

    public void setRequestAdNumber(int nativeNumber){
        this.nativeNumber = nativeNumber;
    }

    /**
     * Used only when the next window is built; it is subtracted from the short side in landscape.
     */
    public void setLandscapePadding(int defaultLandscapePadding) {
        this.defaultLandscapePadding = defaultLandscapePadding;
    }

    /**
     * Used only when the next window is built; it is subtracted from the short side in portrait.
     */
    public void setPortraitPadding(int defaultPortraitPadding) {
        this.defaultPortraitPadding = defaultPortraitPadding;
    }

    /**
     * Left empty; ad views here are built in createAdWindow from SdkNativeAd results.
     */
    @Override
    protected void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> adAttrs) {

    }

    /**
     * bd平台的广告
     * @param broadId 请求平台广告参数
     */
    @Override
    protected void requestBdAd(String broadId) {

    }

    /**
     * 腾讯广告
     * @param broadId 请求平台广告ID
     */
    @Override
    protected void requestQqAd(String broadId) {

    }
}

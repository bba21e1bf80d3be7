/*
 * Shows a splash ad inside the given container, either through the Baidu or Tencent (GDT) splash
 * SDKs, through their native-feed SDKs drawn as a full-screen image, or from the SDK's own ad data
 * in createView. Channel callbacks pass events to adListener and send reports through
 * dealOtherReport, and on failure call dispatchAd to go on to the next step. On the image paths,
 * the full-screen layout, countdown box and ad mark are built first. The countdown thread starts,
 * and the show is reported, only when the bitmap arrives. The thread posts one falling number per
 * second to handler, which updates the text and, once the count goes negative, closes the ad while
 * the container is on screen. isCloseAd and timeIn are shared between closeAd and the image
 * callbacks so that an early close suppresses a later show, and loadAd resets both.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.dranero.sspsdk.adbase.BaseAdLoader;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.support.DisplayUtils;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.StringUtils;
import com.dranero.sspsdk.network.error.ImageLoadError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.List;

/**
 * 开屏广告
 */
public class SdkSplashAd extends BaseAdLoader {

    /**
     * Replaced each time addTimeView runs, so setTimeVisible and the handler act on the newest
     * countdown view.
     */
    private TextView timerTextView; //开屏图片倒计时
    /**
     * Holds the number and the skip text; stays INVISIBLE until startTimer shows it.
     */
    private LinearLayout timerContainer;//开屏广告倒计时，跳过按钮布局

    /**
     * Seconds the countdown starts from; a positive getMaxCountTime() in the place config
     * overwrites it in addTimeView and requestQQCommonAd, beating the constructor or setMaxTime
     * value.
     */
    private int MAX_TIME = 6;//倒计时起始值

    /**
     * Built at most once per instance; while it is set, a repeated splash request does nothing.
     */
    private SplashAd bdSplashAd;//百度开屏
    private SplashAD qqSplashAD;//广点通开屏

    /**
     * Filled from the first item of a native channel's result and read by the click listener and
     * image callback of createOtherChannelNativeAd.
     */
    private AdNativeInfoBean adNativeInfoBean;//最终的ad开屏bean

    /**
     * Both flags reset to false on each native load, so a load reports at most one show (code 8)
     * and one click (code 9); the click is sent only after the show was.
     */
    private boolean isReportPv = false; // 是否上报pv
    private boolean isReportClick = false; // 是否上报点击

    /**
     * Cleared right after a native request and set on its load callback; the show report in
     * createOtherChannelNativeAd is sent only while it is true.
     */
    private boolean isReportLoadSuccess = false;

    /**
     * Set by closeAd before the image arrives; the view builders and image callbacks then return
     * without showing anything. Cleared again in loadAd.
     */
    private boolean isCloseAd=false;//是否关闭广告
    /**
     * Becomes true when any image response arrives, with or without a bitmap; from then on closeAd
     * does nothing.
     */
    private boolean timeIn=false;//是否进入

    public SdkSplashAd(Activity act, String placeId, ViewGroup main) {
        super(act, placeId, main, AdType.AD_TYPE_SPLASH);
    }

    /**
     * timeInterval is the countdown start in seconds, still overridden by a positive config value.
     */
    public SdkSplashAd(Activity act, String placeId, ViewGroup main, int timeInterval) {
        super(act, placeId, main, AdType.AD_TYPE_SPLASH);
        MAX_TIME = timeInterval;
    }

    @Override
    protected void requestBdAd(String placeId) {
        final ChannelType type = ChannelType.BAIDU_CHANNEL_TYPE;
        // The splash type uses the channel's own splash view; any other type draws Baidu native
        // data through createOtherChannelNativeAd.
        if (currentAdType == AdType.AD_TYPE_SPLASH) {

            requestBdCommonAd(placeId, type);

        } else {

            requestBdNativeAd(placeId, type);

        }
    }


    /**
     * 请求百度开屏
     */
    private void requestBdCommonAd(String placeId, final ChannelType type) {
        // Only the constructor is called here; the channel's own view fills container, and no
        // countdown from this class is added on this path.
        if (bdSplashAd == null) {
            bdSplashAd = new SplashAd(context, container, new SplashAdListener() {
                @Override
                public void onAdDismissed() {
                    if (adListener != null) {
                        adListener.onAdClose();
                    }

                }

                @Override
                public void onAdFailed(String arg0) {

                    // A failure sends code 7, then dispatchAd moves on to the next step instead of
                    // ending the load.
                    dealOtherReport(7, type.getValue(), type.getMessage() + "onAdFailed");

                    dispatchAd();//失败需要进行下一环节

                }

                @Override
                public void onAdPresent() {
                    if (adListener != null) {
                        adListener.onAdViewShow();
                    }

                    // Present sends both code 6 and code 8, as this path has no separate load
                    // callback.
                    dealOtherReport(6, type.getValue(), type.getMessage() + "onAdPresent_loadSuccess");

                    dealOtherReport(8, type.getValue(), type.getMessage() + "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) {

                        adListener.onAdViewClick();
                    }

                    dealOtherReport(9, type.getValue(), type.getMessage() + "onAdClick");
                }
            }, placeId, true);
        }
    }


    /**
     * 请求百度信息流开屏
     */
    private void requestBdNativeAd(String placeId, final ChannelType type) {

        // A new native request object is made on every call, unlike the splash objects that are
        // reused.
        BaiduNative baidu = new BaiduNative(context, placeId,
                new BaiduNative.BaiduNativeNetworkListener() {

                    @Override
                    public void onNativeFail(NativeErrorCode arg0) {

                        LogUtils.logDebug(TAG, "requestBdAd_onNativeFail" + this + arg0);

                        dealOtherReport(7, type.getValue(), type.getMessage() + "onNativeFail");

                        dispatchAd();//失败需要进行下一环节
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> arg0) {

                        LogUtils.logDebug(TAG, "请求dd--------------------广告成功" + arg0);

                        dealOtherReport(6, type.getValue(), type.getMessage() + "onNativeLoad");


                        LogUtils.logDebug(TAG, "请求dd-------------------上报" + arg0);
                        // A null or empty list builds no view and does not call dispatchAd, but
                        // the flags below are still set.
                        if (arg0 != null && arg0.size() > 0) {
                            adNativeInfoBean = new AdNativeInfoBean();

                            // Only the first response is used; any others are ignored.
                            final NativeResponse baiduBean = arg0.get(0);

                            adNativeInfoBean.setAdTitle(baiduBean.getTitle());
                            adNativeInfoBean.setAdDescription(baiduBean.getDesc());
                            adNativeInfoBean.setAdImageUrl(baiduBean.getImageUrl());
                            adNativeInfoBean.setAdIconUrl(baiduBean.getIconUrl());

                            adNativeInfoBean.setNativeResponse(baiduBean);

                            //创建广告
                            createOtherChannelNativeAd(type);

                        }

                        // These run after createOtherChannelNativeAd returns; the show report
                        // happens later in the image callback, which reads the flags then.
                        isReportLoadSuccess = true;
                        isReportPv = false;
                        isReportClick = false;

                    }

                });
        baidu.makeRequest();

        // Cleared after makeRequest so the show report stays blocked until onNativeLoad sets it.
        isReportLoadSuccess = false;
    }

    /**
     * 请求QQ开屏
     */
    private void requestQQCommonAd(String placeId, final ChannelType type) {
        if (qqSplashAD == null) {
            // The config countdown applies here as well; MAX_TIME is then passed as the last
            // SplashAD constructor argument.
            if(adPlaceConfigBean!=null) {
                if (adPlaceConfigBean.getMaxCountTime() > 0) {
                    MAX_TIME = adPlaceConfigBean.getMaxCountTime();
                }
            }
            qqSplashAD = new SplashAD(context, container, qqAppId, placeId, new SplashADListener() {

                @Override
                public void onADDismissed() {

                    LogUtils.logDebug(TAG, "广点通的广告关闭了~~~~~~~~~~~~~~~~");
                    if (adListener != null) {
                        adListener.onAdClose();
                    }

                }

                @Override
                public void onADClicked() {
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }

                    dealOtherReport(9, type.getValue(), type.getMessage() + "onADClicked");
                }

                @Override
                public void onADTick(long arg0) {
                }

                @Override
                public void onNoAD(int arg0) {

                    // No ad is handled like a failure: code 7, then the next step.
                    dealOtherReport(7, type.getValue(), type.getMessage() + "onNoAD");

                    dispatchAd();//失败需要进行下一环节

                }

                @Override
                public void onADPresent() {
                    if (adListener != null) {
                        adListener.onAdViewShow();
                    }

                    dealOtherReport(6, type.getValue(), type.getMessage() + "onADPresent_LoadSuccess");

                    dealOtherReport(8, type.getValue(), type.getMessage() + "onADPresent");
                }

            }, MAX_TIME);
        }
    }

    /**
     * 请求QQ信息流开屏
     */
    private void requestQQNativeAd(String placeId, final ChannelType type) {
        // Built fresh on each call and asked for one ad by loadAD(1) below.
        NativeAD nativeAD = new NativeAD(context, qqAppId, placeId, new NativeAD.NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeADDataRef> arg0) {
                dealOtherReport(6, type.getValue(), type.getMessage() + "onADLoaded");

                if (arg0 != null && arg0.size() > 0) {
                    adNativeInfoBean = new AdNativeInfoBean();
                    final NativeADDataRef adDataRef = arg0.get(0);
                    adNativeInfoBean.setAdTitle(adDataRef.getTitle());
                    adNativeInfoBean.setAdDescription(adDataRef.getDesc());
                    adNativeInfoBean.setAdImageUrl(adDataRef.getImgUrl());
                    adNativeInfoBean.setAdIconUrl(adDataRef.getIconUrl());

                    adNativeInfoBean.setNativeADDataRef(adDataRef);

                    // GDT items carry a logo from the assets, later passed to addAdMark; Baidu
                    // items set none.
                    adNativeInfoBean.setAdLogo(BitmapUtils.loadAssetDrawable("gdt_logo.png", context));

                    createOtherChannelNativeAd(type);

                }

                // As in the Baidu path, these run after the view is built and the image request
                // has been made.
                isReportLoadSuccess = true;
                isReportPv = false;
                isReportClick = false;

            }

            @Override
            public void onADStatusChanged(NativeADDataRef arg0) {

            }

            @Override
            public void onNoAD(int arg0) {

                LogUtils.logInfo(getClass(), "广点通原生广告没有广告");

                dealOtherReport(7, type.getValue(), type.getMessage() + "onNoAD");

                dispatchAd();//失败需要进行下一环节

            }

            // An error on the item is treated the same as no ad.
            @Override
            public void onADError(NativeADDataRef arg0, int arg1) {
                LogUtils.logInfo(getClass(), "广点通原生广告出错");

                dealOtherReport(7, type.getValue(), type.getMessage() + "onError");

                dispatchAd();//失败需要进行下一环节

            }
        });
        nativeAD.loadAD(1);

        isReportLoadSuccess = false;
    }

    /**
     * 用第三方信息流数据创建开屏
     */
    private void createOtherChannelNativeAd(final ChannelType type) {
        // The listener hears of the data before the isCloseAd check, so it is told even after
        // closeAd.
        if (adListener != null) {
            adListener.onDataLoadSuccess(null);
        }

        if(isCloseAd)return;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layout fills container and is added before the image loads.
        container.addView(relativeLayout);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the click so the handler, when the count runs out, grants two extra ticks
                // if the splash is still on screen.
                isPauseTimer = true;
                if (adListener != null) {
                    adListener.onAdViewClick();
                }

                // The click goes to whichever SDK object the load stored, with the GDT item
                // checked first.
                if (adNativeInfoBean.getNativeADDataRef() != null) {
                    adNativeInfoBean.getNativeADDataRef().onClicked(v);
                } else if (adNativeInfoBean.getNativeResponse() != null) {
                    adNativeInfoBean.getNativeResponse().handleClick(v);
                }

                // At most one click report per load, and only if a show was reported; a click
                // before the show uses up the flag without a report.
                if (!isReportClick) {
                    isReportClick = true;
                    if (isReportPv) {
                        dealOtherReport(9, type.getValue(), type.getMessage() + "onADClicked");
                    }
                }

            }
        });

        final ImageView splashImage = new ImageView(context);
        // The FIT_XY default stretches the image to fill the screen.
        if (currentAdScaleType != null) {
            splashImage.setScaleType(currentAdScaleType);
        } else {
            splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        relativeLayout.addView(splashImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The countdown box is added after the image so it draws on top of it.
        addTimeView(relativeLayout);

        addAdMark(relativeLayout, adNativeInfoBean.getAdLogo());

        SdkImageLoader sdkImageLoader = SdkManager.getInstance().getSdkImageLoader();

        LogUtils.logDebug(TAG, "准备获取图形----------------------------");
        //加载图片
        if (!StringUtils.isEmpty(adNativeInfoBean.getAdImageUrl())) {

            sdkImageLoader.get(adNativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean arg1) {

                    // A close asked for while the image was loading wins over showing it.
                    if(isCloseAd)return;

                    // Set before the bitmap check, so even a null bitmap ends the window in which
                    // closeAd works.
                    timeIn=true;

                    if (response.getBitmap() != null) {
                        LogUtils.logDebug(TAG, "图片请求成功response=" + response.getRequestUrl());
                        splashImage.setImageBitmap(response.getBitmap());

                        LogUtils.logDebug(TAG, "图片请求成功，设置图片成功");

                        // The mark, timer and show event happen only once the bitmap is actually
                        // set.
                        setAdMarkVisible();

                        startTimer();

                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }

                        //第三方曝光
                        if (adNativeInfoBean.getNativeADDataRef() != null) {
                            adNativeInfoBean.getNativeADDataRef().onExposured(splashImage);
                        } else if (adNativeInfoBean.getNativeResponse() != null) {
                            adNativeInfoBean.getNativeResponse().recordImpression(splashImage);
                        }

                        // The show is reported once per load, and only after the load callback has
                        // set isReportLoadSuccess.
                        if (!isReportPv) {
                            isReportPv = true;
                            if (isReportLoadSuccess) {
                                dealOtherReport(8, type.getValue(), type.getMessage() + "onADShow");
                            }
                        }

                    }
                }

                @Override
                public void onErrorResponse(ImageLoadError error) {

                    // An image failure closes the ad through the listener rather than trying
                    // another channel.
                    LogUtils.logWarn(TAG, "图片请求失败error=" + error);

                    if (adListener != null) {
                        adListener.onAdClose();
                    }

                }
            });

        }

    }


    @Override
    protected void requestQqAd(String placeId) {
        final ChannelType type = ChannelType.QQ_CHANNEL_TYPE;
        // The GDT request runs only with an Activity context; otherwise nothing happens and
        // dispatchAd is not called.
        if (context instanceof Activity) {
            if (currentAdType == AdType.AD_TYPE_SPLASH) {

                requestQQCommonAd(placeId, type);

            } else {
                requestQQNativeAd(placeId, type);
            }
        }

    }


    @Override
    public void loadAd() {

        // Reset before loading so an instance closed earlier can show again.
        isCloseAd=false;
        timeIn=false;

        super.loadAd();
    }

    /**
     * Draws an ad from the SDK's own AdInfoBean with the same layout, countdown and image flow as
     * createOtherChannelNativeAd, but clicks go to dealViewClick and the show to dealShowReport,
     * with no once-only flags.
     */
    @Override
    protected void createView(final AdInfoBean adInfoBean, List<AdNativeAttrsBean> attrsBeens) {
        if (adListener != null) {
            adListener.onDataLoadSuccess(null);
        }

        if(isCloseAd)return;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(relativeLayout);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dealViewClick runs on every click, before the pause flag and listener.
                dealViewClick(adInfoBean);

                isPauseTimer = true;
                if (adListener != null) {
                    adListener.onAdViewClick();
                }


            }
        });

        final ImageView splashImage = new ImageView(context);
        if (currentAdScaleType != null) {
            splashImage.setScaleType(currentAdScaleType);
        } else {
            splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        relativeLayout.addView(splashImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addTimeView(relativeLayout);

        // No logo is passed on this path.
        addAdMark(relativeLayout);

        SdkImageLoader sdkImageLoader = SdkManager.getInstance().getSdkImageLoader();

        LogUtils.logDebug(TAG, "准备获取图形----------------------------");
        //加载图片
        if (!StringUtils.isEmpty(adInfoBean.getImage_url())) {

            sdkImageLoader.get(adInfoBean.getImage_url(), new SdkImageLoader.ImageListener() {

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean arg1) {

                    // Same close check as the native path; timeIn is set even if the bitmap is
                    // null.
                    if(isCloseAd)return;

                    timeIn=true;

                    if (response.getBitmap() != null) {
                        LogUtils.logDebug(TAG, "图片请求成功response=" + response.getRequestUrl());
                        splashImage.setImageBitmap(response.getBitmap());

                        LogUtils.logDebug(TAG, "图片请求成功，设置图片成功");

                        setAdMarkVisible();

                        startTimer();

                        if (adListener != null) {
                            adListener.onAdViewShow();

                        }

                        // Called on every bitmap response, with no once-only guard.
                        dealShowReport(adInfoBean);

                    }
                }

                @Override
                public void onErrorResponse(ImageLoadError error) {

                    LogUtils.logWarn(TAG, "图片请求失败error=" + error);

                    if (adListener != null) {
                        adListener.onAdClose();
                    }

                }
            });

        }

    }


    /**
     * 关闭本次开屏
     */
    public void closeAd() {

        // Acts only with a listener and before any image response; after timeIn is true, only the
        // skip button or the countdown closes the ad.
        if (adListener != null) {

            if(!timeIn) {

                // Set before onAdClose so later load and image callbacks see it and return.
                isCloseAd=true;

                adListener.onAdClose();
            }
        }

    }

    /**
     * 设置最大时间
     */
    public void setMaxTime(int maxTime) {
        // A positive config count, read later in addTimeView, overrides this value.
        this.MAX_TIME = maxTime;
    }

    /**
     * 设置时间是否可见
     */
    public void setTimeVisible(int isVisible) {
        // Takes a View visibility constant; before addTimeView has run there is no view and the
        // call does nothing.
        if (timerTextView != null) {
            timerTextView.setVisibility(isVisible);
        }
    }

    /**
     * Builds the countdown-and-skip box in the top-right corner, 10dp from the edges; each call
     * makes new views and replaces the fields.
     */
    protected void addTimeView(RelativeLayout relativeLayout) {

        RelativeLayout.LayoutParams timerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 3dp side and 1dp top and bottom margins around the number and the skip text.
        linearLayoutParams.setMargins(DisplayUtils.dpToPx(context, 3), DisplayUtils.dpToPx(context, 1),
                DisplayUtils.dpToPx(context, 3), DisplayUtils.dpToPx(context, 1));


        timerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        timerParams.rightMargin = DisplayUtils.dpToPx(context, 10);
        timerParams.topMargin = DisplayUtils.dpToPx(context, 10);

        timerContainer = new LinearLayout(context);
        // Alpha 0x7F over black gives a half-transparent backing.
        timerContainer.setBackgroundColor(0x7F000000);
        timerContainer.setGravity(Gravity.CENTER);
        timerContainer.setVisibility(View.INVISIBLE);


        int textSize=16;

        if(adPlaceConfigBean!=null) {
            if (adPlaceConfigBean.getJumpSize() > 0) {

                // The scale multiplies the 16sp base: 1.5 gives 24sp, and the cast truncates, so
                // 1.1 gives 17 (from 17.6).
                textSize = (int) (textSize * adPlaceConfigBean.getJumpSize());
            }

            if(adPlaceConfigBean.getMaxCountTime()>0){
                MAX_TIME=adPlaceConfigBean.getMaxCountTime();
            }
        }

        timerTextView = new TextView(context);
        timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        timerTextView.setTextColor(0xFFFFFFFF);
        // The start value shows until the first tick, which arrives at once with MAX_TIME minus
        // one.
        timerTextView.setText(MAX_TIME + "");

        TextView jumpView = new TextView(context);
        jumpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        jumpView.setTextColor(0xFFFFFFFF);
        jumpView.setText("跳过");
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip stops the thread and closes at once, without waiting for the count.
                stopTimer();
                if (adListener != null) {
                    adListener.onAdClose();
                }

            }
        });

        timerContainer.addView(timerTextView, linearLayoutParams);
        timerContainer.addView(jumpView, linearLayoutParams);

        relativeLayout.addView(timerContainer, timerParams);

    }

    /**
     * Loop flag of the countdown thread; once stopTimer clears it, the thread leaves after its
     * current sleep.
     */
    private boolean isContinue = true;


    /**
     * Set by a click on the ad; read and cleared by the handler once the count is negative.
     */
    private boolean isPauseTimer = false;

    //开始倒计时
    protected void startTimer() {
        // Needs addTimeView to have run first, or timerContainer is null.
        timerContainer.setVisibility(View.VISIBLE);

        // Every call starts a new thread, and all of them share this one flag.
        isContinue = true;
        new Thread(new Runnable() {
            // Copied when the thread is made, so later MAX_TIME changes do not touch a running
            // count.
            private int time = MAX_TIME;

            @Override
            public void run() {
                while (isContinue) {

                    // Pre-decrement: with MAX_TIME 6 the thread sends 5 at once, then 4, 3, 2, 1,
                    // 0, then -1 about six seconds in, and keeps sending -2, -3 and lower until
                    // stopped.
                    handler.sendEmptyMessage(--time);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    //停止倒计时
    private void stopTimer() {
        isContinue = false;
    }

    /**
     * Bound to the looper of the thread that builds this object, so the views are touched on that
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Non-negative values are shown as the count; a negative value means the count has run
            // out.
            if (msg.what < 0) {

                if (isPauseTimer) {

                    // Paused and on screen: the close waits until the value reaches -3. For
                    // example, after a click the ticks -1 and -2 are ignored and -3 closes.
                    if (container.getVisibility() == View.VISIBLE && container.isShown()) {

                        if (Math.abs(msg.what) > 2) {
                            stopTimer();
                            timerContainer.setVisibility(View.INVISIBLE);
                            if (adListener != null) {
                                adListener.onAdClose();
                            }

                            isPauseTimer = false;
                            return false;
                        }else{
                            return false;
                        }

                    } else {

                        // Paused but hidden, for example behind a landing page: the pause is
                        // cleared, and the first later tick that finds the container shown closes
                        // it at once.
                        isPauseTimer = false;

                    }

                }
                // While the container is not shown, the thread keeps ticking and the close comes
                // on the first tick where it is.
                if (container.getVisibility() == View.VISIBLE && container.isShown()) {
                    stopTimer();
                    timerContainer.setVisibility(View.INVISIBLE);
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }

                // A finishing Activity stops the thread without calling onAdClose.
                if (context != null && context.isFinishing()) {
                    stopTimer();

                }


            } else {
                timerTextView.setText(msg.what + "");
            }

            LogUtils.logDebug(TAG, "倒计时：" + msg.what);

            return false;
        }
    });


}

/*
 * Fills a container with a banner ad, drawn either from the SDK's own ad data or from a partner
 * SDK (Baidu or QQ). A partner banner is either the SDK's own banner view or a native ad drawn
 * into a shared image view. The base class calls requestBdAd and requestQqAd, which choose between
 * those two paths by currentAdType. Partner callbacks report code 6 on load, 7 on failure (then
 * calling dispatchAd), 8 on show and 9 on click. After an image banner loads or fails, one
 * background thread re-requests through the same channel every 30 seconds while the host is in the
 * foreground and the container is shown. It runs until isLoop is cleared.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dranero.sspsdk.adbase.BaseAdLoader;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.StringUtils;
import com.dranero.sspsdk.network.error.ImageLoadError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SdkBannerAd extends BaseAdLoader {
    /**
     * At most one live loop thread; startLoopRequest replaces it only after the previous one has
     * ended.
     */
    private LoopRequestAdThread loopRequestAdThread;
    /**
     * Cleared by stopLoopRequestAd, by the loop when the activity is finishing, or on interrupt.
     * It also gates both createView overloads, so once false no new banner is drawn and the thread
     * exits after its current sleep.
     */
    private boolean isLoop = true;
    //每隔30秒轮训一次
    private static final int REQUEST_TIME = 30;
    /**
     * Set only on the native paths, so the loop can repeat a request to the same place.
     */
    private String currentAdPlaceId;
    /**
     * 当前加载的渠道
     */
    private int currentChannel;


    public SdkBannerAd(Activity activity, String sspId, ViewGroup containerViewGroup) {
        super(activity, sspId, containerViewGroup, AdType.AD_TYPE_BANNER);
    }

    private void createBaNativeBanner(String adPlaceId, final ChannelType channelType) {
        // Set before the request so the loop repeats this same native path.
        currentChannel = 6;
        BaiduNative baiduNative = new BaiduNative(context, adPlaceId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                LogUtils.logDebug(TAG, "requestBdAd_onNativeFail" + this + nativeErrorCode);
                dealOtherReport(7, channelType.getValue(), channelType.getMessage() + "onNativeFail");
                dispatchAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logDebug(TAG, "请求dd--------------------广告成功" + list);
                dealOtherReport(6, channelType.getValue(), channelType.getMessage() + "onNativeLoad");
                LogUtils.logDebug(TAG, "请求dd-------------------上报" + list);
                // Only the first response is used. A null or empty list is still reported as
                // loaded but draws nothing and does not call dispatchAd.
                if (list != null && list.size() > 0) {
                    List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<>();
                    AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                    NativeResponse bdNative = list.get(0);
                    adNativeInfoBean.setAdTitle(bdNative.getTitle());
                    adNativeInfoBean.setAdDescription(bdNative.getDesc());
                    adNativeInfoBean.setAdImageUrl(bdNative.getImageUrl());
                    adNativeInfoBean.setAdIconUrl(bdNative.getIconUrl());
                    adNativeInfoBean.setNativeResponse(bdNative);
                    adNativeInfoBeans.add(adNativeInfoBean);
                    // The Baidu NativeResponse stays on the bean so the native createView can hand
                    // clicks and impressions back to it.
                    createView(adNativeInfoBeans, ChannelType.BAIDU_CHANNEL_TYPE);
                }
            }
        });
        baiduNative.makeRequest();
    }

    private void createBdBanner(String adPlaceId, final ChannelType channelType) {
        // The SDK draws and sizes this view itself from the container's measured size. No image
        // view is built and no loop thread is started on this path.
        AdView adView = new AdView(context, adPlaceId);
        adView.setLayoutParams(createLayoutParam());

        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                if (adListener != null) {
                    adListener.onDataLoadSuccess(null);
                }
                dealOtherReport(6, channelType.getValue(), channelType.getMessage() + "onAdReady");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                if (adListener != null) {
                    adListener.onAdViewShow();
                }
                // Show and click go through the NoFilter report variant, while load and failure
                // use dealOtherReport.
                dealOtherReportNoFilter(8, channelType.getValue(), channelType.getMessage() + "onAdShow");
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                if (adListener != null) {
                    adListener.onAdViewClick();
                }
                dealOtherReportNoFilter(9, channelType.getValue(), channelType.getMessage() + "onAdClick");
            }

            @Override
            public void onAdFailed(String s) {
                dealOtherReport(7, channelType.getValue(), channelType.getMessage() + "onAdFailed");
                dispatchAd();

            }


            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
            }
        });
        container.addView(adView);
    }

    private ViewGroup.LayoutParams createLayoutParam() {
        // createWidthHeight returns {width, height} in that order, as indexed here.
        int[] widthHeight = createWidthHeight(container);
        return new ViewGroup.LayoutParams(widthHeight[0], widthHeight[1]);
    }

    private void createQqBanner(String adPlaceId, final ChannelType channelType) {
        // When context is not an Activity nothing is created, reported or dispatched.
        if (context instanceof Activity) {
            BannerView bannerView = new BannerView(context, ADSize.BANNER, qqAppId, adPlaceId);
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bannerView.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(int i) {
                    dealOtherReport(7, channelType.getValue(), channelType.getMessage() + "onNoAD");
                    dispatchAd();

                }

                @Override
                public void onADReceiv() {
                    if (adListener != null) {
                        adListener.onDataLoadSuccess(null);
                    }
                    dealOtherReport(6, channelType.getValue(), channelType.getMessage() + "onADReceiv");

                }

                @Override
                public void onADExposure() {
                    super.onADExposure();
                    if (adListener != null) {
                        adListener.onAdViewShow();
                    }
                    dealOtherReportNoFilter(8, channelType.getValue(), channelType.getMessage() + "onADExposure");

                }

                @Override
                public void onADClicked() {
                    super.onADClicked();
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    dealOtherReportNoFilter(9, channelType.getValue(), channelType.getMessage() + "onADClicked");
                }
            });
            // The SDK's own banner refreshes itself, which is why this path never starts the loop
            // thread.
            bannerView.setRefresh(30);
            container.addView(bannerView);
            bannerView.loadAD();
        }
    }

    private void createQqNativeBanner(String adPlaceId, final ChannelType channelType) {
        // Set before the request so the loop repeats this same native path.
        currentChannel = 5;
        NativeAD nativeAD = new NativeAD(context, qqAppId, adPlaceId, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> dataRefs) {
                dealOtherReport(6, channelType.getValue(), channelType.getMessage() + "onADLoaded");
                if (dataRefs != null && dataRefs.size() > 0) {
                    List<AdNativeInfoBean> adNativeInfoBeans = new ArrayList<>();
                    AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                    NativeADDataRef nativeADDataRef = dataRefs.get(0);
                    adNativeInfoBean.setAdTitle(nativeADDataRef.getTitle());
                    adNativeInfoBean.setAdDescription(nativeADDataRef.getDesc());
                    adNativeInfoBean.setAdImageUrl(nativeADDataRef.getImgUrl());
                    adNativeInfoBean.setAdIconUrl(nativeADDataRef.getIconUrl());
                    adNativeInfoBean.setNativeADDataRef(nativeADDataRef);
                    // The logo drawable from the assets goes on the bean and is later passed to
                    // addAdMark when the container is first built.
                    adNativeInfoBean.setAdLogo(BitmapUtils.loadAssetDrawable("gdt_logo.png", context));
                    adNativeInfoBeans.add(adNativeInfoBean);
                    createView(adNativeInfoBeans, ChannelType.QQ_CHANNEL_TYPE);
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
            }

            // Errors and no-ad results on this native path are left empty, so they neither report
            // code 7 nor call dispatchAd.
            @Override
            public void onADError(NativeADDataRef nativeADDataRef, int i) {
            }


            @Override
            public void onNoAD(int i) {

            }
        });

        // Asks for a single ad; only dataRefs.get(0) is used anyway.
        nativeAD.loadAD(1);
    }


    private void startLoopRequest() {
        // Both image callbacks call this after every refresh, so the alive check keeps one thread
        // rather than starting a new one per load.
        if (loopRequestAdThread == null || !loopRequestAdThread.isAlive()) {
            loopRequestAdThread = new LoopRequestAdThread();
            loopRequestAdThread.start();
        }
    }


    @Override
    protected void createView(final AdInfoBean adInfo, List<AdNativeAttrsBean> attrs) {
        if (isLoop) {
            if (adListener != null) {
                // Data success is signalled before the image has loaded; the show callback and
                // report wait for a bitmap.
                adListener.onDataLoadSuccess(null);
            }
            final ImageView bannerImage;
            final RelativeLayout adContainer;
            if (container.getChildAt(0) != null) {
                adContainer = (RelativeLayout) container.getChildAt(0);
                bannerImage = (ImageView) adContainer.getTag();
            } else {
                adContainer = new RelativeLayout(context);
                adContainer.setLayoutParams(createLayoutParam());
                container.addView(adContainer);
                bannerImage = new ImageView(context);
                adContainer.setTag(bannerImage);
                bannerImage.setBackgroundColor(Color.WHITE);
                bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                adContainer.addView(bannerImage);
                addAdMark(adContainer);
                LogUtils.logDebug(TAG, "准备获取图形----------------------------");
                // This empty-URL check runs only when the view is first built. Returning here
                // leaves the empty frame in place with no click listener and no loop.
                if (StringUtils.isEmpty(adInfo.getImage_url())) {
                    LogUtils.logDebug(TAG, "banner广告ssp没有广告，返回");
                    return;
                }
            }
            // Replaced on every refresh so a click always acts on the ad now shown.
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    dealViewClick(adInfo, adContainer);
                }
            });
            SdkManager.getInstance().getSdkImageLoader().get(adInfo.getImage_url(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(ImageLoadError error) {
                    LogUtils.logDebug(TAG, new StringBuilder("图片请求失败error=").append(error).toString());
                    // A failed image still starts the loop, so the next request comes 30 seconds
                    // later.
                    startLoopRequest();
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // A response without a bitmap is ignored. Show is reported, the ad mark shown
                    // and the loop started only once an image is on screen.
                    if (response.getBitmap() != null) {
                        bannerImage.setImageBitmap(response.getBitmap());
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                        dealShowReport(adInfo);
                        setAdMarkVisible();
                        startLoopRequest();
                    }
                }
            });
        }
    }

    @Override
    protected void createView(final List<AdNativeInfoBean> adNativeInfoBeans, final ChannelType channelType) {
        if (isLoop) {
            if (adListener != null) {
                adListener.onDataLoadSuccess(null);
            }
            final AdNativeInfoBean adNativeInfoBean = adNativeInfoBeans.get(0);
            LogUtils.logDebug(TAG, "获取的adNativeInfoBean=" + adNativeInfoBean);
            final ImageView bannerImage;
            final RelativeLayout adContainer;
            if (container.getChildAt(0) != null) {
                adContainer = (RelativeLayout) container.getChildAt(0);
                bannerImage = (ImageView) adContainer.getTag();
            } else {
                adContainer = new RelativeLayout(context);
                adContainer.setLayoutParams(createLayoutParam());
                container.addView(adContainer);
                bannerImage = new ImageView(context);
                adContainer.setTag(bannerImage);
                bannerImage.setBackgroundColor(Color.WHITE);
                bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                adContainer.addView(bannerImage);
                addAdMark(adContainer, adNativeInfoBean.getAdLogo());
                LogUtils.logDebug(TAG, "准备获取图形----------------------------");
                if (StringUtils.isEmpty(adNativeInfoBean.getAdImageUrl())) {
                    LogUtils.logDebug(TAG, "banner广告ssp没有广告，返回");
                    return;
                }
            }
            adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug(TAG, "点击的adNativeInfoBean=" + adNativeInfoBean);
                    adNativeInfoBean.handleAdClick(context, v);
                    if (adListener != null) {
                        adListener.onAdViewClick();
                    }
                    // The bean's hashCode is passed along, so reports for one loaded ad share one
                    // value.
                    dealOtherReport(9, channelType.getValue(), channelType.getMessage() + "onADClicked", adNativeInfoBean.hashCode());
                }
            });
            SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(ImageLoadError error) {
                    LogUtils.logDebug(TAG, new StringBuilder("图片请求失败error=").append(error).toString());
                    startLoopRequest();
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        bannerImage.setImageBitmap(response.getBitmap());
                        if (adListener != null) {
                            adListener.onAdViewShow();
                        }
                        setAdMarkVisible();
                        startLoopRequest();
                        // The impression goes to the partner object with the ImageView actually
                        // showing the ad, after the bitmap is set.
                        adNativeInfoBean.handleAdShow(bannerImage);
                        dealOtherReport(8, channelType.getValue(), channelType.getMessage() + "onADShow", adNativeInfoBean.hashCode());
                    }
                }
            });


        }
    }

    @Override
    protected void requestBdAd(String adPlaceId) {
        ChannelType channelType = ChannelType.BAIDU_CHANNEL_TYPE;
        // AD_TYPE_BANNER uses the SDK's AdView; any other type takes the native route, which also
        // stores the place id for the loop.
        if (currentAdType == AdType.AD_TYPE_BANNER) {
            createBdBanner(adPlaceId, channelType);
        } else {
            this.currentAdPlaceId = adPlaceId;
            createBaNativeBanner(adPlaceId, channelType);
        }

    }

    @Override
    protected void requestQqAd(String adPlaceId) {
        ChannelType channelType = ChannelType.QQ_CHANNEL_TYPE;
        // Same split as requestBdAd, between the QQ BannerView and the QQ native route.
        if (currentAdType == AdType.AD_TYPE_BANNER) {
            createQqBanner(adPlaceId, channelType);
        } else {
            this.currentAdPlaceId = adPlaceId;
            createQqNativeBanner(adPlaceId, channelType);
        }


    }

    public void stopLoopRequestAd() {
        // Only clears the flag: the thread stops after its current sleep, up to 30 seconds, and
        // later createView calls draw nothing.
        isLoop = false;
    }

    /**
     * 轮训请求广告
     */
    private class LoopRequestAdThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (isLoop) {
                try {
                    // Sleeps before each request, so the first refresh comes a full 30 seconds
                    // after the banner appears.
                    Thread.sleep(REQUEST_TIME * 1000);
                    LogUtils.logDebug(TAG, "轮训请求广告");
                    //再次请求广告
                    if (isForeground(context)) {
                        // A container that exists but is not shown skips this cycle without ending
                        // the loop.
                        if (container == null || container.isShown()) {
                            // 5 repeats the QQ native request and 6 the Baidu native one. Any
                            // other value, such as 0 for the SDK's own data, goes back through
                            // requestAd.
                            switch (currentChannel) {
                                case 5:
                                    createQqNativeBanner(currentAdPlaceId, ChannelType.QQ_CHANNEL_TYPE);
                                    break;
                                case 6:
                                    createBaNativeBanner(currentAdPlaceId, ChannelType.BAIDU_CHANNEL_TYPE);
                                    break;
                                default:
                                    requestAd();
                                    break;
                            }

                        }
                    } else {
                        LogUtils.logDebug(TAG, "activity退出前台，被遮挡或覆盖");
                        // A covered but still running activity keeps the loop alive to retry next
                        // cycle; only a finishing one ends it.
                        if ((context instanceof Activity) && context.isFinishing()) {
                            LogUtils.logDebug(TAG, "activity退出前台，停止轮训");
                            isLoop = false;
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the loop for good, because isLoop is never set back to
                    // true here.
                    isLoop = false;
                }
            }
        }
    }
}

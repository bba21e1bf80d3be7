/*
 * Loads native in-feed ads for one ad unit and hands them to an AdListener as lists of
 * AdNativeInfoBean, then sends each later impression or click back to whichever source produced
 * the bean. The SDK's own ads arrive as name/value attributes that the attribute createView folds
 * into one bean. Baidu and Guangdiantong (com.qq.e) ads are fetched by requestBdAd and
 * requestQqAd, whose beans keep the vendor object and a reference to this loader. A vendor failure
 * or no-fill callback hands control to dispatchAd in the base loader. didViewShow and didClick
 * choose their path from which vendor object a bean holds, so beans must come back to the loader
 * that built them.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.dranero.sspsdk.adbase.BaseAdLoader;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.bean.AdReportInfo;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.StringUtils;
import com.dranero.sspsdk.callback.AdListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 请求原生广告
 */

public class SdkNativeAd extends BaseAdLoader {


    /**
     * Builds a loader with no listener and no container; results are only delivered once a
     * listener is given through loadAd(AdListener), because every delivery checks adListener for
     * null.
     */
    public SdkNativeAd(Activity context, String adUnitId) {
        super(context, adUnitId, null, AdType.AD_TYPE_INFO);
    }

    public SdkNativeAd(Activity context, String adUnitId, AdListener adListener) {
        super(context, adUnitId, null, AdType.AD_TYPE_INFO);
        this.adListener = adListener;
    }

    /**
     * Channel-typed overload with an empty body, so native results reach the listener only through
     * the attribute createView and the vendor callbacks.
     */
    @Override
    protected void createView(List<AdNativeInfoBean> list,ChannelType channelType) {

    }

    /**
     * Folds all attributes into a single bean by exact name match, or any name containing 描述 for
     * the description, so a later attribute with the same name overwrites an earlier one. Example:
     * 广告标题=A, 图片=u1, 素材列表="x,y", 素材列表="z" give title A, image u1 and moreUrls [x, y, z]. A null or
     * empty list still calls onDataLoadSuccess, with an empty list; with no listener nothing is
     * built.
     */
    @Override
    protected void createView(AdInfoBean code, List<AdNativeAttrsBean> list) {
        if(adListener != null){
            List<AdNativeInfoBean> listData = new ArrayList<>();
            if(list != null && list.size() > 0){
                AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                List<String> moreUrls = null;
                for(AdNativeAttrsBean temp : list){
                    // getName() must not return null here; names that match no branch are ignored.
                    if(temp.getName().equals("广告标题")){//广告标题
                        adNativeInfoBean.setAdTitle(temp.getValue());
                    }else if(temp.getName().equals("图片")){
                        adNativeInfoBean.setAdImageUrl(temp.getValue());
                    }else if(temp.getName().equals("文字内容") || temp.getName().contains("描述")){
                        adNativeInfoBean.setAdDescription(temp.getValue());
                    }else if(temp.getName().equals("图标")){
                        adNativeInfoBean.setAdIconUrl(temp.getValue());
                    }else if(temp.getName().equals("素材列表")){
                        // setMoreUrls is called only on the first 素材列表 attribute; later ones add
                        // to this same list object, so a bean without that attribute never gets
                        // moreUrls set.
                        if(moreUrls == null){
                            moreUrls = new ArrayList<>();
                            adNativeInfoBean.setMoreUrls(moreUrls);
                        }
                        if(!StringUtils.isEmpty(temp.getValue())){
                            // The split does not trim, so "a, b" yields "a" and " b"; the
                            // fixed-size Arrays.asList view is only read, since addAll copies it
                            // into moreUrls.
                            String[] array = temp.getValue().split(",");
                            if(array != null && array.length > 0){
                                List<String> listTemp = Arrays.asList(array);
                                moreUrls.addAll(listTemp);
                            }
                        }
                    }
                    // Gives the bean a reference to this loader; it runs once per attribute with
                    // the same value each time.
                    adNativeInfoBean.setSdkNativeAd(this);
                }
                listData.add(adNativeInfoBean);
            }
            adListener.onDataLoadSuccess(listData);
        }
    }

    /*
        * 点击事件
        * */
    public void didClick(AdNativeInfoBean adNativeInfoBean, View view) {
        // Picks the first non-null vendor object in the fixed order Baidu, Guangdiantong, 360, and
        // otherwise treats the bean as the SDK's own ad. Each vendor branch forwards the click to
        // that vendor SDK and sends report code 9 with the channel value, keyed by the bean's
        // hashCode. Every branch ends with onAdViewClick when a listener is set.
        LogUtils.logDebug(TAG,"原生广告，点击事件，准备发生点击");
        if(adNativeInfoBean.getNativeResponse() != null){//使用百度点击
            LogUtils.logDebug(TAG,"原生广告，点击事件，使用百度点击");
            adNativeInfoBean.getNativeResponse().handleClick(view);
            dealOtherReport(9,ChannelType.BAIDU_CHANNEL_TYPE.getValue(),"bdOnClick",adNativeInfoBean.hashCode());
            if(adListener != null){
                adListener.onAdViewClick();
            }
        }else if(adNativeInfoBean.getNativeADDataRef() != null){//广点通点击
            LogUtils.logDebug(TAG,"原生广告，点击事件，使用广点通点击");
            adNativeInfoBean.getNativeADDataRef().onClicked(view);
            dealOtherReport(9,ChannelType.QQ_CHANNEL_TYPE.getValue(),"qqOnClick",adNativeInfoBean.hashCode());
            if(adListener != null){
                adListener.onAdViewClick();
            }

        }else if(adNativeInfoBean.getAkNativeAd() != null){//使用 360点击
            LogUtils.logDebug(TAG,"原生广告，点击事件，使用360点击");
            adNativeInfoBean.getAkNativeAd().onAdClick(context,view);
            dealOtherReport(9,ChannelType.AK360_CHANNEL_TYPE.getValue(),"360OnClick",adNativeInfoBean.hashCode());
            if(adListener != null){
                adListener.onAdViewClick();
            }
        }else{//自己的广告 - 做点击上报
            LogUtils.logDebug(TAG,"原生广告，点击事件，使用ssp点击");
            // The own-ad branch reports through the loader's adInfoBean field, not the bean passed
            // in, so the reported ad depends on the loader's state rather than on the argument.
            dealViewClick(adInfoBean);
            if(adListener != null){
                adListener.onAdViewClick();
            }
        }
    }


    /*
        * 展示事件
        * */
    public void didViewShow(AdNativeInfoBean adNativeInfoBean, final View view) {
        // Locks on the loader so two show calls for the same bean cannot both create an
        // AdReportInfo entry. Entries are keyed by the bean's hashCode in adReportHash. The vendor
        // impression call is skipped once isReportPv is true for that entry, but report code 8 is
        // sent on every visible show call.
        synchronized (this) {
            // Only the view's own visibility flag is checked, not its parents or its place on
            // screen; a null, INVISIBLE or GONE view just logs and notifies no listener.
            if (view != null  && view.getVisibility() == View.VISIBLE) {//view可见才能上报
                AdReportInfo adReportInfo = adReportHash.get(adNativeInfoBean.hashCode());
                if(adReportInfo == null){
                    adReportInfo = new AdReportInfo();
                    adReportHash.put(adNativeInfoBean.hashCode(),adReportInfo);
                }
                if (adNativeInfoBean.getNativeResponse() != null) {//百度展示
                    if(!adReportInfo.isReportPv()){
                        adNativeInfoBean.getNativeResponse().recordImpression(view);
                    }
                    dealOtherReport(8,ChannelType.BAIDU_CHANNEL_TYPE.getValue(),"bdOnShow",adNativeInfoBean.hashCode());
                }//广点通展示
                else if (adNativeInfoBean.getNativeADDataRef() != null) {
                    if(!adReportInfo.isReportPv()) {
                        adNativeInfoBean.getNativeADDataRef().onExposured(view);
                    }
                    dealOtherReport(8,ChannelType.QQ_CHANNEL_TYPE.getValue(),"qqOnShow",adNativeInfoBean.hashCode());
                } else if (adNativeInfoBean.getAkNativeAd() != null) {//360展示
                    if(!adReportInfo.isReportPv()) {
                        adNativeInfoBean.getAkNativeAd().onAdShowed(view);
                    }
                    dealOtherReport(8,ChannelType.AK360_CHANNEL_TYPE.getValue(),"360OnShow",adNativeInfoBean.hashCode());
                } else {//自己广告
                    // Own ads get a touch listener that stores the raw screen coordinates of press
                    // and release into adInfoBean. Returning false leaves the event unconsumed, so
                    // the view's normal click handling still runs. Each visible show call replaces
                    // the listener.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            try {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    float downX = event.getRawX();
                                    float downY = event.getRawY();
                                    adInfoBean.setDownXY(downX, downY);
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    float upX = event.getRawX();
                                    float upY = event.getRawY();
                                    adInfoBean.setUpXY(upX, upY);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                    // Unlike the vendor branches, this SSP show report is not gated by isReportPv
                    // and runs on every visible call.
                    dealShowReport(adInfoBean);//这里上报是 ssp 上报
                }
                if(adListener != null){
                    adListener.onAdViewShow();
                }

            }else{
                LogUtils.logDebug(TAG,"view不可见，不能上报");
            }
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
    }

    /*
        * 加载数据
        * */
    public void loadAd(AdListener listener) {
        // The listener must be stored before loadAd starts requests, because the vendor callbacks
        // read adListener only when they fire.
        this.adListener = listener;
        loadAd();
    }


    @Override
    protected void requestBdAd(String bdAdId) {
        LogUtils.logDebug(TAG,"请求dd--------------------广告");
        // A failure sends report code 7 and calls dispatchAd. A non-empty result sends code 6 and
        // maps each NativeResponse to a bean carrying title, description, image, icon and the
        // response itself. A null or empty result ends here with no listener call and no
        // dispatchAd.
        BaiduNative baiduNative = new BaiduNative(context,
                bdAdId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode arg0) {
                // Inside the anonymous listener, this is the listener object, not the loader; the
                // loader is reached as SdkNativeAd.this.
                LogUtils.logDebug(TAG,"requestBdAd_onNativeFail"+this+arg0);
                dealOtherReport(7,ChannelType.BAIDU_CHANNEL_TYPE.getValue(),"onNativeFail");
                dispatchAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> arg0) {
                LogUtils.logDebug(TAG,"请求dd--------------------广告成功"+arg0);
                if(arg0 != null && arg0.size() > 0) {
                    LogUtils.logDebug(TAG,"请求dd-------------------上报"+arg0);
                    dealOtherReport(6,ChannelType.BAIDU_CHANNEL_TYPE.getValue(),"onNativeLoad");
                    List<AdNativeInfoBean> list = new ArrayList<>();
                    for (NativeResponse temp : arg0) {
                        AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                        adNativeInfoBean.setAdTitle(temp.getTitle());
                        adNativeInfoBean.setAdDescription(temp.getDesc());
                        adNativeInfoBean.setAdImageUrl(temp.getImageUrl());
                        adNativeInfoBean.setAdIconUrl(temp.getIconUrl());
                        adNativeInfoBean.setNativeResponse(temp);
                        list.add(adNativeInfoBean);
                        adNativeInfoBean.setSdkNativeAd(SdkNativeAd.this);
                    }

                    if (adListener != null) {
                        adListener.onDataLoadSuccess(list);
                    }
                }

            }
        });
        baiduNative.makeRequest();
    }

    @Override
    protected void requestQqAd(String tQqAdId) {
        // onADError and onNoAD both send report code 7 with the message "onNoAD" and call
        // dispatchAd, and onADStatusChanged does nothing. A non-empty load sends code 6 and builds
        // one bean per ad, each with the gdt_logo.png asset loaded separately as its logo; an
        // empty load does nothing.
        NativeAD nativeAD = new NativeAD(context, qqAppId, tQqAdId, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef arg0, int arg1) {
                LogUtils.logInfo(getClass(), "广点通原生广告出错");
                dealOtherReport(7,ChannelType.QQ_CHANNEL_TYPE.getValue(),"onNoAD");
                dispatchAd();
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> arg0) {
                if (arg0 != null && arg0.size() > 0) {
                    dealOtherReport(6,ChannelType.QQ_CHANNEL_TYPE.getValue(),"onADLoaded");
                    List<AdNativeInfoBean> list = new ArrayList<>();
                    for (NativeADDataRef temp : arg0) {
                        AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                        adNativeInfoBean.setAdTitle(temp.getTitle());
                        adNativeInfoBean.setAdDescription(temp.getDesc());
                        adNativeInfoBean.setAdImageUrl(temp.getImgUrl());
                        adNativeInfoBean.setAdIconUrl(temp.getIconUrl());
                        adNativeInfoBean.setNativeADDataRef(temp);
                        adNativeInfoBean.setAdLogo(BitmapUtils.loadAssetDrawable("gdt_logo.png",context));
                        list.add(adNativeInfoBean);
                        adNativeInfoBean.setSdkNativeAd(SdkNativeAd.this);
                        LogUtils.logDebug(TAG,"requestQqAd获取广告数据");
                    }
                    if (adListener != null) {
                        adListener.onDataLoadSuccess(list);
                    }
                }
            }


            @Override
            public void onADStatusChanged(NativeADDataRef arg0) {

            }

            @Override
            public void onNoAD(int arg0) {
                LogUtils.logInfo(getClass(), "广点通原生广告没有广告");
                dealOtherReport(7,ChannelType.QQ_CHANNEL_TYPE.getValue(),"onNoAD");
                dispatchAd();
            }
        });
        // Runs after the request object exists but before loading. nativeNumber is replaced only
        // while it is still 1 and a config exists: scrollnum 3 gives loadAD(3), while scrollnum 0
        // or less keeps 1.
        if(nativeNumber == 1 && adPlaceConfigBean != null){
            nativeNumber = adPlaceConfigBean.getScrollnum() > 0 ? adPlaceConfigBean.getScrollnum() : nativeNumber;
        }
        nativeAD.loadAD(nativeNumber);
    }
}

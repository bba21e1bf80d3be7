/*
 * Requests native ads from Baidu or Guangdiantong and shows them in the loader's container as a
 * centred 16:9 carousel with an ad mark. Each vendor callback turns its results into
 * AdNativeInfoBean objects and passes them to the private createView. That method sizes and adds
 * the layouts, starts an AdCycleView through addPreview, and loads the first ad's image. Only when
 * that bitmap arrives is the mark made visible and the first bean's show recorded. Failure and
 * no-fill callbacks report and call dispatchAd in the base loader; the attribute-list createView
 * is empty, so such ads are not displayed here.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.dranero.sspsdk.widget.AdCycleView;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.DisplayUtils;
import com.dranero.sspsdk.network.error.ImageLoadError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览广告，请求原生广告
 */

public class SdkPreviewAd extends BaseAdLoader {

    private int nativeNum = 1;
	/**
	 * Holds the carousel from the latest addPreview call; each call replaces it.
	 */
	private AdCycleView cycleView;
	/**
	 * Stays -1 until createView stores the activity's requested orientation just before forcing
	 * landscape or portrait, which happens only when the container has no positive width.
	 */
	private int beforeOrientation = -1;
    public SdkPreviewAd(Activity context, String adUnitId, ViewGroup container, AdType adType) {
        super(context, adUnitId,container,adType);
    }
    
    
    /**
     * 添加广告预览
     */
    private void addPreview(ViewGroup containerLayout, List<AdNativeInfoBean> list){
    	// Without a config the play time is 0. The carousel fills containerLayout and gets its ads
    	// and play time before startPlay is called.
    	int time = adPlaceConfigBean != null ? adPlaceConfigBean.getScrolltime() : 0;
        cycleView = new AdCycleView(context);
        ViewGroup.LayoutParams scrLayoutParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//为滚动视图定义布局参数
        containerLayout.addView(cycleView,scrLayoutParam);
        cycleView.setAds(list);
        cycleView.setPlayTime(time);
        cycleView.startPlay();
    }
    /*
    * 展示
    * */
    private void createView(List<AdNativeInfoBean> adNativeInfoBeanList){
    	// The container must already have layout params, and the list must be non-empty because of
    	// the get(0) calls below. With a positive width, the height is the given one or width/16*9
    	// in integer steps: width 1000 gives 1000/16=62, then 558. Without a width, the current
    	// orientation is locked, and the measured container size is used, or the screen size when
    	// both are 0. The shorter side becomes the box height in landscape or the width in
    	// portrait: 1080x1920 portrait gives 1080 by 1080/16*9=603, and 1920x1080 landscape gives
    	// 1080/9*16=1920 by 1080.
    	ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
    	int rootWidth = 0;
    	int rootHeight = 0;
    	if(layoutParams.width > 0){
    		rootWidth = (int) (layoutParams.width * 1f);
    		if(layoutParams.height > 0){//设置了大小
    			rootHeight = (int) (layoutParams.height * 1f);
    		}else{
    			rootHeight = rootWidth / 16 * 9;
    		}
    	}else{
    		 if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横竖屏
    			 if(context instanceof Activity){
                     Activity myContext = (Activity) context;
                     beforeOrientation = myContext.getRequestedOrientation();
                     myContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    			 }
     			int screenHeight = this.container.getMeasuredHeight();
    			int screenWidth = this.container.getMeasuredWidth();
    			if(screenHeight == 0 && screenWidth == 0){
    				screenHeight = DisplayUtils.getScreenHeight(context);
    				screenWidth = DisplayUtils.getScreenWidth(context);
    			}
     			rootHeight = screenWidth < screenHeight ? screenWidth : screenHeight;
     			rootHeight = (int) (rootHeight * 1f);
     			rootWidth = rootHeight / 9 * 16;
     		 }else{
     			 if(context instanceof Activity){
                     Activity myContext = (Activity) context;
                     beforeOrientation = myContext.getRequestedOrientation();
                     myContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     			 }
   				 int screenHeight = this.container.getMeasuredHeight();
				int screenWidth = this.container.getMeasuredWidth();
				if(screenHeight == 0 && screenWidth == 0){
					screenHeight = DisplayUtils.getScreenHeight(context);
					screenWidth = DisplayUtils.getScreenWidth(context);
				}
   				 rootWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
 				rootWidth = (int) (rootWidth * 1f);
    			rootHeight= rootWidth / 16 * 9;
     		 }
    	}
	    
    	int outWidth = rootWidth;
    	int outHeight = rootHeight;
    	
    	// rootLayout fills the container and contentRoot is centred inside it at the computed
    	// size; each call adds another rootLayout to the container.
    	RelativeLayout rootLayout = new RelativeLayout(context);
    	rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    	rootLayout.setBackgroundColor(0xffff0f0f);
    	RelativeLayout contentRoot = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(outWidth, outHeight);
        rootLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(rootLayout);
        rootLayout.addView(contentRoot, rootLayoutParams);
        
        
        //添加预览图
        addPreview(contentRoot, adNativeInfoBeanList);
        //添加广告标识
        addAdMark(contentRoot,adNativeInfoBeanList.get(0).getAdLogo());
        final AdNativeInfoBean adNativeInfoBean = adNativeInfoBeanList.get(0);
        // Only the first bean's image is fetched. onErrorResponse is empty, so on failure
        // setAdMarkVisible is never called and no show is recorded.
        SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBeanList.get(0).getAdImageUrl(), new SdkImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(ImageLoadError error) {
				
			}

			@Override
			public void onResponse(SdkImageLoader.ImageContainer arg0, boolean arg1) {
				if(arg0.getBitmap() != null){
					setAdMarkVisible();
					adNativeInfoBean.dealViewShow();
				}
			}
		});

    }

    /*
    *请求百度广告
    * */
    @Override
    protected  void requestBdAd(String bdAdId){
        final ChannelType channelType = ChannelType.BAIDU_CHANNEL_TYPE;
        // Failure sends code 7, prefixed with the channel message, and calls dispatchAd. A
        // non-empty result sends code 6 and builds the beans for createView; a null or empty
        // result does nothing.
        BaiduNative baiduNative = new BaiduNative(context,
                bdAdId, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode arg0) {
                LogUtils.logDebug(TAG,"requestBdAd_onNativeFail"+this+arg0);
                dealOtherReport(7,channelType.getValue(),channelType.getMessage()+"onNativeFail");
                dispatchAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> arg0) {
                if(arg0 != null && arg0.size() > 0) {
                    dealOtherReport(6,channelType.getValue(),channelType.getMessage()+"onNativeLoad");
                    List<AdNativeInfoBean> list = new ArrayList<>();
                    for (NativeResponse temp : arg0) {
                        AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                        adNativeInfoBean.setAdTitle(temp.getTitle());
                        adNativeInfoBean.setAdDescription(temp.getDesc());
                        adNativeInfoBean.setAdImageUrl(temp.getImageUrl());
                        adNativeInfoBean.setAdIconUrl(temp.getIconUrl());
                        adNativeInfoBean.setNativeResponse(temp);
                        list.add(adNativeInfoBean);
                    }

                    createView(list);
                }

            }
        });
        baiduNative.makeRequest();
    }

    /*
    * 请求广点通广告
    * */
    @Override
    protected void requestQqAd(String tQqAdId){
        final ChannelType channelType = ChannelType.QQ_CHANNEL_TYPE;
    	NativeAD nativeAD = new NativeAD(context, qqAppId, tQqAdId, new NativeAD.NativeAdListener() {
            @Override
            public void onADError(NativeADDataRef arg0, int arg1) {
                LogUtils.logInfo(getClass(), "广点通原生广告出错");
                dealOtherReport(7,channelType.getValue(),channelType.getMessage()+"onError");
                dispatchAd();
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> arg0) {
                // This load report is sent before the emptiness check, so an empty result still
                // sends code 6 but shows nothing and does not call dispatchAd.
                dealOtherReport(6,channelType.getValue(),channelType.getMessage()+"onADLoaded");
                if (arg0 != null && arg0.size() > 0) {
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
                    }
                    createView(list);
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef arg0) {

            }

            @Override
            public void onNoAD(int arg0) {
                LogUtils.logInfo(getClass(), "广点通原生广告没有广告");
                dealOtherReport(7,channelType.getValue(),channelType.getMessage()+"onNoAD");
                dispatchAd();
            }
        });
        if (adPlaceConfigBean != null) {
            nativeNum = adPlaceConfigBean.getScrollnum();
        }
        // Asks Guangdiantong for three ads on each request.
        nativeAD.loadAD(3);
    }

	/**
	 * Left empty, so ads delivered as an attribute list produce no view in this loader.
	 */
	@Override
	protected void createView(AdInfoBean bean, List<AdNativeAttrsBean> adAttrsBean) {
		
	}
}

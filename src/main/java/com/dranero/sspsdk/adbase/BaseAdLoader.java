/*
 * Loads one ad placement by walking a waterfall list of ad sources, renders the chosen ad and
 * sends impression and click reports. loadAd calls getAdWeight, which takes the list from a JSON
 * file cached per adId or from the server, and then calls dispatchAd. dispatchAd reads entries by
 * adRequestPosition and sends each one to the SSP request or to a channel request. Each failure
 * path calls dispatchAd again to try the next entry; when the list is exhausted, the default ad
 * from the last SSP response is used or adListener gets -100. Reports are de-duplicated through
 * adReportHash, and setKeys, addKey and setNativeNumber must be called before loadAd to affect its
 * requests.
 */
package com.dranero.sspsdk.adbase;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ak.android.engine.nav.NativeAd;
import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.AdSpace;
import com.ak.android.engine.navbase.NativeAdLoader;
import com.ak.android.shell.AKAD;
import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.bean.AdBean;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.bean.AdPlaceConfigBean;
import com.dranero.sspsdk.bean.AdReportInfo;
import com.dranero.sspsdk.bean.AdReportResult;
import com.dranero.sspsdk.bean.AdWeight;
import com.dranero.sspsdk.bean.AdWeightInfoBean;
import com.dranero.sspsdk.bean.BasicRequestBean;
import com.dranero.sspsdk.support.ClickHandler;
import com.dranero.sspsdk.support.JsonFileCache;
import com.dranero.sspsdk.support.PermissionUtils;
import com.dranero.sspsdk.support.DisplayUtils;
import com.dranero.sspsdk.support.StorageDirUtils;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.StringUtils;
import com.dranero.sspsdk.support.RequestBuilder;
import com.dranero.sspsdk.network.NetworkRequester;
import com.dranero.sspsdk.callback.AdListener;
import com.dranero.sspsdk.callback.DownloadFinishNotifyListener;
import com.dranero.sspsdk.callback.RequestResultListener;
import com.dranero.sspsdk.sdk.SdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：广告基类
 */
public abstract class BaseAdLoader {
    /**
     * Runtime simple name of the concrete subclass, so log lines name the subclass rather than
     * this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected Activity context;
    protected ViewGroup container;

    protected AdListener adListener;
    /**
     * Ordered waterfall entries. They are filled from the disk cache in getAdWeight and replaced
     * by a successful server response; dispatchAd reads them by adRequestPosition.
     */
    private List<AdWeightInfoBean> adWeightInfoBeanList;
    /**
     * Extra keys sent with every SSP request built in requestAd; null until setKeys or addKey is
     * called.
     */
    private List<String> keysList;
    /**
     * Payload of the last successful SSP response, kept so that dispatchAd can fall back to its
     * default ad once the waterfall runs out.
     */
    private AdBean.DataBean dataBean;
    private String adId;
    /**
     * Computed on the first getAdWeight call only; while it is non-empty, later loads skip both
     * the storage lookup and the disk read.
     */
    private String adWeightFilePath;
    /**
     * Sibling cache file of the weight file, holding the placement config as adId_config.json in
     * the same directory.
     */
    private String adPlaceConfigPath;
    /**
     * 当前处理的广告信息
     */
    protected AdInfoBean adInfoBean = null;

    /**
     * True when the cached list was non-empty. Dispatch then starts at once from the cache, and
     * the network result only refreshes the cache for the next load.
     */
    private boolean isUseCache = false;  //当前是否使用缓存的标志
    /**
     * 在走完广告的索引,指示当前层级为什么广告的时候
     */
    private int adRequestPosition = 0;
    /**
     * Number of native ads asked for per request, passed to AdSpace.setAdNum; setNativeNumber
     * keeps it between 1 and 9.
     */
    protected int nativeNumber = 1; // 信息流请求的原生广告数量，默认为1个
    /**
     * App id mapped to the channel type chosen in the constructor, or "-1" when the mapping is
     * empty.
     */
    protected String qqAppId;
    /**
     * Label created by addAdMark and hidden until setAdMarkVisible runs.
     */
    private TextView adTextMark;

    /**
     * 是否是默认广告的标志
     */
    private boolean isDefault = false;
    protected ImageView.ScaleType currentAdScaleType;
    protected AdType currentAdType;
    /**
     * Report state per key, which is an AdInfoBean hash, this loader's hash or a random hash.
     * Impressions are sent once per key, and clicks only after an impression.
     */
    protected Map<Integer, AdReportInfo> adReportHash;
    /**
     * Placement config from the cache or the server; addAdClose reads its close-button scale.
     */
    protected AdPlaceConfigBean adPlaceConfigBean;

    /**
     * Fills the process-wide user agent the first time a loader with a context runs while none is
     * stored. It tries a WebView's default string, then the http.agent system property, then a
     * fixed marker, so the stored value is never empty.
     */
    public BaseAdLoader(Activity context, String adId, ViewGroup container, AdType adType) {
        this.context = context;
        this.adId = adId;
        {
            // Later loaders find the agent already stored and skip creating a WebView.
            if (context != null && StringUtils.isEmpty(SdkManager.getInstance().getUserAgent())) {
                // 获取useragent的值
                String userAgent;
                try {
                    userAgent = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
                if (StringUtils.isEmpty(userAgent)) {
                    userAgent = "get-user-agent-failed";
                }
                SdkManager.getInstance().setUserAgent(userAgent);

            }
        }
        this.container = container;
        ChannelType channelType = ChannelType.QQ_CHANNEL_TYPE;
        qqAppId = SdkManager.getInstance().getCombinationAppId(channelType.getValue() + "");
        LogUtils.logDebug(TAG, "当前的应用映射的唯一标识为：" + qqAppId);
        // An empty mapping is replaced so that later code always gets a non-empty id string.
        if (StringUtils.isEmpty(qqAppId)) {
            qqAppId = "-1";
        }
        currentAdType = adType;
        // A new map per instance, so report de-duplication does not carry over between loaders.
        adReportHash = new HashMap<>();
    }

    /**
     * 请求广告
     */
    public void loadAd() {
        // Restarts the waterfall at its first entry and clears the default flag, so a reused
        // loader begins a fresh pass.
        adRequestPosition = 0;
        isDefault = false;
        getAdWeight();
    }

    /**
     * 调用广告请求位置派发广告
     */
    protected void dispatchAd() {
        // Example: for the list [platform 5 without permissions, platform 9 with id "x"], position
        // 0 is skipped by recursion and position 1 calls requestAkAd("x"), leaving the position at
        // 2. If that load fails, dispatchAd finds 2 equal to the list size and takes the default
        // branch.
        LogUtils.logDebug(TAG, "dispatchAd 调用广告请求位置adRequestPosition=" + adRequestPosition);
        if (adWeightInfoBeanList != null && adWeightInfoBeanList.size() > adRequestPosition) {
            AdWeightInfoBean adWeightInfoBean = adWeightInfoBeanList.get(adRequestPosition);
            LogUtils.logDebug(TAG, "dispatchAd adWeightInfoBean=" + adWeightInfoBean.getPlatform());
            // Platform 4 needs no id; the entry's type replaces currentAdType before the SSP
            // request is built from it.
            if (adWeightInfoBean.getPlatform() == 4) {
                adRequestPosition++;
                currentAdType = AdType.getAdType(adWeightInfoBean.getType());
                requestAd();
            } else if (adWeightInfoBean.getPlatform() == 5) {
                // Without the required permissions a platform 5 entry is skipped rather than
                // requested.
                if (PermissionUtils.hasRequiredPermissions(context)) {
                    if (!StringUtils.isEmpty(adWeightInfoBean.getId())) {
                        currentAdType = AdType.getAdType(adWeightInfoBean.getType());
                        adRequestPosition++;
                        requestQqAd(adWeightInfoBean.getId());
                    } else {
                        adRequestPosition++;
                        dispatchAd();
                    }
                } else {
                    adRequestPosition++;
                    dispatchAd();
                }
            } else if (adWeightInfoBean.getPlatform() == 6) {
                if (StringUtils.isEmpty(adWeightInfoBean.getId())) {
                    adRequestPosition++;
                    dispatchAd();
                } else {
                    currentAdType = AdType.getAdType(adWeightInfoBean.getType());
                    adRequestPosition++;

                    requestBdAd(adWeightInfoBean.getId())
                    ;
                }
            } else if (adWeightInfoBean.getPlatform() == 9) {
                if (StringUtils.isEmpty(adWeightInfoBean.getId())) {
                    adRequestPosition++;
                    dispatchAd();
                } else {
                    currentAdType = AdType.getAdType(adWeightInfoBean.getType());
                    adRequestPosition++;

                    requestAkAd(adWeightInfoBean.getId());
                }
            } else {
                adRequestPosition++;
                dispatchAd();
            }

        } else {
            // End of the list, or no list at all. dataBean may still be null if no SSP request
            // succeeded, and dealAdData then reports -100.
            LogUtils.logDebug(TAG, "准备使用默人广告~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            isDefault = true;
            dealAdData(dataBean);
        }
    }


    /**
     * 获取广告的权重信息
     */
    private void getAdWeight() {
        // Reads the cached waterfall, then always asks the server for a fresh one. With a
        // non-empty cache it dispatches right after sending the request. Without one, the network
        // callback dispatches, or goes straight to requestAd on failure.
        try {
            isUseCache = false;
            String storageDir = null;
            // Only the first call resolves a directory. On later calls storageDir stays null, and
            // the in-memory list from the previous load decides whether isUseCache is set.
            if (StringUtils.isEmpty(adWeightFilePath)) {
                storageDir = StorageDirUtils.getStorageDir(context);
            }
            if (!StringUtils.isEmpty(storageDir)) {
                adWeightFilePath = storageDir + File.separator + adId + ".json";
                // 读取缓存的数据
                adWeightInfoBeanList = JsonFileCache.read(adWeightFilePath, AdWeightInfoBean.class);
                //读取配置文件
                try {
                    adPlaceConfigPath = storageDir + File.separator + adId + "_config.json";
                    // A failure to read the config is caught apart from the rest, so the weight
                    // list read just before is kept.
                    adPlaceConfigBean = JsonFileCache.readObject(adPlaceConfigPath, AdPlaceConfigBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.logDebug(TAG, "缓存文件为：" + adWeightFilePath);
            if (adWeightInfoBeanList != null && !adWeightInfoBeanList.isEmpty()) {
                LogUtils.logDebug(TAG, "准备通过走缓存的adweight来发出广告请求");
                // 走缓存
                isUseCache = true;
            }
            Map<String, String> map = RequestBuilder.getPriorityParams(adId);
            NetworkRequester.requestWithParams(context, map, AdWeight.class, new RequestResultListener() {
                @Override
                public void onRequestSuccess(BasicRequestBean result) {
                    handleSuccess((AdWeight) result);
                }

                @Override
                public void onRequestFailed(Exception e, BasicRequestBean result) {
                    handleFailure(e, (AdWeight) result);
                }

                public void handleSuccess(AdWeight result) {
                    LogUtils.logDebug(TAG, "onRequestSuccess=" + result);
                    // Null data keeps the previous list, so a no-cache load then dispatches over
                    // that list or over null, which leads to the default branch.
                    if (result.getData() != null) {
                        adWeightInfoBeanList = result.getData();
                        JsonFileCache.write(adWeightFilePath, adWeightInfoBeanList);
                        try {
                            adPlaceConfigBean = result.getCustomize();
                            // Written after the weight list, so a config write error cannot stop
                            // the list from being cached.
                            JsonFileCache.write(adPlaceConfigPath, adPlaceConfigBean);
                        } catch (Exception e) {
                            LogUtils.logWarn(TAG, "广告位配置写入缓存出现错误" + e);
                        }

                    }
                    // When dispatch already started from the cache, the fresh list is only stored.
                    // adRequestPosition keeps indexing whatever list is current.
                    if (!isUseCache) {
                        dispatchAd();
                    }
                }

                public void handleFailure(Exception e, AdWeight result) {
                    LogUtils.logDebug(TAG, "onRequestFailed=" + e);
                    if (!isUseCache) {
                        // Without any waterfall the SSP is asked directly, using the ad type given
                        // to the constructor.
                        requestAd();
                    }
                }
            });
            if (isUseCache) {
                dispatchAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses the ad to render. In default mode it takes the first default ad, or reports -100
     * when there is none. Otherwise it takes the first ad in the regular list. adInfoBean is not
     * cleared first, so an empty list leaves the previous value in place.
     */
    private void dealAdData(AdBean.DataBean result) {
        //这里判断当前广告是否有默认广告，
        //如果没有默认广告，判断以上的广告服务器是否是都失败了，则这个条件，直接处理的就是失败的回调
        if (isDefault) {
            LogUtils.logDebug(TAG, "--------------dealAdData方法的默认广告分之中："+adInfoBean);
            if (result == null) {
                if (adListener != null) {
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
                }
                return;
            } else {
                List<AdInfoBean> h5list = result.getDefaultAd();
                if (h5list != null && h5list.size() > 0) {
                    this.adInfoBean = h5list.get(0);
                }
                if (adInfoBean == null) {
                    if (adListener != null) {
                        adListener.onDataLoadAdFailed(-100, "完全没有广告");
                    }
                    return;
                }
                LogUtils.logDebug(TAG, "dealAdData方法的默认广告分之中：------------" + adInfoBean);
            }
        } else {
            // A null payload is treated like an empty ad list.
            List<AdInfoBean> h5list2 = result != null ? result.getAdList() : null;
            if (h5list2 != null && h5list2.size() > 0) {
                this.adInfoBean = h5list2.get(0);
            }
            LogUtils.logDebug(TAG, "dealAdData方法的非默认广告分之中：" + adInfoBean);


        }
        if (adInfoBean != null) {
            try {
                // Render errors are only logged; no listener callback follows them.
                createHtmlOrView(adInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logWarn(TAG, "dealAdData方法中，createHtmlOrView调用捕获到异常，异常信息为：" + e.getMessage());
            }
        } else {
            // The SSP returned no usable ad, so the next waterfall entry is tried.
            dispatchAd();
        }
    }


    /**
     * 创建H5或者普通的广告的显示
     *
     * @param adInfoBean
     */
    private void createHtmlOrView(AdInfoBean adInfoBean) throws Exception {
        // An empty html_content means an image or native ad, chosen by currentAdType. Any HTML
        // goes to a WebView and counts as shown at once.
        if (StringUtils.isEmpty(adInfoBean.getHtml_content())) {
            switch (currentAdType) {
                case AD_TYPE_BANNER:
                case AD_TYPE_SPLASH:
                case AD_TYPE_INTERSTITIAL:
                    if (StringUtils.isEmpty(adInfoBean.getImage_url())) {
                        // Thrown to dealAdData, which logs it; the waterfall does not advance.
                        throw new Exception("广告的url为空");
                    }
                    try {
                        // Renders only while this activity is the top of the first running task;
                        // otherwise nothing is shown and no callback fires.
                        boolean foreground = isForeground(context);
                        if (foreground) {
                            createView(adInfoBean, null);
                        }
                    } catch (Exception e) {
                        LogUtils.logWarn(TAG, "createHtmlOrView方法中，创建非信息流广告报错");
                    }
                    break;
                case AD_TYPE_INFO:
                    // Info ads need a non-empty list of template attributes, which is passed to
                    // createView; image ads pass null instead.
                    AdNativeBean nativeCreaqtive = adInfoBean.getNativeCreaqtive();
                    if (nativeCreaqtive != null) {
                        List<AdNativeAttrsBean> tempAttrs = nativeCreaqtive.getTempAttrs();
                        if (tempAttrs != null && !tempAttrs.isEmpty()) {
                            try {
                                createView(adInfoBean, tempAttrs);
                            } catch (Exception e) {
                                LogUtils.logInfo(this.getClass(), "createHtmlOrView方法中，创建原生广告报错");
                            }
                        } else {
                            throw new Exception("原生广告信息为空");
                        }
                    } else {
                        throw new Exception("原生广告信息为空");
                    }
                    break;
                // Other ad types render nothing here.
                default:
                    break;
            }
        } else {
            // H5广告
            createHtmlView(adInfoBean.getHtml_content());
            // The impression goes out right after the WebView is added to the container.
            dealShowReport(adInfoBean);
        }
    }


    /**
     * 请求广告
     */
    public void requestAd() {
        // Request parameters come from adId, the current ad type and the extra keys. Success
        // stores the payload for the later default fallback and then renders; failure moves on to
        // the next entry.
        Map<String, String> map = RequestBuilder.getAdParams(adId, currentAdType, keysList);
        NetworkRequester.requestWithParams(context, map, AdBean.class, new RequestResultListener() {
            @Override
            public void onRequestSuccess(BasicRequestBean result) {
                handleSuccess((AdBean) result);
            }

            @Override
            public void onRequestFailed(Exception e, BasicRequestBean result) {
                handleFailure(e, (AdBean) result);
            }

            public void handleSuccess(AdBean result) {
                LogUtils.logDebug(TAG, "ssp的广告请求成功，准备处理数据");
                dataBean = result.getData();
                dealAdData(dataBean);
            }

            public void handleFailure(Exception e, AdBean result) {
                int errorCode = -1;
                String errorMessage = "error";
                if (result != null) {
                    AdBean.DataBean data = result.getData();
                    if (data != null) {
                        if (!StringUtils.isEmpty(data.getCode())) {
                            // The server code is parsed only for the log line below; the default
                            // -1 and "error" stay when no data arrived.
                            errorCode = Integer.parseInt(data.getCode());
                        }
                        errorMessage = data.getMessage();
                    }
                }
                LogUtils.logDebug(TAG, "errorCode=" + errorCode + " errorMessage=" + errorMessage);
                // Works even when no waterfall was ever loaded: a null list sends dispatchAd to
                // the default branch.
                dispatchAd();
            }
        });
    }

    /**
     * 请求其他厂商广告
     *
     * @param appId
     */
    protected void requestOtherAd(String appId) {
        // In this base form another vendor's request is answered with the same -100 failure as an
        // empty waterfall.
        if (adListener != null) {
            adListener.onDataLoadAdFailed(-100, "完全没有广告");
        }
    }


    /**
     * H5广告显示
     */
    protected void createHtmlView(String data) {
        // Shows HTML ad markup in a WebView that fills the container. JavaScript is on, scrollbars
        // and overscroll are off, and the markup is loaded with no base URL as UTF-8.
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // 当打开一个下载链接，会调用系统的浏览器来下载
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Only http and https download links leave the WebView; other schemes are logged
                // and dropped.
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    LogUtils.logWarn(TAG, "下载地址不是网页链接：" + url);
                    return;
                }
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the system to resolve a browsable
                // VIEW handler for the link.
                intent.setComponent(null);
                intent.setSelector(null);
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        });
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The container passed to the constructor must be non-null here.
        container.addView(webView);
    }

    /**
     * 创建广告控件
     */
    protected abstract void createView(AdInfoBean bean, List<AdNativeAttrsBean> adNativeAttrsBeans);

    /**
     * 第三方信息流
     *
     * @param adList
     * @param type
     */
    protected void createView(List<AdNativeInfoBean> adList, ChannelType type) {
        // In this base form a successful third-party load still moves on to the next waterfall
        // entry.
        dispatchAd();
    }

    /**
     * Measured sizes are 0 before layout. Example: a container measured at 1080x0 gives 1080x216
     * (a 5:1 ratio), and 0x300 gives -1x300, where -1 equals MATCH_PARENT. When neither is
     * measured, the raw layout params of nativeViewContainer are used, which can be -1 or -2.
     */
    protected int[] createWidthHeight(ViewGroup nativeViewContainer) {
        float imageWidth;
        float imageHeight;
        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();
        if (w > 0 && h > 0) {
            imageWidth = w;
            imageHeight = h;
        } else if (w > 0) {
            imageWidth = w;
            imageHeight = imageWidth / 5f;
        } else if (h > 0) {
            imageHeight = h;
            imageWidth = -1;
        } else {
            ViewGroup.LayoutParams params = nativeViewContainer.getLayoutParams();
            imageWidth = params.width;
            imageHeight = params.height;
        }

        return new int[]{(int) imageWidth, (int) imageHeight};
    }

    /**
     * 广告展现的上报
     *
     * @param adInfoBean
     */
    protected void dealShowReport(AdInfoBean adInfoBean) {
        // Keyed by the bean's hashCode. The first call marks the impression and requests every pv
        // address; repeated calls for an equal bean send nothing.
        AdReportInfo adReportInfo = adReportHash.get(adInfoBean.hashCode());
        if (adReportInfo == null) {
            adReportInfo = new AdReportInfo();
            adReportHash.put(adInfoBean.hashCode(), adReportInfo);
        }
        if (!adReportInfo.isReportPv()) {
            LogUtils.logDebug(getClass(), "ssp广告展现上报");
            adReportInfo.setReportPv(true);
            dealReport(adInfoBean.getFeedback_pv_address());
        }
    }


    /**
     * 点击的上报
     *
     * @param adInfoBean
     */
    protected void dealClickReport(AdInfoBean adInfoBean) {
        // Clicks are sent only after an impression was recorded for the same bean. When a URL has
        // EMAR_CLK_DOWN_X, all four coordinate placeholders are filled. Example:
        // "x=EMAR_CLK_DOWN_X&y=EMAR_CLK_DOWN_Y" with dx 12 and dy 30 becomes "x=12&y=30".
        AdReportInfo adReportInfo = adReportHash.get(adInfoBean.hashCode());
        if (adReportInfo != null && adReportInfo.isReportPv()) {
            LogUtils.logDebug(getClass(), "ssp广告点击上报");
            List<String> feedback_click_address = adInfoBean.getFeedback_click_address();
            List<String> temp = new ArrayList<>();
            try {
                for (String s : feedback_click_address) {
                    if (s.contains("EMAR_CLK_DOWN_X")) {
                        s = s.replace("EMAR_CLK_DOWN_X", adInfoBean.getDx() + "")
                                .replace("EMAR_CLK_DOWN_Y", adInfoBean.getDy() + "")
                                .replace("EMAR_CLK_UP_X", adInfoBean.getUx() + "")
                                .replace("EMAR_CLK_UP_Y", adInfoBean.getUy() + "");
                    }
                    temp.add(s);
                }
            } catch (Exception e) {
                // An exception stops the loop, and only the URLs gathered so far are reported; a
                // null address list yields an empty report.
                e.printStackTrace();
            }
            dealReport(temp);
        }
    }

    /**
     * 下载完成的上报
     *
     * @param adInfoBean
     */
    protected void dealDownloadSuccessReport(AdInfoBean adInfoBean) {
        // Download completion is not de-duplicated; each call sends every address again.
        List<String> urlList = adInfoBean.getFeedback_down_address();
        LogUtils.logDebug(getClass(), "下载完成上报");
        dealReport(urlList);
    }

    /**
     * 第三方无Pv状态码的上报，比如加载成功，广告消失，被点击等
     */
    protected void dealOtherReport(int statusCode, int channelId, String from) {
        // Keyed by this loader's hashCode, so every report from one loader shares a single
        // impression flag.
        dealOtherReport(statusCode, channelId, from, this.hashCode());
    }

    /**
     * 已知channel所有处理的上报
     *
     * @param statusCode
     */
    protected void dealOtherReport(int statusCode, int channelId, String from, int hashCode) {
        // Status 8 is sent at most once per key, and status 9 is refused until 8 has been
        // recorded. Other codes are always sent. The result is only logged.
        AdReportInfo adReportInfo = adReportHash.get(hashCode);
        if (adReportInfo == null) {
            adReportInfo = new AdReportInfo();
            adReportHash.put(hashCode, adReportInfo);
        }
        if (statusCode == 8) {
            // 展现只上报一次
            if (adReportInfo.isReportPv()) {
                return;
            }
            adReportInfo.setReportPv(true);
        }
        if (statusCode == 9 && !adReportInfo.isReportPv()) {
            LogUtils.logInfo(TAG, "第三方上报，没有上报过展现，不能进行点击上报");
            return;
        }
        LogUtils.logInfo(TAG, "启动第三方上报----status=" + statusCode + "----channelId=" + channelId + "-----adid=" + adId + "-----from=" + from);
        Map<String, String> requestParams = RequestBuilder.getLogParams(adId, channelId, statusCode);
        NetworkRequester.requestWithParams(context, requestParams, AdReportResult.class,
                new RequestResultListener() {
                    @Override
                    public void onRequestSuccess(BasicRequestBean result) {
                        handleSuccess((AdReportResult) result);
                    }

                    @Override
                    public void onRequestFailed(Exception e, BasicRequestBean result) {
                        handleFailure(e, (AdReportResult) result);
                    }

                    public void handleSuccess(AdReportResult result) {
                        LogUtils.logInfo("dealOtherReport", "上报成功，状态码：status=" + statusCode + " from=" + from);
                    }

                    public void handleFailure(Exception e, AdReportResult result) {
                        LogUtils.logInfo("dealOtherReport", "上报失败，状态码：status=" + statusCode + " 异常信息为：" + e.toString() + " from=" + from);
                    }
                });
    }

    /**
     * 第三方的统计上报，没有过滤避免 一个对象重复上报的
     *
     * @param statusCode
     */
    protected void dealOtherReportNoFilter(int statusCode, int channelId, String from) {
        // A new random key on each call gives a new record, so an 8 sent through here is never
        // held back by an earlier one.
        dealOtherReport(statusCode, channelId, from, UUID.randomUUID().hashCode());
    }


    /**
     * 处理列表形式的上报请求
     *
     * @param result
     */
    private void dealReport(List<String> result) {
        // Each URL is wrapped and requested on its own. Results are only logged, and there are no
        // retries.
        if (result != null && !result.isEmpty()) {
            for (String url : result) {
                NetworkRequester.requestUrl(context, RequestBuilder.wrapUrl(url), AdReportResult.class, new RequestResultListener() {
                    @Override
                    public void onRequestSuccess(BasicRequestBean result) {
                        handleSuccess((AdReportResult) result);
                    }

                    @Override
                    public void onRequestFailed(Exception e, BasicRequestBean result) {
                        handleFailure(e, (AdReportResult) result);
                    }

                    public void handleSuccess(AdReportResult result) {
                        LogUtils.logDebug("上报成功");
                    }

                    public void handleFailure(Exception e, AdReportResult result) {
                        LogUtils.logDebug("上报失败,e=" + e.toString());
                    }
                });
            }
        } else {
            LogUtils.logWarn("上报地址为空");
        }


    }


    /**
     * 处理点击事件
     *
     * @param adInfo
     * @param views
     */
    protected void dealViewClick(final AdInfoBean adInfo, View... views) {
        // The click report is queued right after handing the click on; the download report is sent
        // only when the handler signals that a download finished.
        ClickHandler.handleClick(context, adInfo, new DownloadFinishNotifyListener() {
            @Override
            public void notifyDownloadFinish() {
                dealDownloadSuccessReport(adInfo);
            }
        });
        // 点击埋点上报
        dealClickReport(adInfo);
    }

    public void setKeys(List<String> keys) {
        // Stores the caller's list itself, so a later addKey appends to that same list.
        this.keysList = keys;
    }

    /**
     * Synchronized so that concurrent adds cannot both create the list; setKeys does not take this
     * lock.
     */
    public synchronized void addKey(String key) {
        if (this.keysList == null) {
            keysList = new ArrayList<>();
        }
        keysList.add(key);
    }

    public void setNativeNumber(int nativeNumber) {
        // Values outside 1 to 9, including 0 and negatives, are ignored and the previous count
        // stays.
        if (nativeNumber <= 0 || nativeNumber >= 10) {
            return;
        }
        this.nativeNumber = nativeNumber;

    }

    public void setCurrentAdImageScaleType(ImageView.ScaleType scaleType) {
        currentAdScaleType = scaleType;
    }

    //设置广告回调，由应用层定义
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Adds a hidden label without an icon to the bottom-right corner.
     */
    protected void addAdMark(RelativeLayout layoutContainer) {
        addAdMark(layoutContainer, null);
    }

    /**
     * The label is small white text on a half-transparent black background. An icon, when given,
     * is sized to 1.4 times the glyph height: a 20 px glyph gives a 28x28 icon. The label stays
     * GONE until setAdMarkVisible.
     */
    protected void addAdMark(RelativeLayout layoutContainer, Drawable mark) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adTextMark = new TextView(context);
        adTextMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        adTextMark.setBackgroundColor(0x7F000000);
        adTextMark.setTextColor(0xFFFFFFFF);
        adTextMark.setText("广告");
        adTextMark.setGravity(Gravity.CENTER);
        adTextMark.setPadding(DisplayUtils.dpToPx(context, 2f), DisplayUtils.dpToPx(context, 1f), DisplayUtils.dpToPx(context, 2f), DisplayUtils.dpToPx(context, 1f));
        if (mark != null) {
            Paint paint = adTextMark.getPaint();
            Rect r = new Rect();
            String s = "告";
            paint.getTextBounds(s, 0, s.length(), r);
            mark.setBounds(0, 0, (int) ((double) r.height() * 1.4d), (int) ((double) r.height() * 1.4d));
            adTextMark.setCompoundDrawables(mark, null, null, null);
        }
        adTextMark.setVisibility(View.GONE);
        layoutContainer.addView(adTextMark, layoutParams);
    }

    public AdPlaceConfigBean getAdPlaceConfig() {
        return adPlaceConfigBean;
    }

    protected void setAdMarkVisible() {
        if (adTextMark != null) {
            adTextMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A close button in the top-right corner at 20 dp, scaled by the config's closeSize when it is
     * positive. For example, 1.5 gives 30 dp. A click hides the layout and dismisses the dialog if
     * there is one.
     */
    protected void addAdClose(final RelativeLayout layoutContainer, final Dialog dialog) {
        ImageView imageView = new ImageView(context);
        int size = 20;
        if (adPlaceConfigBean != null && adPlaceConfigBean.getCloseSize() > 0) {
            size = (int) ((float) size * adPlaceConfigBean.getCloseSize());
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, size), DisplayUtils.dpToPx(context, size));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(BitmapUtils.loadAssetDrawable("icon_ad_close.png", context));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutContainer.setVisibility(View.GONE);
                LogUtils.logDebug("关闭了插屏广告");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        layoutContainer.addView(imageView);
    }

    /**
     * True only for an Activity whose class name matches the top activity of the first running
     * task; any other context is false.
     */
    protected boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            String className = ((Activity) context).getClass().getName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
            return taskInfoList != null && taskInfoList.size() > 0 && className.equals(taskInfoList.get(0).topActivity.getClassName());
        }
        return false;
    }
//腾讯渠道广告
    protected abstract void requestQqAd(String id);

    /**
     * Called by dispatchAd for platform 6 entries with a non-empty id; the position already points
     * past the entry.
     */
    protected abstract void requestBdAd(String id);
    /**
     * 请求ak360广告
     */
    protected  void requestAkAd(String adId){
            // 封装广告位
            ChannelType akChannelType = ChannelType.AK360_CHANNEL_TYPE;
            // Asks for nativeNumber ads for this id. On success it sends report 6, turns each ad's
            // content JSON into a bean, gives the list to adListener and then to createView. On
            // failure it sends report 7 and tries the next entry.
            AdSpace adSpace = new AdSpace(adId);
            adSpace.setAdNum(nativeNumber);
            // 创建广告加载管理类
            NativeAdLoader nativeAdLoader = AKAD
                    .getNativeAdLoader(context, new NativeAdLoaderListener() {
                        @Override
                        public void onAdLoadSuccess(ArrayList<NativeAd> nativeAd) {
                            dealOtherReport(6, akChannelType.getValue(), akChannelType.getMessage() + "onADLoaded");
                            List<AdNativeInfoBean> list = new ArrayList<>();
                            for (NativeAd ad : nativeAd) {
                                AdNativeInfoBean adNativeInfoBean = new AdNativeInfoBean();
                                JSONObject content = ad.getContent();
                                // An ad with empty content is still added, as a bean with no
                                // fields set.
                                if (content != null && content.length() > 0) {
                                    String title = content.optString("title");
                                    adNativeInfoBean.setAdTitle(title);
                                    String desc = content.optString("desc");
                                    adNativeInfoBean.setAdDescription(desc);

                                    String imgUrl = content.optString("contentimg");
                                    adNativeInfoBean.setAdImageUrl(imgUrl);

                                    LogUtils.logDebug(TAG, "图片的url==========================" + adNativeInfoBean.getAdImageUrl());
                                    String logo = content.optString("logo");
                                    adNativeInfoBean.setAdIconUrl(logo);
                                    // Only entries of imgs with a non-empty url are kept as extra
                                    // image URLs.
                                    JSONArray imgsArray = content.optJSONArray("imgs");
                                    if (imgsArray != null && imgsArray.length() > 0) {
                                        List<String> temp = new ArrayList<>();
                                        for (int i = 0; i < imgsArray.length(); i++) {
                                            try {
                                                JSONObject jsonObject = (JSONObject) imgsArray.get(i);
                                                String url = jsonObject.optString("url");
                                                if (!StringUtils.isEmpty(url)) {
                                                    temp.add(url);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        adNativeInfoBean.setMoreUrls(temp);
                                    }
                                    // Links the bean back to this loader when the loader is an
                                    // SdkNativeAd.
                                    if (BaseAdLoader.this instanceof SdkNativeAd) {
                                        adNativeInfoBean.setSdkNativeAd((SdkNativeAd) BaseAdLoader.this);
                                    }
                                    adNativeInfoBean.setAkNativeAd(ad);
                                }
                                list.add(adNativeInfoBean);
                            }
                            // The listener receives the list before createView runs; in this base
                            // form createView then moves the waterfall on.
                            if (adListener != null) {
                                adListener.onDataLoadSuccess(list);
                            }

                            createView(list, akChannelType);
                        }

                        @Override
                        public void onAdLoadFailed(int arg0, String arg1) {
                            LogUtils.logDebug(TAG, "请求第三方渠道广告失败：" + akChannelType.getValue() + "错误码：" + arg0 + "错误信息:" + arg1);
                            dealOtherReport(7, akChannelType.getValue(), akChannelType.getMessage() + "onNativeFail");
                            dispatchAd();
                        }
                    }, adSpace);
            if (nativeAdLoader != null) {
                nativeAdLoader.loadAds();
            }

        }



}

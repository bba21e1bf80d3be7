/*
 * Process-wide entry point that initialises the ad SDK: initSdkInfo stores the app key, id and
 * channel, then init builds device info, the request queue and the image loader, resolves the
 * combination app ids and starts GuardManager on a background thread. Combination ids come first
 * from the JSON stored by AppParamManager and are refreshed by a network request whose success
 * handler stores the new list and applies the BAIDU_CHANNEL_TYPE key to AdView again. Most getters
 * create their dependency on demand, so they can run before initSdkInfo, though mContext is then
 * still null.
 */
package com.dranero.sspsdk.sdk;

import android.content.Context;

import com.ak.android.shell.AKAD;
import com.baidu.mobads.AdView;
import com.dranero.sspguard.GuardManager;
import com.dranero.sspsdk.ads.info.ChannelType;
import com.dranero.sspsdk.bean.CombinationAppBean;
import com.dranero.sspsdk.bean.PhoneInfoBean;
import com.dranero.sspsdk.bean.RequestCombinationAppId;
import com.dranero.sspsdk.callback.RequestResultListener;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.network.NetworkRequester;
import com.dranero.sspsdk.network.core.Request;
import com.dranero.sspsdk.network.core.RequestQueue;
import com.dranero.sspsdk.network.tools.EmarVolley;
import com.dranero.sspsdk.network.tools.SdkImageCache;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.support.JsonUtils;
import com.dranero.sspsdk.support.RequestBuilder;
import com.dranero.sspsdk.support.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*	sdk管理类*/
public class SdkManager {
    /**
     * Created eagerly, so getInstance needs no locking; the private constructor keeps it the only
     * instance.
     */
    private static volatile SdkManager instance = new SdkManager();
    private AppParamManager appParamManager;
    //是否请求应用id列表
    private boolean isRequestCombinationAppId = false;
    private PhoneInfoBean phoneInfoBean;
    private Context mContext;
    private SdkImageLoader sdkImageLoader;
    /**
     * Channel-to-key lookup, filled from combinationAppBeanList by getCombinationAppId on a miss.
     */
    private Map<String, String> appIdCacheMap;
    private RequestQueue requestQueue;
    private List<CombinationAppBean> combinationAppBeanList;
    /**
     * Guards only the check-and-start of the request in initCombinationAppId; the request
     * callbacks clear the flag without taking it.
     */
    private Object lock = new Object();
    private boolean isInitialized = false;
    private final String TAG = "SdkManager";

    private AppParamManager getAppParamManager() {
        if (this.appParamManager == null) {
            this.appParamManager = new AppParamManager();
        }
        return this.appParamManager;
    }

    public static SdkManager getInstance() {
        return instance;
    }

    private SdkManager() {
    }

    /**
     * isInitialized marks whether setup ran, so the block runs once. A phoneInfoBean that
     * getGeneralParam created first is rebuilt with the context.
     */
    private void init() {
        if (!isInitialized) {
            isInitialized = true;
            phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.initPhoneInfo(mContext);
            // The queue must exist before the image loader, which is built on it.
            requestQueue = EmarVolley.newRequestQueue(mContext);
            SdkImageCache cache = new SdkImageCache();
            sdkImageLoader = new SdkImageLoader(requestQueue, cache);
            initCombinationAppId();
            // GuardManager setup runs off the calling thread and any exception from it is only
            // printed, so it cannot break initialisation.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GuardManager.getInstance().init(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Uses the stored list at once, starts a refresh request unless one is already in flight, then
     * sets the AdView id from the stored list; the request's result arrives later through its
     * callback, which sets the id again.
     */
    private void initCombinationAppId() {
        combinationAppBeanList = getAppParamManager().getCombinationAppIdList();
        synchronized (lock) {
            if (!isRequestCombinationAppId) {
                requestCombinationAppId();
            }
        }
        LogUtils.logDebug(TAG, "initCombinationAppId——>准备从缓存中获取应用id");
        String id = getCombinationAppId(ChannelType.BAIDU_CHANNEL_TYPE.getValue() + "");
        // "-1" is passed when the stored list is missing or has no entry for that channel.
        if (StringUtils.isEmpty(id)) {
            id = "-1";
        }
        AdView.setAppSid(mContext, id);
        AKAD.initSdk(mContext, false, false);
    }

    /**
     * The flag is set before sending so a concurrent initCombinationAppId skips a second request;
     * both callbacks reset it, so a later call can send again.
     */
    private void requestCombinationAppId() {
        LogUtils.logDebug("\u51c6\u5907\u8bf7\u6c42\u5e94\u7528id\u5217\u8868\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014>>");
        Map map = RequestBuilder.fetchKeysParams();
        LogUtils.logDebug("组装的params=" + map);
        this.isRequestCombinationAppId = true;
        NetworkRequester.sendRequest(mContext, map, RequestCombinationAppId.class, new RequestResultListener<RequestCombinationAppId>() {
            @Override
            public void onRequestFailed(Exception error, RequestCombinationAppId response) {
                SdkManager.this.isRequestCombinationAppId = false;
                LogUtils.logDebug("\u8bf7\u6c42\u5e94\u7528id\u5217\u8868\u5931\u8d25\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014**");
            }

            @Override
            public void onRequestSuccess(RequestCombinationAppId response) {
                // The response list replaces the in-memory one; a null or empty list is stored as
                // an empty string, which getCombinationAppIdList treats as nothing stored.
                SdkManager.this.combinationAppBeanList = response.getData();
                if (SdkManager.this.combinationAppBeanList == null || SdkManager.this.combinationAppBeanList.isEmpty()) {
                    SdkManager.this.getAppParamManager().saveCombinationAppId("");
                    AdView.setAppSid(SdkManager.this.mContext, "");
                } else {
                    SdkManager.this.getAppParamManager().saveCombinationAppId(JsonUtils.listToJson(SdkManager.this.combinationAppBeanList));
                    // Resolved through getCombinationAppId, which only reads the new list for
                    // channels not already in appIdCacheMap.
                    String id = SdkManager.this.getCombinationAppId(ChannelType.BAIDU_CHANNEL_TYPE.getValue() + "");
                    AdView.setAppSid(SdkManager.this.mContext, id);
                }

                SdkManager.this.isRequestCombinationAppId = false;
                LogUtils.logDebug("\u8bf7\u6c42\u5e94\u7528id\u5217\u8868\u6210\u529f\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014<<");
            }
        });
    }

    //将请求添加到请求队列
    public <T> void addRequest(Request<T> request, Context context) {
        // Before init has run, the queue is built from the caller's context; init later assigns
        // its own queue to this field.
        if (requestQueue == null) {
            requestQueue = EmarVolley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }

    //返回后台接口版本号
    public String getApiVersion() {
        // The version is a constant and needs no stored parameters.
        if (appParamManager == null) {
            appParamManager = new AppParamManager();
        }
        return appParamManager.getApiVersion();
    }

    //返回媒体id
    public String getAppId() {
        return this.getAppParamManager().getAppId();
    }

    //返回媒体key
    public String getAppKey() {
        return this.getAppParamManager().getAppKey();
    }

    /**
     * Returns null for an empty channel. On a cache miss it loads the list (from AppParamManager
     * if none is in memory) and puts every entry's ch/key pair into appIdCacheMap, so one miss
     * fills all channels and, for duplicate ch values, the last entry wins. Example: list [ch "1",
     * key "k"] gives "k" for "1"; "2" gives null and is looked up again on each later call.
     */
    public String getCombinationAppId(String channel) {
        if (StringUtils.isEmpty(channel)) {
            return null;
        } else {
            if (appIdCacheMap == null) {
                appIdCacheMap = new HashMap<>();
            }
            if (appIdCacheMap.containsKey(channel)) {
                return appIdCacheMap.get(channel);
            } else {
                if (combinationAppBeanList == null) {
                    combinationAppBeanList = getAppParamManager().getCombinationAppIdList();
                }
                if (combinationAppBeanList != null && !StringUtils.isEmpty(channel)) {
                    for (CombinationAppBean combinationAppBean : combinationAppBeanList) {
                        appIdCacheMap.put(combinationAppBean.getCh(), combinationAppBean.getKey());
                    }
                }
                return appIdCacheMap.get(channel);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    //获取通用参数
    public String getGeneralParam() {
        // Built with whatever mContext holds at this moment; init later replaces it.
        if (phoneInfoBean == null) {
            phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.initPhoneInfo(mContext);
        }
        return phoneInfoBean.getGeneralParam();
    }

    public String getGeneralParam(int channelType) {
        // Same lazy setup as the no-argument overload; the channel type is passed on to
        // PhoneInfoBean.
        if (phoneInfoBean == null) {
            phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.initPhoneInfo(mContext);
        }
        return phoneInfoBean.getGeneralParam(channelType);
    }



    public SdkImageLoader getSdkImageLoader() {
        // If init has not run, requestQueue may still be null and the loader is built on that
        // value; init later replaces the loader with one on its own queue.
        if (sdkImageLoader == null) {
            SdkImageCache cache = new SdkImageCache();
            sdkImageLoader = new SdkImageLoader(requestQueue, cache);
        }
        return sdkImageLoader;
    }

    public String getUserAgent() {
        return this.getAppParamManager().getUserAgent();
    }

    //媒体初始化信息
    public void initSdkInfo(Context context, String appKey, String appId) {
        // Delegates with "4", the same channel the four-argument overload uses for an empty one.
        this.initSdkInfo(context, appKey, appId, "4");
    }


    //   媒体初始化信息,channel为渠道,为空时使用"4".
    public void initSdkInfo(Context context, String appKey, String appId, String channel) {

        // Any exception, including one from init, is printed and swallowed, so callers get no
        // failure signal.
        try {
            LogUtils.logInfo("准备初始化sdk");
            // mContext must be set before init, which uses it throughout setup.
            this.mContext = context;
            if (StringUtils.isEmpty(channel)) {
                channel = "4";
            }
            if (appParamManager == null) {
                appParamManager = new AppParamManager();
            }
            // Values are persisted on every call, but init's setup runs only on the first, so a
            // later call updates stored key, id and channel without reinitialising.
            appParamManager.save(appKey, appId, channel);
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void releaseMemory() {
    }

    public void setIsOpenLog(boolean isOpenLog) {
        LogUtils.setEnabled(isOpenLog);
    }

    public void setUserAgent(String userAgent) {
        // Only the preference is written; a non-empty userAgent already cached in AppParamManager
        // is still what getUserAgent returns.
        this.getAppParamManager().saveValue("userAgent", userAgent);
    }
}

/*
 * Builds request descriptions for the configuration, ad and log servers, each returned as a map
 * whose "urlAddress" entry holds the full URL. Config requests carry the app id and an MD5 sign as
 * separate entries. Ad and log requests instead pack ad details plus the device string from
 * SdkManager.getGeneralParam into a query, DES-encrypt it and append it after "q=". The hosts are
 * static and mutable, so changing them affects every request built afterwards.
 */
package com.dranero.sspsdk.support;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.sdk.SdkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RequestBuilder {
    /** SSP配置、广告和日志服务器的地址，由应用或测试设置 */
    public static String configHost = "http://config.adplatform.example", adHost = "http://ad.adplatform.example", logHost = "http://log.adplatform.example";




    public static Map<String, String> fetchKeysParams() {
        Map<String, String> params = new HashMap<>();
        params.put("urlAddress", configHost + "/getkeys");
        params.put("appid", SdkManager.getInstance().getAppId());
        // The sign is the MD5 of the fixed prefix followed by the app id.
        params.put("sign", CryptoUtils.md5("SIGN_SALT_PLACEHOLDER" + SdkManager.getInstance().getAppId()));
        return params;
    }

    public static Map<String, String> getPriorityParams(String adWayId) {
        Map<String, String> params = new HashMap<>();
        params.put("urlAddress", configHost + "/getPriority");
        params.put("appid", SdkManager.getInstance().getAppId());
        params.put("adwayid", adWayId);
        // Here the sign covers adWayId instead of the app id.
        params.put("sign", CryptoUtils.md5("SIGN_SALT_PLACEHOLDER" + adWayId));
        return params;
    }

    /**
     * Builds a log URL where k carries the app id unencoded and q carries the payload, encrypted
     * with the app id as the DES key.
     */
    public static Map<String, String> getLogParams(String adSlotId, int adChannel, int adLogAc) {
        Map<String, String> params = new HashMap<>();
        StringBuilder url = new StringBuilder();
        url.append(logHost + "/juhelog?");
        final String appId = SdkManager.getInstance().getAppId();
        final long nowTime = System.currentTimeMillis();
        final Random random = new Random();
        int randomNum = random.nextInt(1000);
        // The request id joins the current milliseconds, app id, slot id, a random number from 0
        // to 999 and the channel with underscores. Two logs for the same slot and channel in the
        // same millisecond differ only by the random part.
        String reqId = nowTime + "_" + appId + "_" + adSlotId + "_" + randomNum + "_" + adChannel;
        url.append("k=").append(appId);
        url.append("&q=");
        final StringBuilder desParam = new StringBuilder();
        desParam.append("reqid=").append(reqId);
        desParam.append("&ac=").append(adLogAc);
        desParam.append("&resType=").append(3);
        desParam.append("&adType=").append(AdType.AD_TYPE_INFO.getValue());//信息流广告
        desParam.append("&adSlotId=").append(adSlotId);
        desParam.append("&templateid=").append(0);
        desParam.append("&");
        // The channel is passed through, so the device string reports this log's channel rather
        // than the default one.
        desParam.append(SdkManager.getInstance().getGeneralParam(adChannel));
        url.append(CryptoUtils.desEncrypt(desParam.toString(),appId));
        params.put("urlAddress", url.toString());
        return params;
    }

    /**
     * Builds the ad URL: the URL-encoded app id as k, the API version as v, the payload encrypted
     * with the app key as q, and the URL-encoded user agent as ua.
     */
    public static Map<String, String> getAdParams(String adSlotId,AdType adType, List<String> advIds) {
        Map<String, String> params = new HashMap<>();
        StringBuilder url = new StringBuilder();
        url.append(adHost + "/getad?");
        url.append("k=");
        try {
            // If encoding throws, k stays empty, but the rest of the URL is still built.
            url.append(URLEncoder.encode(SdkManager.getInstance().getAppId(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url.append("&v=");
        url.append(SdkManager.getInstance().getApiVersion());
        url.append("&q=");
        StringBuilder desParam = new StringBuilder();

        desParam.append("adType=");
        // A null adType falls back to the info-stream type, the same type the log request always
        // reports.
        if (adType != null){
            desParam.append(adType.getValue());
        }else{
            desParam.append(AdType.AD_TYPE_INFO.getValue());
        }
        desParam.append("&adSlotId=").append(adSlotId);
        desParam.append("&isTest=");
        desParam.append(0);
        desParam.append("&");
        desParam.append(SdkManager.getInstance().getGeneralParam());
        // 追加特征码
        if (advIds != null && !advIds.isEmpty()) {
            desParam.append("&keys=");
            StringBuilder sbKey = new StringBuilder();
            for (String s : advIds) {
                sbKey.append(s).append(",");
            }
            desParam.append(sbKey.toString());
        }

        LogUtils.logDebug("getAdApi", "加密前：" + desParam.toString());
        url.append(CryptoUtils.desEncrypt(desParam.toString(), SdkManager.getInstance().getAppKey()));
        url.append("&ua=");
        try {
            url.append(URLEncoder.encode(SdkManager.getInstance().getUserAgent(),"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("urlAddress", url.toString());
        return params;
    }

    /**
     * Wraps an already complete URL in the same single-entry map shape the builders above return.
     */
    public static Map<String, String> wrapUrl(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("urlAddress", url);
        return params;
    }
}

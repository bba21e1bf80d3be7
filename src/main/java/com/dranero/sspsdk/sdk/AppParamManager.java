/*
 * Holds the SDK's app-level parameters (app key, app id, user agent and the combination app list)
 * as lazily loaded copies of values kept through PrefsUtils. Each getter reads its preference only
 * while the in-memory field is empty or null, so after a first non-empty read the field is what
 * gets returned. save is the only method that also updates fields; saveValue and
 * saveCombinationAppId write the preference alone.
 */
package com.dranero.sspsdk.sdk;

import com.dranero.sspsdk.bean.CombinationAppBean;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.support.JsonUtils;
import com.dranero.sspsdk.support.PrefsUtils;
import com.dranero.sspsdk.support.StringUtils;

import java.util.List;

public class AppParamManager {
    private String appKey = "";
    private String appId = "";
    private List<CombinationAppBean> combinationAppIdList;
    private String userAgent;

    /**
     * A null or empty key short-circuits to an empty string without touching preferences.
     */
    private String getValue(String key) {
        return !StringUtils.isEmpty(key) ? PrefsUtils.getString(key) : "";
    }

    String getApiVersion() {
        return "1.0";
    }

    String getAppId() {
        if (StringUtils.isEmpty(this.appId)) {
            this.appId = this.getValue("APP_ID");
        }

        return this.appId;
    }

    String getAppKey() {
        if (StringUtils.isEmpty(this.appKey)) {
            this.appKey = this.getValue("APP_KEY");
        }

        return this.appKey;
    }

    public List<CombinationAppBean> getCombinationAppIdList() {
        // Parsed only once: a non-null list is kept even if saveCombinationAppId later stores
        // different JSON, while an empty stored string leaves the field null so the preference is
        // read again on the next call.
        if (this.combinationAppIdList == null) {
            String combinationStr = PrefsUtils.getString("appCombinationKey");
            LogUtils.logDebug("获得聚合信息：combinationAppId=" + combinationStr);
            if (!StringUtils.isEmpty(combinationStr)) {
                this.combinationAppIdList = JsonUtils.listFromJson(combinationStr, CombinationAppBean.class);
            }
        }

        return this.combinationAppIdList;
    }

    String getUserAgent() {
        if (StringUtils.isEmpty(this.userAgent)) {
            this.userAgent = this.getValue("userAgent");
        }

        return this.userAgent;
    }

    /**
     * The channel is only persisted; unlike key and id it has no field here.
     */
    void save(String appKey, String appId, String channel) {
        PrefsUtils.putString("APP_KEY", appKey);
        PrefsUtils.putString("APP_ID", appId);
        PrefsUtils.putString("APP_CHANNEL", channel);
        this.appKey = appKey;
        this.appId = appId;
    }

    public void saveCombinationAppId(String combinationStr) {
        LogUtils.logDebug("存储聚合信息：combinationStr=" + combinationStr);
        PrefsUtils.putString("appCombinationKey", combinationStr);
    }

    void saveValue(String key, String value) {
        PrefsUtils.putString(key, value);
    }
}

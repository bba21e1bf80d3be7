/*
 * Fills a shared map with fixed string defaults for the server address, HTTP timeouts and info
 * pages, and hands that same map back to callers.
 */
package com.braneren.rrmj.society.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置库
 */
public final class ConfigStore {

    /**
     * Public and mutable; every caller of loadDefaults receives this one map, so a change made by
     * one caller is seen by all.
     */
    public static Map<String, String> configs = new HashMap<String, String>();

    /**
     * Calling it again resets these keys to their defaults but leaves any other entries in place.
     * Timeouts are stored as decimal strings, so readers must parse them, e.g. "20000" to 20000.
     */
    public static Map<String, String> loadDefaults() {
        // Http 服务器地址
        configs.put("config_key_http_server_url", "http://test.api.example:10088");

        // HTTP 链接超时时间
        configs.put("config_key_http_connect_timeout", String.valueOf(20000));
        // HTTP 读超时间
        configs.put("config_key_http_read_timeout", String.valueOf(20000));
        // HTTP 写超时间
        configs.put("config_key_http_write_timeout", String.valueOf(20000));

        // 关于我们
        configs.put("config_key_url_about_us", "http://mobile.site.example/app/aboutApp/aboutUs.html");
        // 联系我们
        configs.put("config_key_url_contact_us", "http://mobile.site.example/app/aboutApp/contactWay.html");
        // 版权声明
        configs.put("config_key_url_copyright_statement", "http://mobile.site.example/app/aboutApp/copyrightNotice.html");
        // 用户协议
        configs.put("config_key_url_user_contract", "http://mobile.site.example/app/aboutApp/userAgreement.html");

        return configs;
    }
}

/*
 * Supplies built-in values for the app's config keys as strings: the HTTP server URL, three HTTP
 * timeouts and four info-page URLs.
 */
package com.braneren.rrmj.society.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认配置
 */
public final class DefaultConfig {
	
	public static Map<String, String> defaultConfigMap = new HashMap<>();
			
	/**
	 * Writes the defaults into the shared static map on every call and returns that same map, so
	 * callers share one mutable instance; a later call resets these keys and leaves any other keys
	 * in place.
	 */
	public static Map<String, String> getDefaults() {
		defaultConfigMap.put("config_key_http_server_url", 		"http://api.streaming.example");
		defaultConfigMap.put("config_key_http_connect_timeout", 	"20000");
		defaultConfigMap.put("config_key_http_read_timeout", 		"20000");
		defaultConfigMap.put("config_key_http_write_timeout", 	"20000");
		defaultConfigMap.put("config_key_url_about_us", 			"http://mobile.streaming.example/app/aboutApp/aboutUs.html");
		defaultConfigMap.put("config_key_url_contact_us", 		"http://mobile.streaming.example/app/aboutApp/contactWay.html");
		defaultConfigMap.put("config_key_url_copyright_statement","http://mobile.streaming.example/app/aboutApp/copyrightNotice.html");
		defaultConfigMap.put("config_key_url_user_contract", 		"http://mobile.streaming.example/app/aboutApp/userAgreement.html");
		return defaultConfigMap;
	}
}

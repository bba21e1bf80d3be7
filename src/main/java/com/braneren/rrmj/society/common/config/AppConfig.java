/*
 * Holds app-wide switches and a config map as static state shared by every caller. loadConfig
 * fills configMap, and getConfigValue reads from it.
 */
package com.braneren.rrmj.society.common.config;

import java.util.Map;

/**
 * 一些开发模式配置
 */
@SuppressWarnings("all")
public final class AppConfig {

    public static boolean isDebug = false;
    public static boolean httpsEnabled = true;
    public static boolean remoteConfigEnabled = true;
    public static boolean isDevBuild = false;
    public static Map<String,String> configMap;

    /**
     * Derives httpsEnabled and remoteConfigEnabled from isDebug, overwriting their initial values,
     * so isDebug must be set before this runs.
     */
    public static void loadConfig() {
        if(isDebug){
            remoteConfigEnabled = true;
            httpsEnabled = true;
        }else{
            remoteConfigEnabled = false;
            httpsEnabled = false;
        }

        if (remoteConfigEnabled) {
            configMap = ConfigStore.loadDefaults();
        } else {
            configMap = DefaultConfig.getDefaults();
        }
    }

    /**
     * Returns an empty string while configMap is still null, that is, before loadConfig has run.
     */
    public static String getConfigValue(String key) {
        return configMap != null ? configMap.get(key) : "";
    }

}

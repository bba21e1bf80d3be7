// Stand-in for the FenteNix pay/account SDK: holds the configuration and describes the system.
package com.fentenix.utils;

import android.os.Build;

public final class ConfigHolder {
    public static final ConfigHolder instance = new ConfigHolder();

    private ConfigInfo configInfo;

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}

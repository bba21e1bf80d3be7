// Stand-in for the FenteNix pay/account SDK: the app's configuration.
package com.fentenix.utils;

public class ConfigInfo {
    public static class AppInfo {
        public String appName = "";
    }

    public final AppInfo appInfo = new AppInfo();
}

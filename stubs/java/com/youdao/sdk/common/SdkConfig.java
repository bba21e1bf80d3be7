// Stand-in for the Youdao native-ad SDK: SDK-wide settings.
package com.youdao.sdk.common;

import com.youdao.sdk.other.DownloadSettings;

public final class SdkConfig {
    private static final DownloadSettings downloadSettings = new DownloadSettings();

    public static DownloadSettings getDownloadSettings() {
        return downloadSettings;
    }
}

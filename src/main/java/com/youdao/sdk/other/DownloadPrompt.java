/*
 * Builds the confirmation text shown before a download: a fixed prefix, then "wifi" or a non-wifi
 * label chosen from the device's current network type, then the app name in single quotes and
 * fixed closing text.
 */
package com.youdao.sdk.other;

import android.content.Context;

public final class DownloadPrompt {

    public static String buildConfirmMessage(String appName, Context context) {
        String message = "\u5f53\u524d\u4e3a";
        DeviceInfo info = DeviceInfo.getInstance(context);
        DeviceInfo.NetworkType type = info.getNetworkType();
        message += (DeviceInfo.NetworkType.WIFI == type ? "wifi" : "\u975ewifi") + "\u7f51\u7edc\uff0c\u5f00\u59cb\u4e0b\u8f7d'" + appName + "'\u5e94\u7528\uff1f";
        return message;
    }

}

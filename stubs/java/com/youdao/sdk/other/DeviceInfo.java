// Stand-in for the Youdao native-ad SDK: the device details sent with tracking requests.
package com.youdao.sdk.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

final class DeviceInfo {
    enum NetworkType {
        NONE, WIFI, MOBILE
    }

    private static DeviceInfo instance;
    private final Context context;
    String imei = "";
    String deviceId;
    String auid;
    String extraInfo = "";

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
        deviceId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        auid = deviceId;
    }

    static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    NetworkType getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}

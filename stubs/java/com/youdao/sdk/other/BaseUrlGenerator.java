// Stand-in for the Youdao native-ad SDK: builds a tracking URL: host + path, then &name=value params.
package com.youdao.sdk.other;

import android.net.Uri;

public abstract class BaseUrlGenerator {
    protected StringBuilder urlBuilder;
    private boolean firstParam;

    protected void initUrlString(String host, String path) {
        urlBuilder = new StringBuilder("http://").append(host).append(path);
        firstParam = true;
    }

    protected void addParam(String name, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        urlBuilder.append(firstParam ? "?" : "&").append(name).append("=").append(Uri.encode(value));
        firstParam = false;
    }

    protected void setDeviceId(String deviceId) {
        addParam("udid", deviceId);
    }

    protected void setExtraInfo(String extraInfo) {
        addParam("extra", extraInfo);
    }
}

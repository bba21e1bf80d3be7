// Stand-in for the Youdao native-ad SDK: texts, icon and paths of ad app downloads.
package com.youdao.sdk.other;

import android.os.Environment;

import java.io.File;

public class DownloadSettings {
    public String getDownloadDir() {
        return Environment.getExternalStorageDirectory() + File.separator + "youdao" + File.separator + "download";
    }

    public String getTempFilePath(String name) {
        return getDownloadDir() + File.separator + name + ".tmp";
    }

    public String getApkFilePath(String name) {
        return getDownloadDir() + File.separator + name + ".apk";
    }

    public String getDownloadStartText() {
        return "开始下载";
    }

    public String getInvalidFileText() {
        return "下载文件无效";
    }

    public String getNetworkChangedText() {
        return "网络已切换，下载暂停";
    }

    public int getNotificationIcon() {
        return 0;
    }
}

/*
 * Holds the app's user-facing settings in one shared object backed by a preference store named
 * "setting". init creates the shared instance if needed, opens the store and copies each stored
 * value into a field, using the defaults given there when a key is absent. Each setter compares
 * the new value with the field and, only on a change, updates the field and writes it under the
 * same key that init reads. All static accessors go through the shared instance, so init must run
 * before any of them or they throw a NullPointerException.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.os.Environment;

public final class AppSettings extends PreferenceStore {
    /**
     * Prepended to every setting key, so the push flag is stored as setting_push; init and each
     * setter must build the same key or a saved value is never read back.
     */
    private static final String KEY_PRIFIX = "setting_";
    /**
     * Set only by init; it stays null until then, and getInstance returns it as is.
     */
    public static AppSettings instance = null;

    // 调试模式
    public String debugUrl = "";      //获取域名
    public String debugUrlJson = "";  //获取域名具体json

    /**
     * Starts at 60 * 1000, and init reads it back with that same default when the key is absent.
     */
    private long currentTime = 60 * 1000;//当前时间

    public String mobile = "";        //手机号码

    public static final int VALUE_SETTING_THEME_PURPLE = 2;
    // 主题
    private int theme = VALUE_SETTING_THEME_PURPLE;

    // kid
    private int kid = 0;

    // 推送
    private boolean push = true;
    // 消息提示
    private boolean tips = false;

    // 非 WIFI 下下载
    private boolean notWifiDownload = false;

    private float percent = 0.5f;


    // 保存路径
    private String savePath = Environment.getExternalStorageDirectory().getPath();
    private int savePathNum = 0;
    // 播放类型
    private String playChose = "super";
    // 下载类型
    private String downloadChose = "super";
    /**
     * Public and loaded by init from setting_update_time with a default of 0.
     */
    public long updateTime = 0;


    // 弹幕开关
    public boolean danmuOpen = true;


    private boolean updateClose = false;


    // 显示电影列表
    private boolean showMovie = true;

    public AppSettings() {

    }

    /**
     * Can run more than once: a second call keeps the existing object but reopens the store and
     * reloads every field. Public fields that were assigned directly, without a setter, are then
     * overwritten by their stored values.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppSettings();
        }
        // The store must be opened before the reads below, since every get call reads from it.
        instance.initPreferences(context, "setting");
        instance.debugUrl = instance.getString(KEY_PRIFIX + "debug_url", "");
        instance.debugUrlJson = instance.getString(KEY_PRIFIX + "debug_url_json", "");
        instance.theme = instance.getInt(KEY_PRIFIX + "theme");
        instance.kid = instance.getInt(KEY_PRIFIX + "kid");
        instance.push = instance.getBoolean(KEY_PRIFIX + "push", true);
        instance.tips = instance.getBoolean(KEY_PRIFIX + "tips", false);
        instance.notWifiDownload = instance.getBoolean(KEY_PRIFIX + "not_wifi_download", false);
        instance.percent = instance.getFloat(KEY_PRIFIX + "percent");

        instance.savePath = instance.getString(KEY_PRIFIX + "save_path", Environment.getExternalStorageDirectory().getPath());
        instance.savePathNum = instance.getInt(KEY_PRIFIX + "save_path_num");
        instance.playChose = instance.getString(KEY_PRIFIX + "play_chose", "super");
        instance.downloadChose = instance.getString(KEY_PRIFIX + "download_chose", "super");
        instance.updateTime = instance.getLong(KEY_PRIFIX + "update_time", 0);
        instance.danmuOpen = instance.getBoolean(KEY_PRIFIX + "danmu_open", true);
        instance.updateClose = instance.getBoolean(KEY_PRIFIX + "update_close", false);
        instance.showMovie = instance.getBoolean(KEY_PRIFIX + "show_movie", true);
        instance.currentTime = instance.getLong(KEY_PRIFIX + "currenttime", 60 * 1000);
        // Read without the setting_ prefix, unlike every other key here, so this value is stored
        // under plain "mobile".
        instance.mobile = instance.getString("mobile", "");


    }

    public static AppSettings getInstance() {
        return instance;
    }



    public static boolean isShowMovie() {
        return instance.showMovie;
    }

    /**
     * An instance method that still reads and writes the shared instance, so the change lands
     * there whichever object it is called on; the last assignment also updates this object.
     */
    public final void setShowMovie(boolean showMovie) {
        if (instance.showMovie != showMovie) {
            instance.showMovie = showMovie;
            instance.putBoolean(KEY_PRIFIX + "show_movie", instance.showMovie);
            this.showMovie = showMovie;
        }
    }

    /**
     * Same steps as every setter below: compare with the current field, and only when it differs
     * update the field and persist it, so repeated calls with the value already held cause no
     * store write.
     */
    public static void setDanmuOpen(boolean danmuOpen) {
        if (instance.danmuOpen != danmuOpen) {
            instance.danmuOpen = danmuOpen;
            instance.putBoolean(KEY_PRIFIX + "danmu_open", instance.danmuOpen);
        }
    }


    

    public static void setDebugUrl(String debugUrl) {
        // String setters compare with equals on the current field, so passing the value already
        // held does nothing.
        if (!instance.debugUrl.equals(debugUrl)) {
            instance.debugUrl = debugUrl;
            instance.putString(KEY_PRIFIX + "debug_url", instance.debugUrl);
        }
    }

    public static void setDebugUrlJson(String debugUrlJson) {
        if (!instance.debugUrlJson.equals(debugUrlJson)) {
            instance.debugUrlJson = debugUrlJson;
            instance.putString(KEY_PRIFIX + "debug_url_json", instance.debugUrlJson);
        }
    }

    public static void setPush(boolean push) {
        if (instance.push != push) {
            instance.push = push;
            instance.putBoolean(KEY_PRIFIX + "push", instance.push);
        }
    }

    public static boolean isPush() {
        return instance.push;
    }

    public static void setTips(boolean tips) {
        if (instance.tips != tips) {
            instance.tips = tips;
            instance.putBoolean(KEY_PRIFIX + "tips", instance.tips);
        }
    }

    public static boolean isTips() {
        return instance.tips;
    }

    public static void setNotWifiDownload(boolean notWifiDownload) {
        if (instance.notWifiDownload != notWifiDownload) {
            instance.notWifiDownload = notWifiDownload;
            instance.putBoolean(KEY_PRIFIX + "not_wifi_download", instance.notWifiDownload);
        }
    }

    public static boolean isNotWifiDownload() {
        return instance.notWifiDownload;
    }


    public static String getSavePath() {
        return instance.savePath;
    }

    /**
     * Writes the argument rather than re-reading the field, as the other string setters do; at
     * this point the two are equal.
     */
    public static void setSavePath(String savePath) {
        if (!instance.savePath.equals(savePath)) {
            instance.savePath = savePath;
            instance.putString(KEY_PRIFIX + "save_path", savePath);
        }
    }

    public static int getSavePathNum() {
        return instance.savePathNum;
    }

    /**
     * Persisted as an int under setting_save_path_num, the key init reads back.
     */
    public static void setSavePathNum(int savePathNum) {
        if (instance.savePathNum != savePathNum) {
            instance.savePathNum = savePathNum;
            instance.putInt(KEY_PRIFIX + "save_path_num", savePathNum);
        }
    }

    public static String getPlayChose() {
        return instance.playChose;
    }

    public static void setPlayChose(String playChose) {
        if (!instance.playChose.equals(playChose)) {
            instance.playChose = playChose;
            instance.putString(KEY_PRIFIX + "play_chose", instance.playChose);
        }
    }

    public static String getDownloadChose() {
        return instance.downloadChose;
    }

    public static void setDownloadChose(String downloadChose) {
        if (!instance.downloadChose.equals(downloadChose)) {
            instance.downloadChose = downloadChose;
            instance.putString(KEY_PRIFIX + "download_chose", instance.downloadChose);
        }
    }


}

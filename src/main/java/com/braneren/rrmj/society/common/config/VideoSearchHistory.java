/*
 * Works like the dynamic search history, but for video searches: one string under
 * search_history_video in the search_history file, read once by init and cached. The static
 * methods need init to have run first.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * 视频搜索历史
 */
@SuppressWarnings("all")
public final class VideoSearchHistory extends PreferenceStore {

    private static VideoSearchHistory instance = null;

    private String searchHistory = "";

    /**
     * 获取实例
     */
    public static VideoSearchHistory getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (instance == null)
            instance = new VideoSearchHistory();
        instance.initPreferences(context, "search_history");
        // Falls back to a fixed Chinese message when the key is absent.
        instance.searchHistory = instance.getString("search_history_video", "暂时没有搜索记录");
    }

    /**
     * 获取搜索历史
     */
    public static String getHistory() {
        return instance.searchHistory;
    }

    /**
     * 设置搜索历史
     */
    public static void setHistory(String history) {
        // Equal non-empty values cause no write. Anything else, including an empty or null
        // history, replaces the cache and is stored, and a null value removes the key.
        if (TextUtils.isEmpty(instance.searchHistory) || TextUtils.isEmpty(history) || !instance.searchHistory.equals(history)) {
            instance.searchHistory = history;
            instance.putString("search_history_video", instance.searchHistory);
        }
    }

}

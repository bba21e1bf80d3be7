/*
 * Keeps the dynamic search history as one string in the search_history_title preference file,
 * cached in memory after init. init must run before getHistory or setHistory, since both
 * dereference the static instance.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * 动态搜索历史
 */
@SuppressWarnings("all")
public final class DynamicSearchHistory extends PreferenceStore {

    private static DynamicSearchHistory instance = null;

    private String searchHistory = "";

    /**
     * 获取实例
     */
    public static DynamicSearchHistory getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (instance == null)
            instance = new DynamicSearchHistory();
        instance.initPreferences(context, "search_history_title");
        // With nothing stored yet, the history starts as a fixed Chinese message rather than an
        // empty string.
        instance.searchHistory = instance.getString("search_history_dynamic", "暂时没有搜索记录");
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
        // Skips the write only when the cached and new values are both non-empty and equal.
        // Otherwise it caches and stores the new value, and a null history makes putString remove
        // the key, so the next init reads the default message.
        if (TextUtils.isEmpty(instance.searchHistory) || TextUtils.isEmpty(history) || !instance.searchHistory.equals(history)) {
            instance.searchHistory = history;
            instance.putString("search_history_dynamic", instance.searchHistory);
        }
    }

}

/*
 * Stores one search entry for LitePal: the searched text and its time, which stay an empty string
 * and 0 until their setters are called.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：存放搜索记录的包裹
 * 名称：SearchHistoryParcel
 */
public class SearchHistoryParcel extends DataSupport {
    
    private String searchHistory = "";
    private long searchTime = 0;
    
    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
    
    public long getSearchTime() {
        return this.searchTime;
    }
    
    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }
    
    public String getSearchHistory() {
        return this.searchHistory;
    }
}

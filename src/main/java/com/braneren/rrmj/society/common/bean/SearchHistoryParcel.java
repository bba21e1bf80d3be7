/*
 * Stores one past search entry, its text and a time value, as a LitePal record; extending
 * DataSupport lets LitePal save and query these objects as table rows.
 */
package com.braneren.rrmj.society.common.bean;

import org.litepal.crud.DataSupport;

public class SearchHistoryParcel extends DataSupport {
    /**
     * Defaults to an empty string and 0, so a record saved without calling the setters holds these
     * values rather than null.
     */
    private String searchHistory = "";
    private long searchTime = 0L;

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }

    public String getSearchHistory() {
        return searchHistory;
    }
}

/*
 * A LitePal table row (via DataSupport) caching one response. Each field maps to a column, and
 * rows are saved and queried through LitePal.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 接口数据的本地缓存：按 url 和页码保存返回的 data
 */
public class CacheDataParcel extends DataSupport {
    private String url;
    private int page;
    /**
     * Stored as a plain String, so any parsing of the cached data happens outside this class.
     */
    private String content;
    private long cacheTime;

    public CacheDataParcel() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}

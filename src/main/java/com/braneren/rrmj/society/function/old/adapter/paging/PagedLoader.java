/*
 * Loads data a page at a time and works out from counts whether more remains. refresh goes back to
 * page 1 and loadMore moves pageIndex on by one; both hand off to the subclass's loadPage. The
 * subclass reports back through updateCounts, which records the row count of each page under the
 * current key and sums them into loadedCount, and hasMore compares that sum to the total.
 * getRequestParams updates the token and page entries only when the map already holds them.
 */
package com.braneren.rrmj.society.function.old.adapter.paging;

import android.util.SparseIntArray;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页加载器
 */
public abstract class PagedLoader<DATA> implements IAsyncDataSource<DATA>, StorageConstants {

    protected String key;
    protected int loadedCount;

    private int pageIndex;
    private int totalCount;
    /**
     * For each key, maps page number to the rows that page returned, so a page reported again
     * replaces its old count instead of adding to it.
     */
    private Map<String, SparseIntArray> pageCountsByKey;
    protected Map<String, String> requestParams;

    public boolean loadingMore;

    private PagedLoader(String key, Map<String, String> requestParams) {
        this.loadedCount = 0;
        this.pageIndex = 0;
        this.totalCount = 0;
        this.pageCountsByKey = new HashMap<>();
        this.requestParams = new HashMap<>();
        this.loadingMore = false;
        this.key = key;
        this.requestParams = requestParams;
        this.pageCountsByKey.put(key, new SparseIntArray());
    }

    public PagedLoader() {
        this("", new HashMap<String, String>());
    }

    /**
     * The map is cleared and key becomes "", so until setKey or a page-1 updateCounts adds an
     * entry again, updates for later pages are ignored.
     */
    public final void reset() {
        pageIndex = 1;
        loadedCount = 0;
        totalCount = 0;
        key = "";
        requestParams.clear();
        loadingMore = false;
        pageCountsByKey.clear();
    }

    @Override
    public final RequestHandle refresh(ResponseSender<DATA> dataDataCallback) throws Exception {
        // With loadingMore false, getRequestParams sends "1" as the page.
        loadingMore = false;
        loadedCount = 0;
        pageIndex = 1;
        return loadPage(dataDataCallback, 1);
    }

    @Override
    public final RequestHandle loadMore(ResponseSender<DATA> dataDataCallback) throws Exception {
        loadingMore = true;
        // Moves forward before loading: after page 1, loadMore asks for page 2.
        pageIndex++;
        return loadPage(dataDataCallback, pageIndex);
    }

    /**
     * @return boolean
     */
    @Override
    public final boolean hasMore() {
        // E.g. total 45 with pages of 20: after page 2 the count is 40 and this is true; after
        // page 3 it is 45 and false.
        return loadedCount < totalCount;
    }

    public abstract RequestHandle loadPage(ResponseSender<DATA> dataDataCallback, int page);

    /**
     * 更新分页数据
     *
     * @param currentPage 当前页
     * @param totalCount  总数据条数
     * @param currentRows 当前数据条数
     */
    public final void updateCounts(int currentPage, int totalCount, int currentRows) {
        this.pageIndex = currentPage;
        this.totalCount = totalCount;

        new StringBuilder("updateValues : ")
                .append(this.pageIndex).append(" , ")
                .append(pageCountsByKey.containsKey(key)).append(" , ")
                .append(currentRows);


        // Page 1 drops the counts of every key and starts over with this page's rows.
        if (currentPage == 1) {
            pageCountsByKey.clear();
            pageCountsByKey.put(key, new SparseIntArray());
            pageCountsByKey.get(key).put(this.pageIndex, currentRows);
            loadedCount = currentRows;

        } else if (pageCountsByKey.containsKey(key)) {
            pageCountsByKey.get(key).put(this.pageIndex, currentRows);
            this.loadedCount = 0;
            for (int i = 0; i < pageCountsByKey.get(key).size(); i++) {
                this.loadedCount += pageCountsByKey.get(key).valueAt(i);
            }
        }
    }

    /**
     * totalCount is 1, so hasMore() becomes false for true (1 < 1) and true for false (0 < 1).
     */
    public final void setSingleResult(boolean isTrue) {
        totalCount = 1;
        if (isTrue) {
            loadedCount = 1;
        } else {
            loadedCount = 0;
        }
    }

    public final String getKey() {
        return key;
    }

    /**
     * Switching keys keeps the other keys' counts; a new key starts with no pages.
     */
    public final void setKey(String key) {
        this.key = key;
        if (!pageCountsByKey.containsKey(key)) {
            pageCountsByKey.put(key, new SparseIntArray());
        }
    }

    public final Map<String, String> getRequestParams() {
        // The token is refreshed only if the map already has a "token" entry; otherwise none is
        // added.
        if (requestParams.containsKey("token")) {
            requestParams.put("token", UserConfig.getInstance().token);
        }
        if (requestParams.containsKey("page")) {
            // Sends the current page only while loading more; after a refresh it is always "1".
            requestParams.put("page", String.valueOf(loadingMore ? pageIndex : 1));
        }
        return requestParams;
    }

    public final void setRequestParams(Map<String, String> requestParams) {
        // Keeps the caller's map object itself, so reset() later clears that same map.
        this.requestParams = requestParams;
    }
}

/*
 * loadPage answers through DataCallback: onPagedDataLoaded carries a last-page flag, onDataLoaded
 * carries data with no paging flag, and onLoadFailed carries a message.
 */
package com.braneren.rrmj.society.common.mvp.base;

import android.content.Context;

/**
 * Model of a paged list screen: loads one page and reports it to a DataCallback.
 */
public interface CategoryLoader {

    void loadPage(Context context, String url, int page, DataCallback callback);

    void cancelRequests();

    interface DataCallback {

        void onDataLoaded(Object data);

        void onPagedDataLoaded(Object data, boolean isEnd);

        void onLoadFailed(String msg);
    }
}

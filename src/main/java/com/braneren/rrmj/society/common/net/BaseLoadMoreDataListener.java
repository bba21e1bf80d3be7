/*
 * On success the first item goes to onProcessList, which may call setIsEnd. The view then ends the
 * load-more and appends the list, and when isEnd was set during this call it also turns off auto
 * load-more and shows the empty footer. Failure ends the load-more as failed and leaves the rows
 * as they were.
 */
package com.braneren.rrmj.society.common.net;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener of a load-more: the list made by onProcessList is appended to the view's list.
 * onProcessList calls setIsEnd when the server says there is no further page.
 */
public abstract class BaseLoadMoreDataListener implements DataLoader.LoadDataListener {

    /**
     * Only meaningful during one onLoadSuccess call: it is reset at the start and read after
     * onProcessList.
     */
    private boolean isEnd;

    protected abstract List onProcessList(Object data, int what);

    protected abstract LoadRefreshView getLoadRefreshView();

    protected void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    @Override
    public void onLoadSuccess(List<?> items, int what) {
        // Reset before onProcessList, so the flag reflects the current page only and never one
        // loaded earlier.
        isEnd = false;
        List list = onProcessList(items == null || items.isEmpty() ? null : items.get(0), what);
        if (list == null) {
            // A null list becomes empty, so the view always gets a list to append, never null.
            list = new ArrayList();
        }
        LoadRefreshView view = getLoadRefreshView();
        // With no view, the processed list is dropped.
        if (view == null) {
            return;
        }
        view.notifyLoadMoreFinish(true, list);
        view.showListLoadMore(list);
        if (isEnd) {
            // Only ever turned off here; a refresh handled by BaseRefreshDataListener switches it
            // on again.
            view.enableAutoLoadMore(false);
            view.showFooterEmpty();
        }
    }

    @Override
    public void onLoadFailure(String msg, int code, int what, Exception e) {
        LoadRefreshView view = getLoadRefreshView();
        if (view == null) {
            return;
        }
        // A failed load-more passes null rather than an empty list.
        view.notifyLoadMoreFinish(false, null);
        if (!TextUtils.isEmpty(msg)) {
            view.showToast(msg);
        }
    }
}

/*
 * Success always switches the page to its success view, ends the refresh, and then shows either
 * the empty state or the rows. Auto load-more is enabled exactly when onProcessList did not call
 * setIsEnd. On failure, rows already shown are kept.
 */
package com.braneren.rrmj.society.common.net;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener of a pull-down refresh: the list made by onProcessList replaces the view's list.
 * onProcessList calls setIsEnd when the server says there is no further page. The load is the
 * page's own: once answered, the view shows its page (or, with no rows yet, its error view).
 */
public abstract class BaseRefreshDataListener implements DataLoader.LoadDataListener {

    private boolean isEnd;

    protected abstract List onProcessList(Object data, int what);

    protected abstract LoadRefreshView getLoadRefreshView();

    protected void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    @Override
    public void onLoadSuccess(List<?> items, int what) {
        // Reset per call, so an end flag left over from an earlier refresh cannot keep load-more
        // off.
        isEnd = false;
        List list = onProcessList(items == null || items.isEmpty() ? null : items.get(0), what);
        if (list == null) {
            list = new ArrayList();
        }
        LoadRefreshView view = getLoadRefreshView();
        if (view == null) {
            return;
        }
        // The page switches to success even for an empty list; emptiness is shown by the list's
        // own empty view.
        view.showSuccessView();
        view.notifyRefreshFinish(true, list);
        if (list.isEmpty()) {
            view.showLoadRefreshEmptyView();
        } else {
            view.showLoadRefreshSuccessView();
            view.showListRefresh(list);
        }
        // Example: a first page marked as the last leaves auto load-more off and shows the empty
        // footer; otherwise load-more is switched back on.
        view.enableAutoLoadMore(!isEnd);
        if (isEnd) {
            view.showFooterEmpty();
        }
    }

    @Override
    public void onLoadFailure(String msg, int code, int what, Exception e) {
        LoadRefreshView view = getLoadRefreshView();
        if (view == null) {
            return;
        }
        view.notifyRefreshFinish(false, null);
        // getAdapterData must not return null here; whether rows are already shown decides between
        // the error page and a toast.
        if (view.getAdapterData().isEmpty()) {
            view.showErrorView();
            view.showLoadRefreshErrorView();
        } else {
            // The page stays on success so that the earlier rows remain visible after a failed
            // refresh.
            view.showSuccessView();
            if (!TextUtils.isEmpty(msg)) {
                view.showToast(msg);
            }
        }
    }
}

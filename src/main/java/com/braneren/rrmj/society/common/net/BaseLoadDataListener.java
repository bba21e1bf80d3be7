/*
 * The hooks default to no view, no dialog and no tag, so a subclass that overrides none of them
 * gets only the onProcessData call. Success and failure both close the dialog first and then set
 * the page state. Only failure shows a toast, and only when the message is not empty.
 */
package com.braneren.rrmj.society.common.net;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.LoadView;

import java.util.List;

/**
 * Listener of a one-object load: the first item of the result goes to onProcessData. When
 * isShowDialog is true, the view's dialog (tagged with getTaskTag) is shown while the task runs;
 * otherwise the load is the page's own, and the view shows its page (or its error view) once answered.
 */
public abstract class BaseLoadDataListener<T> implements DataLoader.LoadDataListener {

    protected LoadView getLoadView() {
        return null;
    }

    protected boolean isShowDialog() {
        return false;
    }

    protected String getTaskTag() {
        return null;
    }

    protected abstract void onProcessData(T data, int what);

    /**
     * Package-private so that BaseHttpTask can open the dialog before sending; it is closed in the
     * result callbacks.
     */
    void showLoadingDialog() {
        LoadView view = getLoadView();
        if (isShowDialog() && view != null) {
            view.showDialog(null, getTaskTag());
        }
    }

    private void hideLoadingDialog() {
        LoadView view = getLoadView();
        if (isShowDialog() && view != null) {
            view.hideDialog();
        }
    }

    /**
     * The dialog and the page state are exclusive: with isShowDialog true only the dialog changes,
     * with false only the page state does.
     */
    private void showPageState(boolean success) {
        LoadView view = getLoadView();
        if (!isShowDialog() && view != null) {
            if (success) {
                view.showSuccessView();
            } else {
                view.showErrorView();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(List<?> items, int what) {
        hideLoadingDialog();
        showPageState(true);
        // A null or empty list gives onProcessData null. The cast is unchecked, so a wrong item
        // type fails later, where the subclass uses the value.
        onProcessData(items == null || items.isEmpty() ? null : (T) items.get(0), what);
    }

    @Override
    public void onLoadFailure(String msg, int code, int what, Exception e) {
        hideLoadingDialog();
        showPageState(false);
        LoadView view = getLoadView();
        // On failure onProcessData is never called; only the page state and the toast change.
        if (view != null && !TextUtils.isEmpty(msg)) {
            view.showToast(msg);
        }
    }
}

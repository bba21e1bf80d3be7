/*
 * loadData calls onStart to show progress, then hands the request to the loader, which calls
 * onLoadSuccess or onLoadFailure back on this presenter. Each of these hides the progress and
 * forwards the result to the view with the same request code. Every view call is null-checked,
 * because detach clears the view while the loader may still answer.
 */
package com.braneren.rrmj.society.common.mvp;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Joins a DataLoadView to a DataLoader: each load shows progress for its request code, and the
 * loader's result or failure goes back to the view until the presenter is detached.
 */
public class BasePresenter implements DataLoader.LoadDataListener {

    protected DataLoadView dataLoadView;
    /**
     * detach does not clear this field, so a detached presenter can still call loadData; the
     * results then reach no view.
     */
    protected DataLoader dataLoader;

    public BasePresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        this.dataLoadView = dataLoadView;
        this.dataLoader = dataLoader;
    }

    public void loadData(Context context, String url, Map<String, String> params) {
        // Uses request code 0 for callers that run only one kind of load.
        loadData(context, url, params, 0);
    }

    public void loadData(Context context, String url, Map<String, String> params, int what) {
        // Progress is shown before the request goes out, so a loader that answers synchronously
        // still hides it only after it was shown.
        onStart(what);
        dataLoader.load(context, url, params, what, this);
    }

    public void onStart(int what) {
        if (dataLoadView != null) {
            dataLoadView.onShowProgress(what);
        }
    }

    public void onFinish(int what) {
        if (dataLoadView != null) {
            dataLoadView.onHideProgress(what);
        }
    }

    @Override
    public void onLoadSuccess(List<?> items, int what) {
        // Progress is hidden before the result is passed on, in both the success and the failure
        // path.
        onFinish(what);
        if (dataLoadView != null) {
            dataLoadView.onLoadSuccess(items, what);
        }
    }

    @Override
    public void onLoadFailure(String msg, int code, int what, Exception e) {
        onFinish(what);
        if (dataLoadView != null) {
            dataLoadView.onLoadFailure(msg, code, what, e);
        }
    }

    /**
     * Cancels the loader's pending requests; results that still arrive reach no view.
     */
    public void detach() {
        dataLoader.cancel();
        dataLoadView = null;
    }
}

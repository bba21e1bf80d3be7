/*
 * Connects AllSearchFragment to SearchModelImpl. loadData shows progress on the view and asks the
 * model for a page, passing itself as the callback. Results come back through onPagedDataLoaded or
 * onDataLoaded, which hide the progress and hand the list to the view, while onLoadFailed hides
 * the progress and forwards the message. release cancels the model's requests and nulls both
 * references, so no method may be called after it.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all;

import android.app.Activity;
import android.content.Context;

import com.braneren.rrmj.society.common.bean.AllSearchParcel;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;

import java.util.List;

public final class SearchPresenterImpl implements ListPresenter, CategoryLoader.DataCallback {
    CategoryLoader model;
    DataView view;

    @Override
    public final void onDataLoaded(Object object) {
        // Unchecked cast; SearchModelImpl delivers a List of AllSearchParcel.
        List<AllSearchParcel> content = (List<AllSearchParcel>) object;
        view.onHideProgress();
        view.onAddData(content);
    }

    @Override
    public final void onPagedDataLoaded(Object object, boolean isEnd) {
        List<AllSearchParcel> content = (List<AllSearchParcel>) object;
        view.onHideProgress();
        view.onAddData(content, isEnd);
    }

    /**
     * The model is created here with the activity as context, so the keyword stays fixed for the
     * presenter's lifetime.
     */
    SearchPresenterImpl(DataView view, Activity mActivity, String keyWord) {
        this.view = view;
        this.model = new SearchModelImpl(mActivity, keyWord);
    }

    @Override
    public final void loadData(Context context, String url, int page) {
        // Progress is shown before the request is queued, so the view's loading flag is set before
        // any response arrives.
        view.onShowProgress();
        model.loadPage(context, url, page, this);
    }

    @Override
    public final void onLoadFailed(String exception) {
        view.onHideProgress();
        view.onShowFailMsg(exception);
    }

    @Override
    public final void release() {
        model.cancelRequests();
        view = null;
        model = null;
    }
}

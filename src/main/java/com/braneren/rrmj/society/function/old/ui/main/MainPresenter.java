/*
 * Connects a DataView to a CategoryLoader. loadData shows progress and asks the model for a page,
 * passing this presenter as the callback. onDataLoaded or onLoadFailed then hide progress and hand
 * the list or the message to the view. release cancels pending requests and drops both references.
 * After that, late callbacks see a null view and do nothing, so release must be the last call.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.app.Activity;
import android.content.Context;

import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;

import java.util.List;

public final class MainPresenter implements ListPresenter, CategoryLoader.DataCallback {

    // 数据显示层
    DataView view;
    // 数据操作层
    CategoryLoader model;

    MainPresenter(DataView view, Activity activity) {
        this.view = view;
        model = new MainModleImpl(activity);
    }

    @Override
    public void loadData(Context context, String url, int newsType) {
        view.onShowProgress();
        model.loadPage(context, url, newsType, this);
    }

    @Override
    public void onPagedDataLoaded(Object bset, boolean ishot) {

    }

    @Override
    public void onDataLoaded(Object data) {
        // The loader's result is cast to a raw List before the null check on the view, so any
        // other type throws ClassCastException even after release.
        List list = (List) data;
        if (view != null) {
            view.onHideProgress();
            view.onAddData(list);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        if (view != null) {
            view.onHideProgress();
            view.onShowFailMsg(msg);
        }
    }

    @Override
    public void release() {
        model.cancelRequests();
        view = null;
        model = null;
    }
}

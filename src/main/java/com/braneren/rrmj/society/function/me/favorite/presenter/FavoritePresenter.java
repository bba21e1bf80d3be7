/*
 * Connects a DataView to a FavoriteModel. loadData shows progress and asks the model for a page,
 * passing itself as the callback. Paged results and failures both hide progress before reaching
 * the view. release cancels pending requests and clears both references, so no call may follow it.
 */
package com.braneren.rrmj.society.function.me.favorite.presenter;

import android.content.Context;

import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.function.me.favorite.loader.FavoriteModel;

import java.util.List;

public final class FavoritePresenter implements CategoryLoader.DataCallback, ListPresenter {

    DataView view;
    CategoryLoader model;

    public FavoritePresenter(DataView view) {
        this.view = view;
        model = new FavoriteModel();
    }

    @Override
    public void loadData(Context context, String url, int page) {
        view.onShowProgress();
        model.loadPage(context, url, page, this);
    }


    /**
     * An unpaged result is dropped; only onPagedDataLoaded forwards data to the view.
     */
    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public void onPagedDataLoaded(Object data, boolean isAutoLoad) {
        // Unchecked cast: the model is expected to deliver a List, and the view treats its
        // elements as MyFavoriteBean.
        List list = (List) data;
        view.onHideProgress();
        view.onAddData(list, isAutoLoad);
    }

    @Override
    public void onLoadFailed(String msg) {
        view.onHideProgress();
        view.onShowFailMsg(msg);
    }

    @Override
    public void release() {
        model.cancelRequests();
        model = null;
        view = null;
    }
}

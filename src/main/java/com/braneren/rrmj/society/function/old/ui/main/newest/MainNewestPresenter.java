/*
 * Connects a DataView to a MainNewestModelImpl for one category. loadData shows progress and asks
 * the model for a page. The model then calls back into this presenter, which hides progress and
 * forwards the list or the error message to the view. release cancels pending requests and drops
 * both references, so later callbacks reach no view.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.Context;

import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;

import java.util.List;

/**最新Presenter
 */
public final class MainNewestPresenter implements CategoryLoader.DataCallback, ListPresenter {

    DataView view;
    CategoryLoader model;

    public MainNewestPresenter(DataView view, int categoryId) {
        this.view = view;
        this.model = new MainNewestModelImpl(categoryId);
    }

    @Override
    public void loadData(Context context, String cacheKey, int nextPage) {
        // No request is sent once the view is gone, for example after release.
        if (view != null) {
            view.onShowProgress();
            model.loadPage(context, cacheKey, nextPage, this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(Object data) {
        // The callback delivers a plain Object; the model always passes a list of
        // MainNewestItemParcel, so the unchecked cast holds.
        List<MainNewestItemParcel> newestItemList = (List<MainNewestItemParcel>) data;
        if (view != null) {
            view.onHideProgress();
            view.onAddData(newestItemList);
        }
    }

    @Override
    public void onPagedDataLoaded(Object data, boolean isCached) {
        List<MainNewestItemParcel> newestItemList = (List<MainNewestItemParcel>) data;
        if (view != null) {
            view.onHideProgress();
            // Passes isCached through unchanged to the view.
            view.onAddData(newestItemList, isCached);
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        if (view != null) {
            view.onHideProgress();
            view.onShowFailMsg(errorMsg);
        }
    }

    @Override
    public void release() {
        model.cancelRequests();
        if (view != null) {
            view = null;
        }
        if (model != null) {
            model = null;
        }
    }

}

/*
 * Links a DataView to an AmericanDramaHotMoreModel built from the constructor arguments. loadData
 * shows progress and asks the model for a page, passing this presenter as the callback. Each
 * callback hides progress first, then forwards the data or error message. After release, both
 * references are null, so later loads and callbacks do nothing.
 */
package com.braneren.rrmj.society.function.category.more.presenter;

import android.content.Context;

import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.function.category.more.model.AmericanDramaHotMoreModel;

import java.util.List;

public final class CategoryMorePresenter implements CategoryLoader.DataCallback, ListPresenter {
    DataView view;
    CategoryLoader model;
    public CategoryMorePresenter(DataView view,String market,String area,int pos,int categoryId) {
        this.view = view;
        this.model = new AmericanDramaHotMoreModel(market,area,pos,categoryId);

    }

    @Override
    public final void loadData(Context context, String url, int page) {
        // Both checks turn calls made after release into no-ops.
        if (view != null && model != null) {
            view.onShowProgress();
            model.loadPage(context, url, page, this);
        }
    }

    @Override
    public final void onDataLoaded(Object data) {
        List<Object> listViewBean = (List<Object>) data;
        if (view != null) {
            view.onHideProgress();
            view.onAddData(listViewBean);
        }
    }

    @Override
    public final void onLoadFailed(String msgError) {
        if (view != null) {
            view.onHideProgress();
            view.onShowFailMsg(msgError);
        }
    }

    @Override
    public final void onPagedDataLoaded(Object data, boolean hasMore) {
        // This is the path that carries the model's paging flag to the view's two-argument
        // onAddData.
        List<Object> listViewBean = (List<Object>) data;
        if (view != null) {
            view.onHideProgress();
            view.onAddData(listViewBean, hasMore);
        }
    }

    @Override
    public final void release() {
        // Requests are cancelled before the references are cleared, because model is no longer
        // reachable afterwards.
        model.cancelRequests();
        view = null;
        model = null;
    }

}

/*
 * Connects a DataView to a CategoryMovieModel. loadData signals progress on the view and asks the
 * model for a page, and the model's callbacks hide progress and pass back either the page or the
 * error message. release cancels the model's requests and nulls both references, after which every
 * entry point does nothing.
 */
package com.braneren.rrmj.society.function.category.movie.presenter;

import android.app.Activity;
import android.content.Context;

import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.function.category.movie.model.CategoryMovieModel;

import java.util.List;

public final class MovieListPresenter implements CategoryLoader.DataCallback, ListPresenter {

    DataView view;
    CategoryLoader model;

    @Override
    public final void onDataLoaded(Object data) {
    }

    @Override
    public final void onPagedDataLoaded(Object data, boolean isEnd) {
        // The page is cast to a raw List without a check and is passed on with the end flag.
        List list = (List) data;

        // Checking model as well as view drops any callback that comes after release, since
        // release nulls both.
        if (view != null && model != null) {
            view.onHideProgress();
            view.onAddData(list, isEnd);
        }
    }

    @Override
    public final void onLoadFailed(String message) {
        if (view != null && model != null) {
            view.onHideProgress();
            view.onShowFailMsg(message);
        }
    }

    public MovieListPresenter(DataView view, Activity context, String categoryId) {
        this.view = view;
        model = new CategoryMovieModel(context, categoryId);
    }

    @Override
    public final void loadData(Context context, String url, int page) {
        if (view != null && model != null) {
            // Progress is signalled before the request, so the view's loading flag is already set
            // when any reply arrives.
            view.onShowProgress();
            model.loadPage(context, url, page, this);
        }
    }

    @Override
    public final void release() {
        if (model != null) {
            model.cancelRequests();
        }
        view = null;
        model = null;
    }
}

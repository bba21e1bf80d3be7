/*
 * Adds no behaviour of its own to the favourites list: the view and the data loader are passed
 * straight to BasePresenter.
 */
package com.braneren.rrmj.society.function.me.favorite.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

/**
 * 我的收藏-列表Presenter
 */
public final class FavoriteBasePresenter extends BasePresenter {

    public FavoriteBasePresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        super(dataLoadView, dataLoader);
    }

}

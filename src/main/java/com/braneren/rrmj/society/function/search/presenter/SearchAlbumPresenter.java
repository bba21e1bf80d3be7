/*
 * Joins a DataLoadView to a DataLoader through BasePresenter and adds no behaviour of its own.
 */
package com.braneren.rrmj.society.function.search.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

/**
 * 功能描述 : 搜索专辑的Presenter
 */

public final class SearchAlbumPresenter extends BasePresenter {
    public SearchAlbumPresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        super(dataLoadView, dataLoader);
    }
}

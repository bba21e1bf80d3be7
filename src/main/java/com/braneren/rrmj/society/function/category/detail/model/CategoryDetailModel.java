/*
 * Builds on BasePresenter by passing the given DataLoadView and DataLoader straight to its
 * constructor, and adds no behaviour of its own.
 */
package com.braneren.rrmj.society.function.category.detail.model;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

public final class CategoryDetailModel extends BasePresenter {
    public CategoryDetailModel(DataLoadView dataLoadView, DataLoader loader) {
        super(dataLoadView, loader);
    }
}

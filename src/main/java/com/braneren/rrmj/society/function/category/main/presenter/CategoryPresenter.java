/*
 * Joins a data-load view to a data loader through BasePresenter and adds no behaviour of its own.
 */
package com.braneren.rrmj.society.function.category.main.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

public final class CategoryPresenter extends BasePresenter {

    public CategoryPresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        super(dataLoadView, dataLoader);
    }


}

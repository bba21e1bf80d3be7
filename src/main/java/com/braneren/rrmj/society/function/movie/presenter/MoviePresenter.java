/*
 * Passes a DataLoadView and a DataLoader straight to BasePresenter and adds no behaviour of its
 * own; being final, it cannot be subclassed.
 */
package com.braneren.rrmj.society.function.movie.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.DataLoadView;

public final class MoviePresenter extends BasePresenter {
    
    public MoviePresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        super(dataLoadView, dataLoader);
    }
    
}

/*
 * A final BasePresenter that only forwards its view and data loader to the superclass constructor
 * and adds no behaviour of its own.
 */
package com.braneren.rrmj.society.function.main.presenter;

import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.BasePresenter;

public final class HelloBaseCallback extends BasePresenter {
    public HelloBaseCallback(DataLoadView dataView, DataLoader model) {
        super(dataView, model);
    }
}

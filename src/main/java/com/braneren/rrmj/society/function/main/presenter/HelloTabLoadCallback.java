/*
 * A BasePresenter that forwards its view and loader to the superclass. It overrides onStart and
 * onFinish with empty bodies and no super call, so the base versions never run for any request
 * type.
 */
package com.braneren.rrmj.society.function.main.presenter;

import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.BasePresenter;

public final class HelloTabLoadCallback extends BasePresenter {
    public HelloTabLoadCallback(DataLoadView dataView, DataLoader model) {
        super(dataView, model);
    }

    @Override
    public final void onStart(int reqType) {
    }

    @Override
    public final void onFinish(int reqType) {
    }
}

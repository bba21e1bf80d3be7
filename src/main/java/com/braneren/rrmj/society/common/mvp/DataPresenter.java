/*
 * Final, so the inherited steps of loading, progress and detach are all it does.
 */
package com.braneren.rrmj.society.common.mvp;

/**
 * A BasePresenter with no behaviour of its own, for one-off requests of a dialog.
 */
public final class DataPresenter extends BasePresenter {

    public DataPresenter(DataLoadView dataLoadView, DataLoader dataLoader) {
        super(dataLoadView, dataLoader);
    }
}

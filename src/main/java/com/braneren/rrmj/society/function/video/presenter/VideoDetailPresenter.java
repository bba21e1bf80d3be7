/*
 * Adds nothing to BasePresenter; its only constructor passes the given DataLoadView and DataLoader
 * straight to the parent.
 */
package com.braneren.rrmj.society.function.video.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

public final class VideoDetailPresenter extends BasePresenter {

    public VideoDetailPresenter(DataLoadView iLoadDataView, DataLoader iLoadDataListener) {
        super(iLoadDataView, iLoadDataListener);
    }
}

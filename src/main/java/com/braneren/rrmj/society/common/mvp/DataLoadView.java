/*
 * Every method carries the request code its load was started with, so one view can tell several
 * loads apart.
 */
package com.braneren.rrmj.society.common.mvp;

import java.util.List;

/**
 * View side of BasePresenter: progress around each request and its result, by request code.
 */
public interface DataLoadView {

    void onShowProgress(int what);

    void onHideProgress(int what);

    void onLoadSuccess(List<?> items, int what);

    void onLoadFailure(String msg, int code, int what, Exception e);
}

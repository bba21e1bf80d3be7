/*
 * loadData asks for one page of url, and release ends the presenter's work.
 */
package com.braneren.rrmj.society.common.mvp.base;

import android.content.Context;

/**
 * Presenter of a paged list screen.
 */
public interface ListPresenter {

    void loadData(Context context, String url, int page);

    void release();
}

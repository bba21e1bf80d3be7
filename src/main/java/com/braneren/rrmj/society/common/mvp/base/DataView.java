/*
 * The two onAddData forms take unpaged and paged results; isEnd marks the last page.
 */
package com.braneren.rrmj.society.common.mvp.base;

/**
 * View of a paged list screen driven by a ListPresenter.
 *
 * @param <T> the type of one page of data
 */
public interface DataView<T> {

    void onShowProgress();

    void onHideProgress();

    void onAddData(T data);

    void onAddData(T data, boolean isEnd);

    void onShowFailMsg(String msg);
}

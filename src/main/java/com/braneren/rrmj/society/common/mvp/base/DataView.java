package com.braneren.rrmj.society.common.mvp.base;

import java.util.List;

/**
 * View of a paged list screen driven by a ListPresenter.
 *
 * @param <T> the item type
 */
public interface DataView<T> {

    void onShowProgress();

    void onHideProgress();

    void onAddData(List<T> data);

    void onAddData(List<T> data, boolean isEnd);

    void onShowFailMsg(String msg);
}

/*
 * The notify methods end the refresh or load-more in progress, the showList methods hand over the
 * rows, and the showLoadRefresh methods switch the list's own state view. getAdapterData returns
 * the rows already shown.
 */
package com.braneren.rrmj.society.common.mvp;

import java.util.List;

/**
 * A list screen with pull-down refresh and load-more at the bottom.
 */
public interface LoadRefreshView extends LoadView {

    void onPullDownRefresh();

    void notifyRefreshFinish(boolean isShowResult, List<?> data);

    void notifyLoadMoreFinish(boolean isSuccess, List<?> data);

    void showListRefresh(List<?> data);

    void showListLoadMore(List<?> data);

    void enableAutoLoadMore(boolean enable);

    void showFooterLoading();

    void showFooterEmpty();

    List<?> getAdapterData();

    void showLoadRefreshSuccessView();

    void showLoadRefreshErrorView();

    void showLoadRefreshEmptyView();

    void showLoadRefreshLoadingView();
}

/*
 * Declares the view and presenter pair for the up album page: the view adds nothing to
 * LoadRefreshView, and the presenter adds first-page and next-page loads, each taking a request
 * URL and a parameter map.
 */
package com.braneren.rrmj.society.function.up.main.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

/**
 * up主专辑视图
 */

public final class UpAlbumPageContract {
    public interface UpAlbumPageView extends LoadRefreshView {
    }

    public interface UpAlbumPagePresenter extends BasePresenter3 {
        /**加载第一页*/
        void loadFirstPage(String url,Map<String,String> mParams);
        /**加载下一页*/
        void loadNextPage(String url,Map<String, String> myParams);
    }

}

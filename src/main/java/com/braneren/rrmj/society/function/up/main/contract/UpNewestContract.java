/*
 * Declares the view and presenter pair for an up's newest videos: the view adds nothing to
 * LoadRefreshView, while the presenter adds a refresh and a load-more call, both taking a URL and
 * a parameter map.
 */
package com.braneren.rrmj.society.function.up.main.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

/**
 * up最新视图
 */

public final class UpNewestContract {
    public interface UpNewestView extends LoadRefreshView {
    }

    public interface UpNewestPresenter extends BasePresenter3{
        /**加载第一页*/
        void refreshVideos(String url, Map<String,String> mParams);
        /**加载下一页*/
        void loadMoreVideos(String url,Map<String,String> myParams);
    }

}

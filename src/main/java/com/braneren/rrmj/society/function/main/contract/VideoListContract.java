/*
 * Declares the view and presenter interfaces for a paged video list. The view adds a popup for
 * more options to the load-refresh view. The presenter takes a URL and a parameter map for both
 * refresh and load-more.
 */
package com.braneren.rrmj.society.function.main.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.function.main.bean.OtherChannelVideoListBean;

import java.util.Map;

public final class VideoListContract {
    public interface VideoListView extends LoadRefreshView {
        void showMorePopWindow(OtherChannelVideoListBean otherChannelVideoListBean);
    }

    public interface VideoListPresenter extends BasePresenter3 {

        // 下拉刷新数据
        void refresh(String url, Map<String, String> params);

        // 上拉加载更多数据
        void loadMore(String url, Map<String, String> params);
    }
}

/*
 * MVP contract for the recommend screen: the view adds a way to show an item's subscribe state on
 * a given view, and the presenter loads the recommend list, saves interests and offers skip.
 */
package com.braneren.rrmj.society.function.subscribe.main.contract;

import android.view.View;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

public interface RecommendContract {
    interface RecommendView extends LoadRefreshView {
        void setSubscribeStatus(View view, boolean isSubscribed);
    }

    interface RecommendPresenter extends BasePresenter3 {
        void loadRecommendList(String url, Map<String, String> params);

        void saveInterests(String url, Map<String, String> params);

        void skip();
    }
}

/*
 * MVP contract for the subscribe list: the view shows subscribe state on a given view and opens a
 * pop window for one MySubscribeUpVideoInfo, while the presenter declares one method of its own,
 * loading the list from a url and parameters.
 */
package com.braneren.rrmj.society.function.subscribe.main.contract;

import android.view.View;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeUpVideoInfo;

import java.util.Map;

public interface SubscribeContract {
    interface SubscribeView extends LoadRefreshView {
        void setSubscribeStatus(View subscribe, boolean isSubscribed);

        void showMorePopWindow(MySubscribeUpVideoInfo bean);
    }

    interface SubscribePresenter extends BasePresenter3 {
        void loadSubscribeList(String url, Map<String, String> params);
    }
}

/*
 * Pairs the subscription-management view, which can mark a row's button as subscribed or not, with
 * a presenter that loads the first or the next page from a given URL and parameters.
 */
package com.braneren.rrmj.society.function.subscribe.manager.contract;

import android.view.View;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

public interface SubscribeManagerContract{
    interface SubscribeManagerView extends LoadRefreshView {
        void setSubscribeStatus(View view, boolean isSubscribed);
    }

    interface Presenter extends BasePresenter3 {
        void refreshList(String url, Map<String,String> params);

        void loadMoreList(String url, Map<String,String> params);
    }

}

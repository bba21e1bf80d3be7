/*
 * Defines the discovery screen's contract. The view adds nothing to LoadRefreshView, and the
 * presenter side adds separate refresh and load-more requests.
 */
package com.braneren.rrmj.society.function.discovery.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

public final class DiscoveryContracts {

    public interface DiscoveryView extends LoadRefreshView {

    }

    public interface DiscoveryCallback extends BasePresenter3 {
        /**
         * Both take the relative URL and the parameters of the request.
         */
        void refreshData(String url, Map<String, String> urlParams);

        void loadMoreData(String url, Map<String, String> urlParams);

    }

}

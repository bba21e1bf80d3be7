package com.braneren.rrmj.society.function.discovery.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

/**
 * Groups the discovery view and callback interfaces. It holds no state.
 */
public final class DiscoveryContracts {

    public interface DiscoveryPresenter extends LoadRefreshView {

    }

    public interface DiscoveryCallback extends BasePresenter3 {
        /**
         * Both callbacks pass back the message and the URL parameters of the request.
         */
        void onLoadSuccess(String msg, Map<String, String> urlParams);

        void onLoadFailure(String msg, Map<String, String> urlParams);

    }

}

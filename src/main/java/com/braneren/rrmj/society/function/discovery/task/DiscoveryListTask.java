/*
 * Runs the discovery list HTTP call without a loading dialog. When the base task calls onTrueMsg,
 * it forwards the response's data to the load listener.
 */
package com.braneren.rrmj.society.function.discovery.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.discovery.net.DiscoveryListResponse;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryListTask extends BaseHttpTask<DiscoveryListResponse> {

    @Override
    public final boolean isEnableLoadingDialog() {
        return false;
    }

    @Override
    public final void onTrueMsg(Object model) {
        DiscoveryListResponse modelResponse = (DiscoveryListResponse) model;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List arrayList = new ArrayList();
            // The data object is wrapped as the only element of a list and reported with request
            // code -1. If no listener is set, the result is dropped.
            arrayList.add(modelResponse.getData());
            loadDataListener.onLoadSuccess(arrayList, -1);
        }
    }

    public DiscoveryListTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

}

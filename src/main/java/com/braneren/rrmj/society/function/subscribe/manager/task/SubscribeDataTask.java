/*
 * Passes the data of a successful HTTP response from the subscribe flow to the load listener
 * supplied at construction.
 */
package com.braneren.rrmj.society.function.subscribe.manager.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class SubscribeDataTask extends BaseHttpTask {

    public SubscribeDataTask(DataLoader.LoadDataListener listener) {
        super(listener);
    }

    // Hands the response data to the listener as a single-item list.
    @Override public final void onTrueMsg(Object response) {
        // If response is not a BaseResponse, this cast throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) response;
        DataLoader.LoadDataListener listener = getLoadDataListener();
        // The listener is fetched from the base task and may be null, in which case the response
        // is dropped without any callback.
        if (listener != null) {
            List<Object> list = new ArrayList<>();
            list.add(baseResponse.getData());
            listener.onLoadSuccess(list, -1);
        }
    }
}

/*
 * Delivers the data of a successful HTTP response, cast to SubscribeUpListResponse, to the load
 * listener given at construction.
 */
package com.braneren.rrmj.society.function.subscribe.manager.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.subscribe.manager.net.SubscribeUpListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument names the expected response, but onTrueMsg still receives Object and casts it
 * itself.
 */
public final class SubscribeUpListTask extends BaseHttpTask<SubscribeUpListResponse> {

    public SubscribeUpListTask(DataLoader.LoadDataListener listener) {
        super(listener);
    }

    // Hands the response data to the listener as a single-item list.
    @Override public final void onTrueMsg(Object response) {
        SubscribeUpListResponse baseResponse = (SubscribeUpListResponse) response;
        DataLoader.LoadDataListener listener = getLoadDataListener();
        if (listener != null) {
            List<Object> list = new ArrayList<>();
            list.add(baseResponse.getData());
            // The second argument is -1, as in the other two tasks of this package.
            listener.onLoadSuccess(list, -1);
        }
    }
}

/*
 * Same flow as the subscribed-list task, for RecommendSubscribeListResponse: the data object is
 * wrapped in a one-element list and sent to onLoadSuccess with -1, and nothing is sent when the
 * listener is null.
 */
package com.braneren.rrmj.society.function.subscribe.main.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.subscribe.main.net.RecommendSubscribeListResponse;

import java.util.ArrayList;
import java.util.List;

public final class RecommendSubscribeTask extends BaseHttpTask<RecommendSubscribeListResponse> {

    public RecommendSubscribeTask(DataLoader.LoadDataListener listener) {
        super(listener);
    }

    @Override
    public final void onTrueMsg(Object o) {
        RecommendSubscribeListResponse response = (RecommendSubscribeListResponse) o;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            // The list is raw-typed, so whatever getData returns can be added without a cast.
            List list = new ArrayList<>();
            list.add(response.getData());
            loadDataListener.onLoadSuccess(list, -1);
        }
    }

}

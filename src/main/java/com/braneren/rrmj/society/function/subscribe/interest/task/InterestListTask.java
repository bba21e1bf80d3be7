/*
 * Task that carries both interest requests: on a successful reply it takes the response's data,
 * wraps it in a one-element list and passes that list to the listener with -1 as the type
 * argument.
 */
package com.braneren.rrmj.society.function.subscribe.interest.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.subscribe.interest.net.InterestListResponse;

import java.util.ArrayList;
import java.util.List;

public final class InterestListTask extends BaseHttpTask<InterestListResponse> {
    public InterestListTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @Override
    public final void onTrueMsg(Object o) {
        InterestListResponse response = (InterestListResponse) o;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        // With no listener attached, the reply is dropped.
        if (loadDataListener != null) {
            List<Object> sourceList = new ArrayList<>();
            sourceList.add(response.getData());
            loadDataListener.onLoadSuccess(sourceList, -1);
        }
    }
}

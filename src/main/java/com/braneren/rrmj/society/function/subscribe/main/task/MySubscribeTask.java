/*
 * Turns a successful MySubscribeListResponse into a one-element list holding response.getData()
 * and passes it to the task's listener with -1 as the second argument; nothing is delivered when
 * no listener is set.
 */
package com.braneren.rrmj.society.function.subscribe.main.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.subscribe.main.net.MySubscribeListResponse;

import java.util.ArrayList;
import java.util.List;

public final class MySubscribeTask extends BaseHttpTask<MySubscribeListResponse> {

    public MySubscribeTask(DataLoader.LoadDataListener listener) {
        super(listener);
    }


    @Override
    public final void onTrueMsg(Object o) {
        // The cast assumes BaseHttpTask hands over a MySubscribeListResponse.
        MySubscribeListResponse response = (MySubscribeListResponse) o;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List list = new ArrayList<>();
            list.add(response.getData());
            loadDataListener.onLoadSuccess(list, -1);
        }
    }
}

/*
 * Turns a parsed UP user info response into a load callback. onTrueMsg casts the result to
 * UpInfoResponse and puts its data object alone into a new list. That list goes to the registered
 * listener together with -1, and nothing happens when no listener is set.
 */
package com.braneren.rrmj.society.function.up.main.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.up.main.net.UpInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * UP主信息数据
 */
public final class UpInfoTask extends BaseHttpTask<UpInfoResponse> {
    @Override
    public final void onTrueMsg(Object result) {
        UpInfoResponse mResponse = (UpInfoResponse) result;
        DataLoader.LoadDataListener loadNewDataListener = getLoadDataListener();
        if (loadNewDataListener != null) {
            List dataList = new ArrayList<>();
            // The listener always receives a one-element list, even when getData returns null.
            dataList.add(mResponse.getData());
            loadNewDataListener.onLoadSuccess(dataList, -1);
        }
    }

    public UpInfoTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

}

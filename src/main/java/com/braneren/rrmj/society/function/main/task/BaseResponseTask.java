/*
 * Handles a successful reply for any BaseResponse. onTrueMsg casts the object, puts its getData()
 * payload alone in a list and passes that to the listener's onLoadSuccess with request type -1. It
 * does nothing when no listener is set.
 */
package com.braneren.rrmj.society.function.main.task;

import android.support.annotation.NonNull;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class BaseResponseTask extends BaseHttpTask {

    public BaseResponseTask(DataLoader.LoadDataListener loadDataListener){
        super(loadDataListener);
    }

    @Override
    public void onTrueMsg(@NonNull Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        DataLoader.LoadDataListener dataLoadListener = getLoadDataListener();
        if (dataLoadListener != null) {
            List<Object> dataList = new ArrayList<>();
            dataList.add(baseResponse.getData());
            dataLoadListener.onLoadSuccess(dataList, -1);
        }
    }
}

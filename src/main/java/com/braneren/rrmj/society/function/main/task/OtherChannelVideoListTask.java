/*
 * Handles a successful channel video list reply. onTrueMsg casts it to
 * OtherChannelVideoListResponse and wraps its getData() result in a one-element list. That element
 * has type OtherChannelVideoListResponse.Response, the type OtherChannelVideoPresenter's listeners
 * cast their data to. The list goes to onLoadSuccess with request type -1, and nothing is sent
 * when no listener is set.
 */
package com.braneren.rrmj.society.function.main.task;

import android.support.annotation.NonNull;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.main.net.OtherChannelVideoListResponse;

import java.util.ArrayList;
import java.util.List;

public final class OtherChannelVideoListTask extends BaseHttpTask<OtherChannelVideoListResponse> {

    public OtherChannelVideoListTask(DataLoader.LoadDataListener loadDataListener){
        super(loadDataListener);
    }

    @Override
    public void onTrueMsg(@NonNull Object response) {
        OtherChannelVideoListResponse otherChannelVideoListResponse = (OtherChannelVideoListResponse) response;
        DataLoader.LoadDataListener dataLoadListener = getLoadDataListener();
        if (dataLoadListener != null) {
            List<OtherChannelVideoListResponse.Response> dataList = new ArrayList<>();
            dataList.add(otherChannelVideoListResponse.getData());
            dataLoadListener.onLoadSuccess(dataList, -1);
        }
    }
}

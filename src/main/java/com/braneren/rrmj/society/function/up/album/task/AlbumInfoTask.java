/*
 * Network task that, once a response arrives through onTrueMsg, hands the response's data payload
 * to the load listener as the only element of a new list.
 */
package com.braneren.rrmj.society.function.up.album.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专辑信息接口
 */
public final class AlbumInfoTask extends BaseHttpTask {
    public AlbumInfoTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTrueMsg(Object response) {
        // Raw cast to BaseResponse; an object of another type throws ClassCastException here.
        BaseResponse albumInfoResponse = (BaseResponse) response;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List data = new ArrayList<>();
            data.add(albumInfoResponse.getData());
            // The payload goes in as-is, even when getData() returns null, and -1 is passed
            // unchanged as the second argument.
            loadDataListener.onLoadSuccess(data, -1);
        }
    }
}

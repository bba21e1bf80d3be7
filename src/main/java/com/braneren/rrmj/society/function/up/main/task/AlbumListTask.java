/*
 * Turns a parsed UP album list response into a load callback. onTrueMsg casts the result to
 * UpAlbumListResponse, wraps its data object as the single element of a new list, and passes that
 * list to the listener along with -1. With no listener registered, the response is dropped.
 */
package com.braneren.rrmj.society.function.up.main.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.up.main.net.UpAlbumListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * UP主专辑返回数据
 */
public final class AlbumListTask extends BaseHttpTask<UpAlbumListResponse> {
    @Override
    public final void onTrueMsg(Object result) {
        // A result of any other type makes this cast throw ClassCastException.
        UpAlbumListResponse mResponse = (UpAlbumListResponse) result;
        DataLoader.LoadDataListener loadNewDataListener = getLoadDataListener();
        if (loadNewDataListener != null) {
            List dataList = new ArrayList<>();
            dataList.add(mResponse.getData());
            loadNewDataListener.onLoadSuccess(dataList, -1);
        }
    }

    public AlbumListTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

}

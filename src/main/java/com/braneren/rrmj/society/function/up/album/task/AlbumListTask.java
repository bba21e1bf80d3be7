/*
 * Same flow as the album info task: onTrueMsg casts the raw response to BaseResponse and, if a
 * listener is registered, delivers its getData() payload as the only element of a fresh list.
 */
package com.braneren.rrmj.society.function.up.album.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取视频列表接口
 */
public final class AlbumListTask extends BaseHttpTask {

    public AlbumListTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTrueMsg(Object response) {
        BaseResponse albumListResponse = (BaseResponse) response;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        // With no listener the response is dropped; nothing is kept for later delivery.
        if (loadDataListener != null) {
            List data = new ArrayList<>();
            data.add(albumListResponse.getData());
            loadDataListener.onLoadSuccess(data, -1);
        }
    }

}

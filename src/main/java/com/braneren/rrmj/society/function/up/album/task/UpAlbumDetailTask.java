/*
 * Delivers an up album detail response to the load listener: onTrueMsg casts the incoming object
 * to UpAlbumDetailResponse and forwards its Response payload, which carries both subject and
 * videos, as a one-element list.
 */
package com.braneren.rrmj.society.function.up.album.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.up.album.net.UpAlbumDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取视频列表接口
 */
public final class UpAlbumDetailTask extends BaseHttpTask<UpAlbumDetailResponse> {
    public UpAlbumDetailTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTrueMsg(Object response) {
        UpAlbumDetailResponse upAlbumVideoListResponse = (UpAlbumDetailResponse) response;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List data = new ArrayList<>();
            // Subject and videos travel together in this one element, so a listener reads both
            // from index 0.
            data.add(upAlbumVideoListResponse.getData());
            loadDataListener.onLoadSuccess(data, -1);
        }
    }
}

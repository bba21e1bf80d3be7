/*
 * Delivers an official album detail response to the load listener: the task is typed to
 * OfficialAlbumDetailResponse, and onTrueMsg casts the incoming object to that type and forwards
 * its Response payload as a one-element list.
 */
package com.braneren.rrmj.society.function.up.album.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.up.album.net.OfficialAlbumDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专题视频列表接口
 */
public final class OfficialAlbumDetailTask extends BaseHttpTask<OfficialAlbumDetailResponse> {
    public OfficialAlbumDetailTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTrueMsg(Object response) {
        OfficialAlbumDetailResponse officialAlbumDetailResponse = (OfficialAlbumDetailResponse) response;
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List data = new ArrayList<>();
            // The element is the nested Response, not the bean, so a listener has to call
            // getAlbumDetail() itself, and that may return null.
            data.add(officialAlbumDetailResponse.getData());
            loadDataListener.onLoadSuccess(data, -1);
        }
    }
}

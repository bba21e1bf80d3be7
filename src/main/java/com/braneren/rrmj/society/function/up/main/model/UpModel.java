/*
 * Starts the network requests for the up pages. Each method wraps the caller's listener in a new
 * task and posts url and params asynchronously. All three post under the taskTag inherited from
 * BaseRequest, the same tag UpDetailPresenter reuses for its own task.
 */
package com.braneren.rrmj.society.function.up.main.model;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.function.up.album.task.UpAlbumDetailTask;
import com.braneren.rrmj.society.function.up.main.task.AlbumListTask;
import com.braneren.rrmj.society.function.up.main.task.VideoListTask;

import java.util.Map;

public class UpModel extends BaseRequest {

    /**
     * Posts through an UpAlbumDetailTask; a fresh task is built per call.
     */
    public final void requestUpList(String url, Map<String, String> params, DataLoader.LoadDataListener listener) {
        new UpAlbumDetailTask(listener).postAsync(url, params, taskTag);
    }

    public final void requestAlbumList(String url, Map<String, String> params, DataLoader.LoadDataListener listener) {// 合集
        new AlbumListTask(listener).postAsync(url, params, taskTag);
    }

    public final void requestVideoList(String url, Map<String, String> params, DataLoader.LoadDataListener listener) {// 视频列表
        new VideoListTask(listener).postAsync(url, params, taskTag);
    }
}

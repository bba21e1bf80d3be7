/*
 * On a success message, the response is cast to BaseResponse and its data becomes the only element
 * of a new list. That list goes to the listener given at construction, with -1 as the second
 * argument. With no listener, nothing happens.
 */
package com.braneren.rrmj.society.function.up.album.task;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an album to the user's favourites.
 */
public final class AddFavoriteAlbumTask extends BaseHttpTask {

    public AddFavoriteAlbumTask(DataLoader.LoadDataListener loadDataListener) {
        super(loadDataListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onTrueMsg(Object response) {
        DataLoader.LoadDataListener loadDataListener = getLoadDataListener();
        if (loadDataListener != null) {
            List data = new ArrayList<>();
            // The cast throws if the response passed in is not a BaseResponse.
            data.add(((BaseResponse) response).getData());
            loadDataListener.onLoadSuccess(data, -1);
        }
    }
}

/*
 * Handles a successful anonymous-user HTTP reply. onTrueMsg casts the response to
 * AnonymousUserResponse, wraps its getData() payload in a one-element list and passes it to
 * onLoadSuccess with request type -1. When getLoadDataListener returns null, the result is
 * dropped.
 */
package com.braneren.rrmj.society.function.main.task;

import android.support.annotation.NonNull;

import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;

import java.util.ArrayList;
import java.util.List;

public final class AnonymousUserTask extends BaseHttpTask<AnonymousUserResponse> {

    public AnonymousUserTask(DataLoader.LoadDataListener loadDataListener){
        super(loadDataListener);
    }

    @Override
    public void onTrueMsg(@NonNull Object response) {
        AnonymousUserResponse anonymousUserResponse = (AnonymousUserResponse) response;
        DataLoader.LoadDataListener dataLoadListener = getLoadDataListener();
        if (dataLoadListener != null) {
            List<Object> dataList = new ArrayList<>();
            dataList.add(anonymousUserResponse.getData());
            dataLoadListener.onLoadSuccess(dataList, -1);
        }
    }
}

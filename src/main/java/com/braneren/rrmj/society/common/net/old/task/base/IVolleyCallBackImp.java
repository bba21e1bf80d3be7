/*
 * An IVolleyCallBack whose methods do nothing, so callers can override only the outcomes they
 * handle.
 */
package com.braneren.rrmj.society.common.net.old.task.base;

public class IVolleyCallBackImp<T> implements IVolleyCallBack<T> {

    @Override
    public void onResponseSuccess(T t) {

    }

    @Override
    public void onResponseFail(String message) {

    }

    @Override
    public void onResponseError(Exception e) {

    }
}

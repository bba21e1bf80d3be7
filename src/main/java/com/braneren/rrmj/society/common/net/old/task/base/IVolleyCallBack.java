/*
 * Three outcome callbacks: parsed result, failure message, or exception.
 */
package com.braneren.rrmj.society.common.net.old.task.base;

public interface IVolleyCallBack<T> {

    void onResponseSuccess(T success);

    void onResponseFail(String message);

    void onResponseError(Exception error);

}

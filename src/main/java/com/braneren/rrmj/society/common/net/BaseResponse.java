/*
 * Gson fills the private fields by reflection, and there are only getters; BaseHttpTask builds
 * this envelope itself with code 0.
 */
package com.braneren.rrmj.society.common.net;

/**
 * The response envelope {"code":0,"msg":"","data":{...}}, with data parsed into T.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

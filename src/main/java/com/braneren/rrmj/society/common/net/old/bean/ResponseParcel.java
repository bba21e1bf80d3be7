/*
 * Plain holder for a response's code and message strings, read and set through getters and
 * setters; both stay null until set.
 */
package com.braneren.rrmj.society.common.net.old.bean;

/**
 * 响应实体: {code, msg}
 */
public class ResponseParcel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

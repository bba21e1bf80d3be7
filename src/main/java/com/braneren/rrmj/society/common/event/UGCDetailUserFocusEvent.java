/*
 * Carries the new focus state and the zimuzu id it applies to; both default to false and 0 until
 * their setters run.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 关注状态变化的消息
 */
public class UGCDetailUserFocusEvent {
    boolean isFocus = false;
    long zimuzuId = 0;

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public long getZimuzuId() {
        return zimuzuId;
    }

    public void setZimuzuId(long zimuzuId) {
        this.zimuzuId = zimuzuId;
    }


}

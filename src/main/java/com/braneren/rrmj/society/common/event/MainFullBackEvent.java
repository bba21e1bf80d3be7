/*
 * Event carrying one full flag, which is false until the sender calls setFull.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 首页视频退出全屏的消息
 */
public class MainFullBackEvent {
    private boolean full;

    public MainFullBackEvent() {
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}

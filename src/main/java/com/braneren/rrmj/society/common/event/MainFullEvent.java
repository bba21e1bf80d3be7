/*
 * Event with a full-screen flag and a list position, both settable after construction.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 首页列表中的视频进入/退出全屏的消息，带上所在位置
 */
public class MainFullEvent {
    private boolean full;
    /**
     * Defaults to 0, so an event whose position was never set points at the first item.
     */
    private int position;

    public MainFullEvent() {
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

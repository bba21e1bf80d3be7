/*
 * Event holding one long id, which reads as 0 until setId is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 点击更多视频的消息
 */
public class OnClickMoreVideoEvent {
    private long id;

    public OnClickMoreVideoEvent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

/*
 * Event with one show flag; a new instance reads false until setShow(true) is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 显示/隐藏视频评论的消息
 */
public class UgcCommentShowEvent {
    private boolean show;

    public UgcCommentShowEvent() {
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

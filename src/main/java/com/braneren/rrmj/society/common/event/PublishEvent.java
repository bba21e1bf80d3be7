/*
 * Carries one completion flag required by the only constructor, so a sender must state whether
 * publishing finished; the false initializer is overwritten.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 评论、回复等发布成功后发的消息
 */
public class PublishEvent {
    private boolean isPublisComplete = false;

    public PublishEvent(boolean isPublisComplete) {
        super();
        this.isPublisComplete = isPublisComplete;
    }

    public boolean isPublisComplete() {
        return isPublisComplete;
    }

    public void setPublisComplete(boolean isPublisComplete) {
        this.isPublisComplete = isPublisComplete;
    }

}

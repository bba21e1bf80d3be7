/*
 * Immutable event carrying one int type, set once in the constructor.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 刷新社区文章详情的消息
 */
public class RefreshCommunityArticleDetailEvent {
    private int type;


    public RefreshCommunityArticleDetailEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Carries a refresh kind and a flag saying whether to refresh; the kind is one of the TYPE_
 * constants, which run from 1 to 6.
 */
package com.braneren.rrmj.society.common.event;

/**
 * function:用户行为发出刷新列表通知
 */
public class RefreshEvent {
    /**
     * 发布话题
     */
    public final static int TYPE_REFRESH_PUBLISH_DYNAMIC = 1;
    /**
     * 关注用户
     */
    public final static int TYPE_REFRESH_FOLLOW = 2;
    /**
     * 对话题或附近的人等列表项的评论更新
     */
    public final static int TYPE_REFRESH_PUBLISH_DYNAMIC_COMMENT = 3;
    /**
     * 对论坛、附近的人、通知等列表项赞更新
     */
    public final static int TYPE_REFRESH_PUBLISH_DYNAMIC_LIKE = 4;
    /**
     * 发布话题
     */
    public final static int TYPE_REFRESH_PUBLISH_ARTICLE = 5;
    /**
     * 回复话题
     */
    public final static int TYPE_REFRESH_REPLY_TOPIC = 6;
    /**
     * Holds a TYPE_ value, but as a plain int any number is accepted, so receivers must compare it
     * against the constants, for example 2 for a follow and 6 for a topic reply.
     */
    private int iRefreshType;
    private boolean bRefresh;

    public RefreshEvent(int iRefreshType, boolean bRefresh) {
        super();
        this.iRefreshType = iRefreshType;
        this.bRefresh = bRefresh;
    }

    public int getRefreshType() {
        return iRefreshType;
    }

    public void setRefreshType(int iRefreshType) {
        this.iRefreshType = iRefreshType;
    }

    public boolean isRefresh() {
        return bRefresh;
    }

    public void setRefresh(boolean bRefresh) {
        this.bRefresh = bRefresh;
    }


}

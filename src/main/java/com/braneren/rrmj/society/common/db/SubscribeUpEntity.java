package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 用户订阅的上传者（频道）
 */
public class SubscribeUpEntity extends DataSupport {
    private long id;
    private long upId;
    private String userId;
    private int subscribeStatus;

    public SubscribeUpEntity() {
    }

    public long getId() {
        return id;
    }

    public long getUpId() {
        return upId;
    }

    public void setUpId(long upId) {
        this.upId = upId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}

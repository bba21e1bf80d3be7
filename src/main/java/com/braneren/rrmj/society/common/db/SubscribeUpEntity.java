/*
 * A LitePal table row linking a user to a subscribed uploader, with an int subscribeStatus whose
 * values this class does not interpret.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 用户订阅的上传者（频道）. The up id is kept under both column names the queries use: uperId
 * (SubscribeUpUtil) and upId (SubscribeUpRepository).
 */
public class SubscribeUpEntity extends DataSupport {
    private long id;
    private long upId;
    private long uperId;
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

    /**
     * Writing both fields in one setter keeps them equal. getUpId reads only upId, and uperId has
     * no accessor of its own.
     */
    public void setUpId(long upId) {
        this.upId = upId;
        this.uperId = upId;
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

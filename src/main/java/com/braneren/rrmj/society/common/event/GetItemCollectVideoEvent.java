/*
 * Carries collected-video records for a single item; same shape as the full-list message, with the
 * list null until the setter runs.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.db.CollectVideoParcel;

import java.util.List;

/**
 * 发送单项收藏视频列表的消息
 */
public class GetItemCollectVideoEvent {
    List<CollectVideoParcel> collectVideoList;

    public List<CollectVideoParcel> getCollectVideoList() {
        return collectVideoList;
    }

    public void setCollectVideoList(List<CollectVideoParcel> collectVideoList) {
        this.collectVideoList = collectVideoList;
    }
}

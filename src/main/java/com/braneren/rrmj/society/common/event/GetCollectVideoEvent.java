/*
 * Carries a list of collected-video records to receivers; the list reference is stored and
 * returned as given, and stays null until set.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.db.CollectVideoParcel;

import java.util.List;

/**
 * 发送收藏视频列表的消息
 */
public class GetCollectVideoEvent {
    List<CollectVideoParcel> collectVideoList;

    public List<CollectVideoParcel> getCollectVideoList() {
        return collectVideoList;
    }

    public void setCollectVideoList(List<CollectVideoParcel> collectVideoList) {
        this.collectVideoList = collectVideoList;
    }


}

/*
 * A LitePal table row recording one collected video by its long id, saved and queried through
 * DataSupport.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 已收藏视频的 id
 */
public class CollectVideoParcel extends DataSupport {
    private long videoId;

    public CollectVideoParcel() {
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}

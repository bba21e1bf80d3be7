/*
 * A LitePal table row for one viewing span of a video. Callers set the fields through setters and
 * persist the row through DataSupport.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 一次观看的时长，endTime 为结束时间（秒），upadte 表示是否已上传
 */
public class SeenTimeRecord extends DataSupport {
    /**
     * No setter here, so callers only read the id.
     */
    private long id;
    private String videoID;
    private String type;
    /**
     * Kept as a String, so no numeric validation or unit applies in this class.
     */
    private String playDuration;
    private long endTime;
    private boolean upadte;

    public SeenTimeRecord() {
    }

    public long getId() {
        return id;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(String playDuration) {
        this.playDuration = playDuration;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isUpadte() {
        return upadte;
    }

    public void setUpadte(boolean upadte) {
        this.upadte = upadte;
    }
}

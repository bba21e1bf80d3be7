/*
 * A LitePal table row describing how far one episode was watched. The title and image fields
 * describe the show, seasonId with episode and episodeSid identify the episode, and the two longs
 * hold the resume position and when playback closed. Callers fill it through setters and persist
 * it through DataSupport.
 */
package com.braneren.rrmj.society.common.db;

import org.litepal.crud.DataSupport;

/**
 * 观看记录：每一集最后播放的位置和时间
 */
public class PlayingRecord extends DataSupport {
    /**
     * Has no setter in this class, so callers can read the id but not assign it.
     */
    private long id;
    private String title;
    private String imgUrl;
    private String seasonId;
    private int episode;
    private String episodeSid;
    private String type;
    /**
     * Plain longs. This class fixes no unit for seekToPosition or closeTime, so whoever writes
     * them and whoever reads them must agree.
     */
    private long seekToPosition;
    private long closeTime;
    /**
     * A free boolean column, false by default.
     */
    private boolean check;

    public PlayingRecord() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSeekToPosition() {
        return seekToPosition;
    }

    public void setSeekToPosition(long seekToPosition) {
        this.seekToPosition = seekToPosition;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

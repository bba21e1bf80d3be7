/*
 * Read-only fields of one album video: id, title, cover, duration as text and play count as a
 * long.
 */
package com.braneren.rrmj.society.function.up.album.bean;

/**
 * A video of an official album.
 */
public class OfficialAlbumVideoItemBean {

    private long id;
    private String title;
    private String cover;
    private String duration;
    private long playCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }
}

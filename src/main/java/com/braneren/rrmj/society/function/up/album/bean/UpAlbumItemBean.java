/*
 * One album row: id, title, cover, video count and updateTime. updateTime is kept as a String, so
 * no date parsing happens here, and every field is read-only.
 */
package com.braneren.rrmj.society.function.up.album.bean;

/**
 * An album in an up account's album list.
 */
public class UpAlbumItemBean {

    private long id;
    private String title;
    private String cover;
    private String updateTime;
    private int videoCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVideoCount() {
        return videoCount;
    }
}

/*
 * One album video as read-only fields. Its duration is a String named videoDurationStr and its
 * count is named viewCount, names that differ from the other video beans.
 */
package com.braneren.rrmj.society.function.up.album.bean;

/**
 * A video of an up account's album.
 */
public class UpAlbumVideoItemBean {

    private long id;
    private String title;
    private String horizontalCoverUrl;
    private String videoDurationStr;
    private long viewCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public String getVideoDurationStr() {
        return videoDurationStr;
    }

    public long getViewCount() {
        return viewCount;
    }
}

/*
 * Read-only album detail: title, description, horizontal cover, video count, favourite flag and
 * the author as an AuthorBean. Unlike the other album beans, the id here is an int, and the
 * favourite flag is read through isIsFavorite.
 */
package com.braneren.rrmj.society.function.up.album.bean;

import com.braneren.rrmj.society.function.discovery.bean.AuthorBean;

/**
 * An up account's album; isFavorite is the current user's favourite state.
 */
public class UpAlbumDetailBean {

    private int id;
    private String title;
    private String description;
    private String horizontalCoverUrl;
    private int videoCount;
    private boolean isFavorite;
    private AuthorBean author;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public AuthorBean getAuthor() {
        return author;
    }
}

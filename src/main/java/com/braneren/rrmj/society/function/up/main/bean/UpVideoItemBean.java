/*
 * Read-only video row that carries its UpAuthorBean. Duration and viewCount are both Strings here,
 * so the count arrives as text rather than a number.
 */
package com.braneren.rrmj.society.function.up.main.bean;

/**
 * A video in an up account's video lists.
 */
public class UpVideoItemBean {

    private long id;
    private String title;
    private String cover;
    private String duration;
    private String viewCount;
    private UpAuthorBean author;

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

    public String getViewCount() {
        return viewCount;
    }

    public UpAuthorBean getAuthor() {
        return author;
    }
}

/*
 * Read-only data for one video: id, title, brief, cover, play count as a long, and a duration kept
 * as a String.
 */
package com.braneren.rrmj.society.function.subscribe.main.bean;

/**
 * A video of a subscribed up account.
 */
public class SubscribeVideoItemBean {

    private long id;
    private String title;
    private String brief;
    private String cover;
    private String duration;
    private long playCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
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

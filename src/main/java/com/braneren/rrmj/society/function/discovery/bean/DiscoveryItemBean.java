/*
 * Read-only holder of one list entry's fields, including its image list and a nested AuthorBean.
 * With no setters, fields stay null or 0 until filled directly, so the image list and author may
 * be null.
 */
package com.braneren.rrmj.society.function.discovery.bean;

import java.util.List;

/**
 * 发现列表的一项 (an info article)
 */
public class DiscoveryItemBean {
    private long id;
    private String title;
    private String publishTime;
    private long views;
    private int commentCount;
    private String showType;
    private List<String> imageList;
    private AuthorBean author;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getViews() {
        return views;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getShowType() {
        return showType;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public AuthorBean getAuthor() {
        return author;
    }
}

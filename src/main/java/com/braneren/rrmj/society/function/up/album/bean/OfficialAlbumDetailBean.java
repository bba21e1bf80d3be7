/*
 * Read-only album data: id, name, brief, cover and a video count, with its videos as
 * OfficialAlbumVideoItemBean items. videoCount is a separate field and is not taken from the list
 * size.
 */
package com.braneren.rrmj.society.function.up.album.bean;

import java.util.List;

/**
 * An official album with its videos.
 */
public class OfficialAlbumDetailBean {

    private long id;
    private String name;
    private String brief;
    private String cover;
    private int videoCount;
    private List<OfficialAlbumVideoItemBean> resultList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<OfficialAlbumVideoItemBean> getResultList() {
        return resultList;
    }
}

/*
 * One page of album videos in results, with isEnd marking the last page.
 */
package com.braneren.rrmj.society.function.up.album.bean;

import java.util.List;

/**
 * One page of an album's videos.
 */
public class UpAlbumVideoListBean {

    private List<UpAlbumVideoItemBean> results;
    private boolean isEnd;

    public List<UpAlbumVideoItemBean> getResults() {
        return results;
    }

    public boolean isEnd() {
        return isEnd;
    }
}

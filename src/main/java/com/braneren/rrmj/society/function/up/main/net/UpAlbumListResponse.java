/*
 * A BaseResponse whose data holds one page of UpAlbumItemBean albums in results and an end flag
 * read through isEnd(), which is used to decide whether another page exists.
 */
package com.braneren.rrmj.society.function.up.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumItemBean;

import java.util.List;

/**
 * Response of a page of an up account's albums.
 */
public class UpAlbumListResponse extends BaseResponse<UpAlbumListResponse.Response> {

    public static class Response {
        private List<UpAlbumItemBean> results;
        private boolean isEnd;

        public List<UpAlbumItemBean> getResults() {
            return results;
        }

        public boolean isEnd() {
            return isEnd;
        }
    }
}

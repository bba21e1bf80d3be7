/*
 * A BaseResponse whose data holds one page of UpVideoItemBean videos in results and an end flag
 * read through isEnd(); it has the same shape as the album page response.
 */
package com.braneren.rrmj.society.function.up.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.up.main.bean.UpVideoItemBean;

import java.util.List;

/**
 * Response of a page of an up account's videos.
 */
public class UpVideoListResponse extends BaseResponse<UpVideoListResponse.Response> {

    public static class Response {
        private List<UpVideoItemBean> results;
        private boolean isEnd;

        public List<UpVideoItemBean> getResults() {
            return results;
        }

        public boolean isEnd() {
            return isEnd;
        }
    }
}

/*
 * Typed payload for an up album detail request: BaseResponse is parameterised with the nested
 * Response, which pairs the album's own description (subject) with its list of videos (videos).
 * Each field stays null unless its setter fills it, and the two are set independently.
 */
package com.braneren.rrmj.society.function.up.album.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoListBean;

public class UpAlbumDetailResponse extends BaseResponse<UpAlbumDetailResponse.Response> {

    public static class Response {
        private UpAlbumDetailBean subject;
        private UpAlbumVideoListBean videos;

        public UpAlbumDetailBean getSubject() {
            return subject;
        }

        public void setSubject(UpAlbumDetailBean subject) {
            this.subject = subject;
        }

        public UpAlbumVideoListBean getVideos() {
            return videos;
        }

        public void setVideos(UpAlbumVideoListBean videos) {
            this.videos = videos;
        }

    }
}

/*
 * Holds the typed payload for an official album detail request: BaseResponse is parameterised with
 * the nested Response, whose one albumDetail field carries an OfficialAlbumDetailBean and stays
 * null until set.
 */
package com.braneren.rrmj.society.function.up.album.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumDetailBean;

public class OfficialAlbumDetailResponse extends BaseResponse<OfficialAlbumDetailResponse.Response> {

    public static class Response {
        private OfficialAlbumDetailBean albumDetail;

        public OfficialAlbumDetailBean getAlbumDetail() {
            return albumDetail;
        }

        public void setAlbumDetail(OfficialAlbumDetailBean albumDetail) {
            this.albumDetail = albumDetail;
        }

    }
}

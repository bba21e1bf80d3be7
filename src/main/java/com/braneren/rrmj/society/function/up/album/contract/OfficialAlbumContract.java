/*
 * Defines the official album detail contract: the view asks the presenter to requestDetail with a
 * URL and parameters, and the presenter returns the loaded album through showOfficialAlbumDetail.
 */
package com.braneren.rrmj.society.function.up.album.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumDetailBean;

import java.util.Map;

public final class OfficialAlbumContract {
    public interface Presenter extends BasePresenter3 {
        void requestDetail(String url, Map<String, String> param);
    }

    public interface View extends LoadRefreshView{
        void showOfficialAlbumDetail(OfficialAlbumDetailBean albumDetailBean);
    }
}

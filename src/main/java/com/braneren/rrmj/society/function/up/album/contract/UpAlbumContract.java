/*
 * Defines the uploader album contract: the view sends refresh and loadMore requests as a URL plus
 * parameters, and the presenter answers with showUpAlbumDetail for the album and setFavoriteStatus
 * for favorite changes.
 */
package com.braneren.rrmj.society.function.up.album.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumDetailBean;

import java.util.Map;

public final class UpAlbumContract {

    public interface Presenter extends BasePresenter3 {
        void loadMore(String url, Map<String, String> param);

        void refresh(String url, Map<String, String> param);
    }

    public interface View extends LoadRefreshView{
        void showUpAlbumDetail(UpAlbumDetailBean albumDetail);

        void setFavoriteStatus(boolean hasFavorite);
    }

}

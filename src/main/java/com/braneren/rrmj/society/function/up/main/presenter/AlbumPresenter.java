/*
 * Presents the paged album list of an up. loadFirstPage and loadNextPage both post through
 * UpModel.requestAlbumList and differ only in the listener base class they pass. A click on an
 * album row logs an event and opens that album's detail screen. Every listener reports back to the
 * view given to the constructor.
 */
package com.braneren.rrmj.society.function.up.main.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumItemBean;
import com.braneren.rrmj.society.function.up.main.contract.UpAlbumPageContract;
import com.braneren.rrmj.society.function.up.main.model.UpModel;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.net.UpAlbumListResponse;

import java.util.List;
import java.util.Map;

public final class AlbumPresenter extends BasePresenter2<UpAlbumPageContract.UpAlbumPageView> implements UpAlbumPageContract.UpAlbumPagePresenter {

    private final UpModel model;

    public AlbumPresenter(UpAlbumPageContract.UpAlbumPageView view) {
        super(view);
        model = new UpModel();
        // The model is created once and registered with the base presenter; both page loads reuse
        // it and its taskTag.
        addRequest(model);
    }

    @Override
    public final void onItemClick(View v, BaseViewHolder holder, int position, Object... data) {
        switch (v.getId()) {
            case R.id.item_up_album: {
                // data must hold at least two elements: the clicked item first and the author id
                // as a Long second. A non-Long second element throws ClassCastException before the
                // item check. A null author id is logged as the text "null" by String.valueOf.
                Object obj = data[0];
                Long authorId = (Long) data[1];
                if (obj instanceof UpAlbumItemBean) {
                    UpAlbumItemBean upAlbumItemBean = (UpAlbumItemBean) obj;
                    // Passes "3" as the last event argument, where VideoPresenter passes the
                    // caller-supplied source string.
                    UpAction.addVideoDetailEvent(String.valueOf(upAlbumItemBean.getId()), String.valueOf(authorId), "3");
                    ActivityUtils.goUpAlbumDetailActivity(mView.getCurrentActivity(), upAlbumItemBean.getId());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void loadFirstPage(String url, Map<String, String> params) {
        model.requestAlbumList(url, params, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object o, int actionType) {
                // The response must be an UpAlbumListResponse.Response; setIsEnd records the end
                // flag before the result list is handed back.
                UpAlbumListResponse.Response upAlbumListResponse = (UpAlbumListResponse.Response) o;
                setIsEnd(upAlbumListResponse.isEnd());
                return upAlbumListResponse.getResults();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return AlbumPresenter.this.mView;
            }
        });
    }

    @Override
    public final void loadNextPage(String url, Map<String, String> params) {
        // Same processing as loadFirstPage, but through a BaseRefreshDataListener.
        model.requestAlbumList(url, params, new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object o, int actionType) {
                UpAlbumListResponse.Response upAlbumListResponse = (UpAlbumListResponse.Response) o;
                setIsEnd(upAlbumListResponse.isEnd());
                return upAlbumListResponse.getResults();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return AlbumPresenter.this.mView;
            }
        });
    }
}

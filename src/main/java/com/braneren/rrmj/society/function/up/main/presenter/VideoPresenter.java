/*
 * Presents an up's video list. refreshVideos and loadMoreVideos both post through
 * UpModel.requestVideoList, passing a refresh listener and a load-more listener respectively. Each
 * listener reads the end flag and the result list from the response. A click on a video row logs a
 * detail event and opens that video's detail screen.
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
import com.braneren.rrmj.society.function.up.main.contract.UpNewestContract;
import com.braneren.rrmj.society.function.up.main.model.UpModel;
import com.braneren.rrmj.society.function.up.main.bean.UpAuthorBean;
import com.braneren.rrmj.society.function.up.main.bean.UpVideoItemBean;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.net.UpVideoListResponse;

import java.util.List;
import java.util.Map;

public final class VideoPresenter extends BasePresenter2<UpNewestContract.UpNewestView> implements UpNewestContract.UpNewestPresenter {

    private final UpModel model;

    public VideoPresenter(UpNewestContract.UpNewestView view) {
        super(view);
        model = new UpModel();
        // One model serves both list loads, so they share its taskTag.
        addRequest(model);
    }

    @Override
    public final void onItemClick(View v, BaseViewHolder holder, int position, Object... data) {
        switch (v.getId()) {
            case R.id.item_up_video: {
                // data must hold the clicked item at index 0 and a source string at index 1. A
                // non-String second element throws ClassCastException before the item check. The
                // source is passed unchanged as the event's last argument.
                Object obj = data[0];
                String from = (String) data[1];
                if (obj instanceof UpVideoItemBean) {
                    UpVideoItemBean videoItemBean = (UpVideoItemBean) obj;
                    // The author must not be null, because its id is read for the event before
                    // navigation; a null author would throw and the detail screen would not open.
                    UpAuthorBean author = videoItemBean.getAuthor();
                    UpAction.addVideoDetailEvent(String.valueOf(videoItemBean.getId()), String.valueOf(author.getId()), from);
                    ActivityUtils.goVideoDetail(mView.getCurrentActivity(), videoItemBean.getId());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void loadMoreVideos(String url, Map<String, String> params) {
        model.requestVideoList(url, params, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object o, int actionType) {
                // The response must be an UpVideoListResponse.Response; setIsEnd is called before
                // the result list is returned.
                UpVideoListResponse.Response upVideoListResponse = (UpVideoListResponse.Response) o;
                setIsEnd(upVideoListResponse.isEnd());
                return upVideoListResponse.getResults();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return VideoPresenter.this.mView;
            }
        });
    }

    @Override
    public final void refreshVideos(String url, Map<String, String> params) {
        // Identical processing to loadMoreVideos; only the listener base class differs.
        model.requestVideoList(url, params, new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object o, int actionType) {
                UpVideoListResponse.Response upVideoListResponse = (UpVideoListResponse.Response) o;
                setIsEnd(upVideoListResponse.isEnd());
                return upVideoListResponse.getResults();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return VideoPresenter.this.mView;
            }
        });
    }
}

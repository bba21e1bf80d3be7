/*
 * Drives a channel's video list. Taps on list children are dispatched by view id, with the tapped
 * OtherChannelVideoListBean expected in objects[0]. Each branch checks the payload's type first,
 * so other payloads are ignored. Author and share events use the static MainHelloFragment.channel
 * as their channel. refresh and loadMore send the same request through videoListModel. Their
 * listeners differ only in base class, and both extract getSimpleVideoViewList() from the response
 * and reach the view by casting mView to LoadRefreshView.
 */
package com.braneren.rrmj.society.function.main.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.main.contract.VideoListContract;
import com.braneren.rrmj.society.function.main.bean.OtherChannelVideoListBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.fragment.MainHelloFragment;
import com.braneren.rrmj.society.function.main.net.OtherChannelVideoListResponse;
import com.braneren.rrmj.society.function.main.recommend.OtherChannelVideoListRequest;
import com.braneren.rrmj.society.function.up.main.bean.UpAuthorBean;

import java.util.List;
import java.util.Map;

/**
 * Presenter for a channel video list. It routes item clicks to the video detail page, the author
 * page, the more menu or sharing, and loads pages through OtherChannelVideoListRequest.
 */
public final class OtherChannelVideoPresenter extends BasePresenter2<VideoListContract.VideoListView>
        implements VideoListContract.VideoListPresenter {
    //数据获取实例
    private final OtherChannelVideoListRequest videoListModel = new OtherChannelVideoListRequest();

    public OtherChannelVideoPresenter(VideoListContract.VideoListView dataView) {
        super(dataView);
    }

    @Override
    public final void onItemClick(View childView, BaseViewHolder holder, int position, Object... objects) {
        // data is declared final and assigned once in whichever branch runs.
        final Object data;
        switch (childView.getId()) {
            case R.id.tv_play_count:
            case R.id.rl_title:
            case R.id.sdv_video:

                // These ids read objects[0] without a length check, so callers must pass at least
                // one object or the read throws ArrayIndexOutOfBoundsException.
                data = objects[0];
                if (data instanceof OtherChannelVideoListBean) {
                    OtherChannelVideoListBean bean = (OtherChannelVideoListBean) data;
                    //进入视频详情
                    ActivityUtils.goNewVideoDetailActivity(mView.getCurrentActivity(), bean.getObjId());
                }
                break;
            case R.id.iv_more:
                // The bean goes to the view, which shows the item's more menu.
                data = objects[0];
                if (data instanceof OtherChannelVideoListBean)
                    mView.showMorePopWindow((OtherChannelVideoListBean) data);
                break;
            case R.id.sdv_head:
            case R.id.tv_author:

                data = objects[0];
                if (data instanceof OtherChannelVideoListBean) {
                    OtherChannelVideoListBean bean = (OtherChannelVideoListBean) data;
                    UpAuthorBean author = bean.getAuthor();
                    // With no author, the tap does nothing: it records no event and opens no page.
                    // Otherwise the event is recorded before navigating, with resultType "1" and
                    // both ids turned into text by String.valueOf.
                    if (author != null) {
                        MainAction.entryUpperDetailEvent(String.valueOf(bean.getObjId()), MainHelloFragment.channel, String.valueOf(author.getId()), "1");
                        ActivityUtils.goUpMainPageActivity(mView.getCurrentActivity(),
                                author.getId());
                    }
                }
                break;

            case R.id.ll_more_share:

                // A completed share records two EVT_MAIN_SHARE events. The four-argument one is
                // sent here, with a null albumId so no albumId key is stored. The five-argument
                // one follows from the callback with the platform code.
                data = objects[0];
                if (data instanceof OtherChannelVideoListBean) {
                    final OtherChannelVideoListBean bean = (OtherChannelVideoListBean) data;
                    //数据采集分享
                    MainAction.shareEvent(String.valueOf(bean.getObjId()), MainHelloFragment.channel, bean.getObjType(), null);
                    ShareClickListener shareClickListener = ShareClickListener.createShareWithStats(mView.getCurrentActivity(),
                            bean.getTitle(), bean.getBrief(),
                            RrmjApiURLConstant.getVideoShareURL(bean.getObjId()),
                            bean.getCover(), bean.getBrief());
                    shareClickListener.shareStyle = 7;
                    shareClickListener.targetId = String.valueOf(bean.getObjId());
                    // bean is final so this anonymous callback can capture it. The callback runs
                    // only when a platform is selected.
                    shareClickListener.callback = new ShareClickListener.ShareCallback() {
                        @Override
                        public void onPlatformSelected(String platform) {
                            MainAction.shareEvent(String.valueOf(bean.getObjId()), MainHelloFragment.channel,
                                    bean.getObjType(), null, ShareClickListener.toPlatformCode(platform));
                        }
                    };
                    // Starts the share directly with no view. The style, targetId and callback
                    // fields are assigned first.
                    shareClickListener.onClick(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void refresh(@NonNull String url, @NonNull Map<String, String> params) {
        // onProcessList casts data to OtherChannelVideoListResponse.Response, so the request must
        // deliver that type or a ClassCastException is thrown.
        videoListModel.request(url, params, new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object data, int reqType) {
                return ((OtherChannelVideoListResponse.Response) data).getSimpleVideoViewList();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                // mView must implement LoadRefreshView as well as VideoListView, or this cast
                // fails.
                return (LoadRefreshView) mView;
            }
        });
    }

    @Override
    public final void loadMore(@NonNull String url, @NonNull Map<String, String> params) {
        // Identical to refresh except for the BaseLoadMoreDataListener base class. The list
        // extraction and the view cast are the same.
        videoListModel.request(url, params, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object data, int reqType) {
                return ((OtherChannelVideoListResponse.Response) data).getSimpleVideoViewList();
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return (LoadRefreshView) mView;
            }
        });
    }
}

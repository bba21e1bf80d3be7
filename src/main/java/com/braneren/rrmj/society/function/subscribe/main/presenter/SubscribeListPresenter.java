/*
 * Drives the subscription screen: it loads the subscription feed, turns it into typed adapter
 * rows, and handles clicks from those rows. loadSubscribeList builds a flat list of rows of type 1
 * (the subscribed up strip), type 3 (one per video, wrapping up and video together) and type 2
 * (the just-subscribed recommendation card), and records the ups as subscribed in the local table.
 * onItemClick switches on the clicked view id and reads sources[0] to log an action and open a
 * page, show a popup, share, or send a subscribe change. The latestLoad field ties each answer to
 * the newest load so older answers are dropped.
 */
package com.braneren.rrmj.society.function.subscribe.main.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeListBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeUpVideoInfo;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeVideoItemBean;
import com.braneren.rrmj.society.function.subscribe.main.contract.SubscribeContract;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeEmptyEvent;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.net.MySubscribeListResponse;
import com.braneren.rrmj.society.function.subscribe.main.task.MySubscribeTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SubscribeListPresenter extends BasePresenter2<SubscribeContract.SubscribeView> implements SubscribeContract.SubscribePresenter {
    /**
     * Registered with the presenter through addRequest in the constructor; its taskTag is reused
     * for every request this class sends.
     */
    SubscribeUpRepository repository = new SubscribeUpRepository();
    // The latest list load: an earlier one answered after it is stale (it would mark ups unsubscribed since as subscribed).
    private BaseRefreshDataListener latestLoad;

    public SubscribeListPresenter(SubscribeContract.SubscribeView view) {
        super(view);
        addRequest(repository);
    }

    @Override
    public final void onItemClick(View view, BaseViewHolder holder, int position, Object... sources) {
        switch (view.getId()) {
            // Branches are chosen by the id of the tapped view; sources[0] carries the data, and
            // an unexpected type simply reaches break with no action.
            case R.id.item_my_subscribe_top_item://up list
                // Here sources[0] is expected to be the tapped up bean itself, not an AdapterItem;
                // any other object is ignored.
                Object obj = sources[0];
                if (obj instanceof SubscribeUpItemBean) {
                    final SubscribeUpItemBean info = (SubscribeUpItemBean) obj;
                    SubscribeAction.addUpListHeadEvent(String.valueOf(info.getId()));
                    ActivityUtils.goUpMainPageActivity(mView.getCurrentActivity(), info.getId());
                }
                break;

            case R.id.item_recommend_subscribe_item://recommend video list
                Object obj1 = sources[0];
                if (obj1 instanceof SubscribeVideoItemBean) {
                    final SubscribeVideoItemBean info = (SubscribeVideoItemBean) obj1;
                    ActivityUtils.goVideoDetail(mView.getCurrentActivity(), info.getId());
                }
                break;

            case R.id.item_my_subscribe_recommend://recommend list
                Object obj3 = sources[0];
                if (obj3 instanceof AdapterItem) {
                    final Object data = ((AdapterItem) obj3).data;
                    if (data instanceof List) {
                        // The type 2 card wraps the whole just-subscribed list; its first element
                        // is taken as the up this card shows.
                        Object firstUp = ((List) data).get(0);
                        if (firstUp instanceof SubscribeUpVideoListBean) {
                            final SubscribeUpVideoListBean info = (SubscribeUpVideoListBean) firstUp;
                            ActivityUtils.goUpMainPageActivity(mView.getCurrentActivity(), info.getId());
                        }
                    }
                }
                break;

            case R.id.tv_author_list://视频列表头
            case R.id.sdv_head_list:
                Object object = sources[0];
                if (object instanceof AdapterItem) {
                    Object data = ((AdapterItem) object).data;
                    if (data instanceof MySubscribeUpVideoInfo) {
                        MySubscribeUpVideoInfo info = (MySubscribeUpVideoInfo) data;
                        final SubscribeUpVideoListBean uperBean = info.getSubscribeUpVideoListBean();
                        // Logs both the row's video id and its up id before opening the up's page,
                        // since a video row carries both.
                        SubscribeAction.addVideoListHeadEvent(String.valueOf(info.getSubscribeVideoItemBean().getId()), String.valueOf(uperBean.getId()));
                        ActivityUtils.goUpMainPageActivity(mView.getCurrentActivity(), uperBean.getId());
                    }
                }
                break;

            case R.id.sdv_video_list:
            case R.id.tv_title_list:
            case R.id.tv_play_count_list:
                Object object2 = sources[0];
                if (object2 instanceof AdapterItem) {
                    Object data = ((AdapterItem) object2).data;
                    if (data instanceof MySubscribeUpVideoInfo) {
                        final MySubscribeUpVideoInfo info = (MySubscribeUpVideoInfo) data;
                        SubscribeUpVideoListBean uperBean = info.getSubscribeUpVideoListBean();
                        SubscribeVideoItemBean videoBean = info.getSubscribeVideoItemBean();
                        SubscribeAction.addVideoPlayEvent(String.valueOf(videoBean.getId()), String.valueOf(uperBean.getId()));
                        // Opens the video detail with the extra true flag, unlike the
                        // recommendation video click, which passes only the id.
                        ActivityUtils.goVideoDetail(mView.getCurrentActivity(), videoBean.getId(), true);
                    }
                }
                break;

            case R.id.iv_more_list:
                Object object3 = sources[0];
                if (object3 instanceof AdapterItem) {
                    Object data = ((AdapterItem) object3).data;
                    if (data instanceof MySubscribeUpVideoInfo) {
                        final MySubscribeUpVideoInfo info = (MySubscribeUpVideoInfo) data;
                        SubscribeVideoItemBean videoItemBean = info.getSubscribeVideoItemBean();
                        SubscribeAction.addMoreEvent(String.valueOf(videoItemBean.getId()));
                        // The popup receives the whole pair; the ll_more_share branch below
                        // expects that same pair type as sources[0].
                        mView.showMorePopWindow(info);
                    }
                }

                break;
            case R.id.iv_subscribe_recommend:
                Object object4 = sources[0];
                if (object4 instanceof AdapterItem) {
                    Object data = ((AdapterItem) object4).data;
                    if (data instanceof List) {
                        Object firstUp = ((List) data).get(0);
                        if (firstUp instanceof SubscribeUpVideoListBean) {
                            final SubscribeUpVideoListBean info = (SubscribeUpVideoListBean) firstUp;
                            // The selected state of the button stands for currently subscribed, so
                            // a tap on a selected button cancels and a tap on an unselected one
                            // subscribes.
                            if (view.isSelected()) {
                                SubscribeAction.addCancelSubscribeUpEvent(String.valueOf(info.getId()));
                                final long id = info.getId();
                                String subUrl = RrmjApiURLConstant.getCancelSubscribeURL();
                                // The server request is keyed by the user token, while the local
                                // record below uses the numeric user id.
                                Map<String, String> urlParams = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(id), UserConfig.getInstance().token);
                                // Posts the cancel URL through postSubscribe (SubscribeDataTask);
                                // the button and the local table change only in onProcessData,
                                // after the request succeeds.
                                repository.postSubscribe(subUrl, urlParams, new BaseLoadDataListener<Object>() {
                                    @Override
                                    protected final LoadView getLoadView() {
                                        return mView;
                                    }

                                    @Override
                                    protected final boolean isShowDialog() {
                                        return true;
                                    }

                                    @Override
                                    protected final String getTaskTag() {
                                        return repository.taskTag;
                                    }

                                    @Override
                                    protected final void onProcessData(Object obj, int loadType) {
                                        mView.setSubscribeStatus(view, false);
                                        SubscribeUpEntity entity = new SubscribeUpEntity();
                                        entity.setUpId(id);
                                        entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                        // Status 0 marks the up as not subscribed for this user;
                                        // saveSubscribeUp updates the existing row or inserts one.
                                        entity.setSubscribeStatus(0);
                                        SubscribeUpRepository.saveSubscribeUp(entity);
                                    }
                                });
                            } else {
                                SubscribeAction.addSubscribeUpEvent(String.valueOf(info.getId()));
                                final long id = info.getId();
                                String unSubUrl = RrmjApiURLConstant.getUpdateSubscribeURL();
                                Map<String, String> unSubParams = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(id), UserConfig.getInstance().token);
                                // Posts the subscribe URL through postUnsubscribe
                                // (SubscribeResultTask); as in the cancel branch, state changes
                                // only after success.
                                repository.postUnsubscribe(unSubUrl, unSubParams, new BaseLoadDataListener<Object>() {
                                    @Override
                                    protected final LoadView getLoadView() {
                                        return mView;
                                    }

                                    @Override
                                    protected final boolean isShowDialog() {
                                        return true;
                                    }

                                    @Override
                                    protected final String getTaskTag() {
                                        return repository.taskTag;
                                    }

                                    @Override
                                    protected final void onProcessData(Object obj, int loadType) {
                                        mView.setSubscribeStatus(view, true);
                                        SubscribeUpEntity entity = new SubscribeUpEntity();
                                        entity.setUpId(id);
                                        entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                        entity.setSubscribeStatus(1);
                                        SubscribeUpRepository.saveSubscribeUp(entity);
                                        // Subscribing, unlike cancelling, also triggers a
                                        // pull-down refresh on the view.
                                        mView.onPullDownRefresh();
                                    }

                                });
                            }
                        }
                    }
                }
                break;

            case R.id.ll_more_share:
                Object datas = sources[0];
                if (datas instanceof MySubscribeUpVideoInfo) {
                    MySubscribeUpVideoInfo videoInfo = (MySubscribeUpVideoInfo) datas;
                    final SubscribeVideoItemBean videoItemBean = videoInfo.getSubscribeVideoItemBean();
                    SubscribeAction.addShareClickEvent(String.valueOf(videoItemBean.getId()));
                    // The brief is passed twice, as the description and as the last argument, and
                    // the share URL is built from the video id.
                    ShareClickListener shareListener = ShareClickListener.createShareWithStats(mView.getCurrentActivity(), videoItemBean.getTitle(), videoItemBean.getBrief(), RrmjApiURLConstant.getVideoShareURL(videoItemBean.getId()), videoItemBean.getCover(), videoItemBean.getBrief());
                    shareListener.shareStyle = 7;
                    shareListener.targetId = String.valueOf(videoItemBean.getId());
                    // The callback runs once a platform is chosen and logs the share with that
                    // platform's code and the fixed value "1".
                    shareListener.callback = new ShareClickListener.ShareCallback() {
                        @Override
                        public final void onPlatformSelected(String platform) {
                            SubscribeAction.addShareVideoEvent(String.valueOf(videoItemBean.getId()), ShareClickListener.toPlatformCode(platform), "1");
                        }
                    };
                    // The listener is started directly with a null view, since no real share
                    // button was tapped here.
                    shareListener.onClick(null);
                }
                break;

            case R.id.iv_right_top:
                // The top-right button needs no row data, so sources is not read.
                SubscribeAction.addSubscribeManagerEvent();
                ActivityUtils.goSubscribeManagerActivity(mView.getCurrentActivity());
                break;
        }
    }

    @Override
    public final void loadSubscribeList(String url, Map<String, String> params) {
        // Each call logs a refresh action, including the first load.
        SubscribeAction.addRefreshListEvent();
        BaseRefreshDataListener listener = new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object obj, int loadType) {
                // Answers for any load started before the latest one are discarded here and in
                // getLoadRefreshView, so an older response cannot overwrite newer subscription
                // state in the list or the local table.
                if (this != latestLoad) {
                    return null;
                }
                MySubscribeListResponse.Response response = (MySubscribeListResponse.Response) obj;
                List list = new ArrayList();
                MySubscribeListBean mySubscribeListBean = response.getResult();
                // With no result the returned list stays empty and setIsEnd is not called.
                if (null != mySubscribeListBean) {
                    final List<SubscribeUpVideoListBean> justSubscribeVideoList = response.getJustSubscribedUper();
                    List<SubscribeUpItemBean> slist = mySubscribeListBean.getUperList();
                    List<SubscribeUpVideoListBean> svlist = mySubscribeListBean.getUperVideoList();
                    // The end flag is set before the empty check, so it is recorded even when no
                    // ups are returned.
                    setIsEnd(response.isEnd());
                    if (ListUtils.isEmpty(slist)) {
                        // An empty up list posts SubscribeEmptyEvent and returns an empty row
                        // list; no video rows or card are added.
                        EventBus.getDefault().post(new SubscribeEmptyEvent());
                    } else {
                        //加入订阅list item
                        list.add(AdapterItem.create(1, slist));
                        // Every listed up is saved as subscribed (status 1) for the current user
                        // on each accepted load.
                        SubscribeUpRepository.saveSubscribeUps(slist, String.valueOf(UserConfig.getInstance().id));

                        if (!ListUtils.isEmpty(svlist)) {
                            //加入订阅视频列表
                            for (SubscribeUpVideoListBean upVideoListBean : svlist) {
                                // The row count equals the total of all videos across ups: for 2
                                // ups with 2 videos each, 4 type 3 rows follow the strip.
                                List<SubscribeVideoItemBean> listVideoItem = upVideoListBean.getVideoList();
                                for (SubscribeVideoItemBean itemBean : listVideoItem) {
                                    list.add(AdapterItem.create(3, new MySubscribeUpVideoInfo(upVideoListBean, itemBean)));
                                }
                            }
                            //加入新关注的item
                            if (!ListUtils.isEmpty(justSubscribeVideoList)) {
                                // Index 4 places the card after the strip and the first three
                                // video rows: with the strip plus 4 videos (size 5) it lands
                                // between the third and fourth video.
                                if (list.size() > 3) {
                                    list.add(4, AdapterItem.create(2, justSubscribeVideoList));
                                } else if (list.size() <= 3 && list.size() >1) {
                                    // With size 2 or 3 the card is appended at the end; with size
                                    // 1 (strip only, every video list empty) it is not added at
                                    // all. The card is only considered when svlist is non-empty.
                                    list.add(list.size(), AdapterItem.create(2, justSubscribeVideoList));
                                }
                            }
                        }
                    }
                }
                return list;
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                // A stale listener reports no view, as its result is discarded.
                return this == latestLoad ? mView : null;
            }
        };
        // Set before the task is posted, so the new listener is already the latest when any answer
        // arrives and every earlier one counts as stale.
        latestLoad = listener;
        new MySubscribeTask(listener).postAsync(url, params, repository.taskTag);
    }

}

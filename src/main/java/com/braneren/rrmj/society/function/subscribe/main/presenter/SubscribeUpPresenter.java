/*
 * Handles clicks in the subscription recommendation lists and loads those lists from the server,
 * marking which ups the current user already follows. The constructor fills subscribedUpEntities
 * from the local database through skip(). The load callbacks then compare each fetched up's id
 * against that cache and set its subscribed flag before returning adapter items to the view.
 * Subscribe and cancel clicks log an action picked by listType and post a request through the
 * repository. On success they update the clicked view, save a local row and post a
 * SubscribeUpdateEvent on EventBus. The cache is assigned only in skip(), so those successes do
 * not change it.
 */
package com.braneren.rrmj.society.function.subscribe.main.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.main.contract.RecommendContract;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeVideoItemBean;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.subscribe.main.net.RecommendSubscribeListResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public final class SubscribeUpPresenter extends BasePresenter2<RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {
    /**
     * Repository for every network call here; its taskTag is also the task tag of the subscribe
     * and cancel requests.
     */
    SubscribeUpRepository dataModel;
    /**
     * In the subscribe-button branches 0 picks the "Not..." actions and any other value picks the
     * "Recommend..." ones. The video-play branch instead tests for 1, so a value such as 2 picks
     * "Recommend" for subscribing but "Not" for playback.
     */
    private int listType = 0;
    /**
     * Null until skip() runs. The mark methods iterate it without a null check, so it must be
     * loaded before any list response is processed.
     */
    private List<SubscribeUpEntity> subscribedUpEntities;

    public SubscribeUpPresenter(RecommendContract.RecommendView view, int listType) {
        super(view);
        this.dataModel = new SubscribeUpRepository();
        this.listType = listType;
        addRequest(this.dataModel);

        // Runs in the constructor so the cache is ready before the first list callback marks
        // items.
        skip();
    }

    @Override
    public final void onItemClick(View view, BaseViewHolder viewHolder, int position,
            Object... args) {
        // Every branch reads args[0], so callers must pass the bound item as the first extra
        // argument. An item of an unexpected type is silently ignored.
        switch (view.getId()) {
            case R.id.iv_subscribe_all:
                Object object = args[0];
                if (object instanceof SubscribeUpItemBean) {
                    SubscribeUpItemBean bean = (SubscribeUpItemBean) object;
                    // The button's selected state is taken as the current subscription state. A
                    // selected button means the up is already followed, so the click cancels; an
                    // unselected one subscribes.
                    boolean isSubscribed = view.isSelected();
                    if (isSubscribed) {
                        // The action is logged before the request is sent, so it is recorded even
                        // if the request later fails.
                        if (listType == 0) {
                            SubscribeAction.addNotCancelSubscribeUp(String.valueOf(bean.getId()));
                        } else {
                            SubscribeAction.addRecommendCancelSubscribeUpEvent(
                                    String.valueOf(bean.getId()));
                        }
                        // The view is passed along so the success callback can flip this same
                        // button.
                        cancelSubscribeUp(view, bean.getId());
                    } else {
                        if (listType == 0) {
                            SubscribeAction.addNotSubscribeUp(String.valueOf(bean.getId()));
                        } else {
                            SubscribeAction.addRecommendSubscribeUpEvent(
                                    String.valueOf(bean.getId()));
                        }
                        subscribeUp(view, bean.getId());
                    }
                }
                break;
            // These two buttons share the subscribe logic above but are bound to a
            // SubscribeUpVideoListBean rather than a SubscribeUpItemBean.
            case R.id.iv_subscribe_hot_up:
            case R.id.iv_subscribe_recommend:
                Object upVideosObj = args[0];
                if (upVideosObj instanceof SubscribeUpVideoListBean) {
                    SubscribeUpVideoListBean upVideos = (SubscribeUpVideoListBean) upVideosObj;
                    boolean isSubscribed = view.isSelected();
                    if (isSubscribed) {
                        if (listType == 0) {
                            SubscribeAction.addNotCancelSubscribeUp(String.valueOf(upVideos.getId()));
                        } else {
                            SubscribeAction.addRecommendCancelSubscribeUpEvent(
                                    String.valueOf(upVideos.getId()));
                        }
                        cancelSubscribeUp(view, upVideos.getId());
                    } else {
                        if (listType == 0) {
                            SubscribeAction.addNotSubscribeUp(String.valueOf(upVideos.getId()));
                        } else {
                            SubscribeAction.addRecommendSubscribeUpEvent(
                                    String.valueOf(upVideos.getId()));
                        }
                        subscribeUp(view, upVideos.getId());
                    }
                }
                break;
            // Tapping an up row in the all-ups section logs a list-head action, then opens that
            // up's main page.
            case R.id.item_recommend_subscribe_all_up_item:
                Object upItemObj = args[0];
                if (upItemObj instanceof SubscribeUpItemBean) {
                    SubscribeUpItemBean upItem = (SubscribeUpItemBean) upItemObj;
                    SubscribeAction.addNotUpListHead(String.valueOf(upItem.getId()));
                    ActivityUtils.goUpMainPageActivity(this.mView.getCurrentActivity(),
                            upItem.getId());
                }
                break;
            case R.id.item_recommend_subscribe_hot_up_item:
                Object upPageItemObj = args[0];
                if (upPageItemObj instanceof SubscribeUpVideoListBean) {
                    SubscribeUpVideoListBean upPageItem = (SubscribeUpVideoListBean) upPageItemObj;
                    SubscribeAction.addNotUpListHead(String.valueOf(upPageItem.getId()));
                    ActivityUtils.goUpMainPageActivity(this.mView.getCurrentActivity(),
                            upPageItem.getId());
                }
                break;
            // This entry opens the up page without logging any action.
            case R.id.item_my_subscribe_recommend:
                Object upPageObj = args[0];
                if (upPageObj instanceof SubscribeUpVideoListBean) {
                    SubscribeUpVideoListBean upPage = (SubscribeUpVideoListBean) upPageObj;
                    ActivityUtils.goUpMainPageActivity(this.mView.getCurrentActivity(),
                            upPage.getId());
                }
                break;
            case R.id.item_recommend_subscribe_item:
                Object objVideo = args[0];
                if (objVideo instanceof SubscribeVideoItemBean) {
                    SubscribeVideoItemBean videoInfo = (SubscribeVideoItemBean) objVideo;
                    // A video row has no up id of its own, so it is read from the adapter's parent
                    // item. If that parent is not a SubscribeUpVideoListBean, nothing is logged
                    // and no screen opens.
                    Object parentObj = viewHolder.getAdapter().getParentItem();
                    if (!(parentObj instanceof SubscribeUpVideoListBean)) {
                        break;
                    }
                    SubscribeUpVideoListBean upVideos = (SubscribeUpVideoListBean) parentObj;
                    if (listType == 1) {
                        SubscribeAction.addRecommendVideoPlay(
                                String.valueOf(videoInfo.getId()), String.valueOf(upVideos.getId()));
                    } else {
                        SubscribeAction.addNotVideoPlay(String.valueOf(videoInfo.getId()),
                                String.valueOf(upVideos.getId()));
                    }
                    ActivityUtils.goNewVideoDetailActivity(this.mView.getCurrentActivity(),
                            videoInfo.getId());
                }
                break;
            default:
                break;
        }
    }

    // Loads the ups the current user has subscribed to from the local database.
    @Override
    public final void skip() {
        // Matches rows saved by subscribeUp, which store status 1 and the user id as a string.
        // Rows saved by cancelSubscribeUp carry status 0, so this query leaves them out.
        subscribedUpEntities = DataSupport.where("subscribeStatus = ? and userId = ?", "1",
                String.valueOf(UserConfig.getInstance().id)).find(SubscribeUpEntity.class);
    }

    @Override
    public final void loadRecommendList(final String url, final Map<String, String> params) {
        // The refresh listener builds up to three adapter items in a fixed order: hot ups (type
        // 1), recent updates (type 2), then all ups (type 3). Any empty section is skipped.
        dataModel.postUpList(url, params, new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object response, int i) {
                RecommendSubscribeListResponse.Response dataResponse =
                        (RecommendSubscribeListResponse.Response) response;
                List adapterItems = new ArrayList();
                List<SubscribeUpVideoListBean> hotUpList = dataResponse.getHotUpList();
                List<SubscribeUpVideoListBean> recentUpList = dataResponse.getRecentUpdateList();
                List<SubscribeUpItemBean> allUpList = dataResponse.getAllUpList();
                if (!ListUtils.isEmpty(hotUpList)) {
                    // The hot section shows at most three ups; for example, a response with 5
                    // keeps indexes 0 to 2. subList returns a view of the response list, not a
                    // copy.
                    if (hotUpList.size() > 3) {
                        hotUpList = hotUpList.subList(0, 3);
                    }
                    // Marking happens on the response beans themselves, so the adapter receives
                    // items whose subscribed flags already reflect the cache.
                    markSubscribedVideoUps(hotUpList);
                    adapterItems.add(AdapterItem.create(1, hotUpList));
                }
                if (!ListUtils.isEmpty(recentUpList)) {
                    markSubscribedVideoUps(recentUpList);
                    adapterItems.add(AdapterItem.create(2, recentUpList));
                }
                // Only the all-ups section decides the end flag. An empty all list ends paging
                // even when the hot or recent sections have data.
                if (!ListUtils.isEmpty(allUpList)) {
                    markSubscribedUpItems(allUpList);
                    adapterItems.add(AdapterItem.create(3, allUpList));
                } else {
                    setIsEnd(true);
                }
                return adapterItems;
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return mView;
            }
        });
    }

    @Override
    public final void saveInterests(final String url, final Map<String, String> params) {
        // Unlike loadRecommendList, this uses the load-more listener and keeps only the all-ups
        // section as a type-3 item. Later pages therefore never repeat the hot or recent sections.
        dataModel.postUpList(url, params, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object response, int i) {
                RecommendSubscribeListResponse.Response dataResponse =
                        (RecommendSubscribeListResponse.Response) response;
                List adapterItems = new ArrayList();
                List<SubscribeUpItemBean> allUpList = dataResponse.getAllUpList();
                if (!ListUtils.isEmpty(allUpList)) {
                    markSubscribedUpItems(allUpList);
                    adapterItems.add(AdapterItem.create(3, allUpList));
                } else {
                    setIsEnd(true);
                }
                return adapterItems;
            }

            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return mView;
            }
        });
    }

    /**
     * For each up, it scans the cached subscriptions and stops at the first matching up id. The
     * flag is only ever set to true, never cleared, so an up that is not in the cache keeps
     * whatever flag the response gave it. Cost grows as ups times cached rows.
     */
    public final void markSubscribedVideoUps(List<SubscribeUpVideoListBean> videoUps) {
        for (SubscribeUpVideoListBean upVideos : videoUps) {
            for (SubscribeUpEntity entity : subscribedUpEntities) {
                if (upVideos.getId() == entity.getUpId()) {
                    upVideos.setSubscribed(true);
                    break;
                }
            }
        }
    }

    /**
     * Same matching as markSubscribedVideoUps, applied to the all-ups beans.
     */
    public final void markSubscribedUpItems(List<SubscribeUpItemBean> videoUps) {
        for (SubscribeUpItemBean upVideos : videoUps) {
            for (SubscribeUpEntity entity : subscribedUpEntities) {
                if (upVideos.getId() == entity.getUpId()) {
                    upVideos.setSubscribed(true);
                    break;
                }
            }
        }
    }

    /**
     * Sends the up id and the current user's token. isShowDialog returns true, so a dialog is
     * requested for the duration of the call.
     */
    private void subscribeUp(final View view, final long upId) {
        final String url = RrmjApiURLConstant.getUpdateSubscribeURL();
        final Map<String, String> params = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId),
                UserConfig.getInstance().token);
        dataModel.postSubscribe(url, params, new BaseLoadDataListener<Object>() {
            @Override
            protected final LoadView getLoadView() {
                return SubscribeUpPresenter.this.mView;
            }

            @Override
            protected final boolean isShowDialog() {
                return true;
            }

            @Override
            protected final String getTaskTag() {
                return dataModel.taskTag;
            }

            @Override
            protected final void onProcessData(Object resultData, int main) {
                // The button is flipped only in the success callback, not when clicked, so a
                // failed request leaves it unchanged.
                SubscribeUpPresenter.this.mView.setSubscribeStatus(view, true);
                SubscribeUpEntity entity = new SubscribeUpEntity();
                entity.setUpId(upId);
                // The user id is stored as a string so it matches the string argument that skip()
                // queries with.
                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                entity.setSubscribeStatus(1);
                // Saving here does not touch subscribedUpEntities, so list items loaded later are
                // marked from the cache taken at the last skip().
                SubscribeUpRepository.saveSubscribeUp(entity);
                // Tells other subscribers that the subscription set has changed.
                EventBus.getDefault().post(new SubscribeUpdateEvent());
            }
        });
    }

    /**
     * Uses a different URL from subscribeUp but the same parameter builder, so both send the same
     * up id and token.
     */
    private void cancelSubscribeUp(final View view, final long upId) {
        final String url = RrmjApiURLConstant.getCancelSubscribeURL();
        final Map<String, String> params = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId),
                UserConfig.getInstance().token);
        dataModel.postUnsubscribe(url, params, new BaseLoadDataListener<Object>() {
            @Override
            protected final LoadView getLoadView() {
                return SubscribeUpPresenter.this.mView;
            }

            @Override
            protected final boolean isShowDialog() {
                return true;
            }

            @Override
            protected final String getTaskTag() {
                return dataModel.taskTag;
            }

            @Override
            protected final void onProcessData(Object resultData, int main) {
                SubscribeUpPresenter.this.mView.setSubscribeStatus(view, false);
                SubscribeUpEntity entity = new SubscribeUpEntity();
                entity.setUpId(upId);
                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                // Status 0 keeps this up out of the results of the next skip() query.
                entity.setSubscribeStatus(0);
                SubscribeUpRepository.saveSubscribeUp(entity);
                EventBus.getDefault().post(new SubscribeUpdateEvent());
            }
        });
    }
}

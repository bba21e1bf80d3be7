/*
 * Drives the up profile screen: it loads the up's info into the view, toggles the subscription,
 * handles back and share clicks, and answers whether the current user subscribes to an up. A
 * subscription toggle posts to the server. Only when the listener's onProcessData runs does it
 * flip the view's button, write the new status into the local SubscribeUpRepository row for this
 * up and user, and post a SubscribeUpdateEvent. isSubscribed later reads that same local row, so
 * the stored status 0 or 1 keeps the button and the query in step.
 */
package com.braneren.rrmj.society.function.up.main.presenter;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.up.main.contract.UpInfoContract;
import com.braneren.rrmj.society.function.up.main.model.UpModel;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;
import com.braneren.rrmj.society.function.up.main.task.UpInfoTask;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.net.UpInfoResponse;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public final class UpDetailPresenter extends BasePresenter2<UpInfoContract.UpInfoView> implements UpInfoContract.UpInfoPresenter {

    /**
     * Carries the subscription requests; both toggle listeners return its taskTag, while
     * requestUpInfo posts under upModel's tag.
     */
    SubscribeUpRepository subscribeModel;
    private UpModel upModel;

    public UpDetailPresenter(UpInfoContract.UpInfoView upView) {
        super(upView);
        subscribeModel = new SubscribeUpRepository();
        upModel = new UpModel();
        addRequest(subscribeModel);
        // Both models are registered with the base presenter before any request can be made.
        addRequest(upModel);
    }

    @Override
    public final void onItemClick(View v, BaseViewHolder holder, int position, final Object... data) {
        switch (v.getId()) {
            case R.id.iv_subscribe: {
                // Both subscribe branches expect data[0] to be the UpBean; any other object makes
                // the click do nothing. The button's selected state is taken as the current
                // status.
                Object obj = data[0];
                if (obj instanceof UpBean) {
                    final UpBean upBean = (UpBean) obj;
                    if (v.isSelected()) {// 已经订阅，取消订阅
                        UpAction.addCancelSubscribeUpEvent(String.valueOf(upBean.getId()));
                        // Copied into a final local so the anonymous listener can write the same
                        // id into the entity after the request returns.
                        final long upId = upBean.getId();
                        // Posts to the cancel-subscribe URL with the up id and the current user's
                        // token as parameters.
                        subscribeModel.postSubscribe(RrmjApiURLConstant.getCancelSubscribeURL(), RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserConfig.getInstance().token), new BaseLoadDataListener<Object>() {
                            @Override
                            protected final boolean isShowDialog() {
                                return true;
                            }

                            @Override
                            protected final String getTaskTag() {
                                // Returns the subscription model's tag, so this request is grouped
                                // with the model's other requests rather than upModel's.
                                return subscribeModel.taskTag;
                            }

                            @Override
                            protected final void onProcessData(Object o, int actionType) {
                                // The button, the local row and the event change only here. If
                                // onProcessData is never reached, the view and local data stay as
                                // they were. Status 0 keeps the row instead of deleting it, which
                                // the status check in isSubscribed relies on.
                                UpDetailPresenter.this.mView.setSubscribeStatus(false);
                                SubscribeUpEntity entity = new SubscribeUpEntity();
                                entity.setUpId(upId);
                                // The user id is stored as a string, the same form isSubscribed
                                // queries with.
                                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                entity.setSubscribeStatus(0);
                                SubscribeUpRepository.saveSubscribeUp(entity);
                                // Posted on the default EventBus only after the row is saved, so a
                                // subscriber that re-reads the repository sees the new status.
                                EventBus.getDefault().post(new SubscribeUpdateEvent());
                            }

                            @Override
                            protected final LoadView getLoadView() {
                                return UpDetailPresenter.this.mView;
                            }
                        });
                    } else {// 添加订阅
                        UpAction.addSubscribeUpEvent(String.valueOf(upBean.getId()));
                        final long upId = upBean.getId();
                        // Posts to the update-subscribe URL with the same parameters as the cancel
                        // branch; only the URL and the stored status differ.
                        subscribeModel.postUnsubscribe(RrmjApiURLConstant.getUpdateSubscribeURL(), RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserConfig.getInstance().token), new BaseLoadDataListener<Object>() {

                            @Override
                            protected final boolean isShowDialog() {
                                return true;
                            }

                            @Override
                            protected final String getTaskTag() {
                                return subscribeModel.taskTag;
                            }

                            @Override
                            protected final void onProcessData(Object o, int actionType) {
                                // Mirror of the cancel branch, storing status 1, the one value
                                // isSubscribed counts as subscribed.
                                UpDetailPresenter.this.mView.setSubscribeStatus(true);
                                SubscribeUpEntity entity = new SubscribeUpEntity();
                                entity.setUpId(upId);
                                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                entity.setSubscribeStatus(1);
                                SubscribeUpRepository.saveSubscribeUp(entity);
                                EventBus.getDefault().post(new SubscribeUpdateEvent());
                            }

                            @Override
                            protected final LoadView getLoadView() {
                                return UpDetailPresenter.this.mView;
                            }
                        });
                    }
                }
            }
            break;
            case R.id.ll_back_first:
            case R.id.ll_back_second: {
                Object obj = data[0];
                // Back clicks carry the activity itself in data[0]; any other object leaves the
                // screen open.
                if (obj instanceof CommonBaseActivity) {
                    CommonBaseActivity activity = (CommonBaseActivity) obj;
                    activity.backPress();
                }
            }
            break;
            case R.id.ll_share_first:
            case R.id.ll_share_second: {
                Object obj = data[0];
                if (obj instanceof UpBean) {
                    final UpBean upBean = (UpBean) obj;
                    // One share event with only the up id is logged on the click itself. A second
                    // one, with the platform code and "1", is logged from the callback once a
                    // platform is chosen.
                    UpAction.addShareUpEvent(String.valueOf(upBean.getId()));
                    // Intro and head image URL go through StringUtils.safeString while the
                    // nickname is passed as is; the share link is built from the up id.
                    ShareClickListener shareClickListener = ShareClickListener.createShare(mView.getCurrentActivity(), upBean.getNickName(), StringUtils.safeString(upBean.getIntro()), RrmjApiURLConstant.getShareUpAuthorIndexURL(upBean.getId()), StringUtils.safeString(upBean.getHeadImgUrl()));
                    shareClickListener.shareStyle = 11;
                    // Here targetId carries the up's id, not a URL.
                    shareClickListener.targetId = String.valueOf(upBean.getId());
                    shareClickListener.callback = new ShareClickListener.ShareCallback() {
                        @Override
                        public final void onPlatformSelected(String platformCode) {
                            UpAction.addShareUpEvent(String.valueOf(upBean.getId()), ShareClickListener.toPlatformCode(platformCode), "1");
                        }
                    };
                    // Starts the share at once by calling the listener directly, with no view to
                    // pass.
                    shareClickListener.onClick(null);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void requestUpInfo(String url, Map<String, String> params) {
        BaseLoadDataListener listener = new BaseLoadDataListener() {
            @Override
            protected final void onProcessData(Object o, int actionType) {
                UpInfoResponse.Response response = (UpInfoResponse.Response) o;
                UpBean upBean = response.getUp();
                // A response without an up leaves the view unchanged.
                if (upBean != null) {
                    UpDetailPresenter.this.mView.showUpInfo(upBean);
                }
            }

            @Override
            protected final LoadView getLoadView() {
                return UpDetailPresenter.this.mView;
            }
        };
        // The task is built here rather than through UpModel, but it still posts under upModel's
        // taskTag.
        new UpInfoTask(listener).postAsync(url, params, upModel.taskTag);
    }

    @Override
    public final boolean isSubscribed(long upId) {
        // Queries by this up id and the current user id as a string, the same pair the toggle
        // listeners save.
        List<SubscribeUpEntity> subscribeUps = SubscribeUpRepository.querySubscribeUps(upId, String.valueOf(UserConfig.getInstance().id));
        // Counts as subscribed when the local row for this up and the current user has status 1
        // (an unsubscribe keeps the row with status 0). A null list counts as not subscribed.
        return subscribeUps != null && subscribeUps.size() > 0 && subscribeUps.get(0).getSubscribeStatus() == 1;
    }
}

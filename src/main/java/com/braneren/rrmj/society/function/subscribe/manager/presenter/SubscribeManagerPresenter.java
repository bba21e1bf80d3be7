/*
 * Presenter for the subscription-management screen. For list loading it sends the activity's URL
 * and parameters to the repository, casts the reply to SubscribeUpListResponse.Response, records
 * its end flag and hands back its results. On a button click it reads the selected state,
 * cancelling if selected and subscribing otherwise. On success it updates the button, saves a
 * local SubscribeUpEntity with status 0 or 1 and posts a SubscribeUpdateEvent on the default
 * EventBus. Subscribe and cancel listeners report the repository's taskTag.
 */
package com.braneren.rrmj.society.function.subscribe.manager.presenter;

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
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.subscribe.manager.contract.SubscribeManagerContract;
import com.braneren.rrmj.society.function.subscribe.manager.net.SubscribeUpListResponse;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 订阅管理
 */
public final class SubscribeManagerPresenter extends BasePresenter2<SubscribeManagerContract.SubscribeManagerView> implements SubscribeManagerContract.Presenter {

    /**
     * A single repository serves all four request kinds: list, load more, subscribe and cancel.
     */
    final SubscribeUpRepository model = new SubscribeUpRepository();

    public SubscribeManagerPresenter(SubscribeManagerContract.SubscribeManagerView mView) {
        super(mView);
        // Hands the repository to the base presenter's addRequest once, at construction, before
        // any request is made.
        this.addRequest(model);
    }

    /**
     * data[0] is the object the adapter passed with the click, read without a length check, so a
     * click sent with no data throws. Objects that are not SubscribeUpItemBean are ignored.
     */
    @Override public final void onItemClick(final View v, BaseViewHolder holder, int position, Object... data) {
        switch (v.getId()) {
            // A tap on the row itself opens the owner's main page using the bean id.
            case R.id.item_subscribe_manager:
                Object object= data[0];
                if(object instanceof SubscribeUpItemBean) {
                    SubscribeUpItemBean mBean = (SubscribeUpItemBean) object;
                    ActivityUtils.goUpMainPageActivity(mView.getCurrentActivity(),mBean.getId());
                }
                break;
            case R.id.iv_subscribe:
                object= data[0];
                if(object instanceof SubscribeUpItemBean) {
                    SubscribeUpItemBean mBean = (SubscribeUpItemBean) object;
                    // The selected flag is the only source of the current state, and nothing is
                    // asked of the server. The adapter sets it on bind, and setSubscribeStatus
                    // sets it after each success.
                    if (v.isSelected()) {//* 已订阅
                        // Recorded before the cancel request is sent, so it is recorded even when
                        // the request later fails.
                        SubscribeAction.addManagerCancelSubscribeUpEvent(String.valueOf(mBean.getId()));
                        // A final copy of the id is what the anonymous listener below can use when
                        // it saves the local row.
                        final long upId = mBean.getId();
                        // Cancel and subscribe post the same parameters, the up id and the token,
                        // but to different URLs.
                        String url = RrmjApiURLConstant.getCancelSubscribeURL();
                        Map<String, String> map = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserConfig.getInstance().token);
                        model.postUnsubscribe(url, map, new BaseLoadDataListener<Object>() {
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
                                return model.taskTag;
                            }
                            @Override
                            protected final void onProcessData(Object object, int isMore) {
                                // Runs only after a successful reply. The button v captured at
                                // click time is unselected, so the next tap subscribes.
                                mView.setSubscribeStatus(v, false);
                                SubscribeUpEntity entity = new SubscribeUpEntity();
                                entity.setUpId(upId);
                                // The local row ties the up id to the current user's id. Status 0
                                // marks it unsubscribed, while the subscribe branch writes 1.
                                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                entity.setSubscribeStatus(0);
                                SubscribeUpRepository.saveSubscribeUp(entity);
                                // Posted after the local save, so any EventBus subscriber for
                                // SubscribeUpdateEvent can react to the change.
                                EventBus.getDefault().post(new SubscribeUpdateEvent());
                            }
                        });
                    } else {//* 未订阅
                        // Unlike cancelling, this path records no action event.
                        final long upId = mBean.getId();
                        String url = RrmjApiURLConstant.getUpdateSubscribeURL();
                        Map<String, String> map = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserConfig.getInstance().token);
                        model.postSubscribe(url, map, new BaseLoadDataListener<Object>() {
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
                                return model.taskTag;
                            }
                            @Override
                            protected final void onProcessData(Object object, int isMore) {
                                // Marks the same button selected, so the next tap cancels.
                                mView.setSubscribeStatus(v, true);
                                SubscribeUpEntity entity = new SubscribeUpEntity();
                                entity.setUpId(upId);
                                entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                entity.setSubscribeStatus(1);
                                SubscribeUpRepository.saveSubscribeUp(entity);
                                EventBus.getDefault().post(new SubscribeUpdateEvent());
                            }
                        });
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void refreshList(String URL, Map<String, String> params) {
        model.postSubscribeUpdate(URL, params, new BaseRefreshDataListener() {
            @Override
            protected final List onProcessList(Object object, int startOrMax) {
                // The cast assumes the repository delivers a SubscribeUpListResponse.Response;
                // anything else throws ClassCastException. setIsEnd stores the reply's end flag
                // with the listener, and the results list is returned to it.
                SubscribeUpListResponse.Response response = (SubscribeUpListResponse.Response) object;
                setIsEnd(response.isIsEnd());
                return response.getResults();
            }
            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return mView;
            }
        });
    }
    @Override
    public final void loadMoreList(String URL, Map<String, String> params) {
        // Same request and parsing as refreshList; only the listener base class differs,
        // BaseLoadMoreDataListener instead of BaseRefreshDataListener.
        model.postSubscribeUpdate(URL, params, new BaseLoadMoreDataListener() {
            @Override
            protected final List onProcessList(Object object, int startOrMax) {
                SubscribeUpListResponse.Response response = (SubscribeUpListResponse.Response) object;
                setIsEnd(response.isIsEnd());
                return response.getResults();
            }
            @Override
            protected final LoadRefreshView getLoadRefreshView() {
                return mView;
            }
        });
    }


}

/*
 * Lists recommended ups to subscribe to, with a SubscribeUpPresenter built from the
 * extra_from_type argument doing the loading and the item-click handling. Pull-down refresh and
 * pull-up both use the recommend endpoint with mPage and ten rows; the first passes the params to
 * loadRecommendList and the second to saveInterests. The first load starts in onCreate. A
 * SubscribeEmptyEvent makes the presenter skip and then reloads the list.
 */
package com.braneren.rrmj.society.function.subscribe.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.function.subscribe.main.contract.RecommendContract;
import com.braneren.rrmj.society.function.subscribe.main.adapter.RecommendSubscribeAdapter;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeEmptyEvent;
import com.braneren.rrmj.society.function.subscribe.main.presenter.SubscribeUpPresenter;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 推荐订阅
 */
public class RecommendSubscribeFragment extends BaseLoadRefreshFragment<RecommendContract.RecommendPresenter> implements RecommendContract.RecommendView {


    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        // Reads the from-type set by the hosting fragment, defaulting to 0 when the key is absent;
        // PersonalSubscribeFragment passes 0.
        int fromType = arguments.getInt("extra_from_type", 0);

        mPresenter = new SubscribeUpPresenter(this, fromType);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new RecommendSubscribeAdapter(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request starts from onCreate rather than initCreated.
        onPullDownRefresh();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object bean) {
        super.onViewClick(view, holder, position, bean);
        mPresenter.onItemClick(view, holder, position, bean);
    }

    @Override
    public void setSubscribeStatus(View view, boolean isSubscribe) {
        // Selected means subscribed, matching MySubscribeFragment's handling of the same contract
        // method.
        view.setSelected(isSubscribe);
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String requestUrl = RrmjApiURLConstant.getUserRecomSubcribeURL();
        String userToken = UserConfig.getInstance().getActiveToken();
        // pageNum reflects mPage after the base refresh step; rowCount is fixed at ten.
        String pageNum = String.valueOf(mPage);
        String rowCount = "10";

        Map<String, String> params = RrmjApiParams.getCommonWithTokenAndPRParam(userToken, pageNum, rowCount);
        mPresenter.loadRecommendList(requestUrl, params);
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        String requestUrl = RrmjApiURLConstant.getUserRecomSubcribeURL();
        String userToken = UserConfig.getInstance().getActiveToken();
        String pageNum = String.valueOf(mPage);
        String rowCount = "10";
        Map<String, String> params = RrmjApiParams.getCommonWithTokenAndPRParam(userToken, pageNum, rowCount);

        // The same recommend URL and params shape as refresh, but handed to saveInterests instead
        // of loadRecommendList.
        mPresenter.saveInterests(requestUrl, params);
    }

    /**
     * 订阅为空事件的处理方法
     */
    public void onEventMainThread(SubscribeEmptyEvent subscribeEmptyEvent) {
        new StringBuilder("on event main thread : ").append(SubscribeEmptyEvent.class.getSimpleName());
        LogUtils.log();
        // skip runs before the reload, so the presenter handles it ahead of the new request.
        mPresenter.skip();
        onPullDownRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the logged-in user's subscribed-up videos in a refreshable list without load-more, with a
 * SubscribeListPresenter doing the loading and the item-click handling. init registers with
 * EventBus and creates the presenter, and onDestroy unregisters, so the event handlers run only
 * between those two calls. Each refresh builds params from the token, mPage and ten rows and hands
 * them to the presenter. An update event resets the load manager state before refreshing again.
 * The view contract's showMorePopWindow and setSubscribeStatus are implemented here for the
 * presenter side.
 */
package com.braneren.rrmj.society.function.subscribe.main.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.subscribe.main.contract.SubscribeContract;
import com.braneren.rrmj.society.function.subscribe.main.adapter.MySubscribeAdapter;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeUpVideoInfo;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.subscribe.main.presenter.SubscribeListPresenter;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 我的订阅
 */
public class MySubscribeFragment extends BaseLoadRefreshFragment<SubscribeContract.SubscribePresenter> implements SubscribeContract.SubscribeView {


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        // mPresenter must be set here because onPullDownRefresh and onViewClick dereference it.
        mPresenter = new SubscribeListPresenter(this);
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new MySubscribeAdapter(mActivity);
    }

    @Override
    protected boolean setIsNeedLoadMore() {
        // Turns off pull-up paging in the base class; the list is fetched through
        // onPullDownRefresh.
        return false;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Adds a divider drawn with the gray 8dp shape between rows.
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray_8dp));
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // Requests the first page as soon as the fragment is created, without waiting for a user
        // pull.
        onPullDownRefresh();
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String requestUrl = RrmjApiURLConstant.getUsermySubcribeV3URL();
        String userToken = UserConfig.getInstance().token;
        // pageNum is mPage as held by the base class after its refresh step, and rowCount is
        // fixed; e.g. mPage 1 sends pageNum "1" and rowCount "10".
        String pageNum = String.valueOf(mPage);
        String rowCount = "10";
        Map<String, String> params = RrmjApiParams.getCommonWithTokenAndPRParam(userToken, pageNum, rowCount);
        mPresenter.loadSubscribeList(requestUrl, params);
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object bean) {
        super.onViewClick(view, holder, position, bean);
        // The base handling runs first, then the presenter decides what a click on this view and
        // bean does.
        mPresenter.onItemClick(view, holder, position, bean);
    }

    /**
     * 弹出更多操作弹出菜单
     */
    @Override
    public void showMorePopWindow(final MySubscribeUpVideoInfo videoInfo) {
        // 引入popMenu布局
        View inflate = ViewUtils.inflate(R.layout.layout_pop_share);
        // MATCH_PARENT width and WRAP_CONTENT height give a full-width panel sized to its layout,
        // anchored to the bottom further down.
        final PopupWindow mPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);//设置点击窗口外边窗口消失
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable());//设置点击窗口外边窗口消失
        View share = inflate.findViewById(R.id.ll_more_share);
        View cancel = inflate.findViewById(R.id.ll_more_cancel);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
                // Dismisses first, then forwards to mViewClickListener with a null holder and
                // position 0, so code handling this click gets the item only through videoInfo.
                mViewClickListener.onItemClick(v, null, 0, videoInfo);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
        // 监听窗口的焦点，也就是用户点击了窗口之外的区域或window消失
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window alpha however the popup closes, including outside touches,
                // undoing the dim applied after showing.
                ViewUtils.setWindowAlpha(mActivity, 1f);
            }
        });
        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // sets it back to 1.
        ViewUtils.setWindowAlpha(mActivity, 0.5f);
    }

    @Override
    public void setSubscribeStatus(View view, boolean isSubscribe) {
        // The selected flag mirrors subscription: true when subscribed, false otherwise.
        view.setSelected(isSubscribe);
    }

    /**
     * 更新订阅
     */
    public void onEventMainThread(SubscribeUpdateEvent updateEvent) {
        new StringBuilder("on event main thread : ").append(SubscribeUpdateEvent.class.getSimpleName());
        LogUtils.log();
        // 重置加载状态后重新刷新
        mLoadManager.state = 0;
        // refreshViews applies the reset state to the load views before onPullDownRefresh starts
        // the new request.
        mLoadManager.refreshViews();
        onPullDownRefresh();
    }

    /**
     * 登陆或退出触发的事件的处理方法
     */
    public void onEventMainThread(LoginOrExitEvent loginOrExitEvent) {
        new StringBuilder("on event main thread : ").append(LoginOrExitEvent.class.getSimpleName());
        LogUtils.log();
        // Only a login triggers a reload; on logout this handler leaves the list as it is.
        if (loginOrExitEvent != null && loginOrExitEvent.isLogin()){
            onPullDownRefresh();
        }
    }

}

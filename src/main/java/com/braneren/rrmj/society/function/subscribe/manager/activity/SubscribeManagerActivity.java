/*
 * Screen that lists the user's subscribed groups, with pull-to-refresh and load-more. Both pull
 * handlers build the same request and pass it to the presenter, which fetches the list and fills
 * it in. The request is the subscribed-list URL plus the token, the base class's mPage and a page
 * size of ten. Row clicks go to the presenter, and the presenter reports subscribe results back
 * through setSubscribeStatus.
 */
package com.braneren.rrmj.society.function.subscribe.manager.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.ui.fragment.BaseLoadRefreshActivity;
import com.braneren.rrmj.society.function.subscribe.manager.adapter.SubscribeManagerAdapter;
import com.braneren.rrmj.society.function.subscribe.manager.contract.SubscribeManagerContract;
import com.braneren.rrmj.society.function.subscribe.manager.presenter.SubscribeManagerPresenter;

import java.util.Map;

/**
 * 订阅管理
 */
public class SubscribeManagerActivity extends BaseLoadRefreshActivity<SubscribeManagerContract.Presenter>
        implements SubscribeManagerContract.SubscribeManagerView {

    @Override
    protected void init() {
        super.init();
        // Every pull handler and click goes through mPresenter, so it must be assigned before the
        // first refresh in onCreate.
        mPresenter = new SubscribeManagerPresenter(this);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        mActionBarManager.setTitle(getString(R.string.title_subscribe_manager));
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity,
                LinearLayoutManager.HORIZONTAL, R.drawable.shape_divide_gray));
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new SubscribeManagerAdapter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page load as soon as the screen is created, without waiting for the
        // user to pull.
        onPullDownRefresh();
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        String URL = RrmjApiURLConstant.getUsermySubcribeZimuzuURL();
        // The page number is read from mPage after the super call and the page size is fixed at
        // "10". Load-more sends the same size with whatever page mPage then holds.
        Map<String,String> maps = RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token,String.valueOf(mPage), "10");
        mPresenter.refreshList(URL, maps);
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        String URL = RrmjApiURLConstant.getUsermySubcribeZimuzuURL();
        Map<String,String> maps = RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token,String.valueOf(mPage), "10");
        mPresenter.loadMoreList(URL, maps);
    }

    @Override
    public void onViewClick(final View v, BaseViewHolder holder, int position, Object object) {
        super.onViewClick(v, holder, position, object);
        // Forwards every adapter click to the presenter, including the subscribe button registered
        // together with its bean. The presenter tells the cases apart by view id.
        mPresenter.onItemClick(v, holder, position, object);
    }

    @Override
    public void setSubscribeStatus(View v, boolean isSubscribed) {
        // Selected means subscribed. On the next tap the presenter reads this flag to choose
        // between cancelling and subscribing, and the adapter saves it per bean when the row
        // detaches or is rebound.
        v.setSelected(isSubscribed);
    }
}

/*
 * Shows the user's silver log as a list that refreshes on pull-down and loads more on pull-up.
 * init builds a SilverRecordPresenter and stores it in the inherited mPresenter, passing this
 * activity twice and a SilverRecordLoader. onCreate starts the first load. Both list gestures cast
 * that presenter to MeContract.RecordView and call it with the silver log URL and a parameter map.
 * The map holds the user token, the current mPage and a fixed page size of "10".
 */
package com.braneren.rrmj.society.function.me.main.activity;

import android.os.Bundle;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.ui.fragment.BaseLoadRefreshActivity;
import com.braneren.rrmj.society.function.me.main.adapter.SilverRecordAdapter;
import com.braneren.rrmj.society.function.me.main.model.SilverRecordLoader;
import com.braneren.rrmj.society.function.me.main.presenter.SilverRecordPresenter;
import com.braneren.rrmj.society.function.me.main.contract.MeContract;

/**
 * Described: 积分日志
 */
public class SilverRecordActivity extends BaseLoadRefreshActivity<MeContract.RecordView> implements MeContract.PresenterContract {

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_silver_record);
        // The presenter must exist before onPullDownRefresh runs, because both load methods cast
        // mPresenter without a null check.
        this.mPresenter = new SilverRecordPresenter(this, this, new SilverRecordLoader());
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft(getString(R.string.title_silver_record));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initRecyclerView() {
        // The base setup runs first, so the divider is added to the list view it has prepared.
        super.initRecyclerView();
        //设置分割线
        rv_content.addItemDecoration(new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray));
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        return new SilverRecordAdapter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page load as soon as the screen is created, so the user does not have
        // to pull.
        onPullDownRefresh();
    }

    @Override
    public void onPullDownRefresh() {
        // The super call runs before the parameters are built, so any change it makes to mPage is
        // the page that gets requested.
        super.onPullDownRefresh();
        ((MeContract.RecordView) mPresenter).loadRecords(RrmjApiURLConstant.getUserSilverLogURL(), RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, String.valueOf(mPage), "10"));
    }

    @Override
    public void onPullUpLoadMore() {
        // Same order as refresh: super runs first, and the load-more request then reads mPage and
        // asks for another 10 rows.
        super.onPullUpLoadMore();
        ((MeContract.RecordView) mPresenter).loadMoreRecords(RrmjApiURLConstant.getUserSilverLogURL(), RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, String.valueOf(mPage), "10"));
    }
}

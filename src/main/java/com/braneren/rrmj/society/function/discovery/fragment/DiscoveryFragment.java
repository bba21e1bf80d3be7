/*
 * Shows the discovery list as a pull-to-refresh, load-more page. The fragment sets up the views,
 * the action bar and the list. It hands all fetching and every item click to a DiscoveryPresenter
 * created in init. Refresh and load-more send the same discovery URL with common parameters, the
 * current mPage and a page size of 10; they differ only in which presenter method receives them.
 * initCreated starts the first refresh itself, so data is requested as soon as the fragment is
 * created.
 */
package com.braneren.rrmj.society.function.discovery.fragment;

import android.os.Bundle;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.discovery.adapter.DiscoveryAdapter;
import com.braneren.rrmj.society.function.discovery.contract.DiscoveryContracts;
import com.braneren.rrmj.society.function.discovery.presenter.DiscoveryPresenter;

import java.util.Map;

/**
 * 发现 页面
 */
public class DiscoveryFragment extends BaseLoadRefreshFragment<DiscoveryContracts.DiscoveryCallback> implements DiscoveryContracts.DiscoveryView {

	@Override
	protected void init() {
		super.init();
		// Refresh, load-more and item clicks all go through mPresenter, so it is assigned here
		// right after the base init.
		mPresenter = new DiscoveryPresenter(this);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Appends the gray divider layout to mContentView once the base class has finished its own
		// view setup.
		mContentView.addView(ViewUtils.inflate(mActivity, R.layout.divide_shape_gray));
	}

	@Override
	public boolean setIsNeedFragmentTheme() {
		return true;
	}

    @Override
    protected void initActionBar() {
        super.initActionBar();

        setActionBar(R.layout.top_bar_normal);

        mActionBarManager.setTitle(getString(R.string.title_discovery));

		mActionBarManager.setRightIcon(R.drawable.search);
        // Taps anywhere on the right layout, not only on the search icon, are handled by
        // mClickListener.
        mActionBarManager.rightLayout.setOnClickListener(mClickListener);
		mActionBarManager.titleText.setTextSize(20);
    }

	@Override
	protected void initRecyclerView() {
		super.initRecyclerView();
		// The divider is drawn from shape_divide_gray with 0 as its second argument, and its top
		// divider is switched off.
		RecyclerViewDivider dividerGray = new RecyclerViewDivider(mActivity, 0, R.drawable.shape_divide_gray);
		dividerGray.setShowTopDivider(false);
		rv_content.addItemDecoration(dividerGray);
	}

	@Override
	protected MultipleRecyclerViewAdapter createContentAdapter() {
		return new DiscoveryAdapter(mActivity);
	}

	@Override
    protected void initCreated(Bundle savedInstanceState) {
		super.initCreated(savedInstanceState);
		// The first page is requested here without a user gesture, along the same path as a manual
		// pull-down.
		onPullDownRefresh();
    }

	@Override
	public void onPullDownRefresh() {
		super.onPullDownRefresh();
		String relativeURL=RrmjApiURLConstant.getDiscoveryURL();
		// mPage is read after the super call and sent as text, with the page size fixed at "10";
		// for example, mPage 2 sends page "2" and size "10".
		Map<String,String> params=RrmjApiParams.getCommonWithPRParam(mPage+"","10");
		mPresenter.refreshData(relativeURL,params);

	}

	@Override
	public void onPullUpLoadMore() {
		super.onPullUpLoadMore();
		String relativeURL=RrmjApiURLConstant.getDiscoveryURL();
		Map<String,String> params=RrmjApiParams.getCommonWithPRParam(mPage+"","10");
		// Same URL and parameters as a refresh; only the presenter method differs, so the
		// presenter decides whether results replace or extend the list.
		mPresenter.loadMoreData(relativeURL,params);
	}

	@Override
	public void onViewClick(View v, BaseViewHolder viewHolder, int parentPosition, Object data) {
		super.onViewClick(v, viewHolder, parentPosition, data);
		// The base handling runs first, then the presenter receives the same view, holder,
		// position and data object.
		mPresenter.onItemClick(v,viewHolder,parentPosition,data);
	}

}

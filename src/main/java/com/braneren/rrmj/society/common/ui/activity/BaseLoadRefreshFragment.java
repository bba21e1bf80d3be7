/*
 * Generic list fragment: a SwipeRefreshLayout around a RecyclerView, plus a StateViewManager that
 * switches the whole page between loading, error, empty and content, and an optional footer for
 * loading more. initCreated builds these in a fixed order, because the RecyclerView setup reads
 * the footer view and manager made by initLoadConfig. Subclasses supply the adapter and override
 * onPullDownRefresh and onPullUpLoadMore to request data. Results come back through the
 * LoadRefreshView methods, which update the adapter, the page counter and the state views.
 */
package com.braneren.rrmj.society.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter4;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.manager.StateViewManager;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.LoadMoreWrapAdapter;
import com.braneren.rrmj.society.common.ui.adapter.LoadRefreshScrollListener;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SwipeRefreshLayout+RecyclerView+MultipleRecyclerViewAdapter的下拉刷新和上拉加载页面
 */
public abstract class BaseLoadRefreshFragment<T extends BasePresenter4> 
		extends CommonBaseFragment<T> implements LoadRefreshView  {
	
	protected FrameLayout fl_root; // rootView
	protected SwipeRefreshLayout srl_content; // 刷新控件
	protected RecyclerView rv_content; // rv展示控件
	private LinearLayout ll_toast;	
	private TextView tv_toast;
	
	protected StateViewManager mLoadManager; //整页面切换加载管理 包含页面的成功，加载，重试
	protected StateViewManager mBottomLoadManager;  // 底部切换的管理类

	protected ViewGroup mLoadMoreView; //加载更多布局
	protected MultipleRecyclerViewAdapter mContentAdapter;  // 适配器 子类实现抽象方法去创建
	protected LoadMoreWrapAdapter mLoadMoreAdapter; // 包装适配器
	
	/**
	 * These initializers call overridable methods while the object is still being constructed,
	 * before subclass fields are set, so overrides should return constants.
	 */
	protected boolean mIsNeedLoadMore = setIsNeedLoadMore(); //是否需要上拉加载 true需要
	protected boolean mIsNeedRefresh = setIsNeedRefresh(); // 是否需要下拉刷新 true需要
	protected boolean mIsAutoLoadMore = setIsAutoLoadMore(); // 是否自动加载：一般是true
	private boolean isShowResultToast = setIsShowResultToast(); // 是否显示结果提示信弹窗
	
	/**
	 * The next page to request. onPullDownRefresh resets it to 1, and each non-empty refresh or
	 * load-more adds one, so one refresh followed by one load-more leaves it at 3.
	 */
	protected int mPage = 1;  // 页码

	@Override
	protected int getLayoutResID() {
		return R.layout.layout_load_refresh_root;
	}
	
	@Override
	protected void init() {
		// 子类使用
	}

	@Override
	protected void initView(View rootView) {
		fl_root = (FrameLayout) rootView.findViewById(R.id.fl_root);
		srl_content = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_content);
		rv_content = (RecyclerView) rootView.findViewById(R.id.rv_content);
		ll_toast = (LinearLayout) rootView.findViewById(R.id.ll_toast);  // 刷新提示信息窗
		tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
	}
	
	@Override
	protected void initCreated(Bundle savedInstanceState) {
		// The order matters: initRecyclerView needs mLoadMoreView and mBottomLoadManager from
		// initLoadConfig, and all three need the views found in initView.
		initLoadConfig();  // 初始化loadManger LoadMoreView
		initSwipeRefreshLayout(); // 初始化SwipeRefreshLayout
		initRecyclerView();  //初始化 rv_content
	}

	/**
	 * 初始化加载配置，这里是rv状态、加载更多状态的创建
	 */
	protected void initLoadConfig() {
		// rv状态 加载中，重试，空页面view，成功页面view
		mLoadManager = new StateViewManager(fl_root);
		// The RecyclerView is the view shown in the content state, and a reload click goes to
		// mClickListener.
		mLoadManager.contentView = rv_content;
		mLoadManager.reloadClickListener = mClickListener;
		mLoadManager.attachViews();
		
		// When load-more is off, mLoadMoreView stays null, so initRecyclerView attaches the plain
		// adapter.
		if (mIsNeedLoadMore) {
			// 加载更多的管理类
			mLoadMoreView = (ViewGroup) ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_more);
			mBottomLoadManager = new StateViewManager(mLoadMoreView, false);
			mBottomLoadManager.loadingView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_loading);
			mBottomLoadManager.emptyView = ViewUtils.inflate(mActivity, R.layout.layout_bottom_load_empty);
			mBottomLoadManager.attachViews();
		}
	}
	
	/**
	 * 初始化SwipeRefreshLayout
	 */
	protected void initSwipeRefreshLayout() {
		// 以下是下拉刷新的箭头样式
		srl_content.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		srl_content.setOnRefreshListener(mRefreshListener);
		// Disabling only blocks the pull gesture; the listener stays attached.
		srl_content.setEnabled(mIsNeedRefresh);
	}

	protected void initRecyclerView() {
		// 1 设置LayoutManager
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		rv_content.setLayoutManager(layoutManager);

		// 2. 获取adapter
		mContentAdapter = createContentAdapter();
		// createContentAdapter must return a non-null adapter, because it is used at once.
		mContentAdapter.setOnViewClickListener(mViewClickListener);
		
		// 3 设置Adapter 看是否需要自动加载更多
		if (mIsAutoLoadMore && mLoadMoreView != null) {
			// The wrapper is used only when auto load-more is on and the footer exists. Otherwise
			// mLoadMoreAdapter stays null, and showFooter and enableAutoLoadMore do nothing.
			mLoadMoreAdapter = new LoadMoreWrapAdapter(mContentAdapter);
			mLoadMoreAdapter.setOnLoadMoreListener(mLoadMoreListener);
			mLoadMoreAdapter.setFooterLoadManager(mBottomLoadManager);
			mLoadMoreAdapter.setLoadMoreView(mLoadMoreView);
			// The scroll listener is given the wrapper, whose load-more listener calls
			// onPullUpLoadMore.
			rv_content.addOnScrollListener(new LoadRefreshScrollListener(mLoadMoreAdapter));
			rv_content.setAdapter(mLoadMoreAdapter);
		} else {
			rv_content.setAdapter(mContentAdapter);
		}
		
	}

	/**
	 * 子类实现，以创造相应的adapter
	 * @return
	 */
	protected abstract MultipleRecyclerViewAdapter createContentAdapter();

	/**
	 * 是否需要加载更多,true为需要
	 * @return
	 */
	protected boolean setIsNeedLoadMore() {
		return true;
	}

	/**
	 * 是否需要下拉刷新
	 * @return
	 */
	protected boolean setIsNeedRefresh() {
		return true;
	}

	/**
	 * 是否自动加载更多，适用场景：上拉加载更多，滑动底部数据自动加载
	 * @return
	 */
	protected boolean setIsAutoLoadMore() {
		return true;
	}

	/**
	 * 刷新或加载是否显示提示
	 * @return
	 */
	protected boolean setIsShowResultToast() {
		return false;
	}
	
	/**
	 * adapter条目view点击事件，点击重新加载时刷新
	 */
	@Override
	protected void onViewClick(View view, BaseViewHolder viewHolder, int position, Object model) {
		super.onViewClick(view, viewHolder, position, model);
		// A click on R.id.tv_reload in the adapter restarts from page 1 through onPullDownRefresh.
		switch (view.getId()) {
		case R.id.tv_reload:
			onPullDownRefresh();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 上拉加载更多，子类实现
	 */
	public void onPullUpLoadMore() {}
	
	/**
	 * 下拉刷新，子类覆写，默认为刷新第一页
	 */
	@Override
	public void onPullDownRefresh() {
		// Overrides should call super first, so the page is reset before they request page 1.
		mPage = 1;
	}
	
	/**
	 * 根据不同的loadManager的状态去刷新
	 */
	public void showLoadRefreshViewByState(int state) {
		// mLoadManager is null until initLoadConfig runs, so earlier calls are ignored.
		if (mLoadManager != null) {
			mLoadManager.setState(state);
		}
	}

	/**
	 * 刷新结束，按需显示结果提示
	 */
	@Override
	public void notifyRefreshFinish(boolean isShowResultStage, List<?> returnData) {
		if (srl_content != null) {
			// The spinner is stopped on every call, whether or not a result banner is shown.
			srl_content.setRefreshing(false);
		}

		// The banner needs both the caller's flag and setIsShowResultToast to be true. returnData
		// must then be non-null, since its size fills R.string.refresh_toast.
		if (isShowResultStage && isShowResultToast) {
			if (tv_toast != null) {
				tv_toast.setText(getString(R.string.refresh_toast, returnData.size()));
			}

			AnimationSet as = createToastAnimation();
			if (ll_toast != null && as != null) {
				ll_toast.setAnimation(as);
			}
		}
	}


	/**
	 * A 300 ms slide down by half the banner's own height, then a 300 ms slide back after a 2000
	 * ms start offset. The false argument lets each child keep its own linear interpolator.
	 */
	private AnimationSet createToastAnimation(){
		//第一个参数true,表示使用Animation的interpolator插入器，false表示使用它自己的插入器
		AnimationSet animationset = new AnimationSet(false);
		//平移时间
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
		translateAnimation.setDuration(300);
		translateAnimation.setInterpolator(new LinearInterpolator());

		TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation1.setStartOffset(2000);  //执行前的等待时间
		translateAnimation1.setDuration(300);
		translateAnimation1.setInterpolator(new LinearInterpolator());

		animationset.addAnimation(translateAnimation);
		animationset.addAnimation(translateAnimation1);
		return animationset;
	}

	/**
	 * Dims to 0.7 alpha in 100 ms, then restores full alpha in 100 ms starting at 300 ms.
	 */
	private AnimationSet createRefreshAnimation(){
		//第一个参数true,表示使用Animation的interpolator插入器，false表示使用它自己的插入器
		AnimationSet animationset = new AnimationSet(false);
		//透明度渐变
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.7f);
		alphaAnimation.setDuration(100);
		alphaAnimation.setInterpolator(new LinearInterpolator());

		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.7f, 1.0f);
		alphaAnimation1.setStartOffset(300);  //执行前的等待时间
		alphaAnimation1.setDuration(100);
		alphaAnimation1.setInterpolator(new LinearInterpolator());

		animationset.addAnimation(alphaAnimation);
		animationset.addAnimation(alphaAnimation1);
		return animationset;
	}
	
	
	/**
	 * Does nothing here; subclasses that need a hook for the load-more result override it.
	 */
	@Override
	public void notifyLoadMoreFinish(boolean isSuccess, List<?> returnData) {	}
	
	@Override
	public void showListRefresh(List<?> returnData) {
		// An empty or null result returns early, so the old data, scroll position and mPage are
		// left unchanged.
		if (ListUtils.isEmpty(returnData)) {
			return;
		}
		
		if (mContentAdapter != null) {
			mContentAdapter.setData(returnData);
		}
		
		// When the wrapper exists, it is the adapter attached to rv_content, so it is the one
		// notified.
		if (mLoadMoreAdapter != null) {  // 刷新一般会全部绘制
			mLoadMoreAdapter.notifyDataSetChanged();
		}
		
		// After the data is replaced, the list jumps back to the top.
		rv_content.scrollToPosition(0);
		
		mPage++;  //每次刷新都会导致页码增加一个
	}
	
	@Override
	public void showListLoadMore(List<?> returnData) {
		// As with refresh, an empty or null page leaves the data and mPage unchanged.
		if (ListUtils.isEmpty(returnData)) {
			return;
		}
		
		if (mContentAdapter != null) {
			// New items go after the existing ones.
			mContentAdapter.addBottom(returnData);
		}
		
		if (mLoadMoreAdapter != null) {
			mLoadMoreAdapter.notifyDataSetChanged();
		}
		
		mPage++;
	}
	
	/**
	 * 刷新底部状态
	 */
	public void showFooter(int state) {
		if (mLoadMoreAdapter != null) {
			mLoadMoreAdapter.showFooter(state);
		}
	}
	
	@Override
	public void enableAutoLoadMore(boolean enable) {
		if (mLoadMoreAdapter != null) {
			mLoadMoreAdapter.setEnableAutoLoadMore(enable);
		}
	}
	
	@Override
	public void showFooterLoading() {
		// These footer state codes match those of the page manager below: 1 is loading and 4 is
		// empty.
		showFooter(1);
	}
	
	@Override
	public void showFooterEmpty() {
		showFooter(4);
	}
	
	@Override
	public List<?> getAdapterData() {
		// Never null: before the adapter exists, a new empty list is returned.
		return mContentAdapter == null ? new ArrayList<Object>() : mContentAdapter.getData();
	}
	
	/**
	 * 显示成功视图，隐藏加载中，重试，空页面视图
	 */
	@Override
	public void showLoadRefreshSuccessView() {
		// The page state codes used here are 1 loading, 3 error, 4 empty and 5 content.
		showLoadRefreshViewByState(5);
	}
	
	/**
	 * 显示失败视图，隐藏加载中，空页面视图，成功页面视图
	 */
	@Override
	public void showLoadRefreshErrorView() {
		showLoadRefreshViewByState(3);
	}
	
	/**
	 * 显示空页面视图，隐藏加载中，重试，成功页面视图
	 */
	@Override
	public void showLoadRefreshEmptyView() {
		showLoadRefreshViewByState(4);
	}
	
	/**
	 * 显示加载中视图，隐藏重试，空页面视图，成功页面视图
	 */
	@Override
	public void showLoadRefreshLoadingView() {
		showLoadRefreshViewByState(1);
	}

	//创建加载监听器
	private LoadMoreWrapAdapter.OnLoadMoreListener mLoadMoreListener = new LoadMoreWrapAdapter.OnLoadMoreListener() {
		@Override
		public final void onLoadMore() {
			// This is a virtual call, so the subclass's override runs.
			onPullUpLoadMore(); //加载更多
		}
	};

	//创建刷新监听器
	private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public final void onRefresh() {
			// A pull gesture takes the same path as a reload click.
			onPullDownRefresh();  //下拉刷新
		}
	};



}

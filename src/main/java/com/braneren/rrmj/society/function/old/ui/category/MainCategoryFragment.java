/*
 * Shows the top-level category list in a list with drag support, loaded through an MVCHelper.
 * Every refresh asks the server again through GetSortCategoryTask, with no login check and no
 * local cache. Refreshes come from the initial load in initView and from refreshUI messages,
 * because pull-to-refresh is disabled. A click on the search button opens the search screen
 * through ActivityUtils.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.net.old.task.GetSortCategoryTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.mvc.DefaultViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.SimpleItemTouchHelperCallback;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.category.MainCategoryAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryFragment extends BaseFragment {

	/**
	 * This string is used only as a constant here, and is not the cancel tag used in onDestroy.
	 */
	private static final String TAG = "RecommendChannelFragment";

	protected RecyclerView mRecycleView;
	private SwipeRefreshLayout srl_refresh;
	protected MVCHelper<List<CategoryMainParcel>> mMVCHelper;
	private ItemTouchHelper mItemTouchHelper;

	/**
	 * Replaced by the list from each successful response.
	 */
	public List<CategoryMainParcel> mTabList = new ArrayList<>();
	private MainCategoryAdapter mAdapter;

	/**
	 * Each call starts one network request and answers the callback exactly once: with sendData on
	 * success, or with sendError on a thrown exception, a network error or a failure message.
	 */
	public PagedLoader<List<CategoryMainParcel>> mDataSource = new PagedLoader<List<CategoryMainParcel>>() {
		@Override
		public RequestHandle loadPage(final ResponseSender<List<CategoryMainParcel>> callback, int page) {

			new GetSortCategoryTask(mActivity, mHandler, new IVolleyCallBackImp() {
				@Override
				public void onResponseSuccess(Object data) {
					List<CategoryMainParcel> detailParcels = (List<CategoryMainParcel>) data;
					super.onResponseSuccess(data);
					try {
						mTabList = detailParcels;
						// The list size goes into the third argument, and a null list counts as 0.
						// For example, 12 categories call updateCounts(0, 0, 12).
						updateCounts(0, 0, mTabList != null ? mTabList.size() : 0);
                        callback.sendData(mTabList);
					} catch (Exception e) {
						ErrorReporter.reportError(e, detailParcels.toString());
						// Sending the error after reporting it lets the helper leave its loading
						// state even when handling the data throws.
						callback.sendError(e);
					}

				}

				@Override
				public void onResponseError(Exception e) {
					super.onResponseError(e);
					callback.sendError(e);
				}

				@Override
				public void onResponseFail(String errorMsg) {
					super.onResponseFail(errorMsg);
					// The failure text is wrapped in an Exception so both failure paths reach the
					// helper the same way.
					callback.sendError(new Exception(errorMsg));
				}
			}).exceute();

			// The application singleton stands in as the RequestHandle returned for each load.
			return CApplication.getInstance();
		}
    };

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_main_category;
	}

	@Override
	protected void initViews() {
		super.initViews();
		initView();
	}

	private void initView() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(
				R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);
        //分区列表
		mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
		mRecycleView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(mLayoutManager);
		mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
		// Uses DefaultViewFactory for the loading, empty and error views, where the user's own
		// category list uses StateViewFactory.
		mMVCHelper.setLoadViewFactory(new DefaultViewFactory());
		mAdapter = new MainCategoryAdapter(mActivity);
		// The drag callback wraps the same adapter the helper fills, so moves act on the rows
		// currently shown.
		SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(mAdapter);
		mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
		mItemTouchHelper.attachToRecyclerView(mRecycleView);
		mMVCHelper.setDataSource(mDataSource);
		mMVCHelper.setAdapter(mAdapter);
		// Starts the first load as soon as the views exist.
		mMVCHelper.refresh();
		// Turns off the pull gesture, so only this initial load and refreshUI start a reload.
		srl_refresh.setEnabled(false);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMVCHelper != null) {
			mMVCHelper.destory();
		}
		// Cancels the Volley requests queued under this tag when the fragment is destroyed.
		CApplication.getInstance().cancelPendingRequests("volley_get_category");


	}

	@Override
	public void refreshUI(Message msg) {
		// Any message passed to refreshUI triggers a full reload, once initViews has created the
		// helper.
		if (mMVCHelper != null) {
			mMVCHelper.refresh();
		}
	}

	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);
		switch (view.getId()) {
			// Only the search button is handled here, and every other id falls through to the
			// default branch.
			case R.id.ibtn_search:
				ActivityUtils.goTVSearchActivity(mActivity);
				break;
			default:
				break;
		}
	}
}

/*
 * Shows the full channel list with the user's subscribed channels marked, loaded through an
 * MVCHelper flow. initView wires a SwipeRefreshAdapter with pull-to-refresh disabled, mDataSource
 * and the list adapter, then refreshes once. loadPage posts for the full category list and parses
 * it into mTempList. A logged-in user then also fetches the subscribed list with
 * GetSecondSortCategoryTask before mTempList is handed to the callback, while a guest gets an
 * empty subscribed list. A CategorySelectAllEvent re-reads subscriptions from the local table and
 * redraws, and onDestroy releases the helper and cancels both request tags.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategorySecondAllParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.GetSecondSortCategoryTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.category.CategorySelectAllAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectAllFragment extends BaseFragment {

	/**
	 * Doubles as the Volley tag for the category request, cancelled in onDestroy.
	 */
	private static final String TAG = "CategorySelectAllFragment";

	private CategorySelectAllAdapter mAdapter;

	protected MVCHelper<List<CategorySecondAllParcel>> mMVCHelper;
	protected RecyclerView mRecycleView;

	private SwipeRefreshLayout srl_refresh;

	public static final int TYPE_FIXED = 1;
	public static final int TYPE_CONTENT = 2;
	/**
	 * Last parsed full list; written by the response listener and read by the subscribed-list
	 * callback, so it stays at its previous value, null at first, when parsing fails.
	 */
	private List<CategorySecondAllParcel> mTempList;

	@Override
	protected int getLayoutResID() {

		return R.layout.fragment_category_select;
	}

	@Override
	protected void initViews() {
		super.initViews();

		initView();
	}

	private void initView() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,R.color.color_ff_00_a2_ff);
		// Disabling the layout turns off the pull gesture; loading starts only from
		// mMVCHelper.refresh below.
		srl_refresh.setEnabled(false);
		mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
		mRecycleView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		mRecycleView.setLayoutManager(linearLayoutManager);

		mMVCHelper = new SwipeRefreshAdapter<List<CategorySecondAllParcel>>(srl_refresh);

		mAdapter = new CategorySelectAllAdapter(mActivity);

		mMVCHelper.setDataSource(mDataSource);
		mMVCHelper.setAdapter(mAdapter);

		mMVCHelper.refresh();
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
		CApplication.getInstance().cancelPendingRequests(TAG);
		// Volley does not deliver responses for cancelled requests, so neither callback reaches
		// this fragment after destruction.
		CApplication.getInstance().cancelPendingRequests("volley_get_category_second");

	}

	@Override
	public void refreshUI(Message msg) {

	}

	/**
	 * EventBus handler by its onEventMainThread naming; it only re-marks subscriptions from the
	 * local table and leaves the loaded channel list unchanged. Adapter errors are reported with
	 * the rows, not thrown.
	 */
	public void onEventMainThread(CategorySelectAllEvent you) {
		List<CategorySecondParcel> lisCategorySecondParcels = DataSupport.findAll(CategorySecondParcel.class);
		if (lisCategorySecondParcels == null) {
			return;
		}
		if (mAdapter != null) {
			try {
				mAdapter.updateSubscribedList(lisCategorySecondParcels);
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				ErrorReporter.reportError(e, lisCategorySecondParcels.toString());
			}
		}
	}

	/**
	 * 数据源
	 */
	public PagedLoader<List<CategorySecondAllParcel>> mDataSource = new PagedLoader<List<CategorySecondAllParcel>>() {

		// Each call posts one request for the complete category list with no parameters; the page
		// argument does not change the request.
		@Override
		public RequestHandle loadPage(final ResponseSender<List<CategorySecondAllParcel>> callback, int page) {

			VolleyResponseListener mResponseListener = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean success, String errMsg, JsonObject jsonObject) {

					if (success) {
						try {
							// without a category list an empty list is passed on
							if (!jsonObject.has("category") || jsonObject.get("category").isJsonNull()
									|| jsonObject.get("category").equals("")) {
								callback.sendData(new ArrayList<CategorySecondAllParcel>());
								return;
							}
							// Parses the category array into mTempList; a parse error is reported
							// and the flow carries on with whatever mTempList held before.
							mTempList = new Gson().fromJson(jsonObject.get("category").getAsJsonArray(),
									new TypeToken<ArrayList<CategorySecondAllParcel>>() {
							}.getType());
						} catch (Exception e) {
							ErrorReporter.reportErrorJson(e, jsonObject);
						}
							// For a logged-in user the data is sent only after the subscribed-list
							// request answers, so the marks and the list reach the screen
							// together.
							if (isLogin()) {
								GetSecondSortCategoryTask sTask = new GetSecondSortCategoryTask(mActivity,
										mHandler, new IVolleyCallBackImp() {
								@Override
								public void onResponseSuccess(Object object) {
									List<CategorySecondParcel> lisCategorySecondParcels = (List<CategorySecondParcel>) object;
									super.onResponseSuccess(lisCategorySecondParcels);
									try {
										if (mAdapter != null) {
											mAdapter.updateSubscribedList(lisCategorySecondParcels);
										}
										// Passes the full-list size as the third count, or 0 if
										// mTempList is still null.
										updateCounts(0, 0, mTempList != null ? mTempList.size() : 0);
										callback.sendData(mTempList);

									} catch (Exception e) {
										ErrorReporter.reportError(e, lisCategorySecondParcels.toString());
									}
								}

								@Override
								public void onResponseFail(String errMsg) {
									super.onResponseFail(errMsg);
									// A failed subscribed-list request fails the whole load even
									// though the full list parsed.
									callback.sendError(new Exception(errMsg));
								}

								@Override
								public void onResponseError(Exception error) {
									super.onResponseError(error);
									callback.sendError(error);
								}
							});
							sTask.exceute();
						} else {
							// Guests get an empty subscribed list, so no channel shows as
							// subscribed.
							try {
								if (mAdapter != null) {
									mAdapter.updateSubscribedList(new ArrayList<CategorySecondParcel>());
								}
								updateCounts(0, 0, mTempList == null ? 0 : mTempList.size());
								callback.sendData(mTempList);

							} catch (Exception e) {
								ErrorReporter.reportError(e, jsonObject.toString());
							}
						}
					} else {
						callback.sendError(new Exception(errMsg));
						// The error is sent first; a not-logged-in status code also opens the
						// login screen.
						if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
							loginActivity();
						}
					}
				}
			};

			VolleyErrorListener mErrorListener = new VolleyErrorListener(mActivity, mHandler) {
				@Override
				public void onErrorCallback(VolleyError error) {
					super.onErrorCallback(error);
					// Network-level failures fail the load through the same callback.
					callback.sendError(error);
				}
			};

			@SuppressWarnings("unchecked")
			MyVolleyRequest mVolleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
					RrmjApiURLConstant.getConstantCategoryURL(), null, mResponseListener, mErrorListener);

			CApplication.getInstance().addToRequestQueue(mVolleyRequest, TAG);

			// The application object serves as the RequestHandle given back to the MVC helper.
			return CApplication.getInstance();
		}

	};
}

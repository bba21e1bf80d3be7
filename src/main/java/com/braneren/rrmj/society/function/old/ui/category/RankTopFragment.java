/*
 * Shows one paged ranking list. The ranking kind comes from type: 1 ranks seasons for the category
 * in categoryMovieBean, and 2 ranks videos for categoryId, or for all categories when isAll is
 * set. The newInstance factories pack these values into arguments and onCreate unpacks them, so
 * they are set before initView builds the adapter. Each page is a POST of up to 10 items for the
 * current time range, with the results parsed by Gson and isEnd telling the loader when to stop. A
 * RankTopEvent changes the range and reloads from page one.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.RankTopEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.category.RankTopAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankTopFragment extends BaseFragment {

	private static final String TAG = "RankTopFragment";


	private RecyclerView mRecycleView;
	private SwipeRefreshLayout srl_refresh;
	private MVCHelper<List<MySubscribeListParcel>> mMVCHelper;

	/**
	 * Set by onCreate from the arguments. The defaults are false, 1, 0 and null when a key is
	 * missing.
	 */
	boolean isAll;
	int type;
	/**
	 * Sent as the range parameter. onEventMainThread switches it among "T-1", "T-7", "T-30" and
	 * "ALL".
	 */
	String range="T-1";
	/**
	 * The label shown for the range. It is handed to the adapter through updateRange and replaced
	 * by the text each RankTopEvent carries.
	 */
	private String rangeText="昨天";
	private RankTopAdapter mAdapter;
	int categoryId;
	CategoryMovieBean categoryMovieBean;
	public PagedLoader<List<MySubscribeListParcel>> mDataSource = new PagedLoader<List<MySubscribeListParcel>>() {
		@Override
		public RequestHandle loadPage(final ResponseSender<List<MySubscribeListParcel>> callback, final int pageNum) {
			String url;
			Map<String, String> map =null;
			// A type other than 1 or 2 leaves url empty and map null.
			switch (type) {
				case 1:
					url = RrmjApiURLConstant.getSeasonTopList();
					// For example, key "k", range "T-1" and page 3 send ("k", "T-1", "3", "10").
					map = RrmjApiParams.getSeasonTopListParam(categoryMovieBean.getKey(), range, String.valueOf(pageNum), "10");
					break;
				case 2:
					url = RrmjApiURLConstant.getVideoTopList();
					// For example, isAll with range "T-7" on page 2 sends ("0", "T-7", "2", "10").
					// A specific category sends its categoryId as the first value instead.
					map = RrmjApiParams.getVideoTopListParam(isAll ? "0" : String.valueOf(categoryId), range, String.valueOf(pageNum), "10");
					break;
				default:
					url = "";
					break;
			}
			VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean isSuccess, String desc, JsonObject jsonObject) {
					if (isSuccess) {
						// The results field must be present and not a JSON null before it is
						// parsed.
						if (jsonObject.has("results") && !jsonObject.get("results").isJsonNull() && !jsonObject.get("results").equals("")) {

							List<MySubscribeListParcel> detailParcels;
							try {
								detailParcels = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<MySubscribeListParcel>>() {
								}.getType());
								// If isEnd is missing or not a boolean, this throws, and the catch
								// block reports it as error code 204.
								setSingleResult(jsonObject.get("isEnd").getAsBoolean());
								callback.sendData(detailParcels);
							} catch (Exception e) {
								callback.sendError(new VolleyError( "发现旧版本缓存数据，请删除缓存数据，或打开网络更新缓存数据！错误码：" + 204));
								ErrorReporter.reportError(e, jsonObject.toString());
							}

						}
					} else {
						callback.sendError(new Exception(desc));
						// In addition to the error, a USER_NO_LOGIN error code opens the login
						// screen through loginActivity.
						if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
							RankTopFragment.this.loginActivity();
						}
					}
				}
			}.setCacheData(pageNum == 1, key, pageNum);
			// Only the first page passes the response listener to the error listener's
			// setCacheData, and later pages pass null. This matches the pageNum == 1 flag given to
			// the response listener.
			MyVolleyRequest request = new MyVolleyRequest(
					mActivity, Request.Method.POST, url, map, responseListener,
					new VolleyErrorListener(mActivity, mHandler) {
						@Override
						public void onErrorCallback(VolleyError error) {
							callback.sendError(error);
						}
					}.setCacheData(pageNum == 1 ? responseListener : null, url, pageNum));
            // The tag works out to "RankTopFragmentVOLLEY_TAG_ONE", the same tag onDestroy
            // cancels.
            CApplication.getInstance().addToRequestQueue(request, TAG + "VOLLEY_TAG_ONE");
			return CApplication.getInstance();
		}
    };

	/**
	 * Stores the category bean and the type. Type 1 needs this factory, because the season loader
	 * and initView call methods on categoryMovieBean.
	 */
	public static RankTopFragment newInstance(CategoryMovieBean categoryMovieBean, int type) {
		RankTopFragment rankTopFragment = new RankTopFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_parcel", categoryMovieBean);
		bundle.putInt("key_integer", type);
		rankTopFragment.setArguments(bundle);
		return rankTopFragment;
	}
	/**
	 * Stores the all-categories flag, the category id and the type, and leaves categoryMovieBean
	 * null. It is meant for type 2.
	 */
	public static RankTopFragment newInstance(boolean isAll, int categoryId, int type) {
		RankTopFragment rankTopFragment = new RankTopFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("key_boolean", isAll);
		bundle.putInt("categoryId", categoryId);
		bundle.putInt("key_integer", type);
		rankTopFragment.setArguments(bundle);
		return rankTopFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, the field defaults stay in place: type 0, no bean and range "T-1".
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			isAll = bundle.getBoolean("key_boolean", false);
			type = bundle.getInt("key_integer", 1);
			categoryMovieBean = bundle.getParcelable("key_parcel");
			categoryId = bundle.getInt("categoryId", 0);
		}
	}

	/**
	 * Does nothing before initViews has created the list.
	 */
	public void makeListScrollToTop() {
		if (mRecycleView != null) {
			mRecycleView.smoothScrollToPosition(0);
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_recycler_view_white;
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


		mRecycleView = (RecyclerView) findViewById(R.id.rv_content);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
		mRecycleView.setLayoutManager(mLayoutManager);

		mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
		// Lets the helper request the next page by itself when the list reaches its end.
		mMVCHelper.setAutoLoadMore(true);
		// Type 1 with the category named "电影" gives the adapter mode 3. Every other case passes
		// type unchanged, so type 1 with another name stays 1.
		mAdapter = new RankTopAdapter(mActivity,type==1&&categoryMovieBean.getName().equals("电影")?3:type).updateRange(rangeText);
		mMVCHelper.setDataSource(mDataSource);
		mMVCHelper.setAdapter(mAdapter);
		mMVCHelper.refresh();

	}

	/**
	 * 监听事件
	 */
	public void onEventMainThread(RankTopEvent rankTopTypeEvent) {
		int actionId = rankTopTypeEvent.getActionId();
		rangeText = rankTopTypeEvent.getActionText();
		// An action id outside 0 to 3 keeps the previous range, while rangeText is still replaced.
		switch (actionId) {
			case 0:
				range = "T-1";
				break;
			case 1:
				range = "T-7";
				break;
			case 2:
				range = "T-30";
				break;
			case 3:
				range = "ALL";
				break;
		}
		// The adapter gets the new label before the refresh reloads page one with the new range.
		mAdapter.updateRange(rangeText);
		if (mMVCHelper != null) {
			mMVCHelper.refresh();
		}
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
		// Cancels the page requests queued in loadPage under the same tag.
		CApplication.getInstance().cancelPendingRequests(TAG+"VOLLEY_TAG_ONE");


	}

	@Override
	public void refreshUI(Message msg) {
		// Any message passed to refreshUI reloads the ranking from the first page.
		if (mMVCHelper != null) {
			mMVCHelper.refresh();
		}
	}

	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);
	}

}

/*
 * Shows a swipe-to-refresh list of rating entries for one week, fetched from the server with a
 * Volley POST. initViews wires a SwipeRefreshAdapter helper to the mDataSource loader and a
 * RatingAdapter, and onResume asks the helper to refresh. Each load parses the "ratingList" array
 * from the response and passes it to the helper's callback. Requests are tagged with the week
 * value, so onDestroy can cancel only this fragment's pending calls.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RatingParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.function.old.adapter.news.RatingAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsRatingRankedFragment extends BaseFragment {

	private static final String TAG = "NewsRatingRankedFragment";

	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;
	protected MVCHelper<List<RatingParcel>> mMVCHelper;

	private RatingAdapter mAdapter;
	/**
	 * Stays -1 only when the fragment has no arguments; otherwise onCreate sets it. The value
	 * picks the date sent to the server and is part of the Volley request tag.
	 */
	private int week = -1;

	public static NewsRatingRankedFragment newInstance(int item_id) {
		NewsRatingRankedFragment fragment = new NewsRatingRankedFragment();
		Bundle args = new Bundle();
		args.putInt("key_integer", item_id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Reads the value that newInstance stored, falling back to 1 if the key is absent.
			week = getArguments().getInt("key_integer", 1);
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_list_view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMVCHelper != null)
			mMVCHelper.destory();
		// This tag must be built exactly as the one passed to addToRequestQueue, or cancellation
		// misses the request; for example, week 3 gives "NewsRatingRankedFragmentVOLLEY_TAG_ONE3"
		// in both places.
		CApplication.getInstance().cancelPendingRequests(
				"NewsRatingRankedFragmentVOLLEY_TAG_ONE" + week);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list each time the fragment resumes; the null check covers the case where
		// initViews has not yet created the helper.
		if (mMVCHelper != null)
			mMVCHelper.refresh();
	}

	@Override
	protected void initViews() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView = (ListView) findViewById(R.id.list_view);
		// The helper drives the SwipeRefreshLayout passed in here, pulls data from mDataSource and
		// pushes results into the adapter set below.
		mMVCHelper = new SwipeRefreshAdapter<List<RatingParcel>>(srl_refresh);
		mMVCHelper.setDataSource(mDataSource);
		mAdapter = new RatingAdapter(mActivity);
		mAdapter.itemClickListener = myClick;
		mMVCHelper.setAdapter(mAdapter);
	};

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
	}

	public PagedLoader<List<RatingParcel>> mDataSource = new PagedLoader<List<RatingParcel>>() {

		@Override
		public RequestHandle loadPage(final ResponseSender<List<RatingParcel>> callback, int pno) {
			VolleyResponseListener listener = new VolleyResponseListener(mActivity) {

				@Override
				public void getResult(boolean isSuccess, String rspCode, JsonObject s) {
					if (isSuccess) {
						Gson gson = new Gson();
						// The TypeToken supplies the full generic type, so Gson builds
						// RatingParcel elements rather than generic maps.
						List<RatingParcel> listall = gson
								.fromJson(s.get("ratingList").getAsJsonArray(),
										new TypeToken<ArrayList<RatingParcel>>() {
										}.getType());
						// A null list counts as zero items, so the same size is passed twice and 0
						// is used when nothing was parsed.
						updateCounts(0, listall != null ? listall.size() : 0, listall != null ? listall.size() : 0);
						callback.sendData(listall);
					} else {
						// A server-side failure becomes an Exception whose message is the response
						// code, so it follows the same error path as network errors.
						callback.sendError(new Exception(rspCode));
					}
				}
			};
			MyVolleyRequest request = new MyVolleyRequest(mActivity,
					Request.Method.POST,
					RrmjApiURLConstant.getRatingListURL(),
					RrmjApiParams.getRatingListParam(CalendarUtils.getPreviousWeekday(week)),
					listener, new VolleyErrorListener(mActivity, mHandler) {
				@Override
				public void onErrorCallback(VolleyError error) {
					callback.sendError(error);
				}
			});
			CApplication
					.getInstance()
					.addToRequestQueue(
							request,
							"NewsRatingRankedFragmentVOLLEY_TAG_ONE" + week);
			// The application object is returned as the RequestHandle, so the helper's cancel or
			// finish calls go to it.
			return CApplication.getInstance();
		}
	};

	public View.OnClickListener myClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
		}
	};
}

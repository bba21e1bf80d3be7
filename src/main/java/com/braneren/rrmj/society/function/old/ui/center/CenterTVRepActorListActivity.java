/*
 * Shows the cast and crew of one series in a list grouped under sticky headers. onCreate reads the
 * series id from the intent and wires the adapter, the paging data source and a
 * SwipeRefreshAdapter together. It then calls refresh, which makes the helper ask mDataSource for
 * a page. loadPage posts a Volley request and, in the response, merges the director, actor and
 * writer arrays into one list. Each entry is tagged with its header role before the list goes to
 * the helper, which fills myAdapter. The adapter turns those role tags into header groups, and
 * tapping a row opens the star page for that entry's id.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SimpleStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CenterTVRepActorListActivity extends BaseActivity {

	/**
	 * Drives refresh, the loading state views and the filling of myAdapter from mDataSource; it is
	 * built and started in onCreate.
	 */
	protected MVCHelper<List<ActorParcel>> mMVCHelper;
	protected SwipeRefreshLayout srl_refresh;
	
	private StickyListHeadersListView edlv;

	/**
	 * Read from the "key_long" extra, so it stays 0 when the extra is absent; it is sent as the
	 * series id on every request.
	 */
	private long mSeriesId;
	private static final String TAG = CenterTVRepActorListActivity.class.getSimpleName();
	/**
	 * Paging source handed to mMVCHelper. Every outcome the two listeners receive is reported to
	 * the callback through sendData or sendError, which is how the helper learns that the load
	 * ended.
	 */
	public PagedLoader<List<ActorParcel>> mDataSource = new PagedLoader<List<ActorParcel>>() {
		@Override
		public final RequestHandle loadPage(final ResponseSender<List<ActorParcel>> callback, int pageIndex) {

			// The listener's setCacheData gets pageIndex == 1 as its first argument, so that flag
			// is true only when the first page is loaded; the page index itself is passed along
			// too.
			VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean updateCache, String data, JsonObject rootJsonObj) {
					List<ActorParcel> myselfActorList = null;
					// Results reach the callback when updateCache is true; otherwise the message
					// reaches it as an error.
					if (updateCache) {
						List<ActorParcel> everyProfessionList = new ArrayList<>();
						// The arrays are read and appended in the order directors, actors,
						// writers, so each role forms one contiguous run of rows, which the sticky
						// headers need in order to show one header per role. The response must
						// contain all three keys, because get returns null for a missing one.
						JsonArray jsons = rootJsonObj.get("directorList").getAsJsonArray();
						myselfActorList = new Gson().fromJson(jsons, new TypeToken<ArrayList<ActorParcel>>() {}.getType());
						// Gson gives null for a JSON null, in which case this role simply adds no
						// rows.
						if (myselfActorList != null) {
							for (int i = 0; i < myselfActorList.size(); i++) {
								myselfActorList.get(i).setHeaderRole("导演");
							}
							everyProfessionList.addAll(myselfActorList);
						}

						jsons = rootJsonObj.get("actorList").getAsJsonArray();
						myselfActorList = new Gson().fromJson(jsons, new TypeToken<ArrayList<ActorParcel>>() {}.getType());
						if (myselfActorList != null) {
							for (int i = 0; i < myselfActorList.size(); i++) {
								myselfActorList.get(i).setHeaderRole("演员");
							}
							everyProfessionList.addAll(myselfActorList);
						}

						jsons = rootJsonObj.get("writerList").getAsJsonArray();
						myselfActorList = new Gson().fromJson(jsons, new TypeToken<ArrayList<ActorParcel>>() {}.getType());
						if (myselfActorList != null) {
							for (int i = 0; i < myselfActorList.size(); i++) {
								myselfActorList.get(i).setHeaderRole("编剧");
							}
							everyProfessionList.addAll(myselfActorList);
						}

						// One page is reported, with the merged size as both counts; for 3
						// directors, 10 actors and 2 writers this passes (1, 15, 15).
						updateCounts(1,everyProfessionList.size(),everyProfessionList.size());

						callback.sendData(everyProfessionList);
					} else {
						// Here the response text becomes the exception message, so the helper
						// receives a failure instead of data.
						callback.sendError(new Exception(data));
					}
				}
			}.setCacheData(pageIndex == 1, key, pageIndex);

			// POSTs the series id, the page index and a page size of 10, all as strings; whatever
			// page the helper asks for is forwarded.
			MyVolleyRequest myVolleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
					RrmjApiURLConstant.getSeriesActorListURL(),RrmjApiParams.getSeriesActorListParam(String.valueOf(mSeriesId), String.valueOf(pageIndex), "10"),
					mListener, new VolleyErrorListener(mActivity, mHandler) {
						@Override
						public void onErrorCallback(VolleyError error) {
							// Network failures go straight to the helper as errors; the
							// VolleyErrorListener base is also given mHandler.
							callback.sendError(error);
						}
					});
			// The fixed tag files this request in the app-wide queue under one name for this
			// screen.
			CApplication.getInstance().addToRequestQueue(myVolleyRequest, "CenterTVRepActorListActivityVOLLEY_TAG_ONE");
			// The application object is returned as the RequestHandle that the helper keeps for
			// this load.
			return CApplication.getInstance();
		}
	};

	/**
	 * Rows map one to one to adapter items, so the position picks the ActorParcel whose id opens
	 * the star page.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			ActorParcel actorParcel = (ActorParcel) myAdapter.getItem(position);
			ActivityUtils.goCenterStarActivity(mActivity, actorParcel.getId());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor_repersent_play);

		mSeriesId = getIntent().getLongExtra("key_long", 0L);

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		// The colours are set only when the refresh view is found; the same reference, possibly
		// null, still goes to SwipeRefreshAdapter.
		if (srl_refresh != null) {
			srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
					R.color.color_ff_00_a2_ff);
		}

		setContentTitle("演职人员");

		edlv = (StickyListHeadersListView) findViewById(R.id.edlv_arpl);
		edlv.setOnItemClickListener(mOnItemClickListener);
		edlv.setDivider(null);

		myAdapter = new ActorListAdapter(this);
		edlv.setAdapter(myAdapter);

		// The data source and adapter are set before refresh, because refresh starts the first
		// page load through them.
		mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
		mMVCHelper.setDataSource(mDataSource);
		mMVCHelper.setAdapter(myAdapter);
		mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
		mMVCHelper.refresh();
	}

	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {

			default:
				break;
		}
	}

	final class HeaderViewHolder {

		public TextView headerName;
	}

	private ActorListAdapter myAdapter;

	@Override
	public void onResume() {
		super.onResume();
	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				default:
					break;
			}
		}
	};

	/**
	 * Binds each ActorParcel row and gives StickyListHeaders a group id and a header view for each
	 * position; data is the inherited item list filled by mMVCHelper.
	 */
	final class ActorListAdapter extends QuickListAdapter implements StickyListHeadersAdapter {
		private Context context;

		@Override
		protected void convert(ListViewHolder helper, Object obj) {

			ActorParcel actorParcel = (ActorParcel) obj;

			helper.setText(R.id.tv_name_en, actorParcel.getEnName()); // 英文名
			helper.setText(R.id.tv_identity, actorParcel.getRoleName());// 角色名
			helper.setText(R.id.tv_name, actorParcel.getName()); // 名字
			helper.setText(R.id.tv_msg, actorParcel.getDesc());// 简介

			ImageLoadUtils.showPictureWithAvatar(mActivity, actorParcel.getHeadUrl(),(ImageView) helper.getView(R.id.iv_avatar));
		}

		public ActorListAdapter(Context context) {
			super(context, R.layout.item_listview_play_rep_director);
			this.context = context;
		}

		@Override
		public long getHeaderId(int position) {
			// Maps the role tag to a group id: 导演 gives 0, 演员 gives 1 and 编剧 gives 2. Any other
			// tag falls back to 0 and shares the first group. Every item needs a non-null tag
			// here, as loadPage sets it.
			return ((ActorParcel) data.get(position)).getHeaderRole().equals("导演") ? 0 : ((ActorParcel) data.get(position)).getHeaderRole().equals("演员") ? 1
					: ((ActorParcel) data.get(position)).getHeaderRole().equals("编剧") ? 2 : 0;
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			HeaderViewHolder holder;
			// Header views are recycled: a view is inflated and its holder stored as the tag only
			// when convertView is null, and otherwise the stored holder is reused.
			if (convertView == null) {
				getLayoutInflater();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_edlv_dynamic_center_play_rep_actor, null);
				holder = new HeaderViewHolder();
				holder.headerName = (TextView) convertView.findViewById(R.id.tv_header_name);

				convertView.setTag(holder);
			} else {
				holder = (HeaderViewHolder) convertView.getTag();
			}
			// All rows in a group carry the same tag, so any position in the group yields the same
			// header text.
			holder.headerName.setText(((ActorParcel) data.get(position)).getHeaderRole());
			return convertView;
		}
	}
}

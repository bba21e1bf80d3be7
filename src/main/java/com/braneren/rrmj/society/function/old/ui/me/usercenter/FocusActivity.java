/*
 * Shows a paged list of the users followed by the user whose id arrives in the intent, ten per
 * page, loaded through a PagedLoader that a swipe-refresh MVC helper drives. When that id is the
 * signed-in user's, each row gets a follow/unfollow button. A tap posts a request and marks the
 * row's position in clickPosMap, which keeps the row showing a spinner until the success callback,
 * failure callback or handleNetworkError removes the entry. Every request carries one of three
 * tags so onDestroy can cancel whatever is still queued.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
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
import com.braneren.rrmj.society.common.bean.ZimuzuParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FocusActivity extends BaseColorActivity {

	/**
	 * Queue tags, one per request kind, so onDestroy can cancel each kind separately.
	 */
	private static final String VOLLEY_TAG_GET_FOCUS_USER_LIST = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_USER_LIST";
	private final String VOLLEY_TAG_FOCUS_USER = "TopMineActivity_VOLLEY_TAG_FOCUS_USER";
	private final String VOLLEY_TAG_CANCEL_FOCUS_USER = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_USER";

	private ListView mListView;
	private SwipeRefreshLayout srl_refresh;


	private MVCHelper<List<ZimuzuParcel>> listViewHelper;
	/**
	 * Id of the user whose follow list is shown, read once in onCreate; it decides the title, the
	 * page requests and whether rows get follow buttons.
	 */
	private long userId;
	FocusAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus);
		// A missing extra gives 0, which is then compared against the signed-in user's id and sent
		// as the list owner.
		userId = getIntent().getLongExtra("key_long", 0);

		if (userId == UserConfig.getInstance().id) {
			setContentTitle("我的关注");
		} else {
			setContentTitle("TA的关注");
		}

		initView();
	}

	private void initView() {
		mListView = (ListView) this.findViewById(R.id.listview);
		srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);

		if (srl_refresh != null) {
			srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
					R.color.color_ff_00_a2_ff);
		}

		// The data source and adapter must be set before refresh(), because refresh starts the
		// first loadPage call and its result goes to the adapter.
		listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		adapter = new FocusAdapter(mActivity);
		listViewHelper.setAdapter(adapter);
		listViewHelper.refresh();
	}

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the helper is torn down, pending list, follow and unfollow requests under this
		// screen's tags are cancelled.
		listViewHelper.destory();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FOCUS_USER_LIST);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_USER);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_USER);
	}

	public PagedLoader<List<ZimuzuParcel>> mDataSource = new PagedLoader<List<ZimuzuParcel>>() {
		@Override
		public RequestHandle loadPage(final ResponseSender<List<ZimuzuParcel>> callback, int page) {
			VolleyResponseListener l = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean success, String msg, JsonObject jsonObject) {
					if (success) {
						List<ZimuzuParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(),
								new TypeToken<ArrayList<ZimuzuParcel>>() {
								}.getType());

						// A null parse result counts as 0 items, so an empty page still reports
						// its counts.
						updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), list == null ? 0
								: list.size());

						callback.sendData(list);
					} else {
						callback.sendError(new Exception(msg));
					}
				}
			};
			VolleyErrorListener el = new VolleyErrorListener(mActivity, mHandler) {
				@Override
				public void onErrorCallback(VolleyError error) {
					callback.sendError(error);
				}
			};
			MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserFocusListURL(),
					RrmjApiParams.getMainPageListParam(String.valueOf(userId), String.valueOf(page), "10", UserConfig.getInstance().token), l, el);
			CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_FOCUS_USER_LIST);
			// The application object is returned as the RequestHandle for this page load.
			return CApplication.getInstance();
		}
	};

	/**
	 * Binds one ZimuzuParcel per row: avatar, counts, nickname, intro, level badge, confirmed flag
	 * and, on the user's own list, the follow button.
	 */
	final class FocusAdapter extends QuickListAdapter {
		Activity activity;

		public FocusAdapter(Activity activity) {
			super(activity, R.layout.item_listview_my_focus);
			this.activity = activity;
		}

		@Override
		protected void convert(final ListViewHolder holder, Object item) {
			final ZimuzuParcel parcel = (ZimuzuParcel) item;
			holder.setVisible(R.id.textview01, true);
			holder.setVisible(R.id.textview_videoCount, true);
			holder.setVisible(R.id.textview02, true);
			holder.setVisible(R.id.textview_fensi, true);

			ImageLoadUtils.showPictureWithAvatar(activity, parcel.getHeadImgUrl(), (ImageView) holder.getView(R.id.iv_avatar));
			holder.setText(R.id.textview_videoCount, String.valueOf(parcel.getVideoCount()));
			holder.setText(R.id.textview_fensi, String.valueOf(parcel.getFansCount()));
			holder.setText(R.id.tv_nick, parcel.getNickName());
			holder.setText(R.id.tv_signature, parcel.getIntro());

			// The level is matched as a string against "1" to "15", each with its own badge; any
			// other value, such as 0 or 16, sets no badge image.
			switch (String.valueOf(parcel.getLevel())) {
				case "1":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v1);
					break;
				case "2":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v2);
					break;
				case "3":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v3);
					break;
				case "4":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v4);
					break;
				case "5":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v5);
					break;
				case "6":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v6);
					break;
				case "7":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v7);
					break;
				case "8":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v8);
					break;
				case "9":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v9);
					break;
				case "10":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v10);
					break;
				case "11":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v11);
					break;
				case "12":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v12);
					break;
				case "13":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v13);
					break;
				case "14":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v14);
					break;
				case "15":
					holder.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v15);
					break;
				default:
					break;
			}

			// Follow controls appear only when the list belongs to the signed-in user; on anyone
			// else's list the whole button is hidden.
			if (userId == UserConfig.getInstance().id) {
				holder.setVisible(R.id.rlyt_operate, true);

				// A row whose request is still pending shows the spinner in place of the icon and
				// label. Its button ignores clicks, so a second request cannot be sent for the
				// same row until the first one settles.
				if (clickPosMap.containsKey(holder.getPosition())) {
					holder.setVisible(R.id.pbar_loading, true);
					holder.setVisible(R.id.iv_type, false);

					holder.setVisible(R.id.tv_type, false);
					holder.getView(R.id.rlyt_operate).setClickable(false);
				} else {
					holder.setVisible(R.id.pbar_loading, false);
					holder.setVisible(R.id.tv_type, true);
					holder.setVisible(R.id.iv_type, true);

					holder.getView(R.id.rlyt_operate).setClickable(true);

					// Followed users get the highlighted background, filled heart and white label;
					// others get the plain background, outline heart and grey label.
					if (parcel.isFocus()) {
						holder.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_h);
						holder.setImageResource(R.id.iv_type, R.drawable.ic_heart_h);
						holder.setText(R.id.tv_type, "已关注");
						holder.getTextView(R.id.tv_type).setTextColor(activity.getResources().getColor(R.color.white));
					} else {
						holder.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_n);
						holder.setImageResource(R.id.iv_type, R.drawable.ic_heart_n);
						holder.setText(R.id.tv_type, "加关注");
						holder.getTextView(R.id.tv_type).setTextColor(activity.getResources().getColor(R.color.color_ff_99_99_99));
					}
				}
			} else {
				holder.setVisible(R.id.rlyt_operate, false);
			}

			// Confirmed users show the ic_zmuzu flag; otherwise the flag view is hidden.
			if (parcel.isConfirmed()) {
				holder.setVisible(R.id.iv_flag, true);
				holder.setImageResource(R.id.iv_flag, R.drawable.ic_zmuzu);
			} else {
				holder.setVisible(R.id.iv_flag, false);
			}

			holder.setOnClickListener(R.id.rlyt_operate, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on a row whose request is still pending are ignored, alongside the
					// clickable flag set in convert.
					if (clickPosMap.containsKey(holder.getPosition())) {
						return;
					}
					// The current isFocus value picks the request: a followed user is unfollowed
					// and an unfollowed one followed. For example, tapping row 3 while it shows
					// followed sends cancelFocusUser with that parcel's id and position 3, stores
					// 3→3 and redraws, so row 3 turns into a spinner.
					if (parcel.isFocus()) {
						cancelFocusUser("" + parcel.getId(), UserConfig.getInstance().token, holder.getPosition());
						clickPosMap.put(holder.getPosition(), holder.getPosition());
						adapter.notifyDataSetChanged();
					} else {
						focusUser("" + parcel.getId(), UserConfig.getInstance().token, holder.getPosition());
						clickPosMap.put(holder.getPosition(), holder.getPosition());
						adapter.notifyDataSetChanged();
					}

				}
			});

			// Both the avatar and the row body open the tapped user's page by parcel id.
			holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long id = parcel.getId();
					parcel.getNickName();
					ActivityUtils.goUserActivity(activity, id);
				}
			});

			holder.setOnClickListener(R.id.foucs_linear, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.goUserActivity(activity, parcel.getId());
				}
			});
		}
	};

	// Positions whose focus/unfocus request is still in flight
	HashMap<Integer, Integer> clickPosMap = new HashMap<>();

	/**
	 * The userId parameter is the target user's id and shadows the field holding the list owner's
	 * id. The position rides in a Message that the error listener receives, so a network failure
	 * can reach handleNetworkError and clear the row.
	 */
	final void focusUser(String userId, String token, Integer position) {
		final Message message = new Message();
		message.obj = position;
		MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusUserURL(),
				RrmjApiParams.getUseAaddFocusUserParam(token, userId), new VolleyResponseListener(this) {
			@Override
			public void getResult(boolean success, String msg, JsonObject jsonObject) {
				if (success) {
					// The flag flips only if the position is still pending; if handleNetworkError
					// already removed it, the result leaves isFocus unchanged.
					if (clickPosMap.containsKey(position)) {
						clickPosMap.remove(position);
						((ZimuzuParcel) adapter.getItem(position)).setFocus(true);
					}
					adapter.notifyDataSetChanged();
				} else {
					// A failed follow only clears the pending mark, so the row returns to the
					// unfollowed look it had before.
					clickPosMap.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		}, new VolleyErrorListener(this, mHandler, message));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_FOCUS_USER);
	}

	/**
	 * Mirrors focusUser for unfollowing: success sets isFocus to false for a still-pending row,
	 * and failure just clears the mark so the row shows followed again.
	 */
	final void cancelFocusUser(String userId, String token, Integer position) {
		final Message message = new Message();
		message.obj = position;
		MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusUserURL(),
				RrmjApiParams.getUserDelFocusUserParam(token, userId), new VolleyResponseListener(this) {
			@Override
			public void getResult(boolean success, String msg, JsonObject jsonObject) {
				if (success) {
					if (clickPosMap.containsKey(position)) {
						clickPosMap.remove(position);
						((ZimuzuParcel) adapter.getItem(position)).setFocus(false);
					}
					adapter.notifyDataSetChanged();
				} else {
					clickPosMap.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		}, new VolleyErrorListener(this, mHandler, message));

		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CANCEL_FOCUS_USER);
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
		if (msg.obj != null) {
			// obj was stored as an Integer, so this cast unboxes it; a message holding a
			// non-Integer obj would throw here.
			int position = (int) msg.obj;
			if (clickPosMap.containsKey(position))
				clickPosMap.remove(position);
			adapter.notifyDataSetChanged();
		}
	}
}

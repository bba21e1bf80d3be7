/*
 * Shows the signed-in user's notices in a pull-to-refresh ListView, opens a matching screen when a
 * row is tapped, and lets the user clear all notices. initView hands mDataSource and NoticeAdapter
 * to a SwipeRefreshAdapter helper and calls refresh(), and the helper then gets its data through
 * mDataSource.loadPage. Each page is a POST carrying the user token, the page number and a page
 * size of "10", and the reply is parsed with Gson and passed back through the callback. The
 * right-hand button posts a clear request and refreshes the helper again on success. Both requests
 * are queued on CApplication under tags that onDestroy cancels.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.MyMessageParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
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
import java.util.List;

/**
 * 通知
 */
public class NoticeActivity extends BaseColorActivity {

	private SwipeRefreshLayout			srl_refresh;

	private ListView					mListView;

	private NoticeAdapter				adapter;
	/**
	 * Both the first load and the reload after a clear go through this helper.
	 */
	private MVCHelper<List<MyMessageParcel>>	listViewHelper;                                        // 下拉刷新帮助类

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		setContentTitle(getTitle().toString());

		initView();
	}

	private void initView() {
		Button mBtnRight = (Button) findViewById(R.id.btn_right);
		mBtnRight.setVisibility(View.VISIBLE);
		mBtnRight.setText("清空");

		mListView = (ListView) findViewById(R.id.listview);

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

		// ListView的item的点击监听事件
		mListView.setOnItemClickListener(mOnItemClickListener);

		// The data source and the adapter are attached before refresh() is called.
		listViewHelper = new SwipeRefreshAdapter<List<MyMessageParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		adapter = new NoticeAdapter(mActivity);
		listViewHelper.setAdapter(adapter);
		// Starts the first load, and clearNotice calls it again after a successful clear.
		listViewHelper.refresh();
	}

	/**
	 * 数据源
	 */
	public PagedLoader<List<MyMessageParcel>> mDataSource = new PagedLoader<List<MyMessageParcel>>() {

		@Override
		public RequestHandle loadPage(final ResponseSender<List<MyMessageParcel>> callback, final int currentPage) {

			// Turns the server reply into either callback.sendData or callback.sendError, so the
			// helper learns the outcome of every page request.
			VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean mIsSuccess, String message, JsonObject jsonObject) {
					if (mIsSuccess) {

						Gson gson = new Gson();
						// The TypeToken keeps the generic element type, so each entry of the
						// "results" array becomes a MyMessageParcel and not a raw map.
						List<MyMessageParcel> list = gson.fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<MyMessageParcel>>() {
						}.getType());
						// Passes the server's currentPage and total with this page's item count,
						// counting a null list as 0.
						updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), (list == null ? 0 : list.size()));
						// The list is hidden only when loadingMore is false and the page is empty.
						// A refresh that returns 0 items makes it INVISIBLE, while an empty
						// load-more page leaves the rows already shown in place.
						if (!loadingMore && (list == null ? 0 : list.size()) == 0) {
							if (mListView != null) {
								mListView.setVisibility(View.INVISIBLE);
							}
						} else {
							if (mListView != null) {
								mListView.setVisibility(View.VISIBLE);
							}
						}
						callback.sendData(list);
					} else {
						// A failed server result carries its message into an Exception, so the
						// helper handles it the same way as a network error.
						callback.sendError(new Exception(message));
					}
				}
			};

			// currentPage is sent as a string and the page size is fixed at "10" items.
			MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserMsgListURL(), RrmjApiParams.getUserMsgListParam(
					UserConfig.getInstance().token, String.valueOf(currentPage), "10"), responseListener, new VolleyErrorListener(mActivity, mHandler) {
				@Override
				public void onErrorCallback(VolleyError volleyError) {
					// Network failures reach the same callback as server failures, so the helper
					// is told about every failed page.
					callback.sendError(volleyError);
				}
			});
			// The tag lets onDestroy cancel this request if it is still pending.
			CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_MY_NOTICE);
			// CApplication 本身作为请求句柄返回
			return CApplication.getInstance();
		}
	};

	/**
	 * item的点击监听器
	 */
	private AdapterView.OnItemClickListener	mOnItemClickListener	= new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// 可见位置的Coments
			MyMessageParcel comments = (MyMessageParcel) parent.getAdapter().getItem(position);

			// Routing checks actionType first and then, for comments, targetType, and opens a
			// screen for targetId. A target of "user", an "active" action and any unmatched type
			// do nothing.
			if (comments.getActionType().equals("comment")) {

				if (comments.getTargetType().equals("active")) {
					ActiveParcel mLuckLuffy = new ActiveParcel();
					mLuckLuffy.setId(comments.getTargetId());
					ActivityUtils.goDynamicDetailActivity(mActivity, mLuckLuffy);
				} else if (comments.getTargetType().equals("article")) {
					ActivityUtils.goCommunityArticleDetailActivity(mActivity, comments.getTargetId());
				} else if (comments.getTargetType().equals("info_common")) {
					InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
					infoView4ListParcel.setId(comments.getTargetId());
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, infoView4ListParcel);
				} else if (comments.getTargetType().equals("info_image")) {
					InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
					infoView4ListParcel.setId(comments.getTargetId());
					ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, infoView4ListParcel);
				} else if (comments.getTargetType().equals("rating")) {
					ReportView4ListParcel rating = new ReportView4ListParcel();
					rating.setId(comments.getTargetId());
					// Ratings and reviews both build a ReportView4ListParcel and open the same
					// detail screen, told apart only by the trailing argument: 1 here, 0 for
					// reviews.
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, rating, 1);
				} else if (comments.getTargetType().equals("review")) {
					ReportView4ListParcel review = new ReportView4ListParcel();
					review.setId(comments.getTargetId());
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, review, 0);
				} else if (comments.getTargetType().equals("season")) {
					ActivityUtils.goTVDetailActivity(mActivity, comments.getTargetId(), false);
				} else if (comments.getTargetType().equals("user")) {

				}
			} else if (comments.getActionType().equals("active")) {
			} else if (comments.getActionType().equals("focus_user")) {
				// A follow notice opens the author's profile, not targetId.
				ActivityUtils.goUserActivity(mActivity, comments.getAuthor().getId());
			} else if (comments.getActionType().equals("like")) {
				// A like opens the dynamic detail for targetId, the same screen a comment on an
				// "active" target opens.
				ActiveParcel mLuckLuffy = new ActiveParcel();
				mLuckLuffy.setId(comments.getTargetId());
				ActivityUtils.goDynamicDetailActivity(mActivity, mLuckLuffy);
			} else if (comments.getActionType().equals("reply")) {
				ActivityUtils.goCommunityArticleDetailActivity(mActivity, comments.getTargetId());
			}

		}
	};

	/**
	 * Left empty; this screen does not use the handler messages.
	 */
	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);

		switch (v.getId()) {
		case R.id.btn_right:
			// 清空

			if (!adapter.isEmpty()) {
				clearNotice();
			}
			break;

		}
	}

	private void clearNotice() {

		// The progress indicator is hidden again in the response listener, whether or not the
		// clear succeeded.
		showProgress(true);
		VolleyResponseListener responseListener = new VolleyResponseListener(NoticeActivity.this) {
			@Override
			public void getResult(boolean mIsSuccess, String message, JsonObject jsonObject) {
				showProgress(false);
				if (mIsSuccess) {
					// Reloads from the server, so the list shows what is left after the clear.
					listViewHelper.refresh();
				}
			}
		};

		// Only the token is sent. Errors go to a plain VolleyErrorListener with no override here.
		MyVolleyRequest request = new MyVolleyRequest(NoticeActivity.this, Request.Method.POST, RrmjApiURLConstant.getUserClearMsgURL(), RrmjApiParams
				.getUserClearMsgParam(UserConfig.getInstance().token), responseListener, new VolleyErrorListener(this, mHandler));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CLEAR_MY_NOTICE);
	}

	/**
	 * ListViewAdapter
	 */
	final class NoticeAdapter extends QuickListAdapter {
		Activity	activity;

		public NoticeAdapter(Activity activity) {
			super(activity, R.layout.activity_item_listview_notice);
			this.activity = activity;
		}

		@Override
		protected void convert(ListViewHolder viewHolder, final Object item) {
			// Fills in nickname, time and avatar for each row from the item's author.
			final MyMessageParcel mNoticeParcel = (MyMessageParcel) item;
			viewHolder.setText(R.id.tv_nick, mNoticeParcel.getAuthor().getNickName());
			viewHolder.setText(R.id.tv_time, mNoticeParcel.getCreateTimeStr());
			ImageLoadUtils.showPictureWithAvatar(activity, mNoticeParcel.getAuthor().getHeadImgUrl(), (ImageView) viewHolder.getView(R.id.iv_avatar));

			// s starts empty, so "active" and unknown types still call setText and overwrite any
			// text left over from an earlier item in this row.
			String s = "";
			if (mNoticeParcel.getActionType().equals("comment")) {
				s = "评论了你：" + mNoticeParcel.getContent();
			} else if (mNoticeParcel.getActionType().equals("active")) {
			} else if (mNoticeParcel.getActionType().equals("focus_user")) {
				s = "关注了你";
			} else if (mNoticeParcel.getActionType().equals("like")) {
				s = "赞了你的动态";
			} else if (mNoticeParcel.getActionType().equals("reply")) {
				s = "回复了你：" + mNoticeParcel.getContent();
			}
			viewHolder.setText(R.id.tv_content, s);

			// A tap on the avatar opens the author's profile, separate from the row tap handled by
			// mOnItemClickListener.
			viewHolder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.goUserActivity(activity, mNoticeParcel.getAuthor().getId());
				}
			});
		}
	}

	/**
	 * Each request kind has its own tag, so each can be cancelled on its own.
	 */
	private static final String	VOLLEY_TAG_GET_MY_NOTICE		= "NoticeActivity_VOLLEY_TAG_GET_MY_NOTICE";
	private static final String	VOLLEY_TAG_CLEAR_MY_NOTICE		= "NoticeActivity_VOLLEY_TAG_CLEAR_MY_NOTICE";

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling both tags stops pending page or clear responses from running their callbacks
		// after the activity is gone.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_NOTICE);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CLEAR_MY_NOTICE);
	}
}

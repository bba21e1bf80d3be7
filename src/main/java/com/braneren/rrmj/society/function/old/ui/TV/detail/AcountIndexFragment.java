/*
 * Shows one user's activity entries in a pull-to-refresh, paged list and opens a matching detail
 * screen when a row is tapped. onCreate reads the user id and sort type from the arguments, and
 * initViews wires the swipe layout, adapter and paged loader into an MVCHelper, then starts the
 * first load. Each page is fetched by a POST request queued under one shared Volley tag. The
 * response is parsed with Gson and passed back through the ResponseSender. onDestroy tears down
 * the helper and cancels every request still queued under that tag.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AcountIndexFragment extends BaseFragment {

	/**
	 * Sort-type values compared in the adapter's switch: ARTICLE has its own label rules, while
	 * COMMENT and ALL share one branch.
	 */
	public static final String TYPE_SORT_TYPE_ALL = "ALL";
	public static final String TYPE_SORT_TYPE_ARTICLE = "ARTICLE";
	public static final String TYPE_SORT_TYPE_COMMENT = "COMMENT";

	private MVCHelper<List<DynamicParcel>> listViewHelper;
	/**
	 * Every page request is queued under this tag, and onDestroy cancels by it.
	 */
	private String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";

	private SwipeRefreshLayout srl_refresh;
	private ListView mListView;
	private DynamicAdapter mAdapter;
	/**
	 * Both start empty and are replaced from the arguments; both are sent with every page request,
	 * and sortType also picks the label rules in convert.
	 */
	private String userId = "";
	private String sortType = "";
	/**
	 * Holds the most recently parsed page; each successful response overwrites it.
	 */
	private List<DynamicParcel> mTempList;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments, userId and sortType keep their empty-string defaults.
		if (getArguments() != null) {
			userId = bundle.getString("key_string");
			sortType = bundle.getString("key_string_one");

		}

	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_list_view_white;
	}

	@Override
	protected void initViews() {

		super.initViews();

		mListView = (ListView) this
				.findViewById(R.id.id_stickynavlayout_innerscrollview);

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);
		mListView.setOnItemClickListener(mOnItemClickListener);
		// The helper drives the spinner of srl_refresh while it loads.
		listViewHelper = new SwipeRefreshAdapter<List<DynamicParcel>>(
				srl_refresh);

		// The data source and adapter must be set before refresh(), which starts loading the first
		// page.
		listViewHelper.setDataSource(mDataSource);
		mAdapter = new DynamicAdapter(mActivity);
		listViewHelper.setAdapter(mAdapter);
		listViewHelper.refresh();

	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listViewHelper != null) {
			// The helper exists only once initViews has run.
			listViewHelper.destory();
		}

		// Cancels page requests still in flight, so their callbacks do not reach a destroyed
		// fragment.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_VIDEO);
	}

	/**
	 * The helper calls loadPage with the page index, and the result arrives later through
	 * callback; the returned handle is the application instance, not an object tied to this
	 * request.
	 */
	public PagedLoader<List<DynamicParcel>> mDataSource = new PagedLoader<List<DynamicParcel>>() {

		@Override
		public RequestHandle loadPage(final ResponseSender<List<DynamicParcel>> callback,
				final int pageIndex) {

			VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean isSuccess, String errorCode,
						JsonObject results) {
					// On success the body's "results" array becomes the page. Any exception, such
					// as a missing "results" or "isEnd" key, is reported together with the JSON
					// and sent to the callback as an error.
					if (isSuccess) {

						try {
							mTempList = new Gson().fromJson(
									results.get("results").getAsJsonArray(),
									new TypeToken<ArrayList<DynamicParcel>>() {
									}.getType());// 总列表
							// Hands the server's end-of-list flag to the loader before the page is
							// delivered.
							setSingleResult(results.get("isEnd").getAsBoolean());
							callback.sendData(mTempList);

						} catch (Exception e) {
							ErrorReporter.reportErrorJson(e, results);
							callback.sendError(e);
						}
					} else {
						// For a server-side failure, the error code becomes the exception message.
						callback.sendError(new Exception(errorCode));
					}
				}
			};

			VolleyErrorListener errorListener = new VolleyErrorListener(
					mActivity, mHandler) {
				@Override
				public void onErrorCallback(VolleyError error) {
					callback.sendError(error);// 返回异常给外层调用者
				}
			};

			// The page size is fixed at 10 and both numbers go as strings; for example, pageIndex
			// 2 sends "2" and "10" with the user id and sort type.
			MyVolleyRequest jsonRequest = new MyVolleyRequest(
					mActivity,
					Request.Method.POST,
					RrmjApiURLConstant.getUserBehaviorListURL(),
					RrmjApiParams.getUperBehaviorListParam(userId, sortType,
							String.valueOf(pageIndex), String.valueOf(10)),
					listener, errorListener);

			// add it to the RequestQueue
			CApplication.getInstance().addToRequestQueue(jsonRequest,
					VOLLEY_TAG_GET_MY_VIDEO);
			return CApplication.getInstance();

		}
	};

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DynamicParcel dynamic = (DynamicParcel) parent.getAdapter()
					.getItem(position);

			// Dispatches on the target type string. "user" opens the entry author's profile rather
			// than the target, and "topic_comment" or any unlisted type does nothing.
			switch (dynamic.getTarget().getTargetType()) {
			case "info_common":
				InfoView4ListParcel commonInfo = new InfoView4ListParcel();
				commonInfo.setId(dynamic.getTarget().getId());
				ActivityUtils.goNewsInfoDetailOneActivity(mActivity,
						commonInfo);
				break;
			case "info_image":
				InfoView4ListParcel subsection = new InfoView4ListParcel();
				subsection.setId(dynamic.getTarget().getId());
				ActivityUtils.goNewsInfoDetailMultiActivity(mActivity,
						subsection);
				break;
			case "video":
				ActivityUtils.goVideoDetail(mActivity, dynamic.getTarget().getId());
				break;
			case "season":
				ActivityUtils.goTVDetailActivity(mActivity, dynamic
						.getTarget().getId(), false);
				break;
			case "user":
				ActivityUtils.goUserActivity(mActivity, dynamic
						.getAuthor().getId());
				break;
			case "active":
				ActiveParcel active = new ActiveParcel();
				active.setId(dynamic.getTarget().getId());
				ActivityUtils.goDynamicDetailActivity(mActivity, active);
				break;

			case "topic_comment":
				break;
			case "article":
				ActivityUtils.goCommunityArticleDetailActivity(mActivity, dynamic
						.getTarget().getId());

				break;
			case "review":
				// Review and rating open the same detail screen with a ReportView4ListParcel,
				// differing only in the final argument, 0 or 1.
				ReportView4ListParcel review = new ReportView4ListParcel();
				review.setId(dynamic.getTarget().getId());
				ActivityUtils.goNewsInfoDetailOneActivity(mActivity, review, 0);
				break;
			case "rating":
				ReportView4ListParcel rating = new ReportView4ListParcel();
				rating.setId(dynamic.getTarget().getId());
				ActivityUtils.goNewsInfoDetailOneActivity(mActivity, rating, 1);

				break;
			}

		}
	};

	/**
	 * Binds each DynamicParcel to a row of item_user_index_layout, filling time, content, target
	 * title and a "from" label.
	 */
	private final class DynamicAdapter extends QuickListAdapter {

		private Activity activity;

		public DynamicAdapter(Activity activity) {
			super(activity, R.layout.item_user_index_layout);
			this.activity = activity;
		}

		@Override
		protected void convert(ListViewHolder helper, Object item) {

			// Any exception while binding, such as a null target, is reported with the item's
			// string form and hides the row's parent view.
			DynamicParcel dynamic = (DynamicParcel) item;

			try {
				helper.setText(R.id.tv_time, dynamic.getCreateTimeStr());
				helper.setText(R.id.tv_content, dynamic.getContent());
				helper.setText(R.id.tv_original, dynamic.getTarget().getTitle());
				// The label is shown on every row; if sortType matches none of the cases, its text
				// is left unchanged.
				helper.setVisible(R.id.tv_from, true);
				// For ARTICLE, an origin of "评论" gives "回复评论:", any other non-empty origin X gives
				// "评论X:", and an empty origin gives the fixed text for a new post.
				switch (sortType) {
				case TYPE_SORT_TYPE_ARTICLE:
					if (!TextUtils.isEmpty(dynamic.getTarget().getComefrom()))
					{

						if (dynamic.getTarget().getComefrom().equals("评论"))
							helper.setText(
									R.id.tv_from,
									"回复" + dynamic.getTarget().getComefrom()
											+ ":");// 回复xxx：
						else
							helper.setText(R.id.tv_from, "评论"
									+ dynamic.getTarget().getComefrom() + ":");// 评论xxx：
					} else {
						helper.setText(R.id.tv_from, "发表了帖子");
					}
					break;
				case TYPE_SORT_TYPE_COMMENT:
				case TYPE_SORT_TYPE_ALL:
					// COMMENT and ALL add one case: origin "资讯" gives "评论文章:" without the origin
					// name. An empty origin clears the label instead of showing a post text.
					if (!TextUtils.isEmpty(dynamic.getTarget().getComefrom()))
					{
						if (dynamic.getTarget().getComefrom().equals("评论"))
							helper.setText(
									R.id.tv_from,
									"回复" + dynamic.getTarget().getComefrom()
											+ ":");// 回复xxx：

						else if (dynamic.getTarget().getComefrom()
								.equals("资讯"))
							helper.setText(
									R.id.tv_from,
									"评论文章"
											+ ":");// getComefrom() 从哪评论
						else
							helper.setText(R.id.tv_from, "评论"
									+ dynamic.getTarget().getComefrom() + ":");// 评论xxx：
					} else {
						helper.setText(R.id.tv_from, "");

					}
					break;

				}

			} catch (Exception e) {
				ErrorReporter.reportError(e, dynamic.toString());
				helper.setVisible(R.id.ll_parent, false);
			}

		}

	}

}

/*
 * Shows the user's locally stored watch history and lets them resume playback or delete entries.
 * The data source reads PlayingRecord rows from the LitePal database, keeps one record per
 * seasonId, and hands that list to an MVCHelper that drives the swipe-refresh list and adapter.
 * Tapping a row resolves a play URL with a VideoFindPlayUrlTask, saves the record again, fetches a
 * missing cover with a Volley request, and then opens either the video detail screen or the
 * player. An edit mode, toggled from the top button, shows a footer for select-all and delete.
 * Launched tasks are kept so onDestroy can cancel them.
 */
package com.braneren.rrmj.society.function.me.history.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.UGCVideoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.dialog.BindPhoneDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.me.history.adapter.HistoryRecordAdapter;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @功能:观看历史
 */
public class WatchHistoryActivity extends BaseActivity {
	/**
	 * Also used as the prefix of each VideoFindPlayUrlTask tag, with the record's episode
	 * appended.
	 */
	private static final String TAG = "WatchHistoryActivity";
	protected MVCHelper<List<PlayingRecord>> mMVCHelper;//定义MVC框架接口
	private QuickListAdapter<PlayingRecord> mAdapter;

	/**
	 * Index of the last tapped row; the task callbacks read it later, so a newer tap changes which
	 * record they use.
	 */
	private int position;

	private LinearLayout footView;
	private ImageButton ibtn_sure;

	/**
	 * Replaced on each refresh by the season list built in the data source; click handling and
	 * select-all index into it by row position.
	 */
	private List<PlayingRecord> list_ed = new ArrayList<PlayingRecord>();//历史记录内容象;

	private boolean isInEditMode = false;

	/**
	 * Scratch list of checked records collected by the delete button; deleteNews clears it after
	 * use.
	 */
	private List<PlayingRecord> arrayList = new ArrayList<PlayingRecord>();
	/**
	 * Every task started from a row tap is added here and none is removed, so onDestroy can cancel
	 * them all.
	 */
	private List<VideoFindPlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<VideoFindPlayUrlTask>();
	/**
	 * Last select-all state; the select-all button flips it on each press.
	 */
	private boolean allCheck = false;

	/**
	 * Request code matched in onActivityResult; a RESULT_OK reply must carry a TvPlayParcelUpdate
	 * under "key_parcel".
	 */
	public static final int RES_CODE_GET_PPTV_URL = 1;

	/**
	 * Fetches the cover image for a record that has none and saves the playing record again with
	 * that cover. isSeason picks the season-detail endpoint and parser, otherwise the user-video
	 * one; seasonId is sent as the id in both cases, with the user's token. Both the success and
	 * the error path cancel every request under the shared tag, so when two covers are requested
	 * at once, the first to finish cancels the other.
	 */
	private void getImgURLfromPlayNET(String seasonId, final TvPlayParcelUpdate playParcel, final boolean isSeason) {

		VolleyResponseListener listener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String errorMessage,
								   JsonObject jsonObject) {
				showProgress(false);

				if (isSuccess) {
					if (isSeason) {
						// Season responses wrap the detail in a "season" object, while user-video
						// responses are parsed from the root.
						JsonObject seasonJson = jsonObject.get("season")
								.getAsJsonObject();
						SeasonDetailParcel parcel = new Gson().fromJson(seasonJson, SeasonDetailParcel.class);
						PlayRecordUtil.savePlayingRecordFromStart(playParcel, parcel.getCover());
					} else {
						UGCVideoParcel parcel = new Gson().fromJson(jsonObject, UGCVideoParcel.class);
						PlayRecordUtil.savePlayingRecordFromStart(playParcel, parcel.getVideoDetailView().getCover());
					}
				}

				CApplication.getInstance().cancelPendingRequests("WatchHistoryActivity"+"VOLLEY_TAG_ONE");
			}
		};

		MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST,
				(isSeason ? RrmjApiURLConstant.getSeasonDetailURL() : RrmjApiURLConstant.getUserVideoDetailURLV5()),
				(isSeason ? RrmjApiParams.getSeasonDetailParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(seasonId)) : RrmjApiParams.getVideoDetailParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(seasonId))),
				listener, new VolleyErrorListener(mActivity, mHandler) {

			@Override
			public void onErrorCallback(VolleyError volleyError) {
				CApplication.getInstance().cancelPendingRequests("WatchHistoryActivity"+"VOLLEY_TAG_ONE");
			}

		});

		CApplication.getInstance().addToRequestQueue(request, "WatchHistoryActivity"+"VOLLEY_TAG_ONE");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tv_history);
		initView();
	}

	private SwipeRefreshLayout srl_refresh;//定义下拉刷新控件
	private ListView mListView;
	private LinearLayout ll_top;
	private void initView() {

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(//初始化下拉刷新控件的样式
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

		mListView = (ListView) findViewById(R.id.list_view);
		footView = (LinearLayout) findViewById(R.id.ll_footview);
		ibtn_sure = (ImageButton) findViewById(R.id.ibtn_sure);
		footView.setVisibility(View.GONE);

		mAdapter = new HistoryRecordAdapter(mActivity);
		mAdapter.setItemClickListener(historyItemListener);

		// The helper owns loading: refresh() runs mSeasonDataSource.refresh() off the main thread
		// and feeds the result to the adapter, while the swipe layout shows progress.
		mMVCHelper = new SwipeRefreshAdapter<List<PlayingRecord>>(srl_refresh);
		mMVCHelper.setDataSource(mSeasonDataSource);
		mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(4));
		mMVCHelper.setAdapter(mAdapter);
		// Set up the data source, state views and adapter before this first refresh, or it has
		// nothing to load into.
		mMVCHelper.refresh();

		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		final GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				mListView.smoothScrollToPosition(0);
				return super.onDoubleTap(e);
			}
		});
		// Clickable so the view consumes ACTION_DOWN and keeps receiving the rest of the gesture;
		// the touch listener passes each event to the detector, which turns a double tap on the
		// header into a scroll to the top.
		ll_top.setClickable(true);
		ll_top.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * Called with handler messages; it only redraws the rows from the adapter's current data.
	 */
	@Override
	public void refreshUI(Message message) {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Loader used by the MVC helper for every pull-to-refresh and for the reload after a delete.
	 */
	public IDataSource<List<PlayingRecord>> mSeasonDataSource = new IDataSource<List<PlayingRecord>>() {
		@Override
		public List<PlayingRecord> refresh() throws Exception {
			// This runs on a worker thread, so the records are read into local lists here; list_ed
			// and the list view are main-thread state and are swapped below on the UI thread.
			List<PlayingRecord> records = DataSupport.order("closeTime desc").find(PlayingRecord.class);
			List<PlayingRecord> videoList = new ArrayList<PlayingRecord>();
			final List<PlayingRecord> seasonList = new ArrayList<PlayingRecord>();
			// Records arrive newest first by closeTime, so the first record met for each seasonId
			// is the one added to seasonList. The list ends up holding one record per seasonId.
			for (int i = 0; i < records.size(); i++) {
				if (null != records.get(i).getSeasonId()) {
					// findSeasonId returns the record passed in when seasonList already has an
					// entry with the same seasonId, and null otherwise.
					PlayingRecord matchSeason = findSeasonId(seasonList, records.get(i));
					if (matchSeason != null) {
						if (records.get(i).getCloseTime() > matchSeason.getCloseTime()) {
							seasonList.remove(matchSeason);
							seasonList.add(records.get(i));
						}
					} else {
						seasonList.add(records.get(i));
					}
				} else {
					// Records without a seasonId go into a separate list that is not returned, so
					// they never appear in the history list.
					videoList.add(records.get(i));
				}
			}
			// Posted before the helper posts the rows to the adapter, so list_ed changes together
			// with the rows shown.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					list_ed.clear();
					list_ed = seasonList;
					// An empty history hides the list view, leaving the helper's state view
					// visible; any records make it visible again.
					int count = list_ed == null?0 :list_ed.size();
					if (count == 0) {
						if (mListView != null) {
							mListView.setVisibility(View.INVISIBLE);
						}
					} else {
						if (mListView != null) {
							mListView.setVisibility(View.VISIBLE);
						}
					}
				}
			});
			return seasonList;
		}
	};

	/**
	 * Row clicks do nothing in edit mode. Otherwise the row's tagged position is resolved against
	 * list_ed.
	 */
	View.OnClickListener historyItemListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.history_lv_item_record:
					if (!isInEditMoe()) {
						position = (
								Integer
						) v.getTag(
								R.id.id_target_position);

						// Blocked accounts get a dialog only: no progress indicator, no task and
						// no record update.
						if (UserConfig.getInstance().isBlack) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									mActivity);
							builder.setMessage("账号被封，暂时无法看剧。");
							builder.setPositiveButton(
									getResources().getString(R
											.string.me_btn_ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							builder.show();
							break;
						}
						v.getTag(R.id.id_target_parcel);

						// The progress shown here is hidden by whichever task callback runs.
						showProgress(true, "正在获取视频源...");
						final TvPlayParcelUpdate itemParcel = new TvPlayParcelUpdate();
						// Guards against a tag position that no longer fits list_ed after a
						// refresh swapped in a shorter list.
						if (position < list_ed.size()) {
							itemParcel.setSeasonId("" + list_ed.get(position).getSeasonId());//将本地数据库中的名字传给parcel
							itemParcel.setTitle(list_ed.get(position).getTitle());
							itemParcel.setEpisode(list_ed.get(position).getEpisode());
							itemParcel.setFrom(1);
							itemParcel.setEpisodeSid(list_ed.get(position).getEpisodeSid());
							itemParcel.setVideoType(list_ed.get(position).getType());

							// A record counts as a user video when its type is "video" or when its
							// seasonId equals its episodeSid. Such records look up the play URL by
							// video id and open the detail screen; all others look it up by
							// episode and season and open the player.
							if ((!TextUtils.isEmpty(list_ed.get(position).getType()) &&
									list_ed.get(position).getType().equals("video")) ||
									(list_ed.get(position).getSeasonId())
											.equals(
											(list_ed.get(position).getEpisodeSid())
									)
									) {
								VideoFindPlayUrlTask videoTask = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + list_ed.get
										(position).getEpisode(), new IVolleyCallBackImp() {
									@Override
									public void onResponseSuccess(Object response) {
										TvPlayParcelUpdate mParcel = (TvPlayParcelUpdate) response;
										showProgress(false);
										// Success also requires a non-empty m3u8 URL; without one,
										// the dead-video dialog is shown instead.
										if (mParcel != null
												&& !TextUtils.isEmpty(mParcel.getM3u8ParcelUpdate().getUrl())) {

											if (list_ed.size() > 0) {
												//根据seasonId去更新seasonId对应的playingRecord
												TvPlayParcelUpdate tvPlayParcelUpdate = mParcel;

												itemParcel.setJsonResult(tvPlayParcelUpdate.toString());
												itemParcel.setM3u8ParcelUpdate(tvPlayParcelUpdate.getM3u8ParcelUpdate());
												itemParcel.setM3u8ParcelUpdate(tvPlayParcelUpdate
														.getM3u8ParcelUpdate());

												// Saves the record with a null cover first, then
												// fetches a cover only when the history row had no
												// image URL.
												PlayRecordUtil.savePlayingRecordFromStart(itemParcel, null);
												if (TextUtils.isEmpty(list_ed.get(position).getImgUrl())) {
													//如果播放记录里面海报图没有存进去，那么取海报图，并存储起来
													getImgURLfromPlayNET(itemParcel.getSeasonId(), itemParcel, false);
												}
												try {
													MeAction.addMeHistoryPlayEvent(itemParcel.getSeasonId(), "1");
												} catch (Exception e) {
													ErrorReporter.reportError(e,
																	"");
												}
												// The detail screen is opened by the numeric
												// seasonId, so Long.valueOf expects a digits-only
												// id.
												ActivityUtils.goVideoDetail(mActivity, Long
														.valueOf(itemParcel.getSeasonId()));
											}
										} else {
											showProgress(false);
											AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
										}
									}

									// Exact server messages are matched: one gets the third-party
									// parser dialog, one is shown as a toast, and anything else
									// gets the generic parser-error dialog.
									@Override
									public void onResponseError(Exception e) {
										showProgress(false);
										String message = e.getMessage();
										if (message != null && message.equals("第三方视频解析失败")) {
											AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
										} else if (message != null && message.equals("无网络或没有播放地址")) {
											ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
										} else {
											AlertDialogUtils.createVideoParserErrorDialog
													(mActivity);
										}


									}

									@Override
									public void onResponseFail(String errorMessage) {
										showProgress(false);
										if (errorMessage != null && errorMessage.equals("第三方视频解析失败")) {
											AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
										} else {
											AlertDialogUtils.createVideoParserErrorDialog
													(mActivity);
										}


									}
								}, RrmjApiParams.getFindM3u8ByVideoIdParam(list_ed.get
										(position).getEpisodeSid(), "high"), true);
								videoTask.exceute();
								videoFindPlayUrlTaskList.add(videoTask);
							} else {
								VideoFindPlayUrlTask videoTask = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + list_ed.get
										(position).getEpisode(), new IVolleyCallBackImp() {
									@Override
									public void onResponseSuccess(Object response) {
										final TvPlayParcelUpdate mParcel = (TvPlayParcelUpdate) response;
										new StringBuilder(" onResponseSuccess()").append(mParcel.toString());
										showProgress(false);
										if (mParcel != null && !TextUtils.isEmpty(mParcel
												.getM3u8ParcelUpdate().getUrl())) {
											// Users whose role info passes Tools.isSpeicalUser
											// skip the watch-level check below and play directly.
											if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
												if (list_ed.size() > 0) {
													//根据seasonId去更新seasonId对应的playingRecord
													itemParcel.setJsonResult(mParcel.toString());
													itemParcel.setM3u8ParcelUpdate(mParcel.getM3u8ParcelUpdate());
													itemParcel.setM3u8ParcelUpdate(mParcel.getM3u8ParcelUpdate());
													PlayRecordUtil.savePlayingRecordFromStart(itemParcel, null);
													if (TextUtils.isEmpty(list_ed.get(position).getImgUrl())) {
														getImgURLfromPlayNET(itemParcel.getSeasonId(), itemParcel, true);
													}
													try {
														MeAction.addMeHistoryPlayEvent(mParcel.getEpisodeSid(), "3");
													} catch (Exception e) {
														ErrorReporter.reportError(e,
																		"");
													}
													ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, mParcel);
												}
											} else {
												// Playback is refused with a bind-phone dialog only
												// when the resource is not local and its watch level
												// is above the user's level.
												if (!mParcel.isCheckResourceInLocal() && mParcel.getWatchLevel() > UserConfig.getInstance().level) {
													new BindPhoneDialog(mActivity, 2)
															.setTexts(getString(R.string.law_tip), getString(R.string.try_upgrad)).show();
												} else {
													if (list_ed.size() > 0) {
														//根据seasonId去更新seasonId对应的playingRecord
														itemParcel.setJsonResult(mParcel.toString());
														itemParcel.setM3u8ParcelUpdate(mParcel.getM3u8ParcelUpdate());
														itemParcel.setM3u8ParcelUpdate(mParcel.getM3u8ParcelUpdate());
														PlayRecordUtil.savePlayingRecordFromStart(itemParcel, null);
														if (TextUtils.isEmpty(list_ed.get(position).getImgUrl())) {
															getImgURLfromPlayNET(itemParcel.getSeasonId(), itemParcel, true);
														}
														try {
															MeAction.addMeHistoryPlayEvent(mParcel.getEpisodeSid(), "3");
														} catch (Exception e) {
															ErrorReporter.reportError(e,
																			"");
														}
														ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, mParcel);
													}
												}
											}

										} else {
											AlertDialogUtils.createVideoParserErrorDialog
													(mActivity);
										}
									}

									@Override
									public void onResponseError(Exception e) {
										showProgress(false);
										AlertDialogUtils.createVideoParserErrorDialog
												(mActivity);

									}

									@Override
									public void onResponseFail(String errorMessage) {
										showProgress(false);
										AlertDialogUtils.createVideoParserErrorDialog
												(mActivity);

									}
								}, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam
										(list_ed.get(position).getEpisodeSid(),
												list_ed.get(position).getSeasonId(), "high", UserConfig.getInstance().token));

								// Here the task is given the prepared parcel before executing,
								// unlike the video-id branch.
								videoTask.setTvPlayParcelUpdate(itemParcel).exceute();
								videoFindPlayUrlTaskList.add(videoTask);
							}

						}
					}
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Destroys the MVC helper and cancels every task started from this screen, including tasks
	 * that have already finished.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMVCHelper.destory();
		for (VideoFindPlayUrlTask videoFindPlayUrlTask:videoFindPlayUrlTaskList) {
			if (videoFindPlayUrlTask != null) {
				videoFindPlayUrlTask.onCancel();
			}
		}
	}
	/**
	 * Returns the argument itself on a seasonId match, not the element already in the list. Every
	 * record in seasonList must have a non-null seasonId for equals to be called.
	 */
	private PlayingRecord findSeasonId(List<PlayingRecord> seasonList, PlayingRecord playingRecord) {
		for (int i = 0; i < seasonList.size(); i++) {
			if (seasonList.get(i).getSeasonId().equals(playingRecord.getSeasonId())) {
				return playingRecord;
			}
		}
		return null;
	}

	/**
	 * Handles a play URL returned by another activity: saves the record from the start, then
	 * launches the player with the returned parcel.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case RES_CODE_GET_PPTV_URL:
				if (resultCode == RESULT_OK && data != null) {
					TvPlayParcelUpdate parcel = data.getParcelableExtra("key_parcel");
					PlayRecordUtil.savePlayingRecordFromStart(parcel,null);//更新数据库
					ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, parcel);
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The top button toggles edit mode and swaps its icon, but only while the adapter holds data.
	 */
	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
			case R.id.iv_back: // 返回
				finish();
				break;
			case R.id.ibtn_sure: //确认
				if (mAdapter.getData().size() > 0) {
					if (isInEditMoe()) {
						setEditeMode(false);
						ibtn_sure.setImageBitmap(BitmapFactory.decodeResource(getResources(), R
								.drawable.history_delete_n));
					} else {
						setEditeMode(true);
						ibtn_sure.setImageBitmap(BitmapFactory.decodeResource(getResources(), R
								.drawable.history_delete_h));
					}
				}
				break;

			case R.id.tv_footview_all://全选
				setListAllChecked(!allCheck);
				break;
			// Delete collects the adapter's checked rows. deleteNews then removes them and reloads
			// the list from the database.
			case R.id.tv_footview_delete:
				if (mAdapter.getData() != null) {
					List<PlayingRecord> adapterData = mAdapter.getData();
					for (int i = 0; i < mAdapter.getData().size(); i++) {
						if (adapterData.get(i).isCheck()) {
							arrayList.add(adapterData.get(i));
						}
					}
					if (arrayList.size() > 0) {
						deleteNews(arrayList);
					}
					// Hides the footer when the removals have emptied the adapter, before the
					// refresh repopulates it.
					if (mAdapter.getData().size() == 0) {
						footView.setVisibility(View.GONE);
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Removes each record from the adapter, deletes its row by id, and deletes every row with the
	 * same seasonId. Because the screen shows one record per season, deleting a row drops that
	 * season's whole history. The list is then cleared for reuse and the helper reloads from the
	 * database.
	 */
	private void deleteNews(List<PlayingRecord> deletedNews) {
		for (int i = 0; i < deletedNews.size(); i++) {
			mAdapter.removeItem(deletedNews.get(i));
			DataSupport.delete(PlayingRecord.class, deletedNews.get(i).getId());
			DataSupport.deleteAll(PlayingRecord.class, "seasonId = ?", deletedNews.get(i).getSeasonId
					());
		}
		deletedNews.clear();
		mMVCHelper.refresh();
	}

	public boolean isInEditMoe() {
		return isInEditMode;
	}

	/**
	 * The footer is shown only in edit mode with a non-empty adapter. Leaving edit mode unchecks
	 * every row, so no selection carries over to the next edit session.
	 */
	public void setEditeMode(boolean mode) {
		isInEditMode = mode;
		footView.setVisibility(mAdapter.getData().size() == 0 ? View.GONE : mode ? View.VISIBLE :
				View.GONE);
		((HistoryRecordAdapter) mAdapter).editMode = mode;
		if (!mode) {
			setListAllChecked(false);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Checks or unchecks each record in list_ed. The adapter redraws only when list_ed has items.
	 */
	private void setListAllChecked(boolean isCheck) {
		allCheck = isCheck;
		if (list_ed != null && list_ed.size() > 0) {
			for (int i = 0; i < list_ed.size(); i++) {
				list_ed.get(i).setCheck(isCheck);
				new StringBuilder("setListAllChecked-").append(mAdapter.getData().get(i).isCheck());
			}
			mAdapter.notifyDataSetChanged();
		}
	}


}

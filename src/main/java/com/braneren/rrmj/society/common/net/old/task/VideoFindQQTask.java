/*
 * Resolves a video that is split into segments. For each entry in getV(), it fetches the entry's
 * getC() page, takes the key between getTs() and getTe(), and puts it into the entry's getU()
 * template. A background thread submits one parse job per segment to the shared executor. It then
 * waits on a CountDownLatch sized to the segment count. Each response handler or error handler
 * records either a URL or an ERROR value in urlMap under the segment index, and counts down once.
 * When the count reaches zero, the result is checked and reported on the Handler's thread.
 * setVideoThreeParcelUpdate must be called before exceute().
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.VideoThreeArrayParcel;
import com.braneren.rrmj.society.common.bean.VideoThreeParcelUpdate;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.executor.ThreadPoolManager;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public class VideoFindQQTask implements IVolleyTask {
	private static final int DELAY_MILLIS_TIME = 5000;
	/**
	 * The executor is static, so all instances share it.
	 */
	private static ExecutorService executorService = ThreadPoolManager.InstanceHolder.getInstance().executor;
	private TvPlayParcelUpdate mTvPlayParcelUpdate;
	private Context mContext;
	private IVolleyCallBack mCallBack;
	private Handler mHandler;
	private String mUrl;
	private String tag;
	private VideoThreeParcelUpdate videoThreeParcel;
	private static final String TAG = VideoFindQQTask.class.getSimpleName();
	private static final String ERROR = "ERROR";
	/**
	 * This Handler is bound to the Looper of the thread that builds the task, and the final
	 * callback is posted to it. The task must therefore be built on a thread that has a Looper.
	 */
	private Handler handler = new Handler();
	private CountDownLatch countDownLatch;

	public VideoFindQQTask setVideoThreeParcelUpdate(VideoThreeParcelUpdate video) {
		this.videoThreeParcel = video;
		return this;
	}

	public VideoFindQQTask setTvPlayParcelUpdate(TvPlayParcelUpdate mTvPlayParcelUpdate) {
		this.mTvPlayParcelUpdate = mTvPlayParcelUpdate;
		return this;
	}

	public VideoFindQQTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, String url) {
		this.mContext = context;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mHandler = handler;
		this.mUrl = url;
	}

	@Override
	public void exceute() {
		// len is the segment count and also the latch count. With zero segments the latch is
		// already open and urlMap stays empty, so an error is reported.
		final int len = videoThreeParcel.getV().length;
		countDownLatch = new CountDownLatch(len);
		final Map<Integer, String> urlMap = new HashMap<>();
		// The waiting runs on a separate thread, so exceute() returns right away.
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < len; i++) {
					try {
						final int index = i;
						executorService.submit(new Runnable() {
							@Override
							public void run() {
								parseUrl(Request.Method.GET, videoThreeParcel.getV()[index], urlMap, index);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					// await has no timeout and returns only after every segment has counted down.
					// If the thread is interrupted, the check runs on whatever urlMap holds at
					// that point.
					countDownLatch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mCallBack != null) {
							// Success needs mTvPlayParcelUpdate and exactly one entry per segment,
							// with none marked ERROR. Example: len 3 with {0:u0, 1:ERROR, 2:u2}
							// reports an error. len 3 with {0:u0, 1:u1} reports an error too.
							if (mTvPlayParcelUpdate != null && urlMap.size() > 0 && len == urlMap.size()) {
								if (isParseSuccess(urlMap)) {
									new StringBuilder(TAG + " urlMap = " + urlMap.toString());
									mTvPlayParcelUpdate.setUrlMap(urlMap);
									mTvPlayParcelUpdate.getM3u8ParcelUpdate()
											.setTotalSize(videoThreeParcel.getTotalFilesize());
									mCallBack.onResponseSuccess(mTvPlayParcelUpdate);
								} else {
									mCallBack.onResponseError(new Exception("第三方视频解析失败"));
								}
							} else {
								mCallBack.onResponseError(new Exception("第三方视频解析失败"));
							}
						}
					}
				});

			}
		}).start();

	}

	/**
	 * Called once per segment, from either the response listener or the error listener.
	 */
	private void countDown() {
		countDownLatch.countDown();
	}

	/**
	 * The prefix check catches both a plain ERROR value and ERROR followed by an error message.
	 */
	private boolean isParseSuccess(Map<Integer, String> urlMap) {
		boolean isSuccess = true;
		Collection<String> values = urlMap.values();
		for (String string : values) {
			if (string.startsWith(ERROR)) {
				isSuccess = false;
				break;
			}
		}
		return isSuccess;
	}

	private void parseUrl(int method, final VideoThreeArrayParcel videoThreeArrayParcel, final Map<Integer, String> urlMap,
			final int i) {
		StringRequest qqPlayUrlRequest = new StringRequest(method, videoThreeArrayParcel.getC(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						new StringBuilder(TAG + "parseUrl run onResponse =  " + "" + !TextUtils.isEmpty(response));
						if (!TextUtils.isEmpty(response)) {
							try {
								int index = response.indexOf(videoThreeParcel.getTs());
								int endIndex = response.indexOf(videoThreeParcel.getTe());
								// The text between getTs() and getTe() replaces "vvvkk123" in the
								// segment's URL template. Example: ts "k=", te ";", response
								// "k=abc;" gives "abc". If the start marker is missing, or the end
								// marker comes before it or is missing, the segment is marked ERROR.
								if (index < 0) {
									throw new Exception("第三方视频解析失败");
								}
								String vvvkk123 = response.substring(index + videoThreeParcel.getTs().length(), endIndex);
								String finalVideoURL = videoThreeArrayParcel.getU().replace("vvvkk123", vvvkk123);
								urlMap.put(i, finalVideoURL);
							} catch (Exception e) {
								urlMap.put(i, ERROR);
							}
						} else {
							urlMap.put(i, ERROR);
						}
						countDown();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error message is appended to ERROR, so the value still starts with
						// ERROR and fails isParseSuccess.
						urlMap.put(i, ERROR + error.getMessage());
						countDown();
					}
				});

		// Each segment request goes on the app-wide queue with a null tag. Its listeners run
		// wherever Volley delivers them, not on the executor thread.
		CApplication.getInstance().addToRequestQueue(qqPlayUrlRequest, null);
	}

}

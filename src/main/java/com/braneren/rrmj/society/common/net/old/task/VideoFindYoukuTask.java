/*
 * Resolves a play URL in two chained requests. First, a GET to mUrl with the headers from the
 * VideoThreeParcelUpdate returns JSON. That JSON is then posted as the form field "data" to fixURL
 * followed by the parcel's getUrl(). The second JSON response is parsed into a
 * VideoThreeParcelUpdate. The URL of its first segment is stored in the M3U8 parcel of
 * mTvPlayParcelUpdate and reported through mCallBack. Both setters must be called before
 * exceute(), since it reads getHEADER() right away.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.VideoThreeParcelUpdate;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.VideoVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.YoukuVolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoFindYoukuTask implements IVolleyTask {

	private static final String TAG = VideoFindYoukuTask.class.getSimpleName();

	/**
	 * Static prefix. The source video URL is appended to it by plain string joining, with no
	 * encoding step.
	 */
	private static String fixURL = "http://parse.example/parse_ios.php?url=";

	private TvPlayParcelUpdate mTvPlayParcelUpdate;
	private VideoThreeParcelUpdate mVideoThreeParcelUpdate;
	private Context mContext;
	private IVolleyCallBack mCallBack;
	private Handler mHandler;
	private String mUrl;
	private String tag;

	public VideoFindYoukuTask setVideoThreeParcelUpdate(VideoThreeParcelUpdate videoThreeParcelUpdate) {
		this.mVideoThreeParcelUpdate = videoThreeParcelUpdate;
		return this;
	}

	public VideoFindYoukuTask setTvPlayParcelUpdate(TvPlayParcelUpdate mTvPlayParcelUpdate) {
		this.mTvPlayParcelUpdate = mTvPlayParcelUpdate;
		return this;
	}

	public VideoFindYoukuTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, String url) {
		this.mContext = context;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mHandler = handler;
		this.mUrl = url;
	}

	@Override
	public void exceute() {
		new StringBuilder("Header = " + mVideoThreeParcelUpdate.getHEADER());
		// The first request carries the parcel's headers and a null body, and its listener
		// receives a JSONObject.
		VideoVolleyRequest request = new VideoVolleyRequest(mContext, Request.Method.GET, mUrl,
				mVideoThreeParcelUpdate.getHEADER(), null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						response.toString();
						new StringBuilder("responseStr = " + response.toString());
						HashMap<String, String> header = new HashMap<String, String>();
						// These headers declare the POST body as form-encoded and ask that the
						// answer not be cached.
						header.put("Content-Type", "application/x-www-form-urlencoded");
						header.put("Cache-control", "no-cache");
						Map<String, String> postParam = new HashMap<String, String>();
						// The whole first response is sent as a single field named "data".
						postParam.put("data", response.toString());
						String url = fixURL + mVideoThreeParcelUpdate.getUrl();
						VideoFindYoukuTask.class.getSimpleName();
						YoukuVolleyRequest postRequest = new YoukuVolleyRequest(mContext, Request.Method.POST, url, header,
								postParam, new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										if (!TextUtils.isEmpty(response.toString())) {

											new StringBuilder(VideoFindYoukuTask.class.getSimpleName()
													+ "onResponse11111 = " + response.toString());
											String responseStr = response.toString();
											String url;
											try {
												Gson gson = new Gson();
												// Gson maps the second response into the same
												// VideoThreeParcelUpdate type the task was given as
												// input.
												VideoThreeParcelUpdate threeParcelUpdate = gson.fromJson(responseStr,
														VideoThreeParcelUpdate.class);
												// Only the first entry of getV() is used. A missing
												// or empty array is reported through onResponseError.
												url = threeParcelUpdate.getV()[0].getU();
											} catch (Exception e) {
												if (mCallBack != null) {
													mCallBack.onResponseError(e);
												}
												return;
											}
											// The extracted URL is written into the caller's
											// mTvPlayParcelUpdate, and that same object is handed
											// to onResponseSuccess.
											if (mTvPlayParcelUpdate != null) {
												mTvPlayParcelUpdate.getM3u8ParcelUpdate().setUrl(url);
											} else if (mCallBack != null) {
												mCallBack.onResponseError(new Exception("第三方视频解析失败"));
											}
											if (mCallBack != null) {
												mCallBack.onResponseSuccess(mTvPlayParcelUpdate);
											}
										} else {
											if (mCallBack != null) {
												mCallBack.onResponseError(new Exception("第三方视频解析失败"));
											}
										}

									}
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {
										new StringBuilder(VideoFindYoukuTask.class.getSimpleName()
												+ "onErrorResponse1111 = " + error.toString());
										if (mCallBack != null) {
											mCallBack.onResponseError(error);
										}
									}
								});
						// The POST goes to the same CApplication queue used for the first request.
						CApplication.getInstance().addToRequestQueue(postRequest, null);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure of the first request is logged and passed to mCallBack.
						new StringBuilder(VideoFindYoukuTask.TAG + "onErrorResponse = " + error.toString());
						if (mCallBack != null) {
							mCallBack.onResponseError(error);
						}
					}
				});

		// Only the first request is queued here. The second is queued from inside its response
		// listener, so the two always run in order.
		CApplication.getInstance().addToRequestQueue(request, null);
	}

}

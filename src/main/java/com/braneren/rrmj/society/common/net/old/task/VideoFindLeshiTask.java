/*
 * Resolves a third-party play URL: it fetches a page with a GET and cuts out the text between two
 * markers taken from the VideoThreeParcelUpdate. setVideoThreeParcelUpdate must be called before
 * exceute(), since the response handler reads the markers from mVideo. The cut URL is stored in
 * the M3U8 parcel of mTvPlayParcelUpdate, and that object is passed to mCallBack.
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
import com.braneren.rrmj.society.common.bean.VideoThreeParcelUpdate;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;

public class VideoFindLeshiTask implements IVolleyTask {
	private TvPlayParcelUpdate mTvPlayParcelUpdate;
	private VideoThreeParcelUpdate mVideo;
	private String TAG = "VideoFindLeshiTask";
	private String tag;
	private Context mContext;
	private IVolleyCallBack mCallBack;
	private Handler mHandler;
	private String mUrl;

	public VideoFindLeshiTask setVideoThreeParcelUpdate(VideoThreeParcelUpdate video) {
		this.mVideo = video;
		return this;
	}

	public VideoFindLeshiTask setTvPlayParcelUpdate(TvPlayParcelUpdate mTvPlayParcelUpdate) {
		this.mTvPlayParcelUpdate = mTvPlayParcelUpdate;
		return this;
	}

	public VideoFindLeshiTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, String url) {
		this.mContext = context;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mHandler = handler;
		this.mUrl = url;
	}

	@Override
	public void exceute() {
		StringRequest leshiPlayUrlRequest = new StringRequest(Request.Method.GET, mUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!TextUtils.isEmpty(response)) {
							try {
								// The start marker getTs() is searched for first. The result is
								// the text after it, up to the first later getTe(). Example: ts
								// "a=", te "&", response "x a=http:\/\/h\/v.m3u8&y" gives
								// "http:\/\/h\/v.m3u8". If te is missing, indexOf returns -1 and
								// substring throws, which is reported through onResponseError.
								int tsIndex = response.indexOf(mVideo.getTs());
								if (tsIndex < 0) {
									throw new Exception("第三方视频解析失败");
								}
								String urlParam = response
										.substring(tsIndex + mVideo.getTs().length());
								urlParam = urlParam.substring(0, urlParam.indexOf(mVideo.getTe()));
								String replace = urlParam.replace("\\/", "/");
								if (mTvPlayParcelUpdate != null) {
									mTvPlayParcelUpdate.getM3u8ParcelUpdate().setUrl(replace);
								}
								if (mCallBack != null) {
									mCallBack.onResponseSuccess(mTvPlayParcelUpdate);
								}
							} catch (Exception e) {
								if (mCallBack != null) {
									mCallBack.onResponseError(e);
								}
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
						if (mCallBack != null) {
							mCallBack.onResponseError(error);
						}
					}
				});

		// The request is queued with a null tag, not this task's tag.
		CApplication.getInstance().addToRequestQueue(leshiPlayUrlRequest, null);
	}

}

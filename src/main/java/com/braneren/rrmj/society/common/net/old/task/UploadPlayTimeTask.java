/*
 * Sends play-time records for the logged-in user to the growth callback endpoint in one POST, and
 * keeps any unsent records for a later try. The constructor does the preparation. It reads pending
 * records stored as JSON in UserSettings.playTimeRecordList, adds the new record, and builds
 * mParam from the merged list. exceute() then queues the request. On success the stored list is
 * cleared. On any failure the merged list is written back, so the next task built will read it and
 * send those records again. The constructor must run before exceute(), because mParam is only
 * built there.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.GrowthRecordDtosParcel;
import com.braneren.rrmj.society.common.bean.UploadPlayTimeParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadPlayTimeTask implements IVolleyTask {
	private Context mContext;
	private IVolleyCallBack mCallBack;
	private String tag;
	private Map<String, String> mParam;
	private String playTimeRecordJsonStr;
	private Handler mHandler;
	/**
	 * needUpload becomes false only when there is no user id and nothing is stored, and in that
	 * case exceute() sends nothing.
	 */
	private boolean needUpload = true;

	public UploadPlayTimeTask(Context context, Handler handler, String tag, IVolleyCallBack callBack, String obj_id,
			String play_duration, String play_time, String type) {
		this.mContext = context;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mHandler = handler;
		playTimeRecordJsonStr = UserSettings.getInstance().playTimeRecordList;
		// An id of 0 is treated as no logged-in user. No new record is built and mParam stays
		// unset, so needUpload then depends only on whether stored records exist.
		if (UserConfig.getInstance().id != 0) {
			UploadPlayTimeParcel parcel = new UploadPlayTimeParcel();
			parcel.setObjId(obj_id);
			parcel.setPlayTime(play_time);
			parcel.setPlayDuration(play_duration);
			parcel.setType(type);
			parcel.setUserId(UserConfig.getInstance().id + "");
			parcel.setClientType("android_" + RrmjApiURLConstant.CHANNEL_NAME);
			parcel.setDeviceId(CommonUtils.getPhoneImei(mContext));
			parcel.setClientVersion(ChannelUtil.getClientVersion(mContext));
			List<UploadPlayTimeParcel> list = null;
			if (!TextUtils.isEmpty(playTimeRecordJsonStr)) {
				Gson gson = new Gson();
				// The TypeToken keeps the generic ArrayList type, so Gson builds
				// UploadPlayTimeParcel elements instead of plain maps.
				Type listType = new TypeToken<ArrayList<UploadPlayTimeParcel>>() {
				}.getType();
				list = gson.fromJson(playTimeRecordJsonStr, listType);
				list.add(parcel);
			} else {
				list = new ArrayList<UploadPlayTimeParcel>();
				list.add(parcel);
			}
			Gson gson = new Gson();
			// The merged list is kept as JSON so the failure handlers can store exactly what was
			// sent. Example: stored "[A]" plus new record B gives "[A,B]". That value is saved
			// again on failure and cleared on success.
			playTimeRecordJsonStr = gson.toJson(list);
			// The request body wraps the list in a GrowthRecordDtosParcel. It is then serialized
			// and passed with the user token to the parameter builder.
			GrowthRecordDtosParcel bean = new GrowthRecordDtosParcel();
			bean.setGrowthRecordDtos(list);
			String json = new Gson().toJson(bean);
			mParam = RrmjApiParams.getGrowthCallbackParam(UserConfig.getInstance().token, json);
		} else {
			if (TextUtils.isEmpty(playTimeRecordJsonStr)) {
				needUpload = false;
			}
		}
	}

	@Override
	public void exceute() {
		if (needUpload) {
			VolleyResponseListener responseListener = new VolleyResponseListener(mContext) {

				@Override
				public void getResult(boolean isSuccess, String error, JsonObject jsonResult) {
					// isSuccess false is a failure reported by the server in its response. It is
					// handled the same way as a network error.
					if (isSuccess) {
						UserSettings.setPlayTimeRecordList("");
						new StringBuilder(
								"UploadPlayTimeTask---onResponseSuccess-->" + UserSettings.getInstance().playTimeRecordList);
						if (mCallBack != null) {
							mCallBack.onResponseSuccess(jsonResult);
						}
					} else {
						UserSettings.setPlayTimeRecordList(playTimeRecordJsonStr);
						new StringBuilder(
								"UploadPlayTimeTask---onResponseError-->" + UserSettings.getInstance().playTimeRecordList);
						if (mCallBack != null) {
							mCallBack.onResponseError(new VolleyError());
						}
					}

				}
			};
			// Transport and HTTP errors run the base handler first, then store the records again,
			// then notify mCallBack.
			VolleyErrorListener errorListener = new VolleyErrorListener(mContext, mHandler) {

				@Override
				public void onErrorCallback(VolleyError error) {
					super.onErrorCallback(error);
					UserSettings.setPlayTimeRecordList(playTimeRecordJsonStr);
					new StringBuilder(
							"UploadPlayTimeTask---onResponseError-->" + UserSettings.getInstance().playTimeRecordList);
					if (mCallBack != null) {
						mCallBack.onResponseError(error);
					}

				}
			};

			MyVolleyRequest myVolleyRequest = new MyVolleyRequest(mContext, Request.Method.POST,
					RrmjApiURLConstant.getGrowthCallbackURL(), mParam, responseListener, errorListener);
			// The task's tag is passed with the request, so requests in the queue can be grouped
			// by it.
			CApplication.getInstance().addToRequestQueue(myVolleyRequest, tag);
		}

	}

}

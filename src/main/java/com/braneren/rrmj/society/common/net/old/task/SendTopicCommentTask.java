/*
 * Posts a child comment on a topic to the topic child-comment endpoint, with a progress indicator
 * shown until the server answers. exceute() wires a response listener and an error listener into a
 * POST request, queues it under the caller's tag and returns before any result arrives. On success
 * the response's comment object is parsed into a CommentParcel for the callback. On a
 * server-reported failure the not-logged-in code clears the stored user and goes to login, any
 * other code shows a generic failure toast, and the message then goes to the callback.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Map;

public class SendTopicCommentTask implements IVolleyTask {

	private BaseActivity mActivity;
	private String tag;
	private IVolleyCallBack mCallBack;
	private Map<String, String> mParam;
	private Handler mHandler;

	public SendTopicCommentTask(BaseActivity mActivity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = mActivity;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}

	/**
	 * Overrides the constructor's parameter map. Only the map held when exceute() runs is sent,
	 * and the method returns this for chaining.
	 */
	public SendTopicCommentTask setParam(Map<String, String> param) {
		mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		// Only a null activity fails this test, because the field is already declared as
		// BaseActivity.
		if (mActivity instanceof BaseActivity) {
			((BaseActivity) mActivity).showProgress(true, "评论上传中...");
		}

		VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				// The indicator is hidden before any branching, so it is dismissed on success and
				// on server-reported failure alike.
				if (mActivity instanceof BaseActivity) {
					((BaseActivity) mActivity).showProgress(false);
				}
				if (isSuccess) {
					// This task uses a fixed short toast, unlike the comment-create task's success
					// popup with its optional coin count.
					ToastUtils.showShort(mActivity, "评论成功了");
					if (mCallBack != null) {
						Gson gson = new Gson();
						mCallBack.onResponseSuccess(gson.fromJson(result.getAsJsonObject("comment"), CommentParcel.class));
					}
				} else {
					// This task checks only the not-logged-in code. Every other error code gets
					// the same generic toast.
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserConfig.getInstance().clear();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					} else {
						ToastUtils.showShort(mActivity, "评论失败");
					}
					if (mCallBack != null) {
						mCallBack.onResponseFail(codeMsg);
					}
				}
			}
		};

		VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
			@Override
			public void onErrorCallback(VolleyError volleyError) {
				super.onErrorCallback(volleyError);
				if (mCallBack != null) {
					mCallBack.onResponseError(volleyError);
				}
			}
		};

		MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getTopicCreateChildCommentURL(), mParam, responseListener, errorListener);
		// The request is queued under the caller-supplied tag, unlike the comment-create task,
		// which uses its URL.
		CApplication.getInstance().addToRequestQueue(request, tag);
	}

}

/*
 * Posts a new comment to the comment-create endpoint through the app's Volley request queue, and
 * shows a progress indicator while it runs. The constructor or setParam supplies the form
 * parameters. exceute() builds a response listener and an error listener, queues the request and
 * returns before any result arrives. On success the response's comment object is parsed into a
 * CommentParcel for the callback. On a server-reported failure the error code picks a specific
 * toast, and the not-logged-in code also clears the stored user and routes to login.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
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

public class SendCommentVolleyTask implements IVolleyTask {

	private BaseActivity mActivity;
	private String tag;
	private IVolleyCallBack mCallBack;
	private Map<String, String> mParam;
	private Handler mHandler;

	public SendCommentVolleyTask(BaseActivity mActivity, Handler handler, String tag, IVolleyCallBack callBack, Map<String, String> param) {
		this.mActivity = mActivity;
		this.tag = tag;
		this.mCallBack = callBack;
		this.mParam = param;
		this.mHandler = handler;
	}

	/**
	 * Replaces the map given to the constructor. The map is read only when exceute() builds the
	 * request, so this must be called before exceute(). Returns this so the call can be chained
	 * into exceute().
	 */
	public SendCommentVolleyTask setParam(Map<String, String> param) {
		mParam = param;
		return this;
	}

	@Override
	public void exceute() {
		// The field is already declared as BaseActivity, so this test only guards against a null
		// activity.
		if (mActivity instanceof BaseActivity) {
			((BaseActivity) mActivity).showProgress(true, "评论上传中...");
		}

		VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

			@Override
			public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
				if (mActivity instanceof BaseActivity) {
					((BaseActivity) mActivity).showProgress(false);
				}
				if (isSuccess) {
					// The coin reward is optional in the response. When present and not JSON null,
					// it becomes the toast subtitle: silverCount 5 gives "+5银币". Otherwise the
					// subtitle is empty.
					if (result.has("silverCount")&& !result.get("silverCount").isJsonNull()) {
						int silverCount = result.get("silverCount").getAsInt();
						ToastUtils.createCommend(
								mActivity.getResources().getString(R.string.upload_comment_success),
								"+" + silverCount + "银币",
								mActivity.getResources().getDrawable(R.drawable.ic_pop_succeed)).show();
					}else {
						ToastUtils.createCommend(
								mActivity.getResources().getString(R.string.upload_comment_success),
								"",
								mActivity.getResources().getDrawable(R.drawable.ic_pop_succeed)).show();
					}
					if (mCallBack != null) {
						Gson gson = new Gson();
						// A fresh Gson instance maps the response's "comment" object onto
						// CommentParcel, so a successful response is expected to carry that
						// object.
						mCallBack.onResponseSuccess(gson.fromJson(result.getAsJsonObject("comment"), CommentParcel.class));
					}
				} else {
					ToastUtils.createCommend(
							mActivity.getResources().getString(R.string.upload_comment_error),
							mActivity.getResources().getString(R.string.upload_comment_retry),
							mActivity.getResources().getDrawable(R.drawable.ic_pop_failure)).show();

					// The generic failure toast above is always shown first, and these branches
					// add a second message chosen by the error code. Only the not-logged-in branch
					// also clears the saved user and opens login. onResponseFail runs after every
					// branch.
					if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
						UserConfig.getInstance().clear();
						ActivityUtils.goLoginActivityAndToast(mActivity);
					}else if(getErrCode() == StatuErrorEnum.COMMENT_MAX.getCode()){
						ToastUtils.showShort(
								mActivity,
								mActivity.getResources().getString(R.string.comment_quick));
					}else if(getErrCode() == StatuErrorEnum.COMMENT_DOUBLE.getCode()){
						ToastUtils.showShort(
								mActivity,
								mActivity.getResources().getString(R.string.comment_double));
					}else {
						ToastUtils.showShort(
								mActivity,
								"评论失败");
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
				// The failure toast here appears only when a callback is registered, and only
				// after the base listener's own error handling has run.
				if (mCallBack != null) {
					ToastUtils.createCommend(
							mActivity.getResources().getString(R.string.upload_comment_error),
							mActivity.getResources().getString(R.string.upload_comment_retry),
							mActivity.getResources().getDrawable(R.drawable.ic_pop_failure)).show();
					mCallBack.onResponseError(volleyError);
				}
			}
		};

		MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getCommentCreateURL(), mParam, responseListener, errorListener);
		// The comment-create URL is used as the queue tag, not the tag field passed to the
		// constructor.
		CApplication.getInstance().addToRequestQueue(request, RrmjApiURLConstant.getCommentCreateURL());
	}

}

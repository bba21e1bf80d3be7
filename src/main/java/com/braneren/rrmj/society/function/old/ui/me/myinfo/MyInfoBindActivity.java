/*
 * Shows which phone number and third-party accounts are bound to the signed-in user, and lets the
 * user bind, unbind or replace them. On creation, UserInfoBlind posts the user's token and fills
 * the mobile, weixin, weibo and qq fields from the response; showText then renders them. Binding
 * runs UMShareAPI authorization, then a profile fetch, then sendSNSBlind. Unbinding runs
 * UMShareAPI deleteOauth, then unBindSNSSccount. A successful bind or unbind calls UserInfoBlind
 * again, so the screen is always redrawn from server data rather than changed locally.
 */
package com.braneren.rrmj.society.function.old.ui.me.myinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.dialog.ToastDialog;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.Map;

public class MyInfoBindActivity extends BaseColorActivity {

	private TextView btn_userInfo_bind_mobile, btn_userInfo_bind_weixin, btn_userInfo_bind_weibo, btn_userInfo_bind_qq;
	private TextView tv_userInfo_bind_mobile, tv_userInfo_bind_weixin, tv_userInfo_bind_weibo, tv_userInfo_bind_qq;
	private LinearLayout ll_userInfo_bind_mobile, ll_userInfo_bind_weixin, ll_userInfo_bind_weibo, ll_userInfo_bind_qq;
	/**
	 * Display strings for each binding, filled by UserInfoBlind; an empty value means unbound, and
	 * it decides both the row text and whether a click binds or unbinds.
	 */
	private String mobile, weixin, weibo = "", qq;
	private UserConfig mUserInfo;
	private String mUserName;
	private String mIconUrl;
	private String mUsid;
	private final String VOLLEY_TAG_HAVE_PASSWORD = "MyInfoBindActivity_VOLLEY_HAVE_PASSWORD";
	private static final String TAG = "MyInfoBindActivity";

	/**
	 * Tag shared by the bind and unbind requests, so onDestroy can cancel both at once.
	 */
	private static final String VOLLEY_TAG_SNS_LOGIN = TAG + "_VOLLEY_TAG_SNS_LOGIN";

	private boolean isWeixinClicking = false;
	private String mPlatformName = "";

	/**
	 * Set from the account response and defaults to "mobile" when the server gives no value;
	 * nothing shown here reads it.
	 */
	private String registFrom = "mobile";
	private UMShareAPI mShareAPI = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The UMShareAPI instance is obtained before any click can start authorization and is
		// reused by onActivityResult.
		mShareAPI = UMShareAPI.get(this);
		setContentView(R.layout.activity_userinfo_bind);
		setContentTitle(getTitle().toString());

		mUserInfo = UserConfig.getInstance();
		ll_userInfo_bind_mobile = (LinearLayout) findViewById(R.id.LL_userInfo_bind_mobile);
		ll_userInfo_bind_weixin = (LinearLayout) findViewById(R.id.LL_userInfo_bind_weixin);
		ll_userInfo_bind_weibo = (LinearLayout) findViewById(R.id.LL_userInfo_bind_weibo);
		ll_userInfo_bind_qq = (LinearLayout) findViewById(R.id.LL_userInfo_bind_QQ);
		tv_userInfo_bind_mobile = (TextView) findViewById(R.id.tv_userInfo_bind_mobile);
		tv_userInfo_bind_weixin = (TextView) findViewById(R.id.tv_userInfo_bind_weixin);
		tv_userInfo_bind_weibo = (TextView) findViewById(R.id.tv_userInfo_bind_weibo);
		tv_userInfo_bind_qq = (TextView) findViewById(R.id.tv_userInfo_bind_qq);

		btn_userInfo_bind_mobile = (TextView) findViewById(R.id.btn_userInfo_bind_mobile);
		btn_userInfo_bind_weixin = (TextView) findViewById(R.id.btn_userInfo_bind_weixin);
		btn_userInfo_bind_weibo = (TextView) findViewById(R.id.btn_userInfo_bind_weibo);
		btn_userInfo_bind_qq = (TextView) findViewById(R.id.btn_userInfo_bind_qq);

		// The first fetch uses the token from the shared UserConfig singleton; the rows keep their
		// layout defaults until the response arrives.
		UserInfoBlind(mUserInfo.token);

	}

	/**
	 * 更新UI
	 */
	private void showText() {
		// Each row shows its bound value, or a prompt string resource when that value is empty.
		if (TextUtils.isEmpty(mobile)) {
			tv_userInfo_bind_mobile.setText(mActivity.getString(R.string.bind_mobile));
		} else {
			tv_userInfo_bind_mobile.setText(mobile);
		}

		if (TextUtils.isEmpty(weixin)) {
			tv_userInfo_bind_weixin.setText(mActivity.getString(R.string.bind_weixin));
		} else {
			tv_userInfo_bind_weixin.setText(weixin);
		}

		if (TextUtils.isEmpty(weibo)) {
			tv_userInfo_bind_weibo.setText(mActivity.getString(R.string.bind_weibo));
		} else {
			tv_userInfo_bind_weibo.setText(weibo);
		}

		if (TextUtils.isEmpty(qq)) {
			tv_userInfo_bind_qq.setText(mActivity.getString(R.string.bind_qq));
		} else {
			tv_userInfo_bind_qq.setText(qq);
		}
		// Buttons switch between the bind and unbind labels through changeTextStyle; the mobile
		// button also gets a replace label once a number exists.
		if (mobile.equals("")) {
			changeTextStyle(btn_userInfo_bind_mobile, true);
		} else {
			changeTextStyle(btn_userInfo_bind_mobile, false);
			btn_userInfo_bind_mobile.setText("更换");
		}

		if (TextUtils.isEmpty(weixin)) {
			changeTextStyle(btn_userInfo_bind_weixin, true);
		} else {
			changeTextStyle(btn_userInfo_bind_weixin, false);
		}

		if (TextUtils.isEmpty(weibo)) {
			changeTextStyle(btn_userInfo_bind_weibo, true);
		} else {
			changeTextStyle(btn_userInfo_bind_weibo, false);
		}

		if (TextUtils.isEmpty(qq)) {
			changeTextStyle(btn_userInfo_bind_qq, true);
		} else {
			changeTextStyle(btn_userInfo_bind_qq, false);
		}
	}

	/**
	 * Maps a UMShareAPI platform to the server's platform name: WEIXIN to "wxsession", SINA to
	 * "sina", QQ to "qq", and any other platform to an empty string. These names match the keys
	 * read in UserInfoBlind.
	 */
	private String getFrom(SHARE_MEDIA platform) {

		if (platform == SHARE_MEDIA.WEIXIN) {
			return "wxsession";
		} else if (platform == SHARE_MEDIA.SINA) {
			return "sina";
		} else if (platform == SHARE_MEDIA.QQ) {
			return "qq";
		}
		return "";
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		// Click dispatch by view id: mobile buttons open the register screen, and social buttons
		// authorize when unbound or confirm an unbind when bound.
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		// With a number already bound, the user must confirm before the register screen opens with
		// type 6 and the token; with no number it opens at once.
		case R.id.btn_userInfo_bind_mobile:
			if (!TextUtils.isEmpty(mobile)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
				builder.setMessage("您将更换绑定手机号，是否确认更换?");
				builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.show();
			} else {

				ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
			}
			break;

		// This id behaves exactly like the mobile button.
		case R.id.btn_userInfo_bind_register:
			if (!TextUtils.isEmpty(mobile)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
				builder.setMessage("您将更换绑定手机号，是否确认更换?");
				builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.show();
			} else {
				ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
			}
			break;
		// An empty weixin field means bind, which starts authorization; otherwise a confirm dialog
		// leads to unbinding.
		case R.id.btn_userInfo_bind_weixin:
			if (TextUtils.isEmpty(weixin)) {
				// 登录分享
				showProgress(true);
				// Authorization starts only when the client package is installed; otherwise a
				// short toast is shown and no request is made.
				if (CommonUtils.isAppInstall(this, "com.tencent.mm")) {
					mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);// 请求用户授权
					isWeixinClicking = true;
				} else {
					isWeixinClicking = false;
					ToastUtils.showShort(this, "检测到还未安装微信");
				}
				showProgress(false);

			} else {
				// 解绑
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("宝宝，真的要解绑了吗？");
				// Confirming removes the local authorization first; umdelAuthListener then sends
				// the server unbind.
				builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						mShareAPI.deleteOauth(MyInfoBindActivity.this, SHARE_MEDIA.WEIXIN, umdelAuthListener);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.show();
			}

			break;
		// Weibo binding starts authorization with no installed-app check, unlike the weixin
		// branch.
		case R.id.btn_userInfo_bind_weibo:
			if (TextUtils.isEmpty(weibo)) {
				// 登录分享
				showProgress(true);

				mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
				showProgress(false);
			} else {
				// 解绑
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("宝宝，真的要解绑了吗？");
				builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						mShareAPI.deleteOauth(MyInfoBindActivity.this, SHARE_MEDIA.SINA, umdelAuthListener);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.show();
			}

			break;
		// The QQ row follows the same bind or unbind flow, through the same listeners as the other
		// platforms.
		case R.id.btn_userInfo_bind_qq:
			if (TextUtils.isEmpty(qq)) {
				showProgress(true);
				// QQ登录
				mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
				showProgress(false);
			} else {
				// 解绑
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("宝宝，真的要解绑了吗？");
				builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						mShareAPI.deleteOauth(MyInfoBindActivity.this, SHARE_MEDIA.QQ, umdelAuthListener);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the user's bound accounts by POST with the token and redraws the rows. Called on
	 * creation and after each successful bind or unbind.
	 */
	private void UserInfoBlind(final String token) {
		showProgress(true);
		MyVolleyRequest MyInfoBindRequest = new MyVolleyRequest(MyInfoBindActivity.this, Request.Method.POST, RrmjApiURLConstant.getUser3rdAccountURL(),
				RrmjApiParams.getMy3rdAccountParam(token), new VolleyResponseListener(MyInfoBindActivity.this) {

					@Override
					public void getResult(boolean isSuccess, String msg, JsonObject result) {
						showProgress(false);
						if (isSuccess) {
							// All fields are reset first, so a binding the server no longer
							// reports shows as unbound instead of keeping its old value.
							registFrom = "mobile";
							mobile = "";
							qq = "";
							weibo = "";
							weixin = "";
							if (result.has("registFrom") && !result.get("registFrom").isJsonNull() && !TextUtils.isEmpty(result.get("registFrom").getAsString())) {
								// The substring removes the quotes that JsonElement.toString adds
								// around a string. For example, a value abc gives the text "abc"
								// with quotes, and substring(1, 4) returns abc.
								registFrom = result.get("registFrom").toString().substring(1, result.get("registFrom").toString().length() - 1);
							}

							// Each of mobile, wxsession, qq and sina is copied only when it is not
							// JSON null and not empty, so absent bindings stay "".
							if (!result.get("mobile").isJsonNull()) {
								if (result.get("mobile") != null && !TextUtils.isEmpty(result.get("mobile").getAsString())) {
									mobile = result.get("mobile").toString().substring(1, result.get("mobile").toString().length() - 1);
								}
							}
							if (!result.get("wxsession").isJsonNull()) {

								if (result.get("wxsession") != null && !TextUtils.isEmpty(result.get("wxsession").getAsString())) {
									weixin = result.get("wxsession").toString().substring(1, result.get("wxsession").toString().length() - 1);
								}
							}
							if (!result.get("qq").isJsonNull()) {

								if (result.get("qq") != null && !TextUtils.isEmpty(result.get("qq").getAsString())) {
									qq = result.get("qq").toString().substring(1, result.get("qq").toString().length() - 1);
								}
							}
							if (!result.get("sina").isJsonNull()) {
								if (result.get("sina") != null && !TextUtils.isEmpty(result.get("sina").getAsString())) {
									weibo = result.get("sina").toString().substring(1, result.get("sina").toString().length() - 1);
								}
							}

							// Only a successful response reaches showText; on failure the fields
							// keep their values and the server message is shown as a toast.
							showText();
						} else {
							ToastUtils.showShort(msg);
						}

					}

				}, new VolleyErrorListener(MyInfoBindActivity.this, mHandler));
		// The fetch uses its own tag, which onDestroy cancels along with the bind and unbind tag.
		CApplication.getInstance().addToRequestQueue(MyInfoBindRequest, "USERINFOBINDACTIVITY_VOLLEY_TAG_SNS_BIND");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 绑定第三方账号
	 * 
	 * @param token
	 * @param platformName
	 * @param usid
	 * @param userName
	 */
	public void sendSNSBlind(final String token, String platformName, String usid, String userName) {
		showProgress(true);
		// Posts the platform name, the platform user id and the screen name. Success triggers a
		// full refresh through UserInfoBlind, and a failure shows a dialog.
		MyVolleyRequest request = new MyVolleyRequest(MyInfoBindActivity.this, Request.Method.POST, RrmjApiURLConstant.getUserBindAccountURL(), RrmjApiParams.getBindAccountParam(token, platformName, usid, userName),
				new VolleyResponseListener(MyInfoBindActivity.this) {
					@Override
					public void getResult(boolean isSuccess, String msg, JsonObject result) {
						showProgress(false);
						if (isSuccess) {
							UserInfoBlind(token);
						} else {
							// A server message matching the already-bound text is replaced with
							// fixed wording; any other message is shown as sent.
							if (msg.equals("账号已绑定")) {
								createSuccessToastDialog("绑定失败", "该帐号已绑定");
							} else {
								createSuccessToastDialog("绑定失败", msg);
							}
						}
						isWeixinClicking = false;
					}

				}, new VolleyErrorListener(MyInfoBindActivity.this, mHandler) {
					@Override
					public void onErrorCallback(VolleyError error) {
						// A transport error shows a generic retry message in place of the default
						// error handling.
						createFailureToastDialog("绑定失败", "请稍后重试");
					}
				});
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SNS_LOGIN);

	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
		// 停止刷新
		showProgress(false);
	}

	/**
	 * 解绑
	 * 
	 * @param token
	 * @param memedia
	 */
	public void unBindSNSSccount(final String token, final SHARE_MEDIA memedia) {
		showProgress(true);
		// The platform is turned into the server's name through getFrom before it is sent.
		MyVolleyRequest request = new MyVolleyRequest(MyInfoBindActivity.this, Request.Method.POST, RrmjApiURLConstant.getUserUnbindAccountURL(), RrmjApiParams.getUnBindAccountParam(token, getFrom(memedia)),
				new VolleyResponseListener(MyInfoBindActivity.this) {
					@Override
					public void getResult(boolean isSuccess, String msg, JsonObject result) {
						showProgress(false);
						// On success a toast is shown and the accounts are fetched again, so the
						// unbound row resets to its bind prompt.
						if (isSuccess) {
							createSuccessToastDialog("解绑成功", "");
							UserInfoBlind(token);
						} else {
							// The USER_BIND_ENABLED error gets a blocking dialog telling the user
							// to bind another phone or account before unbinding; any other failure
							// gets a toast.
							if (getErrCode() == StatuErrorEnum.USER_BIND_ENABLED.getCode()) {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyInfoBindActivity.this);
								alertDialog.setTitle("无法解绑");
								alertDialog.setMessage("你在绑定一个手机号或者第三方账号就可以解绑了");
								alertDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
								alertDialog.show();
							} else {
								createFailureToastDialog("解绑失败", msg);
							}

						}
						isWeixinClicking = false;
					}

				}, new VolleyErrorListener(MyInfoBindActivity.this, mHandler) {
					@Override
					public void onErrorCallback(VolleyError error) {
						createFailureToastDialog("解绑失败", "请稍后重试");
					}
				});
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SNS_LOGIN);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMShareAPI needs this result to finish authorization and call the auth listeners, so it
		// is passed on before the request code is checked.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 2001 starts a new instance of this activity.
		case 2001:
			Intent bindIntent = new Intent(MyInfoBindActivity.this, MyInfoBindActivity.class);
			startActivity(bindIntent);
			break;
		}
	}

	/**
	 * First step of binding: when authorization completes it asks UMShareAPI for the platform
	 * profile, which arrives in umAuthListenerData.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Profile fetching is started before the success toast appears, so the toast shows
			// while the profile request runs.
			mShareAPI.getPlatformInfo(MyInfoBindActivity.this, platform, umAuthListenerData);// 请求用户信息
			createSuccessToastDialog("授权成功", "");
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			createFailureToastDialog("授权失败", "");
			
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Second step of binding: takes the account id and name from the profile map and sends them to
	 * the server through sendSNSBlind.
	 */
	private UMAuthListener umAuthListenerData = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

			// A null profile map ends the flow with no message.
			if (data != null) {
				Log.i("MyInfoBindActivity", "getting data：" + data.toString() + "           data.get(\"screen_name\")" + data.get("screen_name"));

				// QQ uses the "openid" entry as its user id.
				if (null != data && platform == SHARE_MEDIA.QQ) {

					mUserName = data.get("screen_name").toString();
					mIconUrl = data.get("profile_image_url").toString();
					mUsid = data.get("openid").toString();
					mPlatformName = "qq";

					sendSNSBlind(mUserInfo.token, mPlatformName, mUsid, mUserName);

				} else if (null != data && platform == SHARE_MEDIA.SINA) {

					mUserName = data.get("screen_name").toString();
					mIconUrl = data.get("profile_image_url").toString();
					// Sina uses the "id" entry as its user id.
					mUsid = data.get("id").toString();
					mPlatformName = "sina";

					sendSNSBlind(mUserInfo.token, mPlatformName, mUsid, mUserName);

				} else if (null != data && platform == SHARE_MEDIA.WEIXIN) {

					mUserName = data.get("screen_name").toString();
					mIconUrl = data.get("profile_image_url").toString();
					// The weixin user id joins openid and unionid with a comma. For example,
					// openid o1 and unionid u1 give "o1,u1".
					mUsid = data.get("openid").toString() + ("," + data.get("unionid").toString());
					mPlatformName = "wxsession";

					sendSNSBlind(mUserInfo.token, mPlatformName, mUsid, mUserName);

				} else {

					// A profile from any platform other than these three is reported as an
					// authorization failure.
					createFailureToastDialog("授权失败", "");

				}
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			createFailureToastDialog("授权失败", "");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 解绑回调
	 */
	private UMAuthListener umdelAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// The server unbind is sent only after the local authorization is removed; an error or
			// cancel here leaves the server binding as it was.
			unBindSNSSccount(mUserInfo.token, platform);

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			createFailureToastDialog("解绑失败", "请稍候重试");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消解除绑定", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending bind or unbind requests and the account fetch, so no callback runs after
		// the activity is gone.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_SNS_LOGIN);
		CApplication.getInstance().cancelPendingRequests("USERINFOBINDACTIVITY_VOLLEY_TAG_SNS_BIND");
	}

	/**
	 * Bound buttons are set selected with the unbind label, unbound ones unselected with the bind
	 * label; a null view is ignored.
	 */
	private void changeTextStyle(TextView tv, boolean noBundling) {
		if (tv != null) {
			if (noBundling) {
				tv.setSelected(false);
				tv.setText("绑定");
			} else {
				tv.setSelected(true);
				tv.setText("解绑");
			}
		}
	}

	/**
	 * Builds a ToastDialog with the success icon that dismisses itself; used for authorization and
	 * unbind success.
	 */
	private void createSuccessToastDialog(String title, String message) {
		ToastDialog.Builder builder = new ToastDialog.Builder(mActivity);
		builder.title = title;
		builder.message = message;
		builder.icon = ViewUtils.getDrawable(R.drawable.ic_pop_succeed);
		builder.create().showAutoDismiss();
	}

	/**
	 * Same as createSuccessToastDialog except for the failure icon; used for authorization, bind
	 * and unbind failures.
	 */
	private void createFailureToastDialog(String title, String message) {
		ToastDialog.Builder builder = new ToastDialog.Builder(mActivity);
		builder.title = title;
		builder.message = message;
		builder.icon = ViewUtils.getDrawable(R.drawable.ic_pop_failure);
		builder.create().showAutoDismiss();
	}
}

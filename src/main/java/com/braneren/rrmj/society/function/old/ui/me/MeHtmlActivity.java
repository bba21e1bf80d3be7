/*
 * Hosts a web page for tasks, level or the game center, as the intent selects, and runs a social
 * login for that page. A GameLoginEvent starts authorization for QQ or WEIXIN. On success,
 * umAuthListener requests the user's profile, and umAuthListenerData stores it in the activity's
 * fields and posts a WXLoginEvent. The handler for that event turns the stored fields into JSON
 * with Gson and passes them to a JavaScript function in the page. The profile fields are shared
 * state, so they must be filled before the WXLoginEvent is posted.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.WXLoginParcel;
import com.braneren.rrmj.society.common.event.GameLoginEvent;
import com.braneren.rrmj.society.common.event.WXLoginEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class MeHtmlActivity extends BaseHtmlActivity {

	private String mySilver;
	private Button button;
	private TextView textView;

	/**
	 * Values of the key_integer extra; each one picks the page title.
	 */
	public static final int TYPE_TASK=1;
	public static final int TYPE_LEVEL=2;
	public static final int TYPE_GAME=3;
	/**
	 * Stays TYPE_LEVEL when the intent has no such extra. A value outside 1 to 3 matches no case
	 * below, so the URL is loaded with no title set.
	 */
	private int iType=TYPE_LEVEL;

	@Override
	public int getLayoutID() {
		return R.layout.activity_me_html;
	}

	@Override
	public void init() {
		super.init();
		// Assigned here and not at the declaration. The null initializer below runs during
		// construction, before init, so it does not undo this.
		mShareAPI = UMShareAPI.get(this);

		button= (Button) findViewById(R.id.ibtn_sure);
		if (button!=null){
			button.setVisibility(View.GONE  );
		}
		textView= (TextView) findViewById(R.id.text_sure);

		if(getIntent()!=null) {
			mySilver = getIntent().getStringExtra("key_string_one");
			iType=getIntent().getIntExtra("key_integer",TYPE_LEVEL);
			// url is inherited from BaseHtmlActivity and loaded at the end of this method.
			url = getIntent().getStringExtra("key_string");
		}
		switch (iType){
			case TYPE_TASK:
				textView.setVisibility(View.GONE);
				setContentTitle("我的任务");
				break;
			case TYPE_LEVEL:
				textView.setVisibility(View.GONE);
				setContentTitle("我的等级");
				break;
			case TYPE_GAME:
				textView.setVisibility(View.GONE);
				setContentTitle("游戏中心");
				break;
		}

		mWebView.loadUrl(url);
	}

	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);

		switch (view.getId()) {
			case R.id.text_sure:
				ActivityUtils.goSilverCoinActivity(mActivity);
				break;
			default:
				break;
		}
	}

	private static final String TAG = "MeHtmlActivity";
	private UMShareAPI mShareAPI = null;

	/**
	 * onEventMainThread 方法会被触发
	 */
	public void onEventMainThread(GameLoginEvent mEvent) {
		SHARE_MEDIA mPlatform = mEvent.getPlatform();
		if(mPlatform == SHARE_MEDIA.QQ){
			mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
		}else if(mPlatform == SHARE_MEDIA.WEIXIN){
			// Authorization for WEIXIN starts only when the required app package is installed;
			// otherwise a toast is shown.
			if(CommonUtils.isAppInstall(this,"com.tencent.mm")){
				mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
			}else{
				ToastUtils.showShort(this, "检测到还未安装微信");
			}
		}
	}

	/**
	 * onEventMainThread 方法会被触发
	 */
	public void onEventMainThread(WXLoginEvent event) {
		// Both platforms use WXLoginEvent. The QQ branch needs isLoginQQ and the WEIXIN branch
		// needs isLoginWX, and each calls a different page function, rrlogin_qq or rrlogin.
		if (event.getPlatform() == SHARE_MEDIA.QQ && event.isLoginQQ()) {
			// QQ data has no unionid, so this form of the constructor leaves it out.
			WXLoginParcel wxLoginParcel = new WXLoginParcel(openid,name, city, sex, face_url);
			String stes = new Gson().toJson(wxLoginParcel);
			mWebView.loadUrl("javascript:rrlogin_qq('" + stes + "')");
		} else if (event.getPlatform() == SHARE_MEDIA.WEIXIN && event.isLoginWX()) {
			WXLoginParcel wxLoginParcel = new WXLoginParcel(openid, unionid, name, city, sex, face_url);
			String stes = new Gson().toJson(wxLoginParcel);
			mWebView.loadUrl("javascript:rrlogin('" + stes + "')");
		}
	}

	private String openid;
	private String unionid;
	private String name;
	private String city;
	private String sex;
	private String face_url;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the share API finish an authorization started by
		// doOauthVerify and then call umAuthListener.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// First step of the login: on success it requests the platform's user info, which
			// arrives in umAuthListenerData.
			mShareAPI.getPlatformInfo(MeHtmlActivity.this, platform, umAuthListenerData);
			Toast.makeText(getApplicationContext(),"授权成功",Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {

			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};

	private UMAuthListener umAuthListenerData = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// A null map leaves the fields as they were and posts nothing.
			if (data != null) {
				// only the keys are logged, the values hold tokens and user ids
				Log.i(TAG, "getting data：" + data.keySet());

				if(platform == SHARE_MEDIA.WEIXIN) {
					// Each value is read with toString, so every key below must be present in the
					// map.
					openid = data.get("openid").toString();
					unionid = data.get("unionid").toString();
					name = data.get("screen_name").toString();
					city = data.get("city").toString();
					sex = data.get("gender").toString();
					face_url = data.get("profile_image_url").toString();

					// Posted only after all fields are set, because the event handler reads them.
					WXLoginEvent loginEventMainThread = new WXLoginEvent();
					loginEventMainThread.setPlatform(SHARE_MEDIA.WEIXIN);
					loginEventMainThread.setLoginWX(true);
					EventBus.getDefault().post(loginEventMainThread);
				} else if(platform == SHARE_MEDIA.QQ) {
					openid = data.get("openid").toString();
					name = data.get("screen_name").toString();
					city = data.get("city").toString();
					sex = data.get("gender").toString();
					face_url = data.get("profile_image_url").toString();

					WXLoginEvent loginEvent1 = new WXLoginEvent();
					loginEvent1.setPlatform(SHARE_MEDIA.QQ);
					loginEvent1.setLoginQQ(true);
					EventBus.getDefault().post(loginEvent1);
				} else {
					// Any other platform gives an error toast and no event.
					ToastUtils.showShort(MeHtmlActivity.this, R.string.login_user_info_error);
				}

			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {

			Toast.makeText(getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "get cancel",Toast.LENGTH_SHORT).show();
		}
	};

}

/*
 * Launch screen that picks where the app goes first and, on an ordinary start, shows one splash ad
 * before MainActivity. onCreate writes screen sizes into CApplication, starts a background IP
 * lookup and a ticket task, then initFirstStart compares the stored version code: a first install
 * or update goes to interest choosing, otherwise requestAdList fetches the ad list, caches it as
 * JSON, and parseAndShowAD picks the entry at position 8. The ads are timed by a one-second Timer
 * that posts RRMJ_COUNT_DOWN, or by delayed DEFUAT_COUNT_DOWN and EMAD_COUNT_DOWN messages, all
 * handled in refreshUI. next() stops the timer and pending messages before opening MainActivity
 * and finishing.
 */
package com.braneren.rrmj.society.function.old.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.dranero.sspsdk.ads.SdkSplashAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youdao.sdk.nativeads.c_2;
import com.youdao.sdk.nativeads.g;
import com.youdao.sdk.nativeads.h;
import com.youdao.sdk.nativeads.j;
import com.youdao.sdk.nativeads.q;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.UpdateAppParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.GetTicketTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.common.utils.AppVersion;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.function.main.bean.AnonymousUserBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.net.AnonymousUserResponse;
import com.braneren.rrmj.society.function.main.task.AnonymousUserTask;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppSplashActivity extends BaseActivity implements q.b_2{
	private static final String TAG = "AppSplashActivity";

	private long exitTime = 0;
	private String AdTitle;
	private String AdImageUrl;
	private String AdTargetUrl;
	private String sdkType;
	/**
	 * Handler message codes dispatched in refreshUI: the per-second skip tick, a one-shot jump to
	 * main, and a one-shot close of the external splash ad.
	 */
	private static final int RRMJ_COUNT_DOWN = 1024;
	private static final int DEFUAT_COUNT_DOWN = 1025;
	private static final int EMAD_COUNT_DOWN = 1026;
	/**
	 * Created once per activity; a java.util.Timer cannot be scheduled again after cancel(), so
	 * showAD after showEAD or next() throws and falls into its catch.
	 */
	Timer timer = new Timer();
	private int seconds = 5;// 秒数
	ImageView imageView;
	ImageView iv_logo;
	private Button skipBtn;
	private boolean isClicked = false;
	/**
	 * Turns true on the first countdown tick (4 is above 3); showRRMJAD installs its skip listener
	 * only while it is still false.
	 */
	private boolean closeAD = false;
	public static int height;
	public static int width;
	q youdaoNative;
	h nativeResponse;

	private ViewGroup container_r;
	private SdkSplashAd splashAd;
	private ViewGroup container;
	private RelativeLayout rl_new;
	private String targetType;

	private UpdateAppParcel updateAppParcel;
	private List<ADListControlParcel> adListControlParcel;
	private ADListControlParcel curAdListControlParcel;
	
	public List<ADListControlParcel> adParcelList = new ArrayList<ADListControlParcel>();

	/**
	 * Stats values kept as the strings "true"/"false" and a seconds count, read back by
	 * saveSplashData.
	 */
	private String adRequestSuccess = "false";
	private String isSkipAD = "false";
	private String skipADShowTime = "0";
    private String ip = "null";
    
    /**
     * False between onPause and onResume; onAdClose only navigates while true, and onResume
     * navigates when it finds it false, so a close in the background is acted on when the user
     * returns.
     */
    private boolean canJump = true;
    private boolean isClickedEAD = false;
	private boolean mIsFirstInstallOrUpdate = false;
	/**
	 * Shared 5000 ms limit for the ad list request, the anonymous user request and the wait before
	 * the external splash ad is closed.
	 */
	private int ADtimeOut = 5 * 1000;
	/**
	 * Delay before main when the list has no usable position-8 entry or the external ad fails to
	 * load.
	 */
	private int DefautTimeout = 3* 1000;
	private Runnable timerShutDownErmaAd = new Runnable() {
		@Override
		public void run() {
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		toggleHideyBar();
		super.onCreate(savedInstanceState);
		// The check is strictly above KITKAT (19), so the translucent status bar applies from API
		// 20 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		setContentView(R.layout.activity_app_splash);

		skipBtn = (Button) findViewById(R.id.skipBtn);
		imageView = (ImageView) findViewById(R.id.startImageView);
		iv_logo = (ImageView) findViewById(R.id.imageView5);// 底部logo
		container_r =(ViewGroup) findViewById(R.id.splash_container_r);
		container =(ViewGroup) findViewById(R.id.splash_container);
		rl_new = (RelativeLayout) findViewById(R.id.rl_new);

		// These run before initFirstStart, which may already start another activity, so the IP
		// lookup, ticket task and screen sizes are set up on every route.
		this.init();
		initPhoneResolution();
		initFirstStart();
		
		iv_logo.setImageDrawable(this.getResources().getDrawable(R.drawable.logo));// 把图片加载进去
		MainAction.launchAppEvent();
	}
	

	/**
	 * 初始化是否第一次安装更新
	 */
	private void initFirstStart(){
		// With no package info the code is -1 and -1 gets stored, so the next start compares
		// against -1 rather than 0 and is not counted as first.
		PackageInfo packageInfo = AppVersion.getPackageInfo(null);
		int newVersion = -1;
		if (packageInfo != null) {
			newVersion = packageInfo.versionCode;
		}
		// A stored 0 counts as first install; otherwise only a higher current code counts.
		// Example: stored 40, running 41 gives true; stored 41, running 41 gives false, and so
		// does a downgrade.
		int oldVersion =  UserSettings.getInstance().getInt("app_version_code");
		if (oldVersion == 0) {
			mIsFirstInstallOrUpdate = true;
		}else{
			if(newVersion>oldVersion){
				mIsFirstInstallOrUpdate = true;
			}
		}
		// Written before any navigation so the next launch compares against this version.
		UserSettings.getInstance().putInt("app_version_code", newVersion);
			
		// With neither token an anonymous user is created; on a non-first start requestAdList
		// below runs alongside it and the anonymous callback does not navigate.
		if (StringUtils.isEmpty(UserConfig.getInstance().token) && StringUtils.isEmpty(UserConfig.getInstance().anonymousToken)) {
			getAnonymousUser();
		} else if (mIsFirstInstallOrUpdate) {
			ActivityUtils.goInterestChooseActivity(mActivity);
			AppSplashActivity.this.finish();
		}
		
		// On a first install or update no ads are requested. The anonymous user callback, or the
		// branch above when a token is kept already, then opens the interest chooser.
		if (!mIsFirstInstallOrUpdate) {
			requestAdList();
		}
	}


	private void setAdRequestSuccess(String isSuccess) {
		this.adRequestSuccess = isSuccess;
	}

	private String getAdRequestSuccess() {
		return adRequestSuccess;
	}

	private void setIsSkipAD(String isSkip) {
		this.isSkipAD = isSkip;
	}

	private String getIsSkipAD() {
		return isSkipAD;
	}

	private void setSkipADShowTime(String skipTime) {
		this.skipADShowTime = skipTime;
	}

	private String getSkipADShowTime() {
		return skipADShowTime;
	}

	/**
	 * 调用展示网易ad
	 */
	public void showWYAD(String posId) {
		// Passes this activity, which implements q.b_2 with onNativeLoad and onNativeFail, then
		// starts the skip countdown at once.
		youdaoNative = new q(getApplicationContext(), posId, this);
		j.a_2 builder = new j.a_2();
		builder.b = null;
		builder.a = null;
		j config = builder.a();
		youdaoNative.a(config);
		if (youdaoNative != null) {
			showAD();
		}else{
			next();
		}
	}

	/**
	 * 调用展示非外部展示adview
	 */
	public void showRRMJAD(final String title, final String targetUrl, final String imageUrl, final String type) {
		// The countdown starts before the image loads, so the first tick arrives regardless of how
		// long loading takes.
		this.showAD();
		ImageLoadUtils.showPictureNoFradeAndFitCenter(mActivity, imageUrl, imageView);
		
		if (!closeAD) {
			skipBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					setIsSkipAD("true");
					// Records seconds after the tick's decrement: a button reading 跳过3 gives "2".
					setSkipADShowTime(String.valueOf(seconds));
					saveSplashData("BUTTON_SKIP_BUTTON");
					next();
				}
			});
		}
		
		if (imageView != null) {
			skipBtn.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stops the countdown so a later tick cannot call next() and open MainActivity
					// a second time.
					timer.cancel();
					if (curAdListControlParcel != null) {
						StatsReporter.reportAd(curAdListControlParcel);
						MainAction.adStatsEvent(curAdListControlParcel.getAdId(), curAdListControlParcel.getPositionId());
					}
					Intent intent = new Intent(AppSplashActivity.this,MainActivity.class);
					startActivity(intent);
					
					// The clicked ad's type, image, title and target go into a TopImageParcel set
					// on a TopImageClickListener built on mActivity.
					TopImageParcel parcel = new TopImageParcel();
					parcel.setType(type);
					parcel.setImgUrl(imageUrl);
					parcel.setTitle(title);
					parcel.setTarget(targetUrl);

					TopImageClickListener clickListener = new TopImageClickListener(mActivity);
					clickListener.setParcel(parcel);

					finish();
					ActivityStack.finishCachedActivities();
				}
			});
		}
	}

	public void showEAD(String posId){
		// Stops the shared Timer for good; this path is timed by EMAD_COUNT_DOWN instead of the
		// skip button.
		timer.cancel();
		container_r.setVisibility(ViewGroup.VISIBLE);
		//设置开屏的容器
		splashAd= new SdkSplashAd(this, posId.trim(), container_r);
		
		rl_new.setVisibility(View.GONE);
		
		splashAd.setAdListener(new AdListener() {
			
			@Override
			public void onDataLoadSuccess(List<AdNativeInfoBean> adList) {
				//暂时没做其他操作
			}
			@Override
			public void onDataLoadAdFailed(int errorCode, String errorMessage) {
				// A load failure replaces the pending close timeout with a 3000 ms jump to main.
				resetCountDown(DEFUAT_COUNT_DOWN,DefautTimeout);
			}
			
			@Override
			public void onAdViewShow() {
				mHandler.removeMessages(EMAD_COUNT_DOWN);//广告打开移除自动关闭的倒计时
			}
			
			@Override
			public void onAdViewClick() {
				// Lets onResume open main when the user comes back from the clicked ad.
				isClickedEAD = true;
			}
			@Override
			public void onAdClose() {
				if (canJump) {
					next();
				}
			}
		});
		
		splashAd.loadAd();
		// If onAdViewShow has not removed this message within 5000 ms, refreshUI closes the ad.
		resetCountDown(EMAD_COUNT_DOWN,ADtimeOut);//重置倒计时5秒，超时关闭开屏
	}

	/**
	 * 请求广告列表
	 */
	public void requestAdList() {
		String channelName = CApplication.getInstance().channelName;
		// Three named channels skip ads entirely and go straight to main.
		if (!TextUtils.isEmpty(channelName) && 
				(channelName.equals("联想") || channelName.equals("oppo") || channelName.equals("vivo"))) {
			next();
		}else{
			// POST without parameters, limited by ADtimeOut and tagged "adList" so onDestroy can
			// cancel it.
			MyVolleyRequest httpRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getADURL(), null, new VolleyResponseListener(mActivity) {
				@Override
				public void getResult(boolean isSuccess, String errormessage, JsonObject result) {
					if (isSuccess) {
						if(result.has("timeOut")){
							//时长
							String timeOut = new Gson().fromJson(result.get("timeOut").getAsString(), String.class);
							try {
								CApplication.getInstance().cacheDurationSeconds = Integer.valueOf(timeOut.trim()).longValue();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						// The new list is appended to adParcelList and stored in CApplication as
						// JSON; parseAndShowAD reads that cached string back, so success and
						// failure share one selection path.
						adListControlParcel = new Gson().fromJson(result.get("adList").getAsJsonArray(), new TypeToken<ArrayList<ADListControlParcel>>() {}.getType());
						adParcelList.addAll(adListControlParcel);
						
						Gson gson = new Gson();
						String json_adParcelList = gson.toJson(adParcelList);
						CApplication.setAdViewString(json_adParcelList);
						parseAndShowAD();// 解析Ad数据并且显示广告

					} else {
						AppSplashActivity.this.setAdRequestSuccess("false");
						AppSplashActivity.this.saveSplashData("");
						// parseAndShowAD goes on to main on each of its paths, with the ad list kept last time.
						parseAndShowAD();// 解析Ad数据并且显示广告
					}
				}
			}, new VolleyErrorListener(mActivity,mHandler) {
				@Override
				public void onErrorCallback(VolleyError error) {
					AppSplashActivity.this.setAdRequestSuccess("false");
					AppSplashActivity.this.saveSplashData("");
					AppSplashActivity.this.parseAndShowAD();// 解析Ad数据并且显示广告
				}
			},ADtimeOut);
			CApplication.getInstance().addToRequestQueue(httpRequest, "adList");
		}
	}
	
	private void getAnonymousUser() {
		// Stores the anonymous token and id whenever a user comes back; navigation here happens
		// only on a first install or update, since otherwise requestAdList decides the route.
		AnonymousUserTask mAnonymousUserTask = new AnonymousUserTask(new BaseLoadDataListener() {
			@Override
			protected void onProcessData(Object result, int what) {
				AnonymousUserResponse.Response response_value = (AnonymousUserResponse.Response) result;
				AnonymousUserBean user = response_value.getUser();
				if(user!=null){
					UserConfig.getInstance().setAnonymousToken(user.getToken());
					UserConfig.getInstance().anonymousId = user.getId();
				
					if (mIsFirstInstallOrUpdate) {
						ActivityUtils.goInterestChooseActivity(mActivity);
						AppSplashActivity.this.finish();
					}
				} else if (mIsFirstInstallOrUpdate) {
					// An answer with no user is taken as a failure: no ads were requested, so main opens.
					next();
				}
			}

			//服务端请求失败
			@Override
			public void onLoadFailure(String errormessage, int method, int status_code, Exception exception) {
				super.onLoadFailure(errormessage, method, status_code, exception);
				// No ads were requested on a first install or update, so main opens here instead.
				if (mIsFirstInstallOrUpdate) {
					next();
				}
			}
		});
		// Uses the shared 5000 ms limit.
		mAnonymousUserTask.setTimeOut(ADtimeOut);
		mAnonymousUserTask.postAsync(RrmjApiURLConstant.getRrmjCreatAnonymousUser(), RrmjApiParams.getAnonymousToken());
	}

	/**
	 * 解析ad数据
	 */
	private void parseAndShowAD() {
		// After a failed request this holds what an earlier start cached; an empty value means
		// none was ever stored, so main opens directly.
		String adViewString = CApplication.getAdViewString();
		if(!TextUtils.isEmpty(adViewString)){
			adParcelList = new Gson().fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {}.getType());
			// Takes the first entry with position id 8 and ignores later ones; with no match
			// sdkType stays null and the no-entry branch below runs.
			for (int i = 0; i < adParcelList.size(); i++) {
				if (8 == adParcelList.get(i).getPositionId()) {
					sdkType = adParcelList.get(i).getSdktype();
					AdTargetUrl = adParcelList.get(i).getTargetUrl();
					AdTitle = adParcelList.get(i).getTitle();
					AdImageUrl = adParcelList.get(i).getImageUrl();
					targetType = adParcelList.get(i).getTargetType();
					curAdListControlParcel = adParcelList.get(i);
					break;
				}
			}
			
			if (!TextUtils.isEmpty(sdkType)) {
				// Set before branching, so the WYYD, RRMJ and EAD paths report a successful
				// request; only the unknown-type branch turns it back to false.
				setAdRequestSuccess("true");// 告诉服务端广告请求成功
				if (sdkType.equals("WYYD")) {
					// 不处理: no ad of this SDK is shown, so main opens at once.
					next();
				} else {
					if (sdkType.equals("RRMJ")) {
						showRRMJAD(AdTitle,AdTargetUrl,AdImageUrl,targetType);// 调用展示非外部展示adview
					} else {
						if (sdkType.equals("EAD")) {
							// The entry's targetUrl serves as the external ad's position id.
							showEAD(AdTargetUrl);// 调用展示外部开屏广告
						}else{
							setAdRequestSuccess("false");
							saveSplashData("");
							next();
						}
					}
				}
			}else{
				// No usable entry: main opens after a 3000 ms delayed message rather than at once.
				setAdRequestSuccess("false");
				saveSplashData("");
				resetCountDown(DEFUAT_COUNT_DOWN,DefautTimeout);
			}
		}else{
			next();
		}
	}

	/**
	 * 整理开屏统计数据
	 * 
	 * @param adActivityName
	 *            统计标记
	 */
	private void saveSplashData(String adActivityName) {
		// Gathers user, network, IP, device and version fields plus the three ad stats values into
		// a map, then takes enter and exit times and calls StatsManager.release().
		Map<String, String> map = new HashMap<String, String>();
		map.put("KEY_USER_ID", String.valueOf(UserConfig.getInstance().id));
		map.put("KEY_NET_TYPE_ID", getNetType()); // 设备联网网络（wifi/mobile/none/null）
		// ip is filled by init's background thread and may still be empty or null here; then
		// "null" is sent.
		if (TextUtils.isEmpty(ip)) {
			ip = "null";
		}
		map.put("KEY_IP_ID", ip); // IP地址
		map.put("KEY_SET_IMEI_ID", CommonUtils.getPhoneImei(this)); // 设备号
		map.put("KEY_SET_TYPE_ID", "Android"); // 设备类型
		map.put("KEY_OS_VERSION_ID", "android " + android.os.Build.VERSION.RELEASE); // 设备系统型号
		map.put("KEY_APP_VERSION_ID", CommonUtils.getVersionName(this)); // 版本号
		map.put("KEY_AD_REQUEST_SUCCESS_ID", getAdRequestSuccess());// 广告是否请求成功
		map.put("KEY_SPLASH_IS_SKIP_ID", getIsSkipAD());// 展示秒后是否跳过了广告(点了跳过按钮)
		map.put("KEY_TIME_WHEN_SKIP_ID", getSkipADShowTime());// 在第几秒点击跳过按钮。展示秒数(如果点击了跨过按钮)

		long entertime = getEnterTime();
		long outTime = System.currentTimeMillis();
		StatsManager.release();
	}

	private String getNetType() {
		// Any network type other than the three cases stays "null".
		String netType = "null";
		switch (NetworkUtil.getCurrentNetworkType(this)) {
		case NetworkUtil.NONE:
			netType = "none";
			break;
		case NetworkUtil.CM:
			netType = "mobile";
			break;
		case NetworkUtil.WIFI:
			netType = "wifi";
			break;
		default:
			break;
		}
		return netType;
	}
	/**
	 * 广告显示通用方法，启动每秒一次的倒计时
	 */
	public void showAD() {
			rl_new.setVisibility(View.GONE);
			try {
				// Ticks start at once and repeat every 1000 ms on the Timer's own thread; each one
				// posts RRMJ_COUNT_DOWN so the views change in refreshUI rather than on that
				// thread.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = RRMJ_COUNT_DOWN;
						mHandler.sendMessage(message);
					}
				}, 0, 1000); // timeTask
			} catch (Exception e) {
				// schedule throws once the timer is cancelled, as after showEAD; the splash then
				// gives up and opens main.
				next();
			}
	}

	@Override
	public void onNativeLoad(final h nativeInfo) {
		nativeResponse = nativeInfo;

		List<String> imageUrls = new ArrayList<String>();
		// Only a non-null "splashimage" value is requested, and the same value is the key into the
		// returned bitmap map.
		if (nativeInfo.a("splashimage") != null) {
			imageUrls.add((String) nativeInfo.a("splashimage"));
		}
		c_2.a(this, imageUrls, new c_2.a_2() {
			@Override
			public void a(Map<String, Bitmap> bitmapMap) {
				if (nativeInfo.a("splashimage") != null) {
					// fill cover image
					final Bitmap cover = bitmapMap.get((String) nativeInfo.a("splashimage"));
					// Without the bitmap the splash stays as it is; image, skip button and click
					// handler appear only when it is present.
					if (cover != null) {
						imageView.setImageBitmap(cover);
						imageView.setVisibility(View.VISIBLE);
						nativeInfo.l();
						skipBtn.setVisibility(View.VISIBLE);
						closeAD();
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timer.cancel();
								// Held statically so the clicked object outlives this activity,
								// which next() finishes.
								SplashAdHolder.adClicked = true;
								SplashAdHolder.nativeAd = nativeInfo;
								next();
							}
						});
					}
				}
			}

			@Override
			public void a() {
				// to do nothing
			}
		});
	}

	public static final class SplashAdHolder {
		/**
		 * volatile so a write is seen by a read on another thread.
		 */
		public static volatile boolean adClicked = false;
		public static h nativeAd = null;
	}

	public void closeAD() {
		skipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setIsSkipAD("true");
				setSkipADShowTime(String.valueOf(seconds));
				saveSplashData("");
				next();
			}
		});
	}

	@Override
	public void onNativeFail(g nativeErrorCode) {
		// 开屏广告请求失败，不处理
	}

	private void init() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread; the result goes to the ip field read by saveSplashData
				// and, when not empty, to CApplication.ip.
				ip = NetworkUtil.getIP();
				if (!TextUtils.isEmpty(ip)) {
					CApplication.ip = ip;
				}
			}
		}).start();

		new GetTicketTask(mActivity.getApplicationContext(), mHandler, null).exceute();
	}

	private void initPhoneResolution() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// displayWidth receives the screen width in pixels and displayHeight the height.
		CApplication.displayWidth = dm.widthPixels;
		CApplication.displayHeight = dm.heightPixels;
		// The cast applies before doubling: a 1080 px screen with 47.5 px padding gives 1080 - 47
		// * 2 = 986.
		CApplication.articleContentWidth = CApplication.displayWidth - (int) getResources().getDimension(R.dimen.article_detail_padding_left_or_right) * 2;
		CApplication.americanTvItemHeight = (int) getResources().getDimension(R.dimen.item_americantv_height);
		CApplication.americanTvItemImageWidth = (int) getResources().getDimension(R.dimen.item_americantv_item_image_width_one);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns true without calling super, so every key event is consumed here.
		return true;//拦截
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isClicked) {
			isClicked = false;
			next();// 点击跳转
		}
		// An external ad click, or any pause before this resume, sends the user to main; canJump
		// is then reset for the next pause.
		if (isClickedEAD || !canJump) {
			next();
		}
		canJump = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		canJump = false;
		// Drops the external ad's close timeout while paused so it cannot close the ad in the
		// background.
		mHandler.removeMessages(EMAD_COUNT_DOWN);
	}
	@Override
	protected void onDestroy() {
		if (youdaoNative != null) {
			youdaoNative.a();
		}
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			// Nulled so next() skips the cancel after destroy.
			timer = null;
		}
		cancelMessage();
		// Cancels the request tagged "adList" so its result is not handled after this screen is
		// gone.
		CApplication.getInstance().cancelPendingRequests("adList");
		ContextHolder.getHandler().removeCallbacksAndMessages(null);
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
	}

	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {
		case RRMJ_COUNT_DOWN:
			skipBtn.setTextColor(getResources().getColor(R.color.white));
			// Shows the value then decrements: starting from 5 the button reads 5, 4, 3, 2, 1 on
			// successive ticks.
			skipBtn.setText("跳过" + seconds--);
			if(seconds > 3){
				closeAD = true;
			}
			// On the fifth tick (shows 1, seconds becomes 0) stats are saved and main opens, about
			// four seconds after showAD.
			if (seconds <= 0) {
				saveSplashData("PAGE_SPLASH_MAIN");
				next();
			}
			break;
		case DEFUAT_COUNT_DOWN:
				next();
				break;
		case EMAD_COUNT_DOWN:
			if (splashAd!=null) {
				// This branch does not call next() itself.
				splashAd.closeAd();//超过指定时间移除开屏
			}
			break;
		default:
			break;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 2000 ms: the first shows a toast and stamps exitTime, the
			// second finishes the temp activities, this one, and exits the process.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, getString(R.string.main_exit_programm), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStack.finishTempActivities();
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void next() {
		// timer is null after onDestroy, hence the check.
		if (timer != null) {
			timer.cancel();
		}
		cancelMessage();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		AppSplashActivity.this.finish();
	}
	@TargetApi(19)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	/**
	 * 倒计时部分
	 * @param what
	 */
	private void resetCountDown(int what,int delayMillis){
		// Clears all three codes first, so the new message is the only one pending; a load failure
		// after showEAD thus replaces the 5000 ms close with a 3000 ms jump.
		if(null != mHandler){
			mHandler.removeMessages(DEFUAT_COUNT_DOWN);
			mHandler.removeMessages(RRMJ_COUNT_DOWN);
			mHandler.removeMessages(EMAD_COUNT_DOWN);
			final Message message = new Message();
			message.what = what;
			mHandler.sendMessageDelayed(message, delayMillis);
		}
	}
	
	/**
	 * Used by next() and onDestroy so no stale tick or delayed message fires after leaving.
	 */
	private void cancelMessage(){
		if(null != mHandler){
			mHandler.removeMessages(DEFUAT_COUNT_DOWN);
			mHandler.removeMessages(RRMJ_COUNT_DOWN);
			mHandler.removeMessages(EMAD_COUNT_DOWN);
		}
	}
}

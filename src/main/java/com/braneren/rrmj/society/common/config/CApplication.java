/*
 * Application subclass that prepares process-wide state when the app starts and keeps it in static
 * fields and the single instance. onCreate runs in a fixed order: it records the instance, loads
 * AppConfig and opens each preference store, then sets the server URLs and applies a saved debug
 * server over them. After that it sets up the ad SDK in the main process only, and the push agent
 * with its message and click handlers. Network requests go through one lazily built Volley queue,
 * and a per-tag flag in requestStates answers the RequestHandle cancel and isRunning calls.
 * startCountDown builds a one-minute timer whose ticks update countDownSeconds and are forwarded
 * to countDownListener.
 */
package com.braneren.rrmj.society.common.config;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.dranero.sspsdk.sdk.SdkManager;
import com.dranero.sspsdk.support.RequestBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.UploadPlayTimeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.volley.RrmjSSLSocketFactory;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.statistics.StatsUploader;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CountDownTimerUtil;
import com.braneren.rrmj.society.common.utils.old.LogcatProcessor;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;
import com.braneren.rrmj.society.function.main.bean.MainHelloChannelBean;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.litepal.LitePalApplication;

public class CApplication extends LitePalApplication implements com.shizhefei.mvc.RequestHandle, StorageConstants {
	
	public static boolean isLoggedIn = false;
	
	public static int articleContentWidth;
	public static int screenWidth;
	public static String ip = "null";
    public static int displayHeight;
    public static int americanTvItemHeight, displayWidth, americanTvItemImageWidth;
	public static String pendingMessage = "";
	private static String adViewString = "";
	public static boolean debugMode = false;
	public static boolean isDuobaoOpen = false;
	public static boolean isUpdateChecked = false;
	public boolean isFullScreen = false;
	public String channelName = null, requestTag = "";
	public static String marketChannel = "GOOGLE";
	/**
	 * Set in onCreate; getInstance returns null before that, and uploadPlayTime passes this field
	 * to its task.
	 */
	private static CApplication instance = null;
    /**
     * Running flag per request tag, set true by addToRequestQueue and false by
     * cancelPendingRequests and cancel; isRunning reads it for the current requestTag.
     */
    public Map<String, Boolean> requestStates = new HashMap<>();
	private RequestQueue requestQueue;
	private LogcatProcessor logcatProcessor = null;
	
	public ADListControlParcel adListControl;
	public long countDownSeconds, cacheDurationSeconds = 3 * 60;
	public CountDownTimerUtil countDownTimer;
	public CountDownCallback countDownListener;
	public MainHelloChannelBean helloChannel;

	public static synchronized CApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so any call during the rest of onCreate that uses getInstance gets this
		// object instead of null.
		instance = this;
		ContextHolder.init(getApplicationContext());
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Loaded before the debug override below, which reads and rewrites entries of
		// AppConfig.configMap.
		AppConfig.loadConfig();
		// Each store must be opened here before its static getters are used, since they read an
		// instance that is null until init runs.
		UserSettings.init(this);
		UserConfig.init(this);
		RefreshTimePrefs.init(this);
		AppSettings.init(this);
		VideoSearchHistory.init(this);
		DynamicSearchHistory.init(this);
		Fresco.initialize(this);
		StatsUploader.setContext(this);
		RrmjApiURLConstant.URL = "https://pay.streaming.example";
		RrmjApiURLConstant.SHARE_URL = "http://pay.streaming.example";
		// The server chosen in MyServerActivity, when one is saved, replaces the built-in one.
		if (!TextUtils.isEmpty(AppSettings.getInstance().debugUrl)) {
			RrmjApiURLConstant.URL = AppSettings.getInstance().debugUrl;
			RrmjApiURLConstant.SHARE_URL = AppSettings.getInstance().debugUrl;
			// The ad SDK's config, ad and log hosts all point at the debug server under its /ssp
			// path.
			RequestBuilder.configHost = RequestBuilder.adHost = RequestBuilder.logHost = AppSettings.getInstance().debugUrl + "/ssp";
			for (String page : new String[]{"config_key_url_about_us", "config_key_url_contact_us", "config_key_url_copyright_statement", "config_key_url_user_contract"}) {
				AppConfig.configMap.put(page, AppSettings.getInstance().debugUrl + AppConfig.getConfigValue(page).replaceFirst("^https?://[^/]+", ""));
			}
		}

		// Android runs Application.onCreate in every process of the app, so comparing the process
		// name with the package name limits the SSP SDK setup to the main process.
		if (SdkUtils.getCurProcessName(this).equals(getPackageName())) {
			SdkManager.getInstance().initSdkInfo(this,"YOUR_SSP_APP_KEY","14");
			SdkManager.getInstance().setIsOpenLog(false);
		}
		DownloadManager2.init(getApplicationContext());
		getApplicationContext();
 		StatsManager.init();
		StatsUploader.setContext(this);
		MobclickAgent.openActivityDurationTrack(false);
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setResourcePackageName("com.braneren.rrmj.society");
		pushAgent.setPushCheck(false);
		pushAgent.setDebugMode(false);
		
		pushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
		
		pushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(Context context, UMessage msg) {}
			@Override
			public void dealWithNotificationMessage(Context context, UMessage msg) {
				super.dealWithNotificationMessage(context, msg);
			}
			@Override
			public Notification getNotification(Context context, UMessage msg) {
			    // builder_id 1 gets the app's own layout filled with the message title, text and
			    // both icons; every other id falls through to the library's default notification.
			    switch (msg.builder_id) {
				    case 1:
				    	NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				    	RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
				    	myNotificationView.setTextViewText(R.id.notification_title, msg.title);
				    	myNotificationView.setTextViewText(R.id.notification_text, msg.text);
				    	myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
				    	myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
				    	builder.setContent(myNotificationView);
				    	builder.setAutoCancel(true);
				    	Notification mNotification = builder.build();
				    	mNotification.contentView = myNotificationView;
				    	return mNotification;
				    default:
			    }
			    return super.getNotification(context, msg);
			}
		});

		pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				TopImageParcel parcel = new TopImageParcel();
		    	// Copies only the type, imgUrl, targetUrl and title extras into the parcel; any
		    	// other key is ignored, and a missing key leaves that parcel field unset.
		    	Iterator<Entry<String, String>> iterator = msg.extra.entrySet().iterator();
				while (iterator.hasNext()) {
			        Entry<String, String> entry = iterator.next();
			        String key = entry.getKey();
			        String value = entry.getValue();
			        switch (key) {
						case "type":
							parcel.setType(value);
							break;
						case "imgUrl":
							parcel.setImgUrl(value);
							break;
						case "targetUrl":
							parcel.setTarget(value);
							break;
						case "title":
							parcel.setTitle(value);
						break;
					}
			    }
				TopImageClickListener mListener = new TopImageClickListener(getApplicationContext());
				mListener.newTask = true;
				mListener.setParcel(parcel);
			}
	    });
		
		// 配置渠道号
		RrmjApiURLConstant.CHANNEL_NAME = ChannelUtil.getChannelName(this, "UMENG_CHANNEL");
	}
	
	
	/** Add request to queue */
	public final <T> void addToRequestQueue(Request<T> request, String tag) {
		requestStates.put(requestTag, true);
		// A null or empty tag falls back to the simple class name, so every request carries a tag
		// that cancelPendingRequests can match.
		requestTag = TextUtils.isEmpty(tag)? CApplication.class.getSimpleName() : tag;
		request.setTag(requestTag);
		VolleyLog.d("Adding request to queue: %s", request.getUrl());

		if (requestQueue == null) {
			// The queue is created on the first request and reused afterwards; its HurlStack uses
			// a socket factory built from the rr_tv raw resource.
			requestQueue = Volley.newRequestQueue(this, new com.android.volley.toolbox.HurlStack(null, RrmjSSLSocketFactory.buildSSLSocketFactory(this, R.raw.rr_tv)));
		}
	    requestQueue.add(request);
	}

	/** Cancels all pending requests by the specified TAG, it is important to specify a TAG so that the pending/ongoing requests can be cancelled.*/
	public final void cancelPendingRequests(Object tag) {
		requestStates.put((String) tag, false);
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	@Override
	public void cancel() {
		requestStates.put(requestTag, false);
		new StringBuilder("cancel() : ").append(requestTag).append(" , ").append(requestStates.get(requestTag));
	}

	@Override
	public boolean isRunning() {
		new StringBuilder("isRunning() : ").append(requestTag).append(" , ").append(requestStates.get(requestTag));
		// Returns false when requestTag is empty or has no recorded flag, otherwise the stored
		// flag; with requestTag Home, a map {Home=true} gives true, and a later cancel() turns it
		// to false.
		return requestStates == null || TextUtils.isEmpty(requestTag) || !requestStates.containsKey(requestTag) ? false : requestStates.get(requestTag);
	}

	public static void uploadPlayTime(String more, String episodeId, String playTime, String vid) {
		// The play time is saved locally before the upload; Long.valueOf throws
		// NumberFormatException for a non-numeric playTime, so in that case nothing is saved or
		// sent.
		PlayRecordUtil.saveSeenTime(more, episodeId, Long.valueOf(playTime), vid);
		
		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the main thread.
		new UploadPlayTimeTask(instance, new Handler(), more, new IVolleyCallBack() {
			@Override
			public void onResponseSuccess(Object result) {
			}
			@Override
			public void onResponseFail(String errorMsg) {
			}
			@Override
			public void onResponseError(Exception errorMsg) {
			}
		}, more, episodeId, playTime, vid).exceute();
	}

	public static void setAdViewString(String adViewString) {
		CApplication.adViewString = adViewString;
		// The cache is always replaced, but only a non-empty value is persisted; passing an empty
		// string clears the cache, and the next getAdViewString reloads the last stored value.
		if (!TextUtils.isEmpty(adViewString)) {
			AppSettings.getInstance().putString("setting_adViewString", adViewString);
		}
	}


	public static String getAdViewString() {
		// Reads preferences only while the cache is empty, so once a value is loaded or set, later
		// calls return it directly.
		if (TextUtils.isEmpty(adViewString)) {
			adViewString = AppSettings.getInstance().getString("setting_adViewString", "");
		}
		return adViewString;
	}
	
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
	public final CApplication startCountDown() {
		// Builds a new timer of 60000 ms that ticks every 1000 ms and assigns it to
		// countDownTimer; returning this allows chained calls.
		countDownTimer = new CountDownTimerUtil(60000, 1000) {
			@Override
			public void onFinish() {
				// The duration is reset to 60000 ms before the listener is told, so the timer is
				// set for another full minute.
				countDownTimer.setMillisInFuture(60000);
				if (countDownListener != null) {
					countDownListener.onFinish();
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59999 ms left reports 59 seconds.
				CApplication.this.countDownSeconds = millisUntilFinished / 1000;
				if (countDownListener != null) {
					countDownListener.onTick(CApplication.this.countDownSeconds);
				}
			}
		};
		return this;
	}
	/**
	 * Callback for startCountDown's timer: onTick receives whole seconds left, and onFinish runs
	 * when a minute ends.
	 */
	public interface CountDownCallback {
		void onTick(long countDownSeconds);
		void onFinish();
	}
	
}

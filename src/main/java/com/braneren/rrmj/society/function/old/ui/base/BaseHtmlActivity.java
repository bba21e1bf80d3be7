/*
 * Hosts a web page in a WebView and connects it to the app. It loads url with client version
 * headers through an MVC helper and sends custom-scheme links to app screens or EventBus events.
 * After each page finishes, it copies share data from the page's meta tags into a JavaScript
 * bridge object. onCreate runs in a fixed order: set the layout, configure the WebView and helper,
 * then call the subclass hook init. Subclasses adjust it through getLayoutID, init,
 * operateOverrideUrl, onPageLoadFinish and the bShareSuccess flag.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ForumParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.event.GameLoginEvent;
import com.braneren.rrmj.society.common.event.NewsRewardEvent;
import com.braneren.rrmj.society.common.event.NewsRewardListEvent;
import com.braneren.rrmj.society.common.event.ReportEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView3;
import com.braneren.rrmj.society.common.utils.JumpUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.IOUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.ui.news.details.BaseNewsDetailActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements RequestHandle so PageClient.refresh can return the activity itself as the load
 * handle; the handle methods below do nothing.
 */
public class BaseHtmlActivity extends BaseColorActivity implements RequestHandle {
    private static final String TAG = BaseHtmlActivity.class.getSimpleName();
    protected ProgressBar bar;
    /**
     * Address loaded by PageClient.refresh and again by DataListener; subclasses set it before the
     * helper refreshes.
     */
    protected String url = RrmjApiURLConstant.SHARE_URL;
    protected WebView mWebView;
    /**
     * One object serves as both the WebView's client and the helper's data source, so page
     * callbacks reach the ResponseSender stored by refresh.
     */
    protected PageClient mWebClient = new PageClient();
    protected WebSettings mWebSetting;
    protected MVCHelper<String> mLoadHelper;
    /**
     * Set true by refresh and cleared by the first notifyDataChanged, so DataListener reloads the
     * page only once per refresh.
     */
    private boolean bRefresh = true;

    /**
     * Gate for callWebJS; nothing in this class sets it true, so the page callback runs only after
     * a subclass does.
     */
    protected boolean bShareSuccess = false;
    protected CommentLayoutView3 mCommentLayout;
    /**
     * Must match the window.js_get_content name used by the scripts injected in onPageFinished, or
     * every setter call there fails.
     */
    private static final String JS_NAME_GET_CONTENT = "js_get_content";
    /**
     * Receives the values the page pushes through the bridge; the getJS getters read from it.
     */
    protected JsContent js = new JsContent();

    private RelativeLayout all_layout;
    public long rewardId;
    public long rewardListId;

    protected LinearLayout llyt_comment;
    private TextView tv_show_send;
    private EditText et_input_content;

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        llyt_comment = (LinearLayout) findViewById(R.id.llyt_comment_);
        // NewsDetailMultiActivity's bar is a CommentLayoutView2, which that screen looks up itself.
        mCommentLayout = findViewById(R.id.v_comment) instanceof CommentLayoutView3 ? (CommentLayoutView3) findViewById(R.id.v_comment) : null;
        tv_show_send = (TextView) findViewById(R.id.tv_show_send_);
        et_input_content = (EditText) findViewById(R.id.et_input_content_);
        // initWebView runs before init so a subclass's init can use mWebView, mWebSetting and
        // mLoadHelper.
        initWebView();
        init();
    }

    /**
     * Hook for subclasses, called once at the end of onCreate.
     */
    public void init(){

    }
    /**
     * Layout must hold wv_content for any web setup to happen; the other ids are optional.
     */
    public int getLayoutID(){
        return R.layout.activity_news_info_detail_one;
    }


    protected void initWebView() {
        // Without wv_content, mWebView, mWebSetting and mLoadHelper stay null; the lifecycle
        // methods below check mWebView before use.
        if(findViewById(R.id.wv_content)==null) return;
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWebView = (WebView) findViewById(R.id.wv_content);
        if (mWebView != null) {
            // WebView takes the initial scale as a percentage.
            mWebView.setInitialScale(25);
            mWebView.setWebViewClient(mWebClient);
            mWebView.setWebChromeClient(mChromeClient);
            all_layout = (RelativeLayout) findViewById(R.id.all_layout);

            // Hardware layer from KitKat on, software layer on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            mWebSetting = mWebView.getSettings();
            mWebSetting.setSupportZoom(false);
            mWebSetting.setBuiltInZoomControls(false);
            mWebSetting.setUseWideViewPort(true);// 增加对<meta name="viewport"
            // 的支持，不然webview不会根据手机屏幕大小适应显示
            mWebSetting.setJavaScriptEnabled(true);

            mWebSetting.setPluginState(WebSettings.PluginState.ON);

            // DOM storage and the database API let page scripts keep data locally between loads.
            mWebSetting.setDomStorageEnabled(true);
            mWebSetting.setDatabaseEnabled(true);

            // 添加用户缓存
            mWebSetting.setAppCacheEnabled(true);
            // 设置缓存路径
            String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
            // The app cache lives in the app's private cache directory.
            mWebSetting.setAppCachePath(appCacheDir);

            String agent = mWebSetting.getUserAgentString();
            // A fixed suffix is added to the default user agent, so the server and page scripts
            // see it in every request from this view.
            mWebSetting.setUserAgentString(agent + "; bearand");
            // The page can call only the @JavascriptInterface setters of js, which on API 17 and
            // later are the only methods exposed.
            mWebView.addJavascriptInterface(js, JS_NAME_GET_CONTENT);

            // The helper calls mWebClient.refresh to start a load and passes results to
            // DataListener.
            mLoadHelper = new MVCNormalHelper<String>(mWebView);
            mLoadHelper.setDataSource(mWebClient);
            mLoadHelper.setAdapter(new DataListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            try {
                // Looks up onResume on the runtime class and invokes it reflectively, printing any
                // failure, then also calls it directly below.
                Method onResume = mWebView.getClass().getMethod("onResume");
                onResume.invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.onResume();
            // Counterpart to pauseTimers in onPause; both act on every WebView in the process, not
            // only this one.
            mWebView.resumeTimers();// 激活webview中的全部js定时器
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            try {
                Method onPause = mWebView.getClass().getMethod("onPause");
                onPause.invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.pauseTimers(); // 当应用程序(存在webview)被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview
            // 这个方法会暂停所有webview的layout，parsing，以及javascripttimer。降低CPU功耗
            mWebView.onPause();

        }

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Built-in zoom is turned back on and the view hidden. destroy is then posted to run
            // after the zoom controls timeout instead of at once, and any exception it throws is
            // swallowed.
            mWebSetting.setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.destroy();
                    } catch (Exception e) {
                    }
                }
            }, timeout);
        }

        super.onDestroy();

        // CookieManager is process wide, so closing any of these screens removes the cookies of
        // every WebView in the app.
        clear();
        if (mLoadHelper != null)
            mLoadHelper.destory();
    }

    @SuppressWarnings("deprecation")
    private void clear() {
        // createInstance must precede getInstance on CookieSyncManager; sync then flushes the
        // removal.
        CookieSyncManager.createInstance(mActivity);
        CookieManager.getInstance().removeAllCookie();// 清除Cookie
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isRunning() {
        // Always reports that no request is running.
        return false;
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Runs the page's callback script only when all three hold: bShareSuccess is set, callbackJs
     * is non-empty, and the user is logged in.
     */
    public void callWebJS() {

        if (bShareSuccess && !TextUtils.isEmpty(getJSCallbackJS()) && isLogin()) {
            new StringBuilder("onPageFinished()----> javascript:").append(getJSCallbackJS());
            // The script is run in the page by loading it as a javascript: URL.
            mWebView.loadUrl("javascript:" + getJSCallbackJS());
        }

    }

    // 获取html WEBJS回调
    public String getJSTitle() {
        // Each of these getters returns null until the current or an earlier page has pushed the
        // value.
        return js.getTitle();
    }

    public String getJSContent() {
        return js.getContent();
    }

    public String getJSImageUrl() {
        return js.getImageURL();
    }

    public String getJSShareUrl() {
        return js.getShareURL();
    }

    public String getJSCallbackApi() {
        return js.getCallbackApi();
    }

    public String getJSCallbackJS() {
        return js.getCallbackJS();
    }

    private static final class JsContent {
        private String content;
        private String imageUrl;
        private String title;
        private String shareUrl;
        private String callbackJs;
        private String callbackApi;

        @JavascriptInterface
        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getImageURL() {
            return imageUrl;
        }

        @JavascriptInterface
        public void setImageURL(String pContent) {
            this.imageUrl = pContent;
        }

        public String getTitle() {
            return title;
        }

        @JavascriptInterface
        public void setTitle(String pContent) {
            this.title = pContent;
        }

        public String getShareURL() {
            return shareUrl;
        }

        @JavascriptInterface
        public void setShareURL(String pContent) {
            this.shareUrl = pContent;
        }

        public String getCallbackJS() {
            return callbackJs;
        }

        @JavascriptInterface
        public void setCallbackJS(String pContent) {
            this.callbackJs = pContent;
        }

        public String getCallbackApi() {
            return callbackApi;
        }

        @JavascriptInterface
        public void setCallbackApi(String pContent) {
            this.callbackApi = pContent;
        }

        /**
         * Writes the given html to html.txt under RRMJ/html on external storage, creating the
         * folder and the file when they are absent. The File named dir is the text file itself.
         */
        @JavascriptInterface
        public void showSource(String html) {
            File file = null;
            File dir = null;
            file = new File(Environment.getExternalStorageDirectory(), "RRMJ/html");
            dir = new File(file + "/html.txt");
            if (!file.exists()) {
                file.mkdirs(); // 创建文件夹
            }

            if (!dir.exists()) {
                try {
                    dir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            IOUtils.appendMethodB(dir.getPath(), html, false);
        }
    }

    /**
     * Return true to take over a URL that matched none of the schemes below; when false,
     * PageClient loads it in this WebView.
     */
    protected boolean operateOverrideUrl(String url) {
        return false;
    }

    /**
     * Called at the start of onPageFinished, before the helper gets its data and before the meta
     * tags are read.
     */
    protected void onPageLoadFinish(WebView view, String url) {
    }

    public final class PageClient extends WebViewClient implements
            IAsyncDataSource<String> {
        /**
         * Set by refresh and never cleared, so every later page finish or error, including the
         * bundled error page, is reported to the same sender.
         */
        private ResponseSender<String> loadCallback;

        /**
         * Accepts an optional sign followed by zero or more digits: "123" and "-4" match, "12a"
         * does not. Because "" also matches, callers check isEmpty first.
         */
        private boolean isNumeric(String str) {
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            return pattern.matcher(str).matches();
        }

        // Handles the app's own URL schemes; any other URL is loaded in this WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("rrspjump://")) {
                BaseActivity activity = mActivity;
                if (activity != null && !TextUtils.isEmpty(url) && url.startsWith("rrspjump://")) {
                    if (url.indexOf("?") == -1) {
                        JumpUtils.jump(activity, url.substring(11, url.length()), "");
                    } else {
                        JumpUtils.jump(activity, url.substring(11, url.indexOf("?")), url);
                    }
                }
            } else {
                // levelExplain links post a MeAction event and switch to the rank page. That
                // address contains SHARE_URL and has no quotes, so the substring step below
                // throws, the catch leaves it unchanged, and it reaches the final loadUrl.
                if (url.contains("levelExplain")) {
                    MeAction.addMeLevelInfoEvent();
                    url = RrmjApiURLConstant.SHARE_URL
                            + "/app/RankExplain/index.html";
                }
                // Payment links are handed to an external app; if no app handles them, a toast is
                // shown instead.
                if (url.contains("weixin://wap/pay?")
                        || url.contains("alipays://platformapi/startApp")) {
                    try {
                        Uri uri = Uri.parse(url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    } catch (ActivityNotFoundException anfe
                            ) {
                        Toast.makeText(mActivity, R.string.ttdb_pay_toast, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        System.out.print(e);
                    }

                } else {
                    if (url.contains(RrmjApiURLConstant.SHARE_URL)) {
                        try {
                            url = url.substring(url.indexOf("\'") + 1,
                                    url.lastIndexOf("\'"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (url.startsWith("share://")) {
                        // The last path segment becomes the tag of ibtn_sure, and the button is
                        // passed to btnClickEvent as if tapped; nothing happens if the layout has
                        // no such button.
                        String callbackApi = url.substring(url.lastIndexOf("/") + 1);
                        View mView = findViewById(R.id.ibtn_sure);
                        if (mView != null) {
                            mView.setTag(callbackApi);
                            btnClickEvent(mView);
                        }
                    } else if (url.startsWith("more://")) {
                        String id = url.substring(url.lastIndexOf("/") + 1,
                                url.length());
                        try {
                            ReportEvent reportEvent = new ReportEvent();
                            reportEvent.setId(Long.parseLong(id));
                            EventBus.getDefault().post(reportEvent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("report://")) {
                        String id = url.substring(url.lastIndexOf("/") + 1,
                                url.length());
                        try {
                            ReportEvent reportEvent = new ReportEvent();
                            reportEvent.setId(Long.parseLong(id));
                            EventBus.getDefault().post(reportEvent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("comment://")) {
                        // Not logged in leads to login. Otherwise the checks run in order:
                        // silenced users get a dialog, special roles may always comment, users
                        // passing isLevelAbove2 get a hint dialog, and everyone else may comment.
                        if (isLogin()) {
                            if (UserConfig.getInstance().isSilence) {//沉默用户禁止评论
                                AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);

                            } else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {//特权用户无限制评论
                                et_input_content.requestFocus();
                                String id = url.substring(url.lastIndexOf("/") + 1,
                                        url.length());
                                // The CommentEvent is posted only when the host is a
                                // BaseNewsDetailActivity, though the input gets focus either way.
                                if (mActivity instanceof BaseNewsDetailActivity) {
                                    try {
                                        long userId = Long.valueOf(id);
                                        CommentEvent commentEvent = new CommentEvent();
                                        commentEvent.setId(userId);
                                        EventBus.getDefault().post(commentEvent);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                            } else {
                                et_input_content.requestFocus();
                                String id = url.substring(url.lastIndexOf("/") + 1,
                                        url.length());
                                if (mActivity instanceof BaseNewsDetailActivity) {
                                    try {
                                        long userId = Long.valueOf(id);
                                        CommentEvent commentEvent = new CommentEvent();
                                        commentEvent.setId(userId);
                                        EventBus.getDefault().post(commentEvent);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            loginActivity();
                        }
                    } else if (url.startsWith("user://")) {

                    } else if (url.startsWith("review://")) {
                        String newsId = url.substring(url.lastIndexOf("/") + 1);
                        try {
                            long examRecordId = Long.valueOf(newsId);
                            ReportView4ListParcel examRecord = new ReportView4ListParcel();
                            examRecord.setId(examRecordId);
                            ActivityUtils.goNewsInfoDetailOneActivity(BaseHtmlActivity.this.mActivity, examRecord, 0);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (url.startsWith("rating://")) {

                        String photoId = url.substring(url.lastIndexOf("/") + 1,
                                url.length());
                        // isEmpty must come first because isNumeric accepts the empty string.
                        if (!TextUtils.isEmpty(photoId) && isNumeric(photoId)) {
                            long examRecordId = Long.valueOf(photoId);
                            ReportView4ListParcel examRecord = new ReportView4ListParcel();
                            examRecord.setId(examRecordId);
                            ActivityUtils.goNewsInfoDetailOneActivity(BaseHtmlActivity.this.mActivity, examRecord, 1);

                        }

                    } else if (url.startsWith("info://")) {

                        String photoId = url.substring(url.lastIndexOf("/") + 1, url.length());

                        if (!TextUtils.isEmpty(photoId) && isNumeric(photoId)) {

                            long photoRecordId = Long.valueOf(photoId);
                            InfoView4ListParcel photoRecord = new InfoView4ListParcel();
                            photoRecord.setId(photoRecordId);
                            ActivityUtils.goNewsInfoDetailOneActivity(BaseHtmlActivity.this.mActivity, photoRecord);
                        }
                    } else if (url.startsWith("community://")) {

                        String photoId = url.substring(url.lastIndexOf("/") + 1,
                                url.length());
                        if (!TextUtils.isEmpty(photoId) && isNumeric(photoId)) {
                            long forumRecordId = Long.valueOf(photoId);
                            ForumParcel forumRecord = new ForumParcel();
                            forumRecord.setId(forumRecordId);
                            ActivityUtils.goCommunityDetailActivity(BaseHtmlActivity.this.mActivity, 3, forumRecord);
                        }
                    } else if (url.startsWith("season://")) {

                    } else if (url.startsWith("open://rewardList")) {
                        NewsRewardListEvent examEvent = new NewsRewardListEvent();
                        EventBus.getDefault().post(examEvent);
                    } else if (url.startsWith("task://")) {

                    } else if (url.startsWith("source://")) {
                        if (url.contains("http")) {
                            try {
                                String photoUrl = "http://" + url.substring(url.lastIndexOf("//") + 2, url.length());
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(photoUrl);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    } else if (url.startsWith("mobile://")) {
                        if (isLogin()) {
                            // The last path segment picks the screen. myGrowthLog, myRecord,
                            // myTask and unknown values are consumed without action.
                            String modeUrl = url.substring(url.lastIndexOf("/") + 1, url.length());
                            switch (modeUrl) {
                                case "mySilver"://荧光棒中心
                                    ActivityUtils.goSilverCoinActivity(mActivity);
                                    break;
                                case "mySilverLog":
                                    ActivityUtils.goSilverRecordActivity(mActivity);
                                    break;
                                case "myGrowthLog":
                                    break;
                                case "quickQuestions"://每日一题
                                    ActivityUtils.goHtmlAndShareActivity(BaseHtmlActivity.this.mActivity
                                            , RrmjApiURLConstant.getUserPageQuestionURL(), "每日一题", "");
                                    break;
                                case "wemart"://福利社
                                    ActivityUtils.goNewsWelfareHtmlActivity(BaseHtmlActivity.this.mActivity);
                                    break;
                                case "myRecord":
                                    break;
                                 case "myTask":
                                    break;
                            }
                        } else {
                            loginActivity();
                        }
                    } else if(url.startsWith("letvclient")||url.startsWith("sohuvideo")){

                    }else if (url.startsWith("open://reward")) {
                        NewsRewardEvent examEvent = new NewsRewardEvent();
                        EventBus.getDefault().post(examEvent);
                    } else if ((url.contains("http://test.games.example/rrlogin.html"))) {
                        // Each of these two fixed login pages posts a GameLoginEvent, with
                        // SHARE_MEDIA.WEIXIN here and SHARE_MEDIA.QQ below, instead of loading the
                        // page.
                        GameLoginEvent gameLoginEvent = new GameLoginEvent(SHARE_MEDIA.WEIXIN);
                        EventBus.getDefault().post(gameLoginEvent);
                    } else if ((url.contains("http://test.games.example/rrlogin_qq.html"))) {
                        GameLoginEvent gameLoginEvent = new GameLoginEvent(SHARE_MEDIA.QQ);
                        EventBus.getDefault().post(gameLoginEvent);
                    } else {

                        if (!operateOverrideUrl(url)) {
                            // Ordinary links are loaded without the clientVersion and clientType
                            // headers that refresh sends.
                            view.loadUrl(url);
                        }

                    }

                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The order is hook, then helper data, then scraping, so the hook sees share values
            // left from the previous page.
            onPageLoadFinish(view, url);

            if (loadCallback != null) {
                // Sends the finished URL as the data. During a refresh this reaches
                // DataListener.notifyDataChanged, which reloads url once more.
                loadCallback.sendData(url);
            }
            // Each value is read by its own script, so a missing meta tag only throws inside that
            // script and leaves the matching field at its old value.
            view.loadUrl("javascript:window.js_get_content.setContent(document.getElementsByTagName('meta')[\'forwardContent\'].content);");
            view.loadUrl("javascript:window.js_get_content.setTitle(document.getElementsByTagName('meta')[\'forwardTitle\'].content);");
            view.loadUrl("javascript:window.js_get_content.setImageURL(document.getElementsByTagName('meta')[\'forwardCoverUrl\'].content);");
            view.loadUrl("javascript:window.js_get_content.setShareURL(document.getElementsByTagName('meta')[\'forwardShareUrl\'].content);");
            view.loadUrl("javascript:window.js_get_content.setCallbackApi(document.getElementsByTagName('meta')[\'callbackApi\'].content);");
            view.loadUrl("javascript:window.js_get_content.setCallbackJS(document.getElementsByTagName('meta')[\'callbackJs\'].content);");

            // Called right after queuing the scripts above, so it uses whatever callbackJs holds
            // at that moment.
            callWebJS();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (loadCallback != null) {
                // The failure is reported to the pending sender, and then the bundled error page
                // is shown; when it finishes, onPageFinished reports it as data.
                loadCallback.sendError(new Exception(description));
            }
            view.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
            new StringBuilder(" onReceivedSslError() : ").append(error);
            // The load is always cancelled on a certificate error and the bundled error page shown
            // instead.
            handler.cancel();
            view.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public boolean hasMore() {
            // Only single-page refreshes exist; loadMore returns no handle.
            return false;
        }

        @Override
        public RequestHandle refresh(
                ResponseSender<String> callback) throws Exception {
            // The app's versionName goes into the clientVersion header, or "0" if the package
            // lookup fails.
            String userAgent = "0";
            try {
                PackageInfo pinfo = mActivity.getPackageManager()
                        .getPackageInfo(mActivity.getPackageName(),
                                PackageManager.GET_CONFIGURATIONS);
                userAgent = pinfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("clientVersion", userAgent);
            extraHeaders.put("clientType", "android_" + RrmjApiURLConstant.CHANNEL_NAME);

            // Arms DataListener for its one reload and stores the sender, which onPageFinished and
            // onReceivedError later answer.
            bRefresh = true;
            loadCallback = callback;
            mWebView.loadUrl(url, extraHeaders);

            // The activity is returned as the handle, and its cancel and isRunning do nothing.
            return BaseHtmlActivity.this;
        }

        @Override
        public RequestHandle loadMore(
                ResponseSender<String> callback) throws Exception {
            return null;
        }

    }

    /**
     * Receives the URL sent from onPageFinished, so isEmpty is false once any page has finished.
     */
    public final class DataListener implements IDataAdapter {
        private String data;

        @Override
        public void notifyDataChanged(Object data, boolean isUpdate) {
            this.data = (String) data;

            String userAgent = "0";
            try {
                PackageInfo pinfo = mActivity.getPackageManager()
                        .getPackageInfo(mActivity.getPackageName(),
                                PackageManager.GET_CONFIGURATIONS);
                userAgent = pinfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("clientVersion", userAgent);
            extraHeaders.put("clientType", "android_" + RrmjApiURLConstant.CHANNEL_NAME);

            // Trace: refresh sets bRefresh and loads url, the finish sends data, and this branch
            // clears the flag and loads url again. The second finish arrives with bRefresh false,
            // so the loop stops after two loads.
            if (bRefresh) {
                bRefresh = false;
                mWebView.loadUrl(url, extraHeaders);
            }
        }

        @Override
        public boolean isEmpty() {
            // Empty until the first page finishes, or when the data received is null.
            return TextUtils.isEmpty(data);
        }

    }

    @Override
    public void onBackPressed() {
        // Hides the comment bar before the default back handling, which usually closes the screen.
        if (llyt_comment != null) {
            llyt_comment.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

}

/*
 * Shows a payment page in a WebView, or hands the payment URL to another app, and reports one
 * integer result code to SdkMainPayHub before closing. onCreate picks one of two modes from the
 * launching Intent. With no order pay parameter it loads PARAM_URL as a plain page. Otherwise it
 * parses the order's pay parameter into a target URL and optional POST body, and watches
 * navigation for result URLs. Navigation callbacks, the back dialog, an external app's return
 * (onActivityResult then onPostResume) and launch failures all end in callback, which reports and
 * finishes.
 */
package com.fentenix.sdk.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.log.LogUtils;
import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.ui.res.ResUtil;
import com.fentenix.ui.widget.IpayCommonDialog;
import com.fentenix.utils.PackageUtil;

import java.net.URLEncoder;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 通过 WebView 完成网页支付的界面
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    // 参数：url
    public static final String PARAM_URL = "PARAM_URL";
    // 参数：title
    public static final String PARAM_TITLE = "PARAM_TITLE";
    /**
     * Intent extra holding a serialized OrderBean; when it is absent or its pay parameter is
     * empty, the screen only shows PARAM_URL.
     */
    public static final String PARAM_ORDERBEAN = "PARAM_ORDERBEAN";
    /**
     * 支付请求未处理
     */
    public final static int WEB_PAY_FAIL = 0x01;
    /**
     * 支付请求处理完成
     */
    public final static int WEB_PAY_SUCCESS = 0x00;
    /**
     * 支付请求被用户取消
     */
    public final static int WEB_PAY_CANCLE = 0x02;
    /**
     * 支付请求支付失败
     */
    public final static int WEB_PAY_ERROR = 0x03;

	/**
	 * QQ 手机没有安装钱包
	 */
	public final static int WEB_PAY_QQ_ERROR = 0x04;

	/**
	 * 微信 手机没有安装钱包
	 */
	public final static int WEB_PAY_WEIXIN_ERROR = 0x05;
    
        
    private String title;
    WebView webView;
    byte[] postData;
    /**
     * Pay type key copied from the order; handleUrl compares it with "ali".
     */
    private String payTypeKey = "";
    final static String logTag = WebActivity.class.getSimpleName();

    /**
     * Target URL, first from PARAM_URL and then replaced by the "url" field of the pay parameter
     * when an order is present.
     */
    String url = "";
    /**
     * "type" field of the pay parameter; only the exact value "POST" switches to postUrl with
     * postData.
     */
    String payType = "";
    String charset = "";
    OrderBean orderBean;
    /**
     * Always true here, so onPostResume reports success whenever its other conditions hold.
     */
    private boolean callbackOnResume = true;
    /**
     * Set by onActivityResult and cleared by onPostResume, so the success report fires once per
     * return from an external app.
     */
    private boolean awaitingResult = false;
    /**
     * Set when openUrlInBrowser cannot start an activity; while true, onPostResume never reports
     * success.
     */
    private boolean loadFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance returns before setContentView, so webView stays null and no page is
        // loaded.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
            LogUtils.verboseText(logTag, logTag + "=======内存回收==========");
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            setContentView(ResUtil.getId(this, "layout",
                    "ipay_common_webview_layout"));
            TextView tv_title = (TextView) findViewById(ResUtil.getId(this, "id",
                    "activity_title_bar_middle"));
            ImageView tv_back = (ImageView) findViewById(ResUtil.getId(this, "id",
                    "activity_title_bar_left"));
            TextView tv_right = (TextView) findViewById(ResUtil.getId(this, "id",
                    "activity_title_bar_right"));
            tv_back.setOnClickListener(this);
            tv_right.setVisibility(View.INVISIBLE);
            webView = (WebView) findViewById(ResUtil.getId(this, "id",
                    "ipay_webview_common"));
            url = intent.getStringExtra(PARAM_URL);
            title = intent.getStringExtra(PARAM_TITLE);
            orderBean = (OrderBean) intent
                    .getSerializableExtra(PARAM_ORDERBEAN);
            if (orderBean == null || TextUtils.isEmpty(orderBean.getPayParam())) {
                final String _url = url;
                if (!TextUtils.isEmpty(_url)) {
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    webView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, final String _url) {
							super.onPageFinished(view, _url);
							// Any finished page whose URL does not start with this prefix reports
							// 0 (WEB_PAY_SUCCESS) and closes the screen. The first page to finish
							// loading therefore usually ends this mode.
							if(!_url.startsWith("http://pay.weixin.qq.com/wxpay/pay.action")){
								callback(0);
							}
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, final String url) {
							
							if (url.startsWith("weixin://")) {
								try {
									Intent intent;
									intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
									startActivity(intent);
								} catch (Exception e) {
									callback(WEB_PAY_WEIXIN_ERROR);
								}
								return true;
							}



							return super.shouldOverrideUrlLoading(view, url);
						}
					});
                    webView.loadUrl(_url);
                } else {
                    Toast toast = Toast.makeText(WebActivity.this, "网络错误！",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    finish();
                }
                tv_title.setText(title);
                return;
            }
            // Order mode: the pay parameter is a JSON object with url, type, charset and, for
            // POST, a params object.
            title = orderBean.getPayTypeName();
            payTypeKey = orderBean.getPayTypeKey();
            String payParam = orderBean.getPayParam();
            try {
                JSONObject payParamJson = new JSONObject(payParam);
                url = payParamJson.optString("url");
                payType = payParamJson.optString("type");
                charset = payParamJson.optString("charset");
                // postData is built only for POST. A JSON parse failure is only logged, which
                // leaves url as the Intent value, and the empty check below then decides.
                if ("POST".equals(payType)) {
                    JSONObject paramsJson = payParamJson
                            .optJSONObject("params");
                    postData = buildPostData(paramsJson, charset);
                }
            } catch (Exception e) {
                LogUtils.verboseText(logTag, e.toString());
            }
            if (TextUtils.isEmpty(url)) {
                callback(WebActivity.WEB_PAY_FAIL);
                return;
            }
            // A hidden order keeps the page loading invisibly, with both the title bar and the
            // WebView hidden.
            if (orderBean.isHidden()) {
                findViewById(ResUtil.getId(this, "id",
                        "fentenix_ui_title_bar")).setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
            // Anything not starting with "http" skips the WebView and goes to openUrlInBrowser.
            if (url.startsWith("http") || url.startsWith("https")) {
                final String _url = url;
                if (!"".equals(_url)) {
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setDomStorageEnabled(true);
                    // The SDK tag is appended to the existing user agent string, so the page still
                    // sees the stock browser identity.
                    String originUA = webSettings.getUserAgentString();
                    String newUA = originUA + " FenteNixSDK/4.0.0";
                    
                    webSettings.setUserAgentString(newUA);
                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    webSettings.setSupportMultipleWindows(true);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setSavePassword(false);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    // Raises the minimum font size by 8 over the WebView's current minimum.
                    webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
                    webSettings.setAllowFileAccess(false);
                    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                final String url) {
                            // Returning true stops the WebView's own navigation. http URLs are
                            // instead reloaded by hand or turned into a result, and other schemes
                            // follow handleUrl's decision.
                            boolean ret = false;
                            LogUtils.verboseText(logTag, url);

                            // url为null的时候关闭窗口
                            if (url == null) {
                                callback(WebActivity.WEB_PAY_FAIL);
                            } else {
                                if (url.startsWith("http") || url.startsWith("https")) {
                                    ret = true;
                                    if (url.startsWith("http://127.0.0.1/")) {
                                        if (url.endsWith("SUCCESS") || url.endsWith("UNKNOWN")) {
                                            callback(WebActivity.WEB_PAY_SUCCESS);
                                        } else if (url.endsWith("CANCEL")) {
                                            callback(WebActivity.WEB_PAY_CANCLE);
                                        } else {
                                            callback(WebActivity.WEB_PAY_FAIL);
                                        }
                                    } else {
                                        view.loadUrl(url);
                                    }
                                } else {
                                    // Non-http schemes, such as app links, are passed to
                                    // handleUrl.
                                    ret = handleUrl(url);
                                }
                            }

                            return ret;
                        }
                    });
                    if ("POST".equals(payType)) {
                        webView.postUrl(_url, postData);
                    } else {
                        webView.loadUrl(_url);
                    }
                } else {
                    Toast toast = Toast.makeText(WebActivity.this, "网络错误！",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    finish();
                }
            } else {
                openUrlInBrowser(url);
            }
            tv_title.setText(title);
        }
    }
    /**
     * When the key is "ali" and the package checked below is not installed, the method returns
     * false and the WebView handles the URL itself. In every other case the URL goes to an
     * external activity and true is returned.
     */
    private boolean handleUrl(String url) {
        boolean shouldOverride = false;
        if ("ali".equals(payTypeKey)
                && !PackageUtil
                .isAppInstalled(WebActivity.this, "com.eg.android.AlipayGphone")) {
        } else {
            shouldOverride = true;
            openUrlInBrowser(url);
        }
        return shouldOverride;
    }
    /**
     * Request code passed to startActivityForResult; onActivityResult does not check it.
     */
    private final int requestCode = 987123;
    /**
     * Success is not reported here. It comes later, when the started activity returns and
     * onPostResume runs. If the launch throws, the error code depends on the order's key: "qq"
     * gives WEB_PAY_QQ_ERROR, "wx" gives WEB_PAY_WEIXIN_ERROR and anything else gives
     * WEB_PAY_ERROR.
     */
    private void openUrlInBrowser(final String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            loadFailed = true;
            if (orderBean != null) {
                String payTypeKey = orderBean.getPayTypeKey();
                if ("qq".equals(payTypeKey)) {
                    callback(WEB_PAY_QQ_ERROR);
                } else if ("wx".equals(payTypeKey)) {
                    callback(WEB_PAY_WEIXIN_ERROR);
                } else {
                    callback(WEB_PAY_ERROR);
                }
            } else {
                callback(WEB_PAY_ERROR);
            }
        }
    }

    /**
     * Builds a form body of key=value pairs with URL-encoded values in the given charset. For
     * example {"a":"1","b":"x y"} in UTF-8 gives "a=1&b=x y" encoded as "a=1&b=x+y&", trimmed to
     * "a=1&b=x+y", in the JSON object's key order. Any exception, including a null or empty
     * object, is logged and null is returned.
     */
    private static byte[] buildPostData(JSONObject json, String charset) {
        StringBuffer sb = new StringBuffer();
        byte[] byteData = null;
        try {
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                Object value = json.get(key);
                sb.append(key).append("=")
                        .append(URLEncoder.encode(value.toString(), charset))
                        .append("&");
            }
            String dataStr = sb.toString();
            LogUtils.verboseText(logTag, "postDataStr :" + dataStr);

            // Drops the trailing "&" left by the loop; with no keys this throws and is caught
            // below.
            dataStr = dataStr.substring(0, dataStr.length() - 1);
            byteData = EncodingUtils.getBytes(dataStr, charset);
        } catch (Exception e) {
            LogUtils.errorText(logTag, "将json ---> byte[] :" + e.toString());
            e.printStackTrace();
        }
        return byteData;
    }

    /**
     * Single exit point: every result is reported to the hub and then the activity finishes.
     */
    public void callback(int result) {
        SdkMainPayHub.getInstance().onWebPayCallback(result);
        finish();
    }

    /** 清空Web页面 */
    public void clearWebViewResource() {
        // Skipped when onCreate returned early on restore, because webView was never assigned.
        if (webView != null) {
            // 退出的时候要把webView从VIew中删除
            webView.removeAllViews();
            // The WebView is detached from its parent before destroy() and then the field is
            // nulled, so a second call does nothing.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks that an external activity returned, whatever its result code; onPostResume acts on
        // this.
        awaitingResult = true;
    }

    /**
     * Without an order the screen just closes and nothing is reported. For an http payment page a
     * confirmation dialog is shown, and other orders fall back to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (orderBean == null) {
            finish();
        } else {
            if (url.startsWith("http") || url.startsWith("https")) {
                showBackDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebViewResource();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after onActivityResult on return from the external app. Unless launching failed,
        // the return is reported as WEB_PAY_SUCCESS.
        if (awaitingResult && !loadFailed) {
            awaitingResult = false;
            loadFailed = false;
            if (callbackOnResume) {
                LogUtils.verboseText(logTag, "===开始WEB查询结果===");
                callback(WEB_PAY_SUCCESS);
                finish();
            }
        }
    }

    public void showBackDialog() {
        new IpayCommonDialog.Builder(WebActivity.this)
                .setMessageCenter(true)
                .setMessage("确认退出支付？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming exit reports 0, the same value as WEB_PAY_SUCCESS, and closes
                        // the screen.
                        callback(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The title bar's left icon acts the same as the system back key.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResUtil.getId(this, "id", "activity_title_bar_left")) {
            onBackPressed();
        }
    }
}

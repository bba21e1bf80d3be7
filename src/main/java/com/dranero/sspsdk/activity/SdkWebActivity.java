/*
 * Shows an ad's click URL in a portrait, title-less activity, with an in-app WebView under a blue
 * header that holds a back button and a title. onCreate reads an AdInfoBean from the
 * "toWebViewDataKey" extra and finishes at once if it or its click URL is missing or blank.
 * Otherwise it builds the layout, which also creates and configures the webView field, and then
 * loads the URL. The nested SdkWebViewClient keeps http/https navigation inside the WebView and
 * hands other schemes to outside apps through ACTION_VIEW. Downloads are handed off the same way,
 * and the back key walks WebView history before closing.
 */
package com.dranero.sspsdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.support.BitmapUtils;
import com.dranero.sspsdk.support.DisplayUtils;

public class SdkWebActivity extends Activity {

    /**
     * Assigned only inside createContentView, so it stays null when onCreate finishes early; that
     * is why onCreate checks it before loading.
     */
    private WebView webView;
    /**
     * Only its click URL is read here, both for the blank check and for the first load.
     */
    private AdInfoBean adInfo;


    /**
     * Builds the whole view tree in code: a white vertical root with a 50dp header, then the
     * WebView filling the rest. As a side effect it sets webView, so it must run before anything
     * touches that field.
     */
    private LinearLayout createContentView() {

        LinearLayout contentLL = new LinearLayout(this);
        contentLL.setOrientation(LinearLayout.VERTICAL);
        contentLL.setBackgroundColor(Color.WHITE);
        RelativeLayout topContainer = new RelativeLayout(this);
        LinearLayout.LayoutParams topContainerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 50.0F));
        topContainer.setBackgroundColor(Color.rgb(98, 177, 255));
        contentLL.addView(topContainer, topContainerLP);

        LinearLayout back = new LinearLayout(this);
        // The back button is a plain LinearLayout with an asset image as its background, 20x25dp,
        // 10dp from the left and vertically centred.
        RelativeLayout.LayoutParams topLLLP = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this, 20.0F), DisplayUtils.dpToPx(this, 25.0F));
        topLLLP.setMargins(DisplayUtils.dpToPx(this, 10.0F), 0, 0, 0);
        topLLLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topLLLP.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setBackgroundDrawable(BitmapUtils.loadAssetDrawable("back_icon.png", this));
        topContainer.addView(back, topLLLP);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        TextView content = new TextView(this);
        content.setTextColor(Color.rgb(255, 255, 255));
        RelativeLayout.LayoutParams contentLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLP.addRule(RelativeLayout.CENTER_VERTICAL);
        SpannableStringBuilder builder = new SpannableStringBuilder("查看详情");
        // AbsoluteSizeSpan with one int argument takes pixels, so the size is converted from 20dp
        // first to keep the title density-scaled.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(this, 20.0F)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(builder);

        topContainer.addView(content, contentLP);
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        configureWebSettings(webView);
        webView.setWebViewClient(new SdkWebViewClient());
        // Downloads are not handled in the app; the URL goes to whatever activity answers
        // ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams webViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLL.addView(webView, webViewLP);
        return contentLL;
    }

    /**
     * Turns on JavaScript (including opening windows without a gesture), DOM storage and app
     * cache, pinch zoom with built-in controls, and a wide viewport with overview mode so wide
     * pages start zoomed out to the screen width.
     */
    private void configureWebSettings(WebView webView) {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

    }


    /**
     * Shared exit used by the header's back button.
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 判断Activity是否可以处理intent
     *
     * @param context 上下文
     * @param intent  启动参数
     * @return 是否可以
     */
    public boolean canHandleIntent(Context context, Intent intent) {
        try {
            // Non-empty means at least one activity matches. A NullPointerException from the
            // lookup is treated as "no handler", so the caller skips startActivity.
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 不是 http 开头的 url
     *
     * @param url 待验证的url
     * @return 是否符合条件
     */
    public boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }

    /**
     * 是 http 开头的 url
     *
     * @param url 待验证的url
     * @return 是否符合条件
     */
    public boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adInfo = getIntent().getParcelableExtra("toWebViewDataKey");
        if (adInfo == null || adInfo.getClick_url() == null || adInfo.getClick_url().trim().equals("")) {
            finish();
            // finish() does not stop onCreate, so the return keeps the layout from being built for
            // an activity that is closing.
            return;
        }
        setContentView(createContentView());
        if (webView != null) {
            webView.loadUrl(adInfo.getClick_url());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is always consumed: it steps back in WebView history when possible, otherwise
        // closes. Other keys return false so default handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class SdkWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SdkWebActivity.this);
            builder.setMessage("ssl无效证书，是否继续访问？");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone. Showing a dialog on a finishing or destroyed activity's window
            // fails.
            if (!isFinishing() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                dialog.show();
            } else if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 如果不是http协议，则用外部浏览器或别的app打开
            if (isNotHttpUrl(url)) {
                Intent jumpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (canHandleIntent(getApplicationContext(), jumpIntent)) {
                    startActivity(jumpIntent);
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }
}

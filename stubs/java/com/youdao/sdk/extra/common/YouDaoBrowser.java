// Stand-in for the Youdao native-ad SDK: the in-app browser for ad landing pages (URL in extra "URL"):
// a WebView with back, forward, reload and close buttons.
package com.youdao.sdk.extra.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.youdao.sdk.other.BackButtonListener;
import com.youdao.sdk.other.BrowserIcon;
import com.youdao.sdk.other.BrowserWebViewClient;
import com.youdao.sdk.other.CloseButtonListener;
import com.youdao.sdk.other.ForwardButtonListener;
import com.youdao.sdk.other.ReloadButtonListener;

public class YouDaoBrowser extends Activity {
    public static final String DESTINATION_URL_KEY = "URL";

    private WebView webView;
    private ImageButton backButton;
    private ImageButton forwardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        backButton = new ImageButton(this);
        backButton.setImageDrawable(BrowserIcon.UNLEFT_ARROW.createDrawable(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        forwardButton = new ImageButton(this);
        forwardButton.setImageDrawable(BrowserIcon.UNRIGHT_ARROW.createDrawable(this));
        forwardButton.setOnClickListener(new ForwardButtonListener(this));
        ImageButton reload = new ImageButton(this);
        reload.setImageDrawable(BrowserIcon.REFRESH.createDrawable(this));
        reload.setOnClickListener(new ReloadButtonListener(this));
        ImageButton close = new ImageButton(this);
        close.setImageDrawable(BrowserIcon.CLOSE.createDrawable(this));
        close.setOnClickListener(new CloseButtonListener(this));
        for (ImageButton b : new ImageButton[]{backButton, forwardButton, reload, close}) {
            bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(bar);
        setContentView(root);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        String url = getIntent().getStringExtra(DESTINATION_URL_KEY);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public static WebView getWebView(YouDaoBrowser browser) {
        return browser.webView;
    }

    public static ImageButton getBackButton(YouDaoBrowser browser) {
        return browser.backButton;
    }

    public static ImageButton getForwardButton(YouDaoBrowser browser) {
        return browser.forwardButton;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

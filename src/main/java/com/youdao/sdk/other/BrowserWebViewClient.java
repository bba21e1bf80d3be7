/*
 * Keeps the in-app browser's arrow buttons in step with its web view and sends deep links out to
 * other apps. The forward arrow is dimmed when each page starts, and both arrows are set from the
 * web view's history once the page finishes.
 */
package com.youdao.sdk.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public final class BrowserWebViewClient extends WebViewClient {
    final YouDaoBrowser browser;
    
    public BrowserWebViewClient(YouDaoBrowser browser) {
        this.browser = browser;
    }

    /**
     * 加载出错时在toast里显示错误信息
     */
    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description,
            final String failingUrl) {
        // Shows the web view's error description after a fixed prefix; the page itself is left as
        // it is.
        Toast.makeText(browser, "MoPubBrowser error: " + description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Returning false lets the web view load the URL itself. Only a deep link that some
        // installed app can handle is sent out as a view intent, and then the browser finishes. A
        // null URL also falls through to the web view.
        boolean result = false;
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (UrlUtil.isDeepLink(url) && UrlUtil.canHandleIntent(browser, intent)) {
                browser.startActivity(intent);
                browser.finish();
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // The forward arrow is shown disabled while the page loads; onPageFinished sets its real
        // state.
        YouDaoBrowser.getForwardButton(browser).setImageDrawable(BrowserIcon.UNRIGHT_ARROW.createDrawable(browser));
    }
    
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // Each arrow gets its enabled icon only when the web view has history in that direction.
        Drawable backButtonDrawable = view.canGoBack() ? BrowserIcon.LEFT_ARROW.createDrawable(browser) :
            BrowserIcon.UNLEFT_ARROW.createDrawable(browser);
        YouDaoBrowser.getBackButton(browser).setImageDrawable(backButtonDrawable);
        Drawable forwardButtonDrawable = view.canGoForward() ? BrowserIcon.RIGHT_ARROW.createDrawable(browser) :
            BrowserIcon.UNRIGHT_ARROW.createDrawable(browser);
        YouDaoBrowser.getForwardButton(browser).setImageDrawable(forwardButtonDrawable);
    }

}

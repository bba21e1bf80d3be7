/*
 * Stops an interstitial's web view from navigating anywhere: every URL load is blocked, and the
 * one image-click URL becomes a callback on the hosting activity plus a click broadcast.
 */
package com.youdao.sdk.other;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youdao.sdk.nativeads.InterstitialForwardingBroadcastReceiver;
import com.youdao.sdk.nativeads.YouDaoInterstitialActivity;

public final class InterstitialWebViewClient extends WebViewClient {
    private final Context context;
    
    public InterstitialWebViewClient(InterstitialWebView webView) {
        // On an image click this context is cast to YouDaoInterstitialActivity, so the web view
        // must be created with that activity as its context.
        this.context = webView.getContext();
    }

	/**
	 * 拦截所有跳转，图片点击时通知插屏页面并广播点击事件
	 */
	@Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		Logger.trace();
		if("youdao://imageClick".equals(url)) {
			((YouDaoInterstitialActivity)context).onImageClicked();
			InterstitialForwardingBroadcastReceiver.broadcastAction(context, "com.youdao.action.interstitial.click");
		}
		// Returns true for every URL, so no link ever loads in this view.
		return true;
    }
}

/*
 * Click handler for the browser's back button: it moves the browser's web view back one page and
 * does nothing when there is no back history.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public final class BackButtonListener implements View.OnClickListener {
	final YouDaoBrowser browser;
	
	public BackButtonListener(YouDaoBrowser youDaoBrowser) {
		browser = youDaoBrowser;
	}
	
    @Override
	public final void onClick(View view) {
        if (YouDaoBrowser.getWebView(browser).canGoBack()) {
        	YouDaoBrowser.getWebView(browser).goBack();
        }
    }
}

/*
 * Click handler for the browser's forward button: it moves the browser's web view forward one page
 * and does nothing when there is no forward history.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public final class ForwardButtonListener implements View.OnClickListener {
	final YouDaoBrowser browser;

	public ForwardButtonListener(YouDaoBrowser youDaoBrowser) {
		this.browser = youDaoBrowser;
	}

	@Override
	public final void onClick(View view) {
		if (YouDaoBrowser.getWebView(browser).canGoForward()) {
			YouDaoBrowser.getWebView(browser).goForward();
		}
	}
}

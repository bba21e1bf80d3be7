/*
 * Click handler for the browser's reload button: it reloads the web view's current page, with no
 * check on its state.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public final class ReloadButtonListener implements View.OnClickListener {
	final YouDaoBrowser browser;

	public ReloadButtonListener(YouDaoBrowser youDaoBrowser) {
		this.browser = youDaoBrowser;
	}

	@Override
	public final void onClick(View view) {
		YouDaoBrowser.getWebView(browser).reload();
	}
}

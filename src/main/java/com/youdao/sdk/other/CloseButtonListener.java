/*
 * Click handler for the browser's close button: it finishes the browser, whatever page is showing.
 */
package com.youdao.sdk.other;

import android.view.View;

import com.youdao.sdk.extra.common.YouDaoBrowser;

public final class CloseButtonListener implements View.OnClickListener {
	final YouDaoBrowser browser;

	public CloseButtonListener(YouDaoBrowser youDaoBrowser) {
		this.browser = youDaoBrowser;
	}

	@Override
	public final void onClick(final View v) {
		this.browser.finish();
	}
}

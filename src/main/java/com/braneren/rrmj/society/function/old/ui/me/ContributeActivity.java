/*
 * Shows the contribution page in the inherited web view and appends the current user's token to
 * its URL as the token query parameter.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

public class ContributeActivity extends BaseHtmlActivity {

	@Override
	public int getLayoutID() {
		return R.layout.activity_me_html;
	}

	@Override
	public void init() {
		super.init();

		setContentTitle("我要投稿");
		mWebView.loadUrl(RrmjApiURLConstant.getContributeURL()
				+ "?token="
				+ UserConfig.getInstance().token);

	}

	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);

		switch (view.getId()) {
			case R.id.ibtn_back:
				// The input method is closed before finishing, so an open keyboard goes away with
				// the screen.
				Tools.closeInputMethod(mActivity);
				finish();
				break;
			default:
				break;
		}
	}
}

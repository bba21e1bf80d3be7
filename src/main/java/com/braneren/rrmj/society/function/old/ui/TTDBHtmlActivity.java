/*
 * Web page activity with both header buttons hidden. It loads the URL from the key_string extra,
 * or leaves the inherited url field unchanged when that extra is absent.
 */
package com.braneren.rrmj.society.function.old.ui;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * 天天夺宝页面 (登录后进入); 支付链接由 BaseHtmlActivity 交给微信/支付宝
 */
public class TTDBHtmlActivity extends BaseHtmlActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_me_html;
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.ibtn_sure).setVisibility(View.GONE);
        findViewById(R.id.text_sure).setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getStringExtra("key_string") != null) {
            url = getIntent().getStringExtra("key_string");
        }
        // The page loads even when no extra was given, using whatever url holds then.
        mWebView.loadUrl(url);
    }
}

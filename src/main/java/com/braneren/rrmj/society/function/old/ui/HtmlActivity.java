/*
 * Web page activity whose behavior follows the key_integer extra. TYPE_WELFARE fixes the title,
 * TYPE_SHARE shows a share button, and any other value acts like TYPE_NORMAL. The URL and title
 * come from key_string and key_string_one, and the page loads only when a URL is present.
 */
package com.braneren.rrmj.society.function.old.ui;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * html头条资讯页面
 * key_integer: 1 福利页, 2 普通页面, 3 可分享的页面.
 */
public class HtmlActivity extends BaseHtmlActivity {

    public static final int TYPE_WELFARE = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_SHARE = 3;

    private int iType = TYPE_NORMAL;
    private String title;

    @Override
    public int getLayoutID() {
        return R.layout.activity_me_html;
    }

    @Override
    public void init() {
        super.init();
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", TYPE_NORMAL);
            url = getIntent().getStringExtra("key_string");
            title = getIntent().getStringExtra("key_string_one");
        }
        findViewById(R.id.text_sure).setVisibility(View.GONE);
        findViewById(R.id.ibtn_sure).setVisibility(iType == TYPE_SHARE ? View.VISIBLE : View.GONE);
        if (iType == TYPE_WELFARE) {
            setContentTitle("福利");
        } else if (!TextUtils.isEmpty(title)) {
            setContentTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        if (view.getId() == R.id.ibtn_sure && iType == TYPE_SHARE) {
            // Each share field prefers the value the page supplied and falls back to the intent.
            // With no page title and a null title extra, the share title is empty; with no page
            // share URL, the loaded url is shared. The image URL is passed exactly as the page
            // gives it.
            String shareTitle = !TextUtils.isEmpty(getJSTitle()) ? getJSTitle() : (title == null ? "" : title);
            String shareContent = !TextUtils.isEmpty(getJSContent()) ? getJSContent() : "";
            String shareUrl = !TextUtils.isEmpty(getJSShareUrl()) ? getJSShareUrl() : url;
            ShareClickListener.createShare(mActivity, shareTitle, shareContent, shareUrl, getJSImageUrl()).onClick(view);
        }
    }
}

/*
 * Hosts a web page inside the base HTML activity: one of the account pages named in the class
 * comment, or any other URL passed in. init reads the target from the "key_string" extra. When the
 * target begins with one of the three account page URLs, init appends the user's token, picks a
 * title from the URL it contains and loads the result. Links followed inside the page open in a
 * new HTML activity instead of this WebView.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel;

import android.os.Message;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * 包含“我的银币”、“我的等级”、“签到”页面
 */

public class MySilverCoinLevelActivity extends BaseHtmlActivity {

    private static final String TAG = MySilverCoinLevelActivity.class.getName();
    private String url = "";

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_silvercoin;
    }

    @Override
    public void init() {
        super.init();

        if (getIntent() != null) {
            String target = getIntent().getStringExtra("key_string");
            if (isAccountPage(target)) {
                url = target + UserConfig.getInstance().token;
            } else {
                // String.valueOf turns a missing extra into the text "null" instead of leaving url
                // null, so the contains checks below do not throw.
                url = String.valueOf(target);
            }
        }

        // The URLs are checked in this order and the first match sets the title; a URL that
        // matches none gets no title here.
        if (url.contains(RrmjApiURLConstant.getMyLevelURL())) {
            setContentTitle("我的等级");
        } else if (url.contains(RrmjApiURLConstant.getMySilverURL())) {
            setContentTitle("我的银币");
        } else if (url.contains(RrmjApiURLConstant.getSignInHTMLURL())) {
            setContentTitle("签到");
        }

        mWebView.loadUrl(url);
    }

    /**
     * True only for a non-null target that starts with one of the three account URLs; only those
     * targets get the token appended.
     */
    private static boolean isAccountPage(String target) {
        return target != null
                && (target.startsWith(RrmjApiURLConstant.getMyLevelURL())
                || target.startsWith(RrmjApiURLConstant.getMySilverURL())
                || target.startsWith(RrmjApiURLConstant.getSignInHTMLURL()));
    }

    @Override
    protected boolean operateOverrideUrl(String url) {
        // Each link opens a new HTML activity whose title is chosen by its path. Returning true
        // keeps this WebView on its current page.
        if (url.contains("/page/welfare")) {
            ActivityUtils.goHtmlActivity(mActivity, url, "福利社", true);
        } else if (url.contains("/v3plus/pages/levelExplain")) {
            ActivityUtils.goHtmlActivity(mActivity, url, "等级与特权", true);
        } else {
            ActivityUtils.goHtmlActivity(mActivity, url, "详情", true);
        }

        return true;
    }


    //********************************************************************************
    // 重写父类方法
    //********************************************************************************


    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }

}

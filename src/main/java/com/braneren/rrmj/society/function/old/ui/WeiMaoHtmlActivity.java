/*
 * Builds the welfare URL from RrmjApiURLConstant and loads it with both header buttons hidden. The
 * sign parameters are added only when the user id is non-zero and a sign is stored.
 */
package com.braneren.rrmj.society.function.old.ui;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * 微猫福利页面: 福利地址的第一个 # 前加上用户签名参数
 */
public class WeiMaoHtmlActivity extends BaseHtmlActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_me_html;
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.ibtn_sure).setVisibility(View.GONE);
        findViewById(R.id.text_sure).setVisibility(View.GONE);
        setContentTitle("福利");
        url = RrmjApiURLConstant.getWelfareURL();
        if (UserConfig.getInstance().id != 0 && !TextUtils.isEmpty(UserConfig.getInstance().getWmSign())) {
            String wmSign = "&appId=YOUR_APP_ID&userId=" + UserConfig.getInstance().id + "&sign=" + UserConfig.getInstance().getWmSign();
            int index = url.indexOf('#');
            // Inserting before # keeps the parameters in the query rather than the fragment. For
            // example, "a?x=1#p" becomes "a?x=1" plus the parameters plus "#p"; with no #, they
            // are appended at the end.
            url = index < 0 ? url + wmSign : url.substring(0, index) + wmSign + url.substring(index);
        }
        mWebView.loadUrl(url);
    }
}

/*
 * Shows a web page in a WebView whose URL comes from the starting intent, and titles the screen
 * from the page once it has loaded. Links tapped inside open a further instance of this screen
 * instead of navigating in place. The header holds a customer-service button, which starts a chat
 * session filled with the signed-in user's details, and a feedback button the caller can hide.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sobot.chat.api.model.f;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * 常见问题
 */
public class FAQActivity extends BaseHtmlActivity {

    private static final String TAG = FAQActivity.class.getSimpleName();
    private TextView tv_header_title;

    @Override
    public int getLayoutID() {
        return R.layout.activity_faq;
    }

    @Override
    public void init() {
        super.init();
        setContentTitle("");
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        if (getIntent() != null) {
            // Defaults to true, so the feedback button shows unless the caller explicitly passes
            // false.
            if (getIntent().getBooleanExtra("key_boolean", true)) {
                if (findViewById(R.id.tv_feedback) != null) {
                    findViewById(R.id.tv_feedback).setVisibility(View.VISIBLE);
                }
            } else {
                if (findViewById(R.id.tv_feedback) != null) {
                    findViewById(R.id.tv_feedback).setVisibility(View.GONE);
                }
            }
            String url = getIntent().getStringExtra("key_string");
            // Loads whatever URL the caller put under key_string.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onPageLoadFinish(WebView view, String url) {
        super.onPageLoadFinish(view, url);
        // An empty or null page title clears the header instead of leaving the old text.
        setContentTitle(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
    }

    @Override
    protected boolean operateOverrideUrl(String url) {
        // Each link is handed to a new FAQ screen, and true is returned for every URL.
        ActivityUtils.goFQAActivity(mActivity, url, true);
        return true;
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_customer_service:
                goCustomerService();
                break;
            case R.id.tv_feedback:
                ActivityUtils.goMySettingAdviceActivity(mActivity);
                break;
        }
    }

    private void goCustomerService() {
        // Only non-empty profile values (head image URL, email, mobile) are copied into the chat
        // info object; empty ones leave its defaults.
        final f sobotInfo = new f();
        String userIcon = UserConfig.getInstance().headImgUrl;
        if (!TextUtils.isEmpty(userIcon)) {
            sobotInfo.n = userIcon;
        }
        String email = UserConfig.getInstance().email;
        if (!TextUtils.isEmpty(email)) {
            sobotInfo.j = email;
        }
        String phone = UserConfig.getInstance().mobile;
        if (!TextUtils.isEmpty(phone)) {
            sobotInfo.i = phone;
        }
        com.sobot.chat.a_2.a(mActivity, com.sobot.chat.api.display.TitleType.ShowFixedText, "");

        // The chat session is opened only when the manifest meta-data holds a non-empty app key;
        // if the key is empty or the package lookup fails, nothing more happens after the title
        // call above.
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String sobotKey = appInfo.metaData.getString("SOBOT_APPKEY");
            if (!TextUtils.isEmpty(sobotKey)) {
                sobotInfo.E = sobotKey;
                com.sobot.chat.a_2.a(mActivity, sobotInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Builds the About screen: it shows the app's version name and turns five text rows into links.
 * The five rows share one click listener. onViewClick sends the focus row to its own screen and
 * each of the other four to a web page whose URL is read from AppConfig by a fixed key.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppConfig;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.AppVersion;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

public class MySettingAboutActivity extends CommonBaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_focus_us)
    TextView tvFocusUs;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_copyright_statement)
    TextView tvCopyrightStatement;
    @BindView(R.id.tv_user_contract)
    TextView tvUserContract;

    @Override
    protected void init() {
        setContentView(R.layout.activity_userinfo_about);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        // The title is set on the action bar manager after the layout is applied, replacing the
        // empty title given just before.
        mActionBarManager.setTitle(getString(R.string.about_us));
    }

    @Override
    protected void initView() {
        super.initView();
        // The version name is read from AppVersion each time the view is set up, so it follows the
        // installed build.
        tvVersion.setText(AppVersion.getVersionName());
        tvFocusUs.setOnClickListener(mClickListener);
        tvContactUs.setOnClickListener(mClickListener);
        tvAboutUs.setOnClickListener(mClickListener);
        tvCopyrightStatement.setOnClickListener(mClickListener);
        tvUserContract.setOnClickListener(mClickListener);
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object object) {
        super.onViewClick(v, holder, position, object);
        switch (v.getId()) {
            case R.id.tv_focus_us://关注我们

                ActivityUtils.goFocusUsActivity(mActivity);
                break;
            case R.id.tv_contact_us://联系我们
                // The URL is looked up at click time, so a config value that changes after the
                // screen opens is still picked up.
                ActivityUtils.goHtmlActivity(mActivity, AppConfig.getConfigValue("config_key_url_contact_us"), false);
                break;
            case R.id.tv_about_us://关于
                ActivityUtils.goHtmlActivity(mActivity, AppConfig.getConfigValue("config_key_url_about_us"), false);
                break;
            case R.id.tv_copyright_statement://版权声明
                ActivityUtils.goHtmlActivity(mActivity, AppConfig.getConfigValue("config_key_url_copyright_statement"), false);
                break;
            case R.id.tv_user_contract://用户协议
                ActivityUtils.goHtmlActivity(mActivity, AppConfig.getConfigValue("config_key_url_user_contract"), false);
                break;
        }
    }

}

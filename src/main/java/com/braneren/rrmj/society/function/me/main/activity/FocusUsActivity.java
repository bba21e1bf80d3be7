/*
 * Shows a static follow-us screen: init inflates its layout, and initActionBar switches to the
 * normal top bar and gives it a back button and the follow-us title.
 */
package com.braneren.rrmj.society.function.me.main.activity;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;

/**
 * Described: 关注我们
 */
public class FocusUsActivity extends CommonBaseActivity {

    @Override
    protected void init() {
        setContentView(R.layout.activity_focus_us);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        mActionBarManager.setTitleWithBack(getString(R.string.title_focus_us));
    }
}

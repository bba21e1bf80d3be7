/*
 * Hosts a single DynamicMainFragment in a single-fragment layout without a header, through the
 * layout and fragment hooks of its base activity.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragmentActivity;

/**
 * 动态发现
 */
public class DynamicDiscoverActivity extends BaseFragmentActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_single_fragment_no_header;
    }

    @Override
    protected Fragment createFragment() {
        return new DynamicMainFragment();
    }
}

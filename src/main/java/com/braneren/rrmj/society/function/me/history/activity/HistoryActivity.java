/*
 * Only passes creation on to the shared base activity; it sets no layout or views of its own.
 */
package com.braneren.rrmj.society.function.me.history.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.braneren.rrmj.society.common.ui.BaseActivity;

public class HistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

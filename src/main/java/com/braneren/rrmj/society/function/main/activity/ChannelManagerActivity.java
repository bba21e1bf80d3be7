/*
 * Hosts the channel manager screen by setting a container layout and placing a new
 * ChannelManagerFragment in its fragment_container. refreshUI ignores every message, and back
 * handling is left to the base class.
 */
package com.braneren.rrmj.society.function.main.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.main.fragment.ChannelManagerFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public class ChannelManagerActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hello_activity);
        // The replace runs on every onCreate, so each creation swaps in a fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ChannelManagerFragment()).commit();

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}

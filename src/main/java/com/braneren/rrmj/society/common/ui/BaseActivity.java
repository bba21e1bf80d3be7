/*
 * Base activity that reports app start to Umeng push on every creation. It rebinds ButterKnife
 * views whenever the content view changes, and detaches the subclass's presenter when the activity
 * is destroyed.
 */
package com.braneren.rrmj.society.common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.umeng.message.PushAgent;
import com.braneren.rrmj.society.common.mvp.BasePresenter;

public abstract class BaseActivity extends AppCompatActivity {
	
	private static final String TAG = BaseActivity.class.getSimpleName();
	
	private BaseActivity mActivity;
	protected BasePresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		initThirdSdk();   // 初始化第三方
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// onContentChanged runs after each setContentView, so the bindings always point at the
		// current view tree.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is set by subclasses and may stay null.
		if (presenter != null) {
			presenter.detach();
		}
	}

	/**
	 * 初始化第三方SDK
	 */
	private void initThirdSdk() {
		initUmeng();
	}

	/**
	 * 初始化友盟推送
	 */
	private void initUmeng(){
		PushAgent.getInstance(this).onAppStart(); 
	}


}

/*
 * Hub screen for the user's activity with four rows. Each row opens DynamicContentActitity with
 * actionFlag 1 to 4 (posts, replies, likes, rewards) when the user is logged in, and otherwise
 * sends them to login.
 */
package com.braneren.rrmj.society.function.old.ui.me.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

public class MyDynamicMainActivity extends BaseActivity{

	@Override
	public void refreshUI(Message msg) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dynamic_main);
		setContentTitle("我的动态");
	}
	
	@Override
	public void btnClickEvent(View view) {
		// The base handler runs first for every click, before the row-specific handling below.
		super.btnClickEvent(view);
		switch (view.getId()) {
			case R.id.rl_my_Topic:
				//发帖
				if (isLogin()) {
					ActivityUtils.goDynamicContentActitity(mActivity,1);
				}else {
					loginActivity();
				}
				break;
			case R.id.rl_my_pen:
				//回复
				if (isLogin()) {
					ActivityUtils.goDynamicContentActitity(mActivity,2);
				}else {
					loginActivity();
				}
				break;
			case R.id.rl_my_zan:
				//赞
				if (isLogin()) {
					ActivityUtils.goDynamicContentActitity(mActivity,3);
				}else {
					loginActivity();
				}
				break;
			case R.id.rl_my_dashang:
				//打赏
				if (isLogin()) {
					ActivityUtils.goDynamicContentActitity(mActivity,4);
				}else {
					loginActivity();
				}
				break;
			default :
				break;
		}
	}
	
}

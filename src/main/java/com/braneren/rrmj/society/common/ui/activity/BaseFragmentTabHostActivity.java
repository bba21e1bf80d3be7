/*
 * Activity base that builds a FragmentTabHost inside its content view. initView inflates the
 * subclass's tab host layout into the fragment_tab_host container. It then sets up the host with
 * the support FragmentManager and android.R.id.tabcontent, and calls addTabHost, where subclasses
 * add tabs built with createTab. Setup must come before any tab is added, and this order ensures
 * that.
 */
package com.braneren.rrmj.society.common.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.ViewUtils;

public abstract class BaseFragmentTabHostActivity extends CommonBaseActivity {

	public ViewGroup mTabHostContent;
	public FragmentTabHost mTabHost;
	public FragmentManager mFragmentManager;
	
	@Override
	protected void initView() {
		super.initView();
		initFragmentTabHost();
	}
	
	@Override
	protected void init() {
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
	}
	
	/**  初始化FragmentTabHost */
	private void initFragmentTabHost() {
		//contentView中findViewById的tabHost容器
		mTabHostContent = (ViewGroup) mContentView.findViewById(R.id.fragment_tab_host);
		// The returned view must contain a FragmentTabHost with id android.R.id.tabhost; otherwise
		// mTabHost is null and setup below throws a NullPointerException.
		View tabHostView = setTabHostView();
		mTabHostContent.addView(tabHostView);
		//tabHost的view
		mTabHost = (FragmentTabHost) tabHostView.findViewById(android.R.id.tabhost);
		mFragmentManager = getSupportFragmentManager();
		mTabHost.setup(this, mFragmentManager, android.R.id.tabcontent);
		
		addTabHost();
	} 

	/**
	 * The tag is both the tab's identifier and its label. The label is set only if the layout has
	 * an R.id.text view.
	 */
	protected TabHost.TabSpec createTab(String tag, int tabViewLayoutRes){
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
		View tabView = ViewUtils.inflate(BaseFragmentTabHostActivity.this, tabViewLayoutRes);
		TextView textView  = (TextView) tabView.findViewById(R.id.text);
		if (textView != null) {
		    textView.setText(tag);
		}
		tabSpec.setIndicator(tabView);
		return tabSpec;
	}

	protected TabHost.TabSpec createTab(String tag, int drawable, int tabViewLayoutRes){
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
		View tabView = ViewUtils.inflate(BaseFragmentTabHostActivity.this, tabViewLayoutRes);
		TextView textView  = (TextView) tabView.findViewById(R.id.text);
		ImageView imageView  = (ImageView) tabView.findViewById(R.id.image);
		if (textView != null) {
			textView.setText(tag);
		}
		// The icon is set and made visible only if the layout has an R.id.image view.
		if (imageView != null) {
			imageView.setImageResource(drawable);
			imageView.setVisibility(View.VISIBLE);
		}
		tabSpec.setIndicator(tabView);
		return tabSpec;
	}

	protected abstract void addTabHost();

	public abstract View setTabHostView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the host reference once the activity is destroyed.
		if (mTabHost != null) {
			mTabHost = null;
		}
	}
}

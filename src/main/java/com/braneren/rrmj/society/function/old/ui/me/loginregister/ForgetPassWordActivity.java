/*
 * Password recovery screen with two tabs, phone and email, each backed by its own fragment in a
 * ViewPager. The custom indicator mirrors the pager and bolds the selected tab. Country picks come
 * back through onActivityResult and are passed to the phone fragment. The header buttons either
 * close the screen (posting a MainEvent) or switch to login.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.event.MainEvent;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ScreenUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 找回密码 ViewPager 手机号 邮箱
 */
public class ForgetPassWordActivity extends BaseActivity {
	private String TAG = ForgetPassWordActivity.class.getSimpleName();
	/**
	 * Results with this request code carry a chosen country back to the phone fragment.
	 */
	private final int REQ_CODE_CHOOSE_PHONE = 1000;// 国家
	private ForgetPhoneFragment phoneFragment;
	private ForgetEmailFragment emailFragment;
	private NoScrollViewPager mViewPager;
	private LinearLayout ll_tab_line;
    private SparseArray<BaseFragment> mPageReferenceMap;
	private CustomPagerIndicator cpi_tab_title;
	private TabLayout mTabLayout;
	private TabPagerAdapter mAdapter;
	/**
	 * The order must match the keys in mPageReferenceMap, 0 for phone and 1 for email, because
	 * getPageTitle indexes this array by page position.
	 */
	private String[] tabTitles = new String[]{"手机找回", "邮箱找回"};

	@Override
	public void refreshUI(Message msg) {
	}

	public ForgetPassWordActivity() {
		// The map is created in the constructor so that it exists before onCreate fills it.
		mPageReferenceMap = new SparseArray<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass_word);
		mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
		cpi_tab_title = (CustomPagerIndicator) findViewById(R.id.cpi_tab_title);
		ll_tab_line= (LinearLayout) findViewById(R.id.ll_tab_line);

		// 实例化手机找回 邮箱找回界面
		emailFragment = new ForgetEmailFragment();
		phoneFragment = new ForgetPhoneFragment();

		// Phone is page 0, which is also the page shown first and the one a country result
		// switches back to.
		mPageReferenceMap.put(0, phoneFragment);
		mPageReferenceMap.put(1, emailFragment);
		mAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager(),
				mPageReferenceMap);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setNoScroll(false);
		mViewPager.setCurrentItem(0);

		initViewPagerIndicator();
	}

	private final class TabPagerAdapter extends MyViewPagerAdapter {
		public TabPagerAdapter(FragmentManager fragmentManager,
                               SparseArray<BaseFragment> mPageReferenceMap) {
			super(fragmentManager, mPageReferenceMap);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	private void initViewPagerIndicator() {
		// Each tab takes half the screen width, matching the two titles.
		cpi_tab_title.setTabWidth(ScreenUtils.getScreenWidth() / 2);
		cpi_tab_title.setIsTabFix(true);//适应屏幕宽度
		cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
			@Override
			public void onTabSelected(int position, View view) {
				// Selected tabs show their title at 18 and bold, and onTabUnselected puts them
				// back to 14 and normal weight.
				TextView tvTabTitle = (TextView) view
						.findViewById(R.id.tab_text);
				tvTabTitle.setTextSize(18);
				tvTabTitle.getPaint().setFakeBoldText(true);// 文字加粗
			}

			@Override
			public void onTabUnselected(View view) {
				TextView tvTabTitle = (TextView) view
						.findViewById(R.id.tab_text);
				tvTabTitle.setTextSize(14);
				tvTabTitle.getPaint().setFakeBoldText(false);// 文字不加粗
			}

		});

		cpi_tab_title.setIndicator(ll_tab_line);
		cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_forget_pwd);
		cpi_tab_title.setTitleList(Arrays.asList(tabTitles));
		// The pager is bound last, after the listener, indicator line, item layout and titles are
		// configured.
		cpi_tab_title.setViewPager(mViewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 匹配国家
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results such as cancellation are ignored. For an OK result, data must be non-null
		// because its extras are read directly.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_CODE_CHOOSE_PHONE:
				if (phoneFragment != null) {
					// The fragment receives the country name and number from the city_name and
					// city_num extras, and the pager returns to the phone tab so the result is
					// visible.
					phoneFragment.setCountry(data.getStringExtra("city_name"),
							data.getStringExtra("city_num"));
					mViewPager.setCurrentItem(0);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void btnClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ibtn_back:// 返回按钮
			// Before closing, a MainEvent is posted on the default EventBus for any subscribers.
			EventBus.getDefault().post(new MainEvent());
			finish();
			break;
		case R.id.tv_have_account:// 已有账号登陆按钮
			ActivityUtils.goLoginActivity(this);
			finish();
			break;
		default:
			break;
		}
		// The base handler runs after the switch for every click, including the two that already
		// called finish.
		super.btnClickEvent(view);
	}
}

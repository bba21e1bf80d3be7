/*
 * Hosts a three-tab community screen in which each page is a CommunityListFragment built with its
 * own type value. The tabs and the pager stay in step. Selecting a tab logs a page-change event
 * and moves the pager, and double-tapping the header bar scrolls the current page's list to the
 * top. The header buttons either close the screen or open the user's own content after a login
 * check.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.discovery.event.DiscoveryAction;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

public class CommunityActivity extends BaseActivity {
	@BindView(R.id.ibtn_back)		ImageButton	ibtnBack;
	@BindView(R.id.tv_header_title) TextView 	tvHeaderTitle;
	@BindView(R.id.tv_mine) 		ImageButton tvMine;
	@BindView(R.id.ll_header_main) 	LinearLayout llHeaderMain;
	@BindView(R.id.tl_indicator) 	TabLayout 	tlIndicator;
	@BindView(R.id.view_pager) 		ViewPager 	viewPager;

	//各page对应的Fragment
	private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
	//Viewpage适配器
	private MyViewPagerAdapter viewPagerAdapter;
	//Viewpage标签
	private String[] tabTitles = new String[] {"最新回复", "最新发布", "精华帖"};
	//每个page类型对应的值
	private Integer[] types = new Integer[] {2,1,3};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		// Binding follows setContentView because the generated binder looks the views up in the
		// layout just set.
		ButterKnife.bind(this);
        tvHeaderTitle.setText("社区");

		// Positions 0, 1 and 2 get the types 2, 1 and 3 from the types array, and each pairs with
		// the title at the same index in tabTitles.
		final CommunityListFragment fragment0 = CommunityListFragment.newInstance(types[0]);
		mPageReferenceMap.put(0, fragment0);
		tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[0]));

		final CommunityListFragment fragment1 = CommunityListFragment.newInstance(types[1]);
		mPageReferenceMap.put(1, fragment1);
		tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[1]));

		final CommunityListFragment fragment2 = CommunityListFragment.newInstance(types[2]);
		mPageReferenceMap.put(2, fragment2);
		tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[2]));

		// The same map of fragments backs the adapter, and setupWithViewPager takes the tab titles
		// from its getPageTitle.
		viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
		viewPager.setAdapter(viewPagerAdapter);
		tlIndicator.setupWithViewPager(viewPager);

        tlIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
				// The event value is the position plus one, as text: tab 0 sends "1" and tab 2
				// sends "3", whatever the types array holds. Any other position sends an empty
				// string.
				String pageType = "";
				switch (tab.getPosition()) {
					case 0:
						pageType = "1";
						break;
					case 1:
						pageType = "2";
						break;
					case 2:
						pageType = "3";
						break;
				}
                DiscoveryAction.addCommunityChangePageEvent(pageType);
                // The listener moves the pager itself, so a tapped tab and the visible page stay
                // in sync.
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

		GestureDetector gestureDetector = new GestureDetector(mActivity,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// The three fragments are the captured locals from above, so the current
						// page index picks which list scrolls.
						switch (viewPager.getCurrentItem()) {
							case 0:
								fragment0.makeListScrollToTop();
								break;
							case 1:
								fragment1.makeListScrollToTop();
								break;
							case 2:
								fragment2.makeListScrollToTop();
								break;
						}
						return super.onDoubleTap(e);
					}
				});
		// SimpleOnGestureListener's onDown returns false, so the detector does not claim
		// ACTION_DOWN. Being clickable lets the view claim it instead and keep getting the later
		// events a double tap needs.
		llHeaderMain.setClickable(true);
		llHeaderMain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override public void refreshUI(Message msg) {}

	@OnClick(value = {R.id.ibtn_back, R.id.tv_mine})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ibtn_back:
				finish();
				break;
			case R.id.tv_mine:
				// Opening the user's own content needs a login; otherwise the login screen is
				// shown instead.
				if (isLogin()) {
					ActivityUtils.goDynamicContentActitity(mActivity, 1);
				} else {
					loginActivity();
				}
				break;
		}
	}

	/**
	 * ViewPager适配器，按位置返回page标题
	 */
	public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
			super(fm, mPageReferenceMap);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Indexes tabTitles directly, so the adapter must report no more than three pages.
			return tabTitles[position];
		}
	}
}

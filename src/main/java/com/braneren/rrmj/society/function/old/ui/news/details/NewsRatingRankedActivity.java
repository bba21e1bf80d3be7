/*
 * Shows a reward ranking split into two tabs, each backed by a NewsRatingRankedFragment. initDatas
 * fills mPageReferenceMap with those fragments keyed by position 0 and 1, and the pager adapter is
 * then built from that same map. Selecting a tab moves the pager to it and asks the matching
 * fragment to refresh through a Message.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

/**
 * 打赏排行榜
 */
public class NewsRatingRankedActivity extends BaseActivity {
	/**
	 * Log tag
	 */
	private static final String TAG = "NewsRatingRankedAct";
	/**
	 * 上周 上上周
	 */
	private String[] tabTitles = {"上周排行", "上上周排行"};
	/**
	 * TabLayout组件
	 */
	private TabLayout mTabLayout;
	/**
	 * ViewPager组件
	 */
	private NoScrollViewPager mViewPager;
	/**
	 * ViewPager适配器
	 */
	private MyFragmentPagerAdapter mViewPagerAdapter;
	/**
	 * Fragment引用的数据集合
	 */
	private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

	/**
	 * 设置layout为tab
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_header_tablayout_viewpager);
		setContentTitle(getTitle().toString());
		initViews();
	}

	/**
	 * 初始化
	 */
	protected void initViews() {
		// The map must be filled before the adapter is created from it on the lines below. With an
		// empty map the pager would have no pages to show.
		initDatas();
		mViewPager = (NoScrollViewPager) this.findViewById(R.id.view_pager);
		mViewPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, mPageReferenceMap);
		mViewPager.setAdapter(mViewPagerAdapter);
		// 设置缓存的页面
		mViewPager.setOffscreenPageLimit(tabTitles.length);
		// 设置是否禁用滑动
		mViewPager.setNoScroll(false);
		mTabLayout = (TabLayout) this.findViewById(R.id.tl_indicator);
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mViewPager.setCurrentItem(tab.getPosition());
				// Only positions present in the map get a refresh. The refresh message carries
				// what = 170, and each fragment's refreshUI decides how to handle it.
				if (mPageReferenceMap.get(tab.getPosition()) != null) {
					Message msg = Message.obtain();
					msg.what = 170;
					mPageReferenceMap.get(tab.getPosition()).refreshUI(msg);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * 初始化ViewPager数据
	 */
	private void initDatas() {
		// -1代表上周，-2代表上上周
		mPageReferenceMap.put(0, NewsRatingRankedFragment.newInstance(-1));
		mPageReferenceMap.put(1, NewsRatingRankedFragment.newInstance(-2));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void refreshUI(Message msg) {
	}

	/**
	 * ViewPager适配器
	 */
	public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
			super(fm, mPageReferenceMap);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are looked up by page position, so tabTitles needs an entry for every key
			// that initDatas puts into the map.
			return tabTitles[position];
		}
	}
}

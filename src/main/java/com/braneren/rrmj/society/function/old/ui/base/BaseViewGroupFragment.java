/*
 * Hosts a set of child fragments in a pager and refreshes the current page the first time this
 * host becomes visible after its views exist. Subclasses fill mPageReferenceMap in initDatas,
 * which initViews calls before it builds the adapter. The offscreen limit is set from the map size
 * so every page stays loaded. refresh sends the refresh-fragment message (what = 170) to whichever
 * page the pager currently shows.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Message;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BaseViewGroupFragment extends BaseFragment {
	private static final String TAG = "BaseViewGroupFra";

	protected NoScrollViewPager mViewPager;
	protected FragmentPagerAdapter mViewPagerAdapter;

	protected List<String> tabTitles = new ArrayList<String>();
	/**
	 * Page index to fragment, shared with the adapter; entries must be in place before initViews
	 * builds it, which is why initDatas runs first there.
	 */
	protected SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_news_main;
	}

	@Override
	protected void initViews() {
		initDatas();
		if (findViewById(R.id.tv_header_title) != null) {
			((android.widget.TextView) findViewById(R.id.tv_header_title)).setText(R.string.app_name);
		}
		if (findViewById(R.id.ibtn_back) != null) {
			findViewById(R.id.ibtn_back).setVisibility(View.GONE);
		}
		mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
		mViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
		mViewPager.setNoScroll(false);
	}

	/**
	 * 初始mPageReferenceMap list
	 * 由子类覆写
	 */
	public void initDatas() {
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// bFirst and bInitView come from BaseFragment; together they make the refresh happen once,
		// and only after initViews has set mViewPager, which refresh reads.
		if (isVisibleToUser && bFirst && bInitView) {
			bFirst = false;
			refresh();
		}
	}

	@Override
	public void refreshUI(Message msg) {
	}

	public void refresh() {
		// A page index with no entry in the map is skipped.
		if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
			Message msg = Message.obtain();
			// refresh-fragment message
			msg.what = 170;
			mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);
		}
	}
}

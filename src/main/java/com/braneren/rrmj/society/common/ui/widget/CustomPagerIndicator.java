/*
 * A horizontally scrolling tab strip kept in step with a ViewPager: each title becomes an inflated
 * tab inside one horizontal LinearLayout, and a separate indicator view is slid and resized under
 * the tabs as pages scroll. setViewPager registers this view as the pager's page-change listener.
 * onPageScrolled then moves the indicator with translationX and scrolls the strip so the active
 * tab stays visible. onPageSelected tracks the current position and notifies a
 * TabSelectedListener, and every pager callback is also forwarded to the listener given to
 * setPageChangeListener. setItemLayout and setTabWidth are read when tabs are created, so they
 * must come before setTitleList, and tab clicks call the pager directly, so setViewPager must come
 * before a tab is tapped.
 */
package com.braneren.rrmj.society.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private static final String TAG = CustomPagerIndicator.class.getSimpleName();

	/**
	 * True when all tabs fit within this view's width; then the strip is not scrolled and only the
	 * indicator moves. It is decided on the first scroll callback after setViewPager.
	 */
	protected boolean mIsTabFix = false;
	protected LinearLayout mRootView;
	protected int mTabWidth = ViewUtils.dip2px(80);
	protected List<String> mTitleList = new ArrayList<String>();
	protected int mCurrentPosition = 0;
	protected View mIndicator;
	protected ViewPager mViewPager;
	/**
	 * Offset seen by the previous onPageScrolled call; comparing the new offset with it tells
	 * whether the swipe is moving toward the next page or back.
	 */
	protected float mCurrentPositionOffset = 0.0f;
	protected int mItemLayout = R.layout.layout_pager_indicator_text;
	protected ViewPager.OnPageChangeListener mPageChangeListener;
	/**
	 * Set by pager scroll callbacks and cleared by a touch drag on the strip, so onScrollChanged
	 * re-pins the indicator only while the user drags the strip itself.
	 */
	protected boolean mIsScrollByViewPager = false;
	protected TabSelectedListener mTabSelectedListener;
	/**
	 * Set by setTabWidth; addTab then uses mTabWidth instead of wrap-content, and onMeasure skips
	 * its one-time width padding.
	 */
	protected boolean mIsTabWidthFixed = false;
	/**
	 * Both flags are reset by setViewPager, so the fit check and the width padding run again for a
	 * new pager.
	 */
	protected boolean mIsFirstInit = true;
	protected boolean mIsFirstMeasure = true;

	/**
	 * Sum of tab widths after onMeasure's padding; the bottom-view subclass uses it to fill the
	 * leftover space.
	 */
	protected int mMeasuredAllTabWidth = 0;

	public CustomPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomPagerIndicator(Context context){
		this(context, null);
	}

	public CustomPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(){
		mRootView = new LinearLayout(getContext());
		mRootView.setOrientation(LinearLayout.HORIZONTAL);
		// All tabs live in this single child, because a HorizontalScrollView hosts only one direct
		// child.
		addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}


	public void setViewPager(ViewPager viewPager){
		mIsFirstInit = true;
		mIsFirstMeasure = true;
		this.mViewPager = viewPager;
		// Removing first keeps this view from being registered twice when the same pager is set
		// again.
		this.mViewPager.removeOnPageChangeListener(this);
		this.mViewPager.addOnPageChangeListener(this);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (!mIsScrollByViewPager && mIndicator != null) {
			View tabView = mRootView.getChildAt(mCurrentPosition);
			int tabViewLeft = tabView.getLeft();

			// The indicator is not inside the scrolled content, so it is shifted by the scroll
			// position to stay under the current tab: a tab at left 240 with scrollX 100 puts the
			// indicator at 140.
			ViewHelper.setTranslationX(mIndicator, tabViewLeft - l);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()){
			case MotionEvent.ACTION_MOVE:
				mIsScrollByViewPager = false;
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void scrollIndicatorToTab(int position){
		if (position < 0 || position >= mTitleList.size()){
			return;
		}

		View tab = mRootView.getChildAt(position);
		int left = tab.getLeft();
		// Centres the tab: in a 400-wide strip, a 100-wide tab at left 600 gives a scroll of 600 -
		// 150 = 450.
		int tabScrollX = left - (getWidth() - tab.getWidth()) / 2;
		smoothScrollTo(tabScrollX, 0);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Positions without a tab are ignored, for example when the pager has more pages than
		// titles.
		if (position < 0 || position >= mTitleList.size()){
			return;
		}

		mIsScrollByViewPager = true;

		// By the first callback after setViewPager the tabs are laid out, so their total width can
		// be compared with this view's width.
		if (mIsFirstInit) {
			setIsTabFix(getAllTabWidth() <= getWidth());
			scrollTo(0, 0);
			mIsFirstInit = false;
		}

		View curTab = mRootView.getChildAt(position);

		View nextTab;
		if (positionOffset == 0){
			nextTab = curTab;
		}else {
			// the last tab has no following tab and stays its own target
			int nextPosition = position + 1 >= mTitleList.size()?position:position + 1;
			nextTab = mRootView.getChildAt(nextPosition);
		}

		if (mIndicator != null){
            // The width interpolates between the current and next tab: tabs 100 and 140 wide at
            // offset 0.5 give 120.
            mIndicator.getLayoutParams().width = curTab.getWidth() +
                    ((int) ((nextTab.getWidth() - curTab.getWidth()) * positionOffset));
			mIndicator.requestLayout();

		}

		// This is the distance travelled into the current tab; indicatorX adds the tab's left to
		// give the indicator's position inside the strip.
		int indicatorWidth = (int) (mRootView.getChildAt(position).getWidth() * positionOffset);
		int indicatorX = mRootView.getChildAt(position).getLeft() + indicatorWidth;
		// scrollLeft and scrollRight bound the middle zone: before it the strip stays at its
		// start, past it the strip follows indicatorX, and inside it the indicator is held at a
		// fixed screen offset.
		int scrollLeft = (getWidth() - nextTab.getWidth()) / 2;
		int scrollRight = getAllTabWidth() - getWidth() / 2 - curTab.getWidth() / 2;

		// When all tabs fit nothing scrolls, so the indicator goes straight to indicatorX.
		if (mIsTabFix){
			if (mIndicator != null){
				ViewHelper.setTranslationX(mIndicator, indicatorX);
			}
		}else if (indicatorX < scrollLeft){
			if (mIndicator != null){
				ViewHelper.setTranslationX(mIndicator, indicatorX);
			}
			scrollTo(0, 0);
		} else if (indicatorX > scrollRight) {
			if (mIndicator != null) {
				ViewHelper.setTranslationX(mIndicator, indicatorWidth + (getWidth() - (getAllTabWidth() - curTab.getLeft())));
            }
			scrollTo(indicatorX, 0);
		}else {
			//保持在中间滚动
			int offsetX;
			// Centre on the next tab while moving forward and on the current tab while moving
			// back: in a 400-wide view with a 100-wide target the offset is 150, and scrolling to
			// indicatorX - 150 keeps the indicator at x 150 on screen.
			if (positionOffset >= mCurrentPositionOffset) {
				offsetX = (getWidth() - nextTab.getWidth()) / 2;
			}else {
				offsetX = (getWidth() - curTab.getWidth()) / 2;
			}
			if (mIndicator != null){
				ViewHelper.setTranslationX(mIndicator, offsetX);
			}
			scrollTo(indicatorX - offsetX, 0);
		}

		if (mPageChangeListener != null){
			mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		// Stored only for the direction check on the next callback.
		mCurrentPositionOffset = positionOffset;
	}

	private int getAllTabWidth() {
		// Tabs are laid end to end from x 0, so the last child's right edge is the total strip
		// width.
		View tab = mRootView.getChildAt(mRootView.getChildCount() - 1);
		return tab.getRight();
	}

	@Override
	public void onPageSelected(int position) {
		// Read before mCurrentPosition is updated, so this is the previously selected tab; the
		// listener hears the new selection before the old tab's unselection.
		ViewGroup oldTabTv = (ViewGroup)mRootView.getChildAt(mCurrentPosition);
		ViewGroup selectedTab = (ViewGroup) mRootView.getChildAt(position);

		if (mTabSelectedListener != null){
			mTabSelectedListener.onTabSelected(position, selectedTab);
			mTabSelectedListener.onTabUnselected(oldTabTv);
		}

		mCurrentPosition = position;

		if (mPageChangeListener != null){
			mPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mPageChangeListener != null){
			mPageChangeListener.onPageScrollStateChanged(state);
		}
	}


	public TabSelectedListener getTabSelectedListener() {
		return mTabSelectedListener;
	}

	public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
		mTabSelectedListener = tabSelectedListener;
	}

	public View getIndicator() {
		return mIndicator;
	}

	/**
	 * The view must already have layout params; it starts at mTabWidth and onPageScrolled resizes
	 * it per tab afterwards.
	 */
	public void setIndicator(View indicator) {
		mIndicator = indicator;

		mIndicator.getLayoutParams().width = mTabWidth;
		mIndicator.setVisibility(View.VISIBLE);
		mIndicator.requestLayout();
	}

	public boolean getIsTabFix() {
		return mIsTabFix;
	}

	public void setIsTabFix(boolean isTabFix) {
		mIsTabFix = isTabFix;
	}

	public int getTabWidth() {
		return mTabWidth;
	}

	public void setTabWidth(int tabWidth) {
		mIsTabWidthFixed = true;
		mTabWidth = tabWidth;
	}

	public void setCurrentPosition(int position){
		mCurrentPosition = position;
	}

	public int getCurrentPosition(){
		return mCurrentPosition;
	}

	public List<String> getTitleList() {
		return mTitleList;
	}

	public int getItemLayout() {
		return mItemLayout;
	}

	public void setItemLayout(int itemLayout) {
		mItemLayout = itemLayout;
	}

	public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		mPageChangeListener = pageChangeListener;
	}

	public View getTabView(int position){
		if (mRootView != null && position >= 0 && position <= mRootView.getChildCount()) {
			return mRootView.getChildAt(position);
		}
		return null;
	}

	/**
	 * The list is kept by reference and the tabs are rebuilt from it; the current position is then
	 * announced to the listener and pushed to the pager if one is set.
	 */
	public void setTitleList(List<String> titleList){
		mTitleList = titleList;

		mRootView.removeAllViews();

		for (int i = 0; i < titleList.size(); i++) {
			final String title = titleList.get(i);
			addTab(mItemLayout, title);
		}

		setTabTextSelected(mCurrentPosition);
        setCurrentTab(mCurrentPosition);
	}

	public void setCurrentTab(int position) {
		// Out-of-range positions are ignored, including every position when no titles are set.
		if (position >= 0 && position < mTitleList.size()){
			mCurrentPosition = position;

			if (mViewPager != null){
				mViewPager.setCurrentItem(mCurrentPosition);
			}
		}
	}

	/**
	 * Only notifies the listener; no tab view state is changed here.
	 */
	public void setTabTextSelected(int position){
		if (position < 0 || position >= mTitleList.size()){
			return;
		}

		View nextTabTv = mRootView.getChildAt(position);

		if (mTabSelectedListener != null){
			mTabSelectedListener.onTabSelected(mCurrentPosition, nextTabTv);
		}

	}

	public void addTab(int layout, String title) {
		View item = ViewUtils.inflate(getContext(), layout);
		TextView titleTv = (TextView)item.findViewById(R.id.tab_text);
		if (titleTv != null) {
			titleTv.setText(StringUtils.format(title));
		}

		// A fixed width from setTabWidth, otherwise the tab wraps its content and onMeasure pads
		// it later.
		int w = mIsTabWidthFixed? mTabWidth: ViewGroup.LayoutParams.WRAP_CONTENT;
		mRootView.addView(item, w, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The index is captured when the tab is added, so a click selects the page matching the
		// tab's place in the strip.
		final int index = mRootView.getChildCount() - 1;
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(index);
			}
		});
	}

	public ViewGroup getTab(int position){
		if (mRootView != null && position < mRootView.getChildCount()) {
			return (ViewGroup) mRootView.getChildAt(position);
		}
		return null;
	}

	@Override
	public LinearLayout getRootView() {
		return mRootView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Runs once after each setViewPager and only for wrap-content tabs: every tab except the
		// current one gets dip2px(20) extra width, written into its layout params. Three 60px tabs
		// with the first current and 40px of padding become 60, 100 and 100, a total of 260.
		if (mIsFirstMeasure && !mIsTabWidthFixed) {
			mMeasuredAllTabWidth = 0;
			for (int i = 0; i < mTitleList.size(); i++) {
				View child = mRootView.getChildAt(i);

				int width = child.getMeasuredWidth();

				int increaseWidth = mCurrentPosition == i?0:ViewUtils.dip2px(20);

				width += increaseWidth;

				mMeasuredAllTabWidth += width;

				child.getLayoutParams().width = width;

				LogUtils.log();
			}
			mIsFirstMeasure = false;
		}
	}

	/**
	 * onPageSelected calls onTabSelected for the new tab and then onTabUnselected for the previous
	 * one; setTabTextSelected calls only onTabSelected.
	 */
	public static interface TabSelectedListener {

		void onTabSelected(int position, View tab);

		void onTabUnselected(View tab);
    }
}

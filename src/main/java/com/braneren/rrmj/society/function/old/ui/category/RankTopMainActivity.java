/*
 * Shows a swipeable set of ranking pages, one RankTopFragment per tab, chosen by the integer
 * "key_integer" extra. onCreate reads the intent extras, then initView calls initData to fill
 * mPageReferenceMap (and, for the drama type, tabTitles) before it builds the ViewPager adapter on
 * that map and binds the tab indicator to the pager. The same SparseArray of fragments is shared
 * by the adapter, the double-tap handler on the top bar and the tab-selected listener, so it has
 * to be filled before the adapter is created. A dialog on the sort button picks a time range,
 * whose id is kept in mActionId and shown as the button's icon.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.dialog.RankTopDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RankTopMainActivity extends BaseActivity {

	/**
	 * Values of the "key_integer" extra; initData creates fragments only for the drama and UGC
	 * types and none for any other value.
	 */
	public static final int TYPE_Drama = 1;

	public static final int TYPE_UGC = 2;

	public static final int TYPE_Movie = 3;

	private ViewPager mViewPager;
	/** TAB选项卡 */
	private CustomPagerIndicator cpi_tab_title;
	private LinearLayout ll_tab_line;
	private LinearLayout ll_header_main;
	private ImageButton ibtn_time;

	private List<String> tabTitles = new ArrayList<String>();
	/**
	 * Maps page index to fragment; it is handed to the adapter by reference and read by the
	 * double-tap and tab-selected handlers to reach the visible page.
	 */
	private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

	private List<CategoryMovieBean> itemList;
	/**
	 * For the UGC type, holds the tab entries: a "全部" entry with category ID 0 at index 0,
	 * followed by the categories stored in the local LitePal database.
	 */
	public List<CategoryMainParcel> mTabList = new ArrayList<CategoryMainParcel>();
	private TabPagerAdapter mViewPagerAdapter;
	private int type;
	/**
	 * Page to open for the non-UGC types, taken from the "mainPosition" extra, default 0.
	 */
	private int position;
	/**
	 * Page to open for the UGC type; it stays 0 when the "key_boolean" extra is true.
	 */
	private int currentPage = 0;
	private boolean fromMain;

	private QuickAction mQuickAction;
	/**
	 * Last time-range id chosen in the dialog, passed into the next RankTopDialog; it starts at 0.
	 */
	private int mActionId;
	private LinearLayout llytTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranktop_layout);
        // Each extra has a default, so a bare intent gives the drama type, page 0, fromMain false
        // and a null itemList.
        if (this.getIntent() != null) {
            type = this.getIntent().getIntExtra("key_integer", RankTopMainActivity.TYPE_Drama);
            position = this.getIntent().getIntExtra("mainPosition", 0);
            fromMain = this.getIntent().getBooleanExtra("key_boolean", false);
            itemList = this.getIntent().getParcelableArrayListExtra("key_parcel_list");

        }
        // Runs after setContentView so that findViewById in initView resolves against this layout.
        initView();
    }

	/**
	 * 初始化布局
	 */
	private void initView() {

		// Must run first, because the adapter created below takes mPageReferenceMap and the
		// starting page depends on currentPage, both of which initData sets.
		initData();

		ll_header_main = (LinearLayout) this.findViewById(R.id.ll_header_main);
		ibtn_time = (ImageButton) this.findViewById(R.id.ibtn_rank_time);

		llytTop = (LinearLayout) this.findViewById(R.id.llyt_top);
		// Double-tapping the top bar scrolls the list of the visible page back to the top, but
		// only when that page is a RankTopFragment.
		final GestureDetector gesture = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {

				if (mPageReferenceMap.get(mViewPager.getCurrentItem()) instanceof RankTopFragment) {
					((RankTopFragment) mPageReferenceMap.get(mViewPager.getCurrentItem())).makeListScrollToTop();
				}
				return super.onDoubleTap(e);
			}
		});
		// SimpleOnGestureListener returns false for the down event; being clickable lets the bar
		// consume ACTION_DOWN itself, so the later events a double tap needs still reach this
		// listener.
		llytTop.setClickable(true);
		llytTop.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gesture.onTouchEvent(event);
			}
		});

		mViewPager = (ViewPager) this.findViewById(R.id.view_pager);
		// Keeps up to three pages on each side of the current one alive, so nearby tabs are not
		// recreated while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
		// 与适配器关联
		mViewPager.setAdapter(mViewPagerAdapter);

		initTAB();
		// The UGC type starts at currentPage from initData; every other type starts at the
		// caller's position.
		if (type != RankTopMainActivity.TYPE_UGC) {
			mViewPager.setCurrentItem(position);
		} else {
			mViewPager.setCurrentItem(currentPage);
		}
	}

	/**
	 * 初始化Data
	 */
	private void initData() {

		switch (type) {
		case TYPE_UGC:

			// The list is rebuilt from scratch each time, with the "全部" tab at index 0 ahead of
			// the database categories.
			mTabList.clear();
			List<CategoryMainParcel> datas = DataSupport.findAll(CategoryMainParcel.class);
			CategoryMainParcel rTag = new CategoryMainParcel();
			rTag.setCategoryID(0);
			rTag.setName("全部");
			mTabList.add(0, rTag);
			if (datas != null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					CategoryMainParcel tmp = datas.get(i);
					if (tmp.getName().equals("影视")) {
						datas.remove(i);
					}
				}
				mTabList.addAll(datas);
			}
			// fromMain forces the first tab; with fromMain false and no itemList the method
			// returns before any fragment is created.
			if (fromMain) {
				currentPage = 0;
			} else if (itemList != null) {
				currentPage = mTabList.indexOf(itemList);
			} else {
				return;
			}
			for (int i = 0; i < mTabList.size(); i++) {
				// Only index 0 passes true as the first argument, which is the "全部" page; each
				// fragment also gets its tab's category ID and the type.
				mPageReferenceMap.put(i, RankTopFragment.newInstance((i == 0), mTabList.get(i).getCategoryID(), type)); // 与对应的Fragment关联
			}

			break;
		case TYPE_Drama:
			// Drama type: one tab per entry in the "key_parcel_list" extra, whose names also
			// become the indicator titles; itemList must be present for this type.
			for (int i = 0; i < itemList.size(); i++) {
				tabTitles.add(itemList.get(i).getName()); // tab标题集
				mPageReferenceMap.put(i, RankTopFragment.newInstance(itemList.get(i), type)); // 与对应的Fragment关联
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Sets up the indicator with fixed 64dp tabs; a selected tab gets 15sp bold text and an
	 * unselected one goes back to 12sp normal text.
	 */
	private void initTAB() {

		// 给导航tab添加相应的title
		cpi_tab_title = (CustomPagerIndicator) this.findViewById(R.id.cpi_tab_title);
		cpi_tab_title.setTabWidth(ViewUtils.dpToPx(64));
		cpi_tab_title.setIsTabFix(true);

		cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {

			@Override
			public void onTabUnselected(View indicatorLayoutView) {
				TextView tab_text = (TextView) indicatorLayoutView.findViewById(R.id.tab_text);
				tab_text.setTextSize(12);
				tab_text.getPaint().setFakeBoldText(false);
			}

			@Override
			public void onTabSelected(int index, View indicatorLayoutView) {
				TextView tab_text = (TextView) indicatorLayoutView.findViewById(R.id.tab_text);
				tab_text.setTextSize(15);
				tab_text.getPaint().setFakeBoldText(true); // 设置指定tab的字体加粗
				// After moving the pager, sends the page's fragment a Message with what 170
				// through refreshUI, when a fragment exists at that index.
				mViewPager.setCurrentItem(index);
				if (mPageReferenceMap.get(index) != null) {
					Message msg = Message.obtain();
					msg.what = 170;
					((BaseFragment) mPageReferenceMap.get(index)).refreshUI(msg);
				}
			}
		});
		ll_tab_line = (LinearLayout) this.findViewById(R.id.ll_tab_line);
		// ll_tab_line is the underline view the indicator moves under the selected tab.
		cpi_tab_title.setIndicator(ll_tab_line);
		cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_me_favourite);
		// Uses tabTitles, which initData fills only for the drama type.
		cpi_tab_title.setTitleList(tabTitles);
		// 导航与ViewPager绑定
		cpi_tab_title.setViewPager(mViewPager);

	}

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels pending Volley requests tagged "volley_get_category" so none of them complete
		// after the activity is gone.
		CApplication.getInstance().cancelPendingRequests("volley_get_category");
	}

	@Override
	public void btnClickEvent(View v) {

		super.btnClickEvent(v);
		switch (v.getId()) {
		// 点击排序
		case R.id.ibtn_rank_time:

			// Opens the sort dialog with the current choice and the listener below, which applies
			// the result.
			new RankTopDialog(mActivity, listener, mActionId);
			break;
		default:
			break;
		}
	}

	private RankTopDialog.RankTopListener listener = new RankTopDialog.RankTopListener() {
		@Override
		public void onClick(int actionId) {
			// Ids 0 to 3 map to the day, week, month and all icons; any other id keeps the all
			// icon loaded before the switch.
			mActionId = actionId;
			Drawable drawable = mActivity.getResources().getDrawable(R.drawable.rank_time_all_icon);
			switch (actionId) {
			case 0:
				drawable = mActivity.getResources().getDrawable(R.drawable.rank_time_day_icon);
				break;
			case 1:
				drawable = mActivity.getResources().getDrawable(R.drawable.rank_time_week_icon);
				break;
			case 2:
				drawable = mActivity.getResources().getDrawable(R.drawable.rank_time_month_icon);
				break;
			case 3:
				drawable = mActivity.getResources().getDrawable(R.drawable.rank_time_all_icon);
				break;

			}
			ibtn_time.setImageDrawable(drawable);
		}
	};

	/**
	 * 内容区域适配器
	 */
	private final class TabPagerAdapter extends MyViewPagerAdapter {

		public TabPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> mPageReferenceMap) {
			super(fragmentManager, mPageReferenceMap);
		}

		// 根据position获取当前页的标题
		@Override
		public CharSequence getPageTitle(int position) {
			// Drama titles come from itemList and UGC titles from mTabList; any other type gets an
			// empty title.
			String categoryName = "";
			switch (type) {
			case TYPE_Drama:
				categoryName = itemList.get(position).getName();
				break;
			case TYPE_UGC:
				categoryName = mTabList.get(position).getName();
				break;

			default:
				break;
			}
			return categoryName;
		}
	}
}

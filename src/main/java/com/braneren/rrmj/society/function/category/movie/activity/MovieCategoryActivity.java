/*
 * Shows a pager of movie and drama category pages, one per category bean passed in the launching
 * intent, with a tab strip bound to the pager. onCreate builds one fragment per bean, choosing the
 * fragment class by the bean key, and stores it under the bean's index in a sparse array. The
 * pager adapter and tab selection both read that same array. Selecting a tab moves the pager, logs
 * the category key, sends onPeekOut to the page being left and a refresh message to the page being
 * entered. Double-tapping the header title scrolls the current page's list to the top, and the
 * search button logs the current key before opening search.
 */
package com.braneren.rrmj.society.function.category.movie.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.category.movie.fragment.AmericanDramaFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.FilmFragment;
import com.braneren.rrmj.society.function.category.movie.fragment.JapaneseThaiDramaFragment;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MovieCategoryActivity extends BaseActivity {
    String TAG = "MovieCategoryActivity";

    private NoScrollViewPager mViewPager;

    private CategoryPagerAdapter mAdapter;

    private List<String> tabTitles = new ArrayList<>();

    private CustomPagerIndicator cpi_tab_title;

    private LinearLayout ll_tab_line;

    /**
     * Page fragments keyed by page index, filled once in onCreate and shared by the pager adapter,
     * the tab listener and the double-tap handler.
     */
    private android.util.SparseArray<BaseFragment> mPageReferenceMap = new android.util.SparseArray<>();

    /**
     * Category beans from the intent; index i here is page i, tab title i and fragment i.
     */
    private List<CategoryMovieBean> itemList;

    private TextView tv_header_title;

    /**
     * Page to open first, taken from the intent, 0 by default.
     */
    private int position = 0;
    /**
     * Index of the tab last entered, so its fragment can be told it is being left when another tab
     * is selected.
     */
    private int lastTabPosition = 0;
    public int currentPage = 0;

    private String area = "4";

    public int getLayout() {
        return R.layout.activity_other_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        // If the intent carries no list, itemList is null and the loop throws; the catch then sets
        // the other title and the pager and tabs are never set up.
        try {
            if (getIntent() != null) {
                itemList = getIntent().getParcelableArrayListExtra("key_parcel_list");
                position = getIntent().getIntExtra("key_integer", 0);
                area = getIntent().getStringExtra("key_string");
            }
            setContentTitle("影视");
            // Keys "USK" and "MOVIE" get their own fragment classes and every other key gets
            // JapaneseThaiDramaFragment, e.g. keys [MOVIE, USK, other] give Film, AmericanDrama
            // and JapaneseThaiDrama on pages 0, 1 and 2.
            for (int i = 0; i < itemList.size(); i++) {
                tabTitles.add(itemList.get(i).getName());
                if (itemList.get(i).getKey().equals("USK")) {
                    mPageReferenceMap.put(i, AmericanDramaFragment.newInstance(itemList.get(i).getKey(), (ArrayList) itemList, i));
                } else if (itemList.get(i).getKey().equals("MOVIE")) {
                    mPageReferenceMap.put(i, FilmFragment.newInstance(itemList.get(i).getKey(), (ArrayList) itemList, i));
                } else {
                    mPageReferenceMap.put(i, JapaneseThaiDramaFragment.newInstance(itemList.get(i).getKey(), (ArrayList) itemList, i));
                }
            }
            // The adapter is built only after the loop has filled every page.
            mAdapter = new CategoryPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
            // initViewPager must run before initTAB, because the indicator binds to mViewPager;
            // the start page is set after both so the tab strip follows it.
            initViewPager();
            initTAB();
            mViewPager.setCurrentItem(position);
        } catch (Exception e) {
            setContentTitle("频道");
        }
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        // Finds the fragment on the current page and calls makeListScrollToTop on it through its
        // concrete class; pages of other classes are left alone.
        final GestureDetector gs = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mPageReferenceMap.get(mViewPager.getCurrentItem()) instanceof AmericanDramaFragment) {
                    ((AmericanDramaFragment) mPageReferenceMap.get(mViewPager.getCurrentItem())).makeListScrollToTop();
                } else if (mPageReferenceMap.get(mViewPager.getCurrentItem()) instanceof JapaneseThaiDramaFragment) {
                    ((JapaneseThaiDramaFragment) mPageReferenceMap.get(mViewPager.getCurrentItem())).makeListScrollToTop();
                } else if (mPageReferenceMap.get(mViewPager.getCurrentItem()) instanceof FilmFragment) {
                    ((FilmFragment) mPageReferenceMap.get(mViewPager.getCurrentItem())).makeListScrollToTop();
                }
                return super.onDoubleTap(e);
            }
        });
        // A clickable view consumes the down event itself when the listener returns false, so it
        // keeps getting the rest of the gesture and the detector can see the second tap.
        tv_header_title.setClickable(true);
        tv_header_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gs.onTouchEvent(event);
            }
        });
    }

    /**
     * Takes no action on any message.
     */
    @Override
    public void refreshUI(Message message) {

    }

    private void initViewPager() {
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
        // Keeps up to three pages on each side alive, so with four or fewer categories no page
        // fragment is torn down while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setNoScroll(false);
    }

    private void initTAB() {
        cpi_tab_title = (CustomPagerIndicator) findViewById(R.id.cpi_tab_title);
        // Fixed tab width of 64 dp, converted to pixels.
        cpi_tab_title.setTabWidth(ViewUtils.dpToPx(64));
        cpi_tab_title.setIsTabFix(true);
        cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(final int currentPagePos, View tabView) {
                final TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
                tv.setTextSize(15);
                tv.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(currentPagePos);
                try {
                    // An index outside itemList or a null list only prints the exception, so tab
                    // switching carries on.
                    CategoryAction.addCategoryMovieAreaEvent(itemList.get(currentPagePos).getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentPage = currentPagePos;
                mViewPager.setCurrentItem(currentPagePos);
                if (mPageReferenceMap.get(currentPage) != null) {
                    try {
                        // onPeekOut is sent only when the tab really changes, e.g. moving from 0
                        // to 2 tells fragment 0 and sets lastTabPosition to 2; reselecting tab 2
                        // skips this step.
                        if (lastTabPosition != currentPage) {
                            mPageReferenceMap.get(lastTabPosition).onPeekOut();
                            lastTabPosition = currentPage;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The refresh message, with what set to 170, is sent on every selection,
                    // including a reselection of the same tab.
                    Message message = Message.obtain();
                    message.what = 170;
                    mPageReferenceMap.get(currentPage).refreshUI(message);
                }
            }

            @Override
            public void onTabUnselected(View tabView) {
                TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
                tv.setTextSize(12);
                tv.getPaint().setFakeBoldText(false);
            }
        });
        ll_tab_line = (LinearLayout) findViewById(R.id.ll_tab_line);
        cpi_tab_title.setIndicator(ll_tab_line);
        cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_me_favourite);
        cpi_tab_title.setTitleList(tabTitles);
        // Bound last, after the indicator line, item layout and titles are configured.
        cpi_tab_title.setViewPager(mViewPager);
    }

    /**
     * Page titles come from the bean name at the same index, matching the tab titles built in
     * onCreate.
     */
    private final class CategoryPagerAdapter extends MyViewPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm, android.util.SparseArray<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemList.get(position).getName();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_sure: {
                // Reads the current tab index from the indicator rather than from currentPage;
                // because the search screen is opened inside the same try, a failed key lookup
                // also skips opening search.
                long enterTime = getEnterTime();
                long currentTimeMillis = System.currentTimeMillis();
                StatsManager.release();
                try {
                    CategoryAction.addCategoryMovieSearchEvent(itemList.get(cpi_tab_title.getCurrentPosition()).getKey());
                    ActivityUtils.goTVSearchActivity(mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }
}

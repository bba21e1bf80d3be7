/*
 * Shows search results as swipeable category pages under a tab strip. onCreate reads the query
 * that the activity stored under "searchKey". initViews builds the tab titles from one of two
 * string arrays, fills a position-to-fragment map in the same order, and attaches it to a
 * ViewPager through MyFragmentPagerAdapter and to a CustomPagerIndicator. Selecting a tab restyles
 * it, moves the pager, sends the page a refresh message and reports the category. A
 * SearchCountEvent later rewrites tab labels with result counts at the same positions.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.VideoSearchHistory;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.main.search.all.AllSearchFragment;
import com.braneren.rrmj.society.function.search.fragment.SearchAlbumFragment;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索结果界面
 */
public class TVSearchResultFragment extends BaseFragment {

    private MyFragmentPagerAdapter mViewPagerAdapter;

    private VideoSearchContentFragment videoSearchContentFragment;

    private SearchAlbumFragment searchAlbumFragment;

    private UPSearchContentFragment uPSearchContentFragment;

    private MovieSearchContentFragment movieSearchContentFragment;

    public ViewPager mViewPager;

    @BindView(R.id.ll_tab_line)
    LinearLayout ll_tab_line;
    private CustomPagerIndicator mTabLayout;

    public String searchKey;

    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();
    private List<SearchCategories.Category> ITEMS = new ArrayList<SearchCategories.Category>();
    private List<SearchCategories.Category> lists = new ArrayList<SearchCategories.Category>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; the activity creates a new instance for each search, so each one
        // sees the key just saved. A missing key gives an empty string.
        SharedPreferencesMgr.init(mActivity, "searchKey");
        searchKey = SharedPreferencesMgr.getString("searchKey", "");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_result_layout;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        String[] categoreStrs = null;
        // The chosen array must list its titles in the same order as the pages put into
        // mPageReferenceMap below, since both are addressed by tab index.
        if (!AppSettings.isShowMovie()) {
            categoreStrs = getResources().getStringArray(R.array.category_result_tab_no_movie);
        } else {
            categoreStrs = getResources().getStringArray(R.array.category_result_tab);
        }

        for (int i = 0; i < categoreStrs.length; i++) {
            // Category ids are 1-based strings: the first title gets "1", the second gets "2".
            SearchCategories.Category categoryBean = new SearchCategories.Category("" + (i + 1), categoreStrs[i]);
            lists.add(categoryBean);
        }
        // getPageTitle indexes ITEMS, so ITEMS needs an entry for every page position.
        ITEMS.addAll(lists);

        // Only this page receives the query directly, and it is always at position 0.
        AllSearchFragment allSearchFragment = AllSearchFragment.newInstance(searchKey);
        mPageReferenceMap.put(0, allSearchFragment);

        // Positions without movies are 0 all, 1 video, 2 album, 3 UP; with movies they are 0 all,
        // 1 movie, 2 video, 3 album, 4 UP. onEventMainThread writes counts to the same indexes, so
        // both must change together. The null checks reuse page fragments if initViews runs again
        // on this instance.
        if (!AppSettings.isShowMovie()) {
            if (videoSearchContentFragment == null) {
                videoSearchContentFragment = new VideoSearchContentFragment();
            }
            mPageReferenceMap.put(1, videoSearchContentFragment);

            if (searchAlbumFragment == null) {
                searchAlbumFragment = new SearchAlbumFragment();
            }
            mPageReferenceMap.put(2, searchAlbumFragment);
            if (uPSearchContentFragment == null) {
                uPSearchContentFragment = new UPSearchContentFragment();

                mPageReferenceMap.put(3, uPSearchContentFragment);
            } else {
                mPageReferenceMap.put(3, uPSearchContentFragment);
            }

        } else {

            if (movieSearchContentFragment == null) {
                movieSearchContentFragment = new MovieSearchContentFragment();
            }
            mPageReferenceMap.put(1, movieSearchContentFragment);
            if (videoSearchContentFragment == null) {
                videoSearchContentFragment = new VideoSearchContentFragment();
            }
            mPageReferenceMap.put(2, videoSearchContentFragment);
            if (searchAlbumFragment == null) {
                searchAlbumFragment = new SearchAlbumFragment();
            }
            mPageReferenceMap.put(3, searchAlbumFragment);
            if (uPSearchContentFragment == null) {
                uPSearchContentFragment = new UPSearchContentFragment();
            }
            mPageReferenceMap.put(4, uPSearchContentFragment);
        }

        mViewPager = (ViewPager) findViewById(R.id.viewPager_category);
        mViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The map holds four or five pages, so a limit of 5 keeps every page alive while the user
        // swipes between tabs.
        mViewPager.setOffscreenPageLimit(5);
        allSearchFragment.setmViewPager(mViewPager);
        mTabLayout = (CustomPagerIndicator) findViewById(R.id.tl_indicator_category);
        List<String> strings = new ArrayList<String>();
        strings.addAll(Arrays.asList(categoreStrs));
        // 70 dp converted to pixels for the current screen density.
        mTabLayout.setTabWidth(ViewUtils.dipToPx(70));
        //默认添加page改变监听
        mTabLayout.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int position, View tabView) {
                // A selected tab is shown at 15sp with fake bold; onTabUnselected restores 12 and
                // normal weight.
                TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
                tv.setTextSize(15);
                tv.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(position);
                if (mPageReferenceMap.get(position) != null) {
                    // Message code 170 is handed to the page's refreshUI; what it does there
                    // depends on each page class.
                    Message message = Message.obtain();
                    message.what = 170;
                    mPageReferenceMap.get(position).refreshUI(message);
                }
                String searchCategory = "";
                // The category code is chosen from the label text. contains still matches after
                // onEventMainThread appends a count, so "合辑(3)" gives "3". A label that matches
                // none of the five gives an empty code.
                String categoryStr = tv.getText().toString();
                if (categoryStr.contains("综合")) {
                    searchCategory = "0";
                } else if (categoryStr.contains("影视")) {
                    searchCategory = "1";
                } else if (categoryStr.contains("视频")) {
                    searchCategory = "2";
                } else if (categoryStr.contains("合辑")) {
                    searchCategory = "3";
                } else if (categoryStr.contains("UP主")) {
                    searchCategory = "4";
                }
                // 搜索主题标签切换
                MainAction.searchChangeChannelEvent(searchCategory);
            }

            @Override
            public void onTabUnselected(View tabView) {
                TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
                tv.setTextSize(12);
                tv.getPaint().setFakeBoldText(false);
            }
        });
        mTabLayout.setIndicator(ll_tab_line);
        mTabLayout.setItemLayout(R.layout.layout_pager_indicator_text_common);
        mTabLayout.setTitleList(strings);
        mTabLayout.setViewPager(mViewPager);
    }


    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ITEMS.get(position).toString();
        }
    }

    /**
     * Same history rules as TVSearchActivity.saveSearchHistory: copies of str are removed, str is
     * appended last, the front is trimmed, and each entry is written with a trailing comma.
     * Example: "a,b,c," with "b" becomes "a,c,b,".
     */
    public static void saveSearchHistory(String str) {
        if (!TextUtils.isEmpty(str)) {
            String searchHistory = VideoSearchHistory.getHistory();
            List<String> historyList = new ArrayList<>(Arrays.asList(searchHistory.split(",")));
            for (int i = 0; i < historyList.size(); i++) {
                String liString = historyList.get(i);
                if (liString.equals(str)) {
                    historyList.remove(i);
                    i--;
                }
            }
            historyList.add(str);
            if (historyList.size() > 6) {
                for (int i = 0; i < historyList.size() - 6; i++) {
                    historyList.remove(0);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i).toString() + ",");
            }
            VideoSearchHistory.setHistory(builder.toString());
        }
    }

    /**
     * 接收列表接口，字幕组信息
     */
    public void onEventMainThread(SearchCountEvent event) {

        // Each nonzero count replaces the matching tab label with "label(count)"; for example,
        // videoCount 12 gives "视频(12)". A zero count leaves the label as it was, so an earlier
        // count stays shown. The season count is used only when the movie tab is present.
        int zimuzuCount = event.getZimuzuCount();
        int videoCount = event.getVideoCount();
        int seasonCount = event.getSeasonCount();
        int subjectCount = event.getSubjectCount();

        // Tab views are read as children of the indicator's first child; if that child is not a
        // LinearLayout, nothing is updated. Child indexes follow the page order set in initViews.
        if (mTabLayout.getChildAt(0) instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
            if (!AppSettings.isShowMovie()) {

                if (videoCount != 0) {
                    String videoCountStr = "视频(" + videoCount + ")";
                    TextView tv = (TextView) linearLayout.getChildAt(1).findViewById(R.id.tab_text);
                    tv.setText(videoCountStr);
                }
                if (subjectCount != 0) {
                    String subjectCountStr = "合辑(" + subjectCount + ")";
                    TextView tv = (TextView) linearLayout.getChildAt(2).findViewById(R.id.tab_text);
                    tv.setText(subjectCountStr);
                }
                if (zimuzuCount != 0) {
                    String zimuzuCountStr = "UP主(" + zimuzuCount + ")";

                    TextView tv = (TextView) linearLayout.getChildAt(3).findViewById(R.id.tab_text);
                    tv.setText(zimuzuCountStr);
                }
            } else {
                // With movies, every tab after position 0 shifts by one: 1 movie, 2 video, 3
                // album, 4 UP.
                if (seasonCount != 0) {
                    String seasonCountStr = "影视(" + seasonCount + ")";
                    TextView tv = (TextView) linearLayout.getChildAt(1).findViewById(R.id.tab_text);
                    tv.setText(seasonCountStr);
                }
                if (videoCount != 0) {
                    String videoCountStr = "视频(" + videoCount + ")";
                    TextView tv = (TextView) linearLayout.getChildAt(2).findViewById(R.id.tab_text);
                    tv.setText(videoCountStr);
                }
                if (subjectCount != 0) {
                    String subjectCountStr = "合辑(" + subjectCount + ")";
                    TextView tv = (TextView) linearLayout.getChildAt(3).findViewById(R.id.tab_text);

                    tv.setText(subjectCountStr);
                }
                if (zimuzuCount != 0) {
                    String zimuzuCountStr = "UP主(" + zimuzuCount + ")";

                    TextView tv = (TextView) linearLayout.getChildAt(4).findViewById(R.id.tab_text);
                    tv.setText(zimuzuCountStr);
                }
            }
        }
    }
}

/*
 * Shows the user's favourites in four tabs (movie, video, album, news), with one
 * CollectionFragment per tab in a pager driven by a custom tab indicator. The tab labels are then
 * rewritten with per-category counts. onCreate calls initView, which first fills the
 * position-to-fragment map through initDatas and then builds the pager adapter over it. It also
 * wires a header double-tap and the tab selection handling, and asks a FavoritePresenter to load.
 * The presenter answers through the two-argument onAddData, which turns the counts into tab
 * labels, and a CollectEvent triggers the same load again.
 */
package com.braneren.rrmj.society.function.me.favorite.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.CollectEvent;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.me.favorite.bean.MyFavoriteBean;
import com.braneren.rrmj.society.function.me.favorite.presenter.FavoritePresenter;
import com.braneren.rrmj.society.function.me.favorite.fragment.CollectionFragment;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 个人中心-我的收藏-列表多tab_类型（电影 视频 合辑 资讯）
 */
public class MyFavoriteActivity extends BaseColorActivity implements DataView<List<MyFavoriteBean>> {

    String TAG = "MyFavoriteActivity";

    private LinearLayout ll_header_main;
    private NoScrollViewPager mViewPager;
    /**
     * Pager position to fragment; keys 0 to 3 follow the order of tabTitles and the 1-based type
     * id computed in the tab listener.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private MyFragmentPagerAdapter mViewPagerAdapter;
    private LinearLayout ll_tab_line;
    private CustomPagerIndicator cpi_tab_title;
    private ListPresenter iPresenter;
    private CollectionFragment mMyMovieFragment;
    private CollectionFragment mMyVideoFragment;
    private CollectionFragment mMySpecicalFragment;
    private CollectionFragment mCollectNewsCriticismFragment;
    /**
     * The array index is the tab position; getPageTitle indexes it directly, so its four entries
     * bound the valid positions.
     */
    private String[] tabTitles = {"电影", "视频", "合辑", "资讯"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);

        setContentTitle(getTitle().toString());

        initView();
    }

    private void initView() {
        // Runs first so the map is already filled when it is handed to the adapter below.
        initDatas();

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setNoScroll(false);
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap on the header asks the visible page's fragment to scroll its list;
                // the instanceof check skips a position holding no CollectionFragment.
                if (mPageReferenceMap.get(mViewPager.getCurrentItem()) instanceof CollectionFragment) {
                    ((CollectionFragment) mPageReferenceMap.get(mViewPager.getCurrentItem())).makeListScrollToList();
                }
                return super.onDoubleTap(e);
            }
        });
        ll_header_main.setClickable(true);
        ll_header_main.setOnTouchListener((v, event) -> {
            return gestureDetector.onTouchEvent(event);
        });
        cpi_tab_title = (CustomPagerIndicator) findViewById(R.id.cpi_tab_title);
        // Every tab gets a fixed width of 64dp converted to pixels.
        cpi_tab_title.setTabWidth(ViewUtils.dpToPx(64));
        cpi_tab_title.setIsTabFix(true);
        cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int reselectPosition, View selectedView) {
                // The selected label grows to 15 and is fake-bolded; onTabUnselected puts it back
                // to 12 and plain.
                TextView tab_text = (TextView) selectedView.findViewById(R.id.tab_text);
                tab_text.setTextSize(15.0F);
                tab_text.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(reselectPosition);
                try {
                    // Converts the 0-based tab position into a 1-based type id (movie 1, video 2,
                    // album 3, news 4); a failure in the tracking call is reported and does not
                    // stop the tab switch.
                    int typeId = reselectPosition + 1;
                    MeAction.addMeLikeTypeEvent(typeId);
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                // On each selection, reselection included, the tab's fragment receives a refresh
                // message with what set to 170; it is skipped when no fragment is stored at that
                // position.
                if (mPageReferenceMap.get(reselectPosition) != null) {
                    Message msg = Message.obtain();
                    msg.what = 170;
                    ((BaseFragment) mPageReferenceMap.get(reselectPosition)).refreshUI(msg);
                }
            }

            @Override
            public void onTabUnselected(View unselectedView) {
                TextView tab_text = (TextView) unselectedView.findViewById(R.id.tab_text);
                tab_text.setTextSize(12.0F);
                tab_text.getPaint().setFakeBoldText(false);
            }
        });
        ll_tab_line = (LinearLayout) findViewById(R.id.ll_tab_line);
        cpi_tab_title.setIndicator(ll_tab_line);
        cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_me_favourite);
        // These plain titles stay until onAddData replaces them with titles that carry counts.
        cpi_tab_title.setTitleList(Arrays.asList(tabTitles));
        cpi_tab_title.setViewPager(mViewPager);

        iPresenter = new FavoritePresenter(this);
        // Requests page 1 with a literal "url"; the result comes back through onAddData(list,
        // isAutoLoad).
        iPresenter.loadData(mActivity, "url", 1);
    }

    /**
     * Creates the four fragments, each tagged with a type string that CollectionFragmentAdapter
     * switches on; the map keys, not the creation order, decide each tab's position.
     */
    private void initDatas() {
        mCollectNewsCriticismFragment = new CollectionFragment();
        mCollectNewsCriticismFragment.setType("news");
        mMyVideoFragment = new CollectionFragment();
        mMyVideoFragment.setType("video");
        mMySpecicalFragment = new CollectionFragment();
        mMySpecicalFragment.setType("album");
        mMyMovieFragment = new CollectionFragment();
        mMyMovieFragment.setType("movie");
        mPageReferenceMap.put(0, mMyMovieFragment);
        mPageReferenceMap.put(1, mMyVideoFragment);
        mPageReferenceMap.put(2, mMySpecicalFragment);
        mPageReferenceMap.put(3, mCollectNewsCriticismFragment);
    }

    /**
     * 返回按钮点击
     *
     * @param view
     */
    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            // The back button finishes the screen; every click, back or not, is still passed to
            // the base class afterwards.
            case R.id.iv_back://返回按钮
                finish();
                break;
        }

        super.btnClickEvent(view);
    }

    /**
     * The presenter in this file calls the two-argument overload instead, so this one stays empty.
     */
    @Override
    public void onAddData(List<MyFavoriteBean> data) {

    }

    @Override
    public void onAddData(List<MyFavoriteBean> data, boolean isAutoLoad) {
        new StringBuilder("onAddData-").append(String.valueOf(data));
        // Only the first element's counts are read. For a nonzero count, for example movie count
        // 5, tab 0 becomes "电影(5)". A zero count leaves the label as it was.
        if (null != data && data.size() > 0) {
            int video_count = data.get(0).getFavVideoCount();
            int movie_count = data.get(0).getFavMovieCount();
            int subject_count = data.get(0).getFavSubjectCount();
            int news_count = data.get(0).getFavInfoCount();
            if (movie_count != 0) {
                String title = "电影" + "(" + movie_count + ")";
                findTextview(cpi_tab_title.getTab(0), title);
            }
            if (video_count != 0) {
                String title = "视频" + "(" + video_count + ")";
                findTextview(cpi_tab_title.getTab(1), title);
            }
            if (subject_count != 0) {
                String title = "合辑" + "(" + subject_count + ")";
                findTextview(cpi_tab_title.getTab(2), title);
            }
            if (news_count != 0) {
                String title = "资讯" + "(" + news_count + ")";
                findTextview(cpi_tab_title.getTab(3), title);
            }
        }
    }

    /**
     * Progress and failure callbacks do nothing, so a failed load leaves the tabs unchanged.
     */
    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onShowFailMsg(String msg) {

    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Pages come from the shared fragment map through the base adapter; titles are read from
     * tabTitles by position.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> pageReferenceMap) {
            super(fragmentManager, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * 遍历子View修改选中的title
     *
     * @param rootView
     * @param title
     */
    private void findTextview(ViewGroup rootView, String title) {
        // A null tab view is ignored; only direct TextView children are updated, each to the same
        // title, and nested views are not searched.
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i) instanceof TextView) {
                    TextView textView = (TextView) rootView.getChildAt(i);
                    String textValue = title;
                    textView.setText(textValue);
                }
            }
        }
    }

    /**
     * A collect event reloads the counts through the same presenter call; the null check covers an
     * event that arrives before initView created the presenter.
     */
    public void onEventMainThread(CollectEvent event) {
        if (null != iPresenter) {
            iPresenter.loadData(mActivity, "url", 1);
        }
    }

}

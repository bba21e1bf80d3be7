/*
 * Shows the first-run guide as swipeable pages with a row of dots beneath them. onCreate collects
 * the dot views and InitViewPager the page views, each adding its middle entry only when
 * AppSettings.isShowMovie() is true, so dots and views have the same length and share indices.
 * DotPageChangeListener moves the focused dot as pages change and hides the dot row on the last
 * page, whose button opens the main screen and finishes this activity.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:引导类
 */
public class LaunchActivity extends BaseActivity {
    private View view1, view2, view3;
    private ViewPager viewPager;
    private ArrayList<View> views = new ArrayList<View>();
    private LaunchViewpagerAdapter launchAdapter;
    private View v_dot0, v_dot1, v_dot2;
    private List<View> dots;
    private LinearLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        viewPager = (ViewPager) findViewById(R.id.start_viewpager);
        dots = new ArrayList<View>();
        v_dot0 = findViewById(R.id.v_dot0);
        dots.add(v_dot0);
        v_dot1 = findViewById(R.id.v_dot1);
        // This check must agree with the one in InitViewPager; if dots and views differed in
        // length, onPageSelected would light the wrong dot or index past the list.
        if (AppSettings.isShowMovie()) {
            v_dot1.setVisibility(View.VISIBLE);
            dots.add(v_dot1);
        } else {
            v_dot1.setVisibility(View.GONE);
        }

        v_dot2 = findViewById(R.id.v_dot2);
        dots.add(v_dot2);
        layout = (LinearLayout) findViewById(R.id.dot);

        InitViewPager();
    }

    /**
     * All three layouts are inflated, but the second is added to the pager only when movies are
     * shown.
     */
    private void InitViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        view1 = inflater.inflate(R.layout.activity_guidance_one, null);
        view2 = inflater.inflate(R.layout.activity_guidance_two, null);
        view3 = inflater.inflate(R.layout.activity_guidance_three, null);

        views.add(view1);
        if (AppSettings.isShowMovie()) {
            views.add(view2);
        }
        views.add(view3);
        // 初始化Adapter
        launchAdapter = new LaunchViewpagerAdapter(views);
        viewPager.setAdapter(launchAdapter);
        viewPager.setOnPageChangeListener(new DotPageChangeListener());
    }

    @Override
    public void refreshUI(Message msg) {

    }

    public class LaunchViewpagerAdapter extends PagerAdapter {

        List<View> list = new ArrayList<View>();

        public LaunchViewpagerAdapter(ArrayList<View> list2) {
            // The adapter keeps the same list object as views, so the size checks on views and the
            // pages it serves always agree.
            list = list2;
        }

        // 销毁arg1位置的界面
        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(list.get(arg1));
        }

        // 获得当前界面数
        @Override
        public int getCount() {
            return list.size();
        }

        // 初始化arg1位置的界面
        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            ((ViewPager) arg0).addView(list.get(arg1));
            // With movies shown, views holds 3 pages and the button is wired at position 2;
            // without, it holds 2 and is wired at position 1. The lookup searches the whole pager,
            // which now contains the last page.
            if (arg1 == views.size() - 1) {
                // 初始化按钮并绑定事件
                TextView view = (TextView) arg0.findViewById(R.id.btn_go_main);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goMainActivity(LaunchActivity.this);
                        // Finishing keeps the back key from returning to the guide.
                        finish();
                    }
                });
            }
            return list.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // No state is saved and restoreState does nothing, so the adapter keeps no paging
            // state of its own across recreation.
            return null;
        }


    }


    private final class DotPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot last marked focused; starts at 0, the pager's first page.
         */
        private int currentPage = 0;

        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        // 当前页面被滑动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int arg0) {
            // 设置底部小点选中状态
            dots.get(currentPage).setBackgroundResource(R.drawable.start_viewpager_normal);
            // The old dot is reset before the new one is focused, so reselecting the same page
            // still leaves its dot focused.
            dots.get(arg0).setBackgroundResource(R.drawable.start_viewpager_focused);

            currentPage = arg0;

            // 最后一页隐藏底部小点
            if (viewPager.getCurrentItem() == views.size() - 1) {
                // INVISIBLE rather than GONE keeps the dot row's space, so the layout around it
                // does not move on the last page.
                layout.setVisibility(View.INVISIBLE);
            } else {
                layout.setVisibility(View.VISIBLE);
            }

            // Every page stays visible so that neighbouring pages show while swiping.
            for (int i = 0; i < views.size(); i++) {
                if (i == arg0) {
                    views.get(i).setVisibility(View.VISIBLE);
                } else {
                    views.get(i).setVisibility(View.VISIBLE);
                }
            }

        }
    }
}

/*
 * Builds a two-tab download manager screen and points the shared edit button at whichever page is
 * visible. onCreate creates both fragments and registers them by page index in a SparseArray that
 * both the pager adapter and the tab listener read. It then picks the starting page from the
 * intent and may start a recovery task for earlier downloads. Tab changes send a refresh message
 * to the new page and redraw the edit button from that page's stored flag. btnClickEvent toggles
 * edit mode on the current page's fragment and updates the flag and the label together.
 */
package com.braneren.rrmj.society.function.me.download;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two-page download screen: page 0 holds DownloadedFragment and page 1 DownloadingFragment. One
 * shared edit button acts on the visible page. page0InEditMode and page1InEditMode remember each
 * page's state so the button label can be restored on tab change.
 */
public class MyDownloadActivity extends BaseColorActivity {

    /**
     * Page indices used as keys in mPageReferenceMap and compared with getCurrentItem; they also
     * index tabTitles, so the title order must match this numbering.
     */
    public final static int CURRENT_ITEM_0 = 0;
    public final static int CURRENT_ITEM_1 = 1;
    private static final String TAG = "MyDownloadActivity";
    private String[] tabTitles = {"已完成", "缓存中"};
    private NoScrollViewPager mViewPager;
    private DownloadPagerAdapter mAdapter;
    private DownloadedFragment mDownloadCompleteFragment;
    private DownloadingFragment mDownloadingFragment;
    /**
     * Starting page read from the intent extra; 0 opens the finished page, 1 the downloading page.
     */
    private int key;
    private CustomPagerIndicator customPagerIndicator;
    private TextView btnSure;
    /**
     * Shared between the pager adapter and the tab listener, so a page's fragment is looked up by
     * the same index in both places.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private boolean page0InEditMode = false;
    private boolean page1InEditMode = false;
    /**
     * Held so the recovery task started in findDownloadHistory stays referenced by the activity.
     */
    private DownloadRecoveryTask mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        List<String> titleList = new ArrayList<>();
        titleList.addAll(Arrays.asList(tabTitles));
        if (getIntent() != null) {
            // A missing extra falls back to 0, so an intent without "key_integer" opens the
            // finished page.
            key = getIntent().getIntExtra("key_integer", 0);
        }
        btnSure = (TextView) findViewById(R.id.ibtn_sure);
        mDownloadCompleteFragment = new DownloadedFragment();
        mDownloadingFragment = new DownloadingFragment();
        // Both fragments must be in the map before the adapter is built, because the adapter
        // receives this same map.
        mPageReferenceMap.put(CURRENT_ITEM_0, mDownloadCompleteFragment);
        mPageReferenceMap.put(CURRENT_ITEM_1, mDownloadingFragment);

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
        mAdapter = new DownloadPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setNoScroll(false);
        // Called after setAdapter, because the pager needs its pages before a current item can be
        // set; for example, key = 1 opens DownloadingFragment first.
        mViewPager.setCurrentItem(key);

        customPagerIndicator = (CustomPagerIndicator) findViewById(R.id.tl_down_tablayout);
        LinearLayout indicator = (LinearLayout) findViewById(R.id.ll_tab_line);
        customPagerIndicator.setTabWidth(ViewUtils.dpToPx(80));
        customPagerIndicator.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int position, View view) {
                // Selected tabs get 15sp bold text, and onTabUnselected returns them to 12sp
                // regular, so only one tab looks active.
                TextView textView = (TextView) view.findViewById(R.id.tab_text);
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(true);
                mViewPager.setCurrentItem(position);
                // The selected page gets a refreshUI message with what = 170. DownloadingFragment
                // ignores the message and only re-checks its start/pause box.
                if (mPageReferenceMap.get(position) != null) {
                    Message message = Message.obtain();
                    message.what = 170;
                    mPageReferenceMap.get(position).refreshUI(message);
                }

                // Redraws the shared button from the newly shown page's own flag, so a page left
                // in edit mode shows its finish label again on return.
                if (position == CURRENT_ITEM_1) {
                    controlBtnDel(page1InEditMode);
                } else if (position == CURRENT_ITEM_0) {
                    controlBtnDel(page0InEditMode);
                }
            }

            @Override
            public void onTabUnselected(View view) {
                TextView textView = (TextView) view.findViewById(R.id.tab_text);
                textView.setTextSize(12);
                textView.getPaint().setFakeBoldText(false);
            }
        });
        customPagerIndicator.setIndicator(indicator);
        customPagerIndicator.setItemLayout(R.layout.layout_pager_indicator_text_common);
        customPagerIndicator.setTitleList(titleList);
        // Attaching the pager comes last, after the listener, indicator view, item layout and
        // titles are set.
        customPagerIndicator.setViewPager(mViewPager);
        // Both flags are still false here, so the button starts grey with the edit label whichever
        // page is shown.
        controlBtnDel(page0InEditMode);
        controlBtnDel(page1InEditMode);
        // Recovery runs only while the first-download flag in UserSettings is set.
        if (UserSettings.getInstance().firstDownloadInfo) {
            findDownloadHistory();
        }
    }

    // 控制编辑删除按钮的显示
    private void controlBtnDel(boolean isInEditMode) {
        if (isInEditMode) {
            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
            btnSure.setText(getString(R.string.register_btn_reset_finish));
        } else {
            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
            btnSure.setText(getString(R.string.me_font_bianji));
        }
    }

    private void findDownloadHistory() {
        if (readSDCard()) {// 拥有SD卡，开启任务恢复任务
            mActivity.showProgress(true, "正在恢复缓存数据");
            // The task gets the finished page's adapter, which ties recovered data to page 0.
            mTask = new DownloadRecoveryTask(mActivity, mDownloadCompleteFragment.getAdapter());
            mTask.execute();
        }
        // Cleared whether or not a task started, so a later visit with the flag false skips the
        // directory check.
        UserSettings.setFirstDownloadInfo(false);
    }

    /**
     * Returns true only when the download directory exists and lists at least one entry. If
     * listFiles returns null, the resulting exception is caught and false is returned.
     */
    public boolean readSDCard() {
        boolean isReadSD = false;
        try {
            if (fileIsExists()) {
                File file = new File(AppSettings.getSavePath() + "/RRMJ/download/");
                File[] listFile = file.listFiles();
                if (listFile.length > 0) {
                    isReadSD = true;
                }
            }
        } catch (Exception e) {
            // 读取失败时视为没有缓存
        }
        return isReadSD;
    }

    /**
     * Any exception while building or checking the path leaves the result false.
     */
    public boolean fileIsExists() {
        boolean isExists = false;
        try {
            File f = new File(AppSettings.getSavePath() + "/RRMJ/download/");
            if (f.exists())
                isExists = true;
        } catch (Exception e) {
            return isExists;
        }
        return isExists;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the progress shown by findDownloadHistory so it does not stay up after the screen
        // loses focus.
        showProgress(false);
    }


    @Override
    public void btnClickEvent(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ibtn_sure://确定按钮的点击事件,
                // The edit button always acts on the visible page only; the other page's fragment
                // and flag are untouched.
                if (mViewPager.getCurrentItem() == CURRENT_ITEM_0) {
                    if (mDownloadCompleteFragment.getAdapter() != null) {
                        // With no items there is nothing to edit, so the label is reset and the
                        // fragment leaves edit mode without toggling.
                        if (mDownloadCompleteFragment.getAdapter().getItemCount() == 0) {
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadCompleteFragment.setInEditMode(false);
                            break;
                        }
                        // The fragment's own state decides the toggle; the page flag is then set
                        // to match, so tab changes restore the right label.
                        if (mDownloadCompleteFragment.isInEditMoe()) {
                            page0InEditMode = false;
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadCompleteFragment.setInEditMode(false);
                        } else {
                            page0InEditMode = true;
                            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
                            btnSure.setText(getString(R.string.register_btn_reset_finish));
                            mDownloadCompleteFragment.setInEditMode(true);
                        }
                    }
                } else {
                    if (mDownloadingFragment.getAdapter() != null) {
                        if (mDownloadingFragment.getAdapter().getItemCount() == 0) {
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadingFragment.setInEditMode(false);
                            break;
                        }
                        if (mDownloadingFragment.isInEditMoe()) {
                            page1InEditMode = false;
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadingFragment.setInEditMode(false);
                        } else {
                            page1InEditMode = true;
                            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
                            btnSure.setText(getString(R.string.register_btn_reset_finish));
                            mDownloadingFragment.setInEditMode(true);
                        }
                    }
                }
                break;
        }
        // Runs for every click after the switch, including back and the edit button.
        super.btnClickEvent(view);

    }


    /**
     * Empty, so messages sent to the activity itself cause no change.
     */
    @Override
    public void refreshUI(Message msg) {
    }

    private final class DownloadPagerAdapter extends MyViewPagerAdapter {

        public DownloadPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes tabTitles directly, so only 0 and 1 are valid, which matches the
            // two pages in the map.
            return tabTitles[position];
        }
    }

}

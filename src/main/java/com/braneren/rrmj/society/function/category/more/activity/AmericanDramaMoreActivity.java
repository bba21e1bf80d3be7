/*
 * Shows one "more" list screen picked by an integer extra (0, 1 or 2) that indexes both the title
 * array and the sort-key array. It hosts an AmericanDramaHotMoreFragment built from that index,
 * the area string and a category id, all read from the intent. The title-bar search button is
 * shown only for index 0. Clicking it records the enter time, releases the stats manager and opens
 * the TV search screen.
 */
package com.braneren.rrmj.society.function.category.more.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.category.more.fragment.AmericanDramaHotMoreFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

/**
 * @des 美剧更多界面
 */
public class AmericanDramaMoreActivity extends BaseColorActivity {
    public final static int EDITOR_RECOMMEND = 0;
    public final static int MY_DARAM = 1;
    public final static int MY_VIDEO = 2;
    @SuppressWarnings("unused")
    String TAG = AmericanDramaMoreActivity.class.getSimpleName();
    /**
     * pos indexes both tabTitles and querylist, so it must stay in 0..2. Example: pos 1 gives the
     * title 我的追剧 with sort key "heat", and pos 2 gives 我的视频 with "lastUpdate".
     */
    private int pos;//0:小编推荐 1:我的追剧 2:我的视频
    private String[] tabTitles = {"小编推荐", "我的追剧", "我的视频"};
    private String[] querylist = {"heat", "heat", "lastUpdate", "heat", "heat"};
    /**
     * onCreate overwrites this default with the "key_string" extra, which is null when the intent
     * has no such extra.
     */
    private String area = "USK";
    private int categortId;

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_original);
        pos = getIntent().getIntExtra("key_integer", 0);
        area = getIntent().getStringExtra("key_string");
        categortId = getIntent().getIntExtra("key_integer_two", 0);
        setContentTitle(tabTitles[pos]);
        if (pos == 0) {//只在小编推荐里展示
            // The null check keeps onCreate from failing when the inflated layout has no ibtn_sure
            // view.
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
            }
        } else {
            if (findViewById(R.id.ibtn_sure) != null) {
                findViewById(R.id.ibtn_sure).setVisibility(View.GONE);
            }

        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the one already attached and a second add would stack a duplicate. The
        // commit then runs on an empty transaction.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.ll_category, AmericanDramaHotMoreFragment.newInstance(querylist[pos], area, pos, categortId));
        }
        fragmentTransaction.commit();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_sure:
                getEnterTime();
                jumpPage();//跳转至 搜索
                break;
        }
    }

    private void jumpPage() {
        long exitTime = System.currentTimeMillis();
        StatsManager.release();
        ActivityUtils.goTVSearchActivity(mActivity);
    }
}

/*
 * Builds a tabbed ranking screen whose tabs come from the server. onCreate binds the pager and tab
 * strip, then requests the category list. On success the list is stored, a fixed entry is inserted
 * at index 0, and setViewpage creates one fragment per entry: the drama ranking at index 0 and a
 * UGCRankFragment for each server category after it. categoryList also supplies the tab titles
 * through MyFragmentPagerAdapter, so the fragment map and the list must stay index-aligned. A
 * failure only shows a short toast and leaves the pager empty.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategoryParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyFragmentPagerAdapter mViewPagerAdapter;
    /**
     * Maps each pager index to its fragment; filled by setViewpage and shared with the pager
     * adapter.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private String VOLLEY_TAG_VIDEOLIST = "TVOtherFragment_VOLLEY_TAG_VIDEOLIST";
    /**
     * getPageTitle reads this same instance, which is why it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CategoryParcel> categoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tl_indicator);

        // cacheType 1 turns on the cache handling for the category URL in both listeners set up by
        // getCategoryList.
        getCategoryList(mActivity, 1);
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setViewpage(List<CategoryParcel> tempCategoryList) {
        // Index 0 is the locally added entry that has no category id set. Each later index passes
        // its category id as a string, so an entry with id 5 becomes newInstance("5").
        for (int i = 0; i < tempCategoryList.size(); i++) {
            if (i == 0) {
                DramaRankFragment fragment = new DramaRankFragment();
                mPageReferenceMap.put(i, fragment);
            } else {
                UGCRankFragment fragment = UGCRankFragment.newInstance(String.valueOf(tempCategoryList.get(i).getCategoryID()));
                mPageReferenceMap.put(i, fragment);
            }

            // Tabs are added in the same loop, so tab i matches fragment i.
            tabLayout.addTab(tabLayout.newTab().setText(tempCategoryList.get(i).getName()));
        }
        mViewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        viewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager fills the tab strip from the adapter's page titles, which
        // getPageTitle takes from categoryList in the same order.
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab also moves the pager to that tab's position.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    private void getCategoryList(Context context, int cacheType) {
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String resultCode, JsonObject responseData) {
                if (isSuccess) {
                    try {
                        Gson gson = new Gson();
                        // Parsing sits in a try block, so a missing category array or malformed
                        // entries end in the same toast as a server-reported failure.
                        List<CategoryParcel> tempcategoryList = gson.fromJson(responseData.get("category").getAsJsonArray(),
                                new TypeToken<ArrayList<CategoryParcel>>() {
                                }.getType());
                        // After a null parse nothing changes and no pages are built.
                        if (tempcategoryList != null) {
                            categoryList.clear();
                            categoryList.addAll(tempcategoryList);
                            // the first tab holds the drama ranking
                            CategoryParcel categoryParcel = new CategoryParcel();
                            categoryParcel.setName("美剧");
                            // Inserted after the server list is copied, which shifts every server
                            // category up one index so they line up with indexes 1 onward in
                            // setViewpage.
                            categoryList.add(0, categoryParcel);
                            setViewpage(categoryList);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(mActivity, "获取失败");
                    }
                } else {
                    ToastUtils.showShort(mActivity, "获取失败");
                }
            }
        }.setCacheData(cacheType == 1, RrmjApiURLConstant.getConstantCategoryURL(), cacheType);
        // The same cacheType check decides whether the error listener receives the response
        // listener; for any other cacheType it gets null.
        MyVolleyRequest myVolleyRequest = new MyVolleyRequest(
                context, Request.Method.POST, RrmjApiURLConstant.getConstantCategoryURL(),
                null, volleyResponseListener,
                new VolleyErrorListener(context, new Handler()) {
                    @Override
                    public void onErrorCallback(VolleyError volleyError) {
                        ToastUtils.showShort(mActivity, "获取失败");
                    }
                }.setCacheData(cacheType == 1 ? volleyResponseListener : null,
                        RrmjApiURLConstant.getConstantCategoryURL(), cacheType));
        CApplication.getInstance().addToRequestQueue(myVolleyRequest, VOLLEY_TAG_VIDEOLIST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending category request by its tag, so its callbacks do not run after the
        // activity is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_VIDEOLIST);
    }

    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> pageReferenceMap) {
            super(fragmentManager, pageReferenceMap);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position at or past the size of categoryList gets an empty title; with 3
            // entries, position 3 returns "".
            return categoryList == null || categoryList.size() == 0 || categoryList.size() <= position
                    ? "" : categoryList.get(position).getName();
        }
    }
}

/*
 * Lets the user pick channels across two tabs, all channels and my channels, and sends the stored
 * selection to the server on leaving. initView puts both fragments into mPageReferenceMap at
 * indexes 0 and 1, which the pager adapter reads and whose order matches tabTitles. Selecting a
 * tab also sends that page the refresh-fragment message. Leaving through the back button or the
 * back key posts a ChangeCategeryEvent, uploads every locally saved CategorySecondParcel ID as a
 * comma-separated list, then finishes. The upload is tagged so onDestroy can cancel it if still
 * pending.
 */
package com.braneren.rrmj.society.function.old.ui.category;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.ChangeCategeryEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectActivity extends BaseActivity {

    /**
     * Tag for the upload request; onDestroy cancels by it.
     */
    private static final String Upload_Select_Tag = "CategorySelectUpload";

    private TabLayout mTabLayout;
    public ViewPager mViewPager;
    private CategoryPagerAdapter mViewPagerAdapter;

    /**
     * Titles by page index; must stay in step with the keys put into mPageReferenceMap.
     */
    private String[] tabTitles = new String[]{"所有频道","我的频道"};
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();


    private CategorySelectAllFragment categorySelectAllFragment;
    private CategorySelectMyFragment categorySelectMyFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        // With two pages, a limit of 2 keeps the page not shown alive, so switching tabs does not
        // recreate either fragment.
        mViewPager.setOffscreenPageLimit(2);

        categorySelectAllFragment = new CategorySelectAllFragment();
        categorySelectMyFragment = new CategorySelectMyFragment();
        mPageReferenceMap.put(0,categorySelectAllFragment);
        mPageReferenceMap.put(1,categorySelectMyFragment);
        mViewPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The listener extends ViewPagerOnTabSelectedListener, so super still moves the pager; the
        // override adds the refresh message to the newly selected page.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                mViewPager.setCurrentItem(tab.getPosition());
                if (mPageReferenceMap.get(tab.getPosition()) != null) {
                    Message msg = Message.obtain();
                    // refresh-fragment message
                    msg.what = 170;
                    mPageReferenceMap.get(tab.getPosition()).refreshUI(msg);
                }
            }
        });
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still queued under Upload_Select_Tag when the activity is destroyed.
        CApplication.getInstance().cancelPendingRequests(Upload_Select_Tag);
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back_go:
                // Subscribers are notified before the upload is queued, so they do not wait for
                // the server's answer.
                EventBus.getDefault().post(new ChangeCategeryEvent());
                uoloadSelectCategory();
                finish();
                break;
        }
    }
    /**
     * 创建更新频道dialog
     *
     * @param actcontext
     */
    private void createUpdateCategoryDialog(Activity actcontext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(actcontext);
        builder.setTitle("退出保存修改？");

        // Confirm uploads and posts the change event like the back paths, though in the reverse
        // order; cancel finishes without either, so the selection is not sent.
        builder.setPositiveButton("确定",
                (dialog, which) -> {
                    uoloadSelectCategory();
                    EventBus.getDefault().post(new ChangeCategeryEvent());
                    dialog.dismiss();
                    finish();
                }).setNegativeButton("取消",
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        builder.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a back press counts; held-key repeats fall through to the
        // superclass. Returning true consumes the key so the default back handling is not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new ChangeCategeryEvent());
            uoloadSelectCategory();
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void uoloadSelectCategory() {
        // The selection comes from the local CategorySecondParcel table, not from the fragments.
        List<CategorySecondParcel> mTempList = DataSupport.findAll(CategorySecondParcel.class);
        if (mTempList == null || mTempList.size() < 0) {
            return;
        }

        VolleyResponseListener mResponseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean success, String errMsg, JsonObject jsonObject) {

                if (success) {
                    new StringBuilder("===++++_____>").append(jsonObject.toString());
                } else {
                    // A failed upload only shows a toast; nothing is retried.
                    ToastUtils.showShort(errMsg);
                }
            }
        };

        StringBuffer sb = new StringBuffer();
        // Joins IDs with commas and no trailing comma: IDs 3, 7 and 12 give "3,7,12", and an empty
        // table gives an empty string.
        for (int i = 0; i < mTempList.size(); i++) {
            if (i == mTempList.size() - 1) {
                sb.append(mTempList.get(i).getCategoryID());
            } else {
                sb.append(mTempList.get(i).getCategoryID() + ",");
            }
        }

        VolleyErrorListener mErrorListener = new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        };

        // Posts the user's token with the ID list to the update-my-channel endpoint, tagged so
        // onDestroy can cancel it.
        MyVolleyRequest mVolleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getUpdateMyChannelURL(), RrmjApiParams.getUpdateMyChannelParam(UserConfig.getInstance().token, sb.toString()), mResponseListener, mErrorListener);
        CApplication.getInstance().addToRequestQueue(mVolleyRequest, Upload_Select_Tag);
    }


    /**
     * Same shared-map pager adapter, plus titles that TabLayout reads through getPageTitle when
     * setupWithViewPager builds the tabs.
     */
    private final class CategoryPagerAdapter extends MyViewPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position must be 0 or 1; any other index runs past tabTitles.
            return tabTitles[position];
        }
    }
}

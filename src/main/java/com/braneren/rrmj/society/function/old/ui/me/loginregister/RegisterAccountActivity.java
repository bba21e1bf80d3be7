/*
 * Hosts two tabs, one for creating a new account and one for binding an existing account. Each tab
 * is a fragment built from the SnsUserInfoParcel carried in the launching intent under
 * "key_parcel". onCreate stores the new-account fragment at index 0 and the existing-account
 * fragment at index 1, matching the order of tabTitles, then hands them to RegisterPagerAdapter.
 * initViewPagerIndicator links the custom tab strip to the pager. The back button posts a
 * MainEvent on EventBus before finishing.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.event.MainEvent;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ScreenUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class RegisterAccountActivity extends BaseColorActivity {
    private String TAG = "ForgetPassWordActivity";
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private final int REQ_CODE_CHOOSE_PHONE=1000;
    /**
     * getPageTitle and the tab strip index this array by page position, so its order must match
     * the indices in mPageReferenceMap.
     */
    private String [] tabTitles={"创建新账号","绑定现有账号"};//两种方式
    private RegisterPagerAdapter mAdapter;
    //存放Fragment
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();
    private SnsUserInfoParcel parcel =new SnsUserInfoParcel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new_account);
        if(getIntent()==null){
            ToastUtils.showShort( getString(R.string.error));
            finish();
        }else{
            // The same parcel is passed to both fragments, so both tabs start from the same
            // account data.
            parcel = (SnsUserInfoParcel) getIntent().getExtras().get("key_parcel");
            mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
            oldAcFragment=SNSOldAcFragment.newInstance(parcel);
            newAcFragment=SNSNewAcFragment.newInstance(parcel);
            mPageReferenceMap.put(0, newAcFragment);
            mPageReferenceMap.put(1, oldAcFragment);
            mAdapter = new RegisterPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setNoScroll(false);
            // Opens on page 0, the new-account fragment.
            mViewPager.setCurrentItem(0);
            //设置滑动的指示
            initViewPagerIndicator();
        }

    }

    private CustomPagerIndicator cpi_tab_title;
    private LinearLayout ll_tab_line;
    private SNSOldAcFragment oldAcFragment;
    private SNSNewAcFragment newAcFragment;
    /**
     * 设置ViewPager滑动的指示
     */
    private void initViewPagerIndicator(){
        cpi_tab_title = (CustomPagerIndicator) findViewById(R.id.cpi_tab_title);
        ll_tab_line = (LinearLayout) findViewById(R.id.ll_tab_line);
        // With two fixed tabs, each one takes half the screen width.
        cpi_tab_title.setTabWidth(ScreenUtils.getScreenWidth()/2);//设置为屏幕宽的1/2
        cpi_tab_title.setIsTabFix(true);
        cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener(){
            @Override
            public void onTabSelected(int position, View view) {
                TextView tabText=(TextView) view.findViewById(R.id.tab_text);
                tabText.setTextSize(18);
                tabText.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(View view) {
                TextView tabText=(TextView) view.findViewById(R.id.tab_text);
                tabText.setTextSize(14);
                tabText.getPaint().setFakeBoldText(false);
            }
        });
        cpi_tab_title.setIndicator(ll_tab_line);//底部的线条
        cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_forget_pwd);
        List<String> list = Arrays.asList(tabTitles);
        // The labels come from tabTitles, so they follow the same 0 and 1 order as the pages.
        cpi_tab_title.setTitleList(list);
        cpi_tab_title.setViewPager(mViewPager);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // Notifies EventBus subscribers before this activity closes.
                EventBus.getDefault().post(new MainEvent());
                finish();
                break;
            default:
                break;
        }
        // Runs for every view id, so the base class's click handling still applies after the
        // switch.
        super.btnClickEvent(v);
    }


    private final class RegisterPagerAdapter extends MyViewPagerAdapter {
        public RegisterPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }
        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 gives the new-account title and position 1 the bind-existing title.
            return tabTitles[position];
        }
    }
}

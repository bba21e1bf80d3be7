/*
 * Shows a user's profile page for the id passed as the "key_long" extra. A PagedLoader posts a
 * user-info request; its response fills the header views (avatar, name, intro, fans, video and
 * subject counts, role badge) and is then sent to an MVCNormalHelper bound to the root layout. The
 * helper asks EmptyStateChecker whether anything has loaded yet. Below the header, a view pager
 * holds three AcountIndexFragment tabs for the same user id, with CustomPagerIndicator drawing the
 * tab titles. The profile loads on creation and reloads on every resume; header buttons open the
 * edit, fans, video and album screens.
 */
package com.braneren.rrmj.society.function.old.ui.me.myinfo;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UperInfoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.TV.detail.AcountIndexFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.Arrays;

/**
 * 用户首页。
 *
 */
public class UserIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Prefix for the Volley tags built from it, including the profile request's TAG +
     * "VOLLEY_TAG_ONE".
     */
    private static final String TAG = "ZiMuZuIndexActivity";
    private final String TAG_volley_subscribe = TAG + "_TAG_volley_subscribe";
    private final String TAG_volley_unsubscribe = TAG + "_TAG_volley_unsubscribe";

    /**
     * Stays 0 when the intent carries no "key_long" extra; the request and the tab fragments then
     * use "0" as the id.
     */
    private long mID = 0;

    private LinearLayout llytRoot;

    /**
     * 字幕组信息
     */
    private UperInfoParcel uperInfoParcel;


    private TextView tv_desc;
    private TextView tv_user_fans;
    private TextView tv_user_video;
    private TextView tv_user_special;

    private SimpleDraweeView iv_user_me_icon;
    private TextView tv_name;
    private ImageView iv_iszimuzu;

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private CustomPagerIndicator cpi_tab_title;
    private LinearLayout ll_tab_line;

    /**
     * Each title's index is its page index: initViews gives page 0 the "ALL" filter, page 1
     * "COMMENT" and page 2 "ARTICLE", and getPageTitle reads this array by position.
     */
    private String[] tabTitles = new String[]{"全部动态","评论","帖子"};

    /** 持有的页面的引用 */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

    private MyFragmentPagerAdapter mPageAdapter;
    public final static int CURRENT_ITEM_0 = 0;      //进入的是第一个
    /**
     * Replaced in initViews by the "key_integer" extra; the default 0 opens the first tab.
     */
    private int currentItem = CURRENT_ITEM_0;        //进入的是第0个 Fragment
    private MVCHelper<UperInfoParcel> mMVCHelper;
    /**
     * Loads the single profile object. The page argument is ignored, so every call, including each
     * refresh, issues the same POST for mID.
     */
    public PagedLoader<UperInfoParcel> mDataSource = new PagedLoader<UperInfoParcel>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<UperInfoParcel> callback, int page) {
            VolleyResponseListener stringListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String message, JsonObject data) {
                    try {
                        if (isSuccess) {
                            Gson gson = new Gson();
                            // The profile is read from the "user" member of the response data.
                            // Null data or a missing key throws and lands in the catch below,
                            // which reports the JSON and sends a generic error string.
                            uperInfoParcel = gson.fromJson(data.get("user").getAsJsonObject(), UperInfoParcel.class);

                            ImageLoadUtils2.showThumb(iv_user_me_icon , uperInfoParcel.getHeadImgUrl(), mActivity, 65, 65);
                            tv_name.setText(uperInfoParcel.getNickName());
                            tv_desc.setText(uperInfoParcel.getIntro());
                            tv_user_fans.setText(uperInfoParcel.getFansCount()+"");
                            tv_user_video.setText(uperInfoParcel.getVideoCount()+"");
                            tv_user_special.setText(uperInfoParcel.getSubjectCount()+"");
                            String text = uperInfoParcel.getRoleInfo();
                            Tools.userAddV(iv_iszimuzu,text);
                            setSingleResult(true);
                            // The header views are already filled when sendData notifies the
                            // helper, and uperInfoParcel is set, so EmptyStateChecker reports
                            // non-empty.
                            callback.sendData(uperInfoParcel);
                        } else {
                            callback.sendError(new Exception(message));
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, data);
                        callback.sendError(new Exception(getString(R.string.error)));
                    }
                }
            };
            // The user id is sent as its decimal string. The overridden error callback passes
            // Volley failures straight to the helper's callback.
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserUserInfoURL(),
                    RrmjApiParams.getUserUserInfoParam(String.valueOf(mID)), stringListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            });
            CApplication.getInstance().addToRequestQueue(volleyRequest, TAG + "VOLLEY_TAG_ONE");
            // Returning the application object compiles only because CApplication is a
            // RequestHandle; the helper keeps it as the handle for this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // The id must be read before initViews, which passes it into the fragment arguments and
        // the first profile request.
        mID = getIntent().getLongExtra("key_long", 0);
        initViews();
    }

    private void initViews() {
        llytRoot = (LinearLayout) findViewById(R.id.llyt_root);
        iv_iszimuzu = (ImageView) findViewById(R.id.iv_iszimuzu);
        cpi_tab_title = (CustomPagerIndicator) findViewById(R.id.cpi_tab_title);
        ll_tab_line = (LinearLayout) findViewById(R.id.ll_tab_line);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_user_fans = (TextView) findViewById(R.id.tv_user_fans);
        tv_user_video = (TextView) findViewById(R.id.tv_user_video);
        tv_user_special = (TextView) findViewById(R.id.tv_user_special);


        currentItem = getIntent().getIntExtra("key_integer", CURRENT_ITEM_0);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_tab_pager);
        // Each pass builds a fresh Bundle holding the user id under "key_string" and the page's
        // filter under "key_string_one". Each fragment is stored under its index, and that map is
        // handed to the adapter.
        for(int i = 0; i < tabTitles.length; i++) { //初始化一些默认的
            Bundle arg1 = new Bundle();
            if (i == 0){
                AcountIndexFragment fragment = new AcountIndexFragment();
                arg1.putString("key_string", String.valueOf(mID));
                arg1.putString("key_string_one", "ALL");
                fragment.setArguments(arg1);
                mPageReferenceMap.put(i, fragment);
            }else if (i == 1){
                AcountIndexFragment fragment = new AcountIndexFragment();
                arg1.putString("key_string", String.valueOf(mID));
                arg1.putString("key_string_one", "COMMENT");
                fragment.setArguments(arg1);
                mPageReferenceMap.put(i, fragment);
            }else if (i == 2){
                AcountIndexFragment fragment = new AcountIndexFragment();
                arg1.putString("key_string", String.valueOf(mID));
                arg1.putString("key_string_one", "ARTICLE");
                fragment.setArguments(arg1);
                mPageReferenceMap.put(i, fragment);
            }

        }
        mPageAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mPageAdapter);
        // The start page is selected before the indicator is attached, so the indicator starts
        // from the pager's current page.
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setNoScroll(false);
        initViewPagerIndicator();

        // The helper gets its data source and empty checker before refresh, because refresh starts
        // the first load through mDataSource.
        mMVCHelper = new MVCNormalHelper<UperInfoParcel>(llytRoot);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new EmptyStateChecker());
        mMVCHelper.refresh();
    }

    private void initViewPagerIndicator() {

        // Tabs have a fixed width of 90dp, converted to pixels for the indicator.
        this.cpi_tab_title.setTabWidth(ViewUtils.dpToPx(90));
        this.cpi_tab_title.setIsTabFix(true);
        this.cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int position, View view) {
                TextView tabText = (TextView) view.findViewById(R.id.tab_text);
                // setTextSize(int) uses sp units, so the selected tab shows 14sp bold text and
                // unselected tabs show 12sp normal text.
                tabText.setTextSize(14);
                tabText.getPaint().setFakeBoldText(true);
            }
            @Override
            public void onTabUnselected(View view) {
                TextView tabText = (TextView) view.findViewById(R.id.tab_text);
                tabText.setTextSize(12);
                tabText.getPaint().setFakeBoldText(false);
            }
        });
        this.cpi_tab_title.setIndicator(ll_tab_line);
        this.cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_text_common);
        this.cpi_tab_title.setTitleList(Arrays.asList(tabTitles));
        // The pager is attached last, after the indicator line, item layout and titles are
        // configured.
        this.cpi_tab_title.setViewPager(mViewPager);

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        // Any exception thrown by a click handler is reported instead of crashing the activity.
        try {
            switch (v.getId()) {
                case R.id.ibtn_back:
                    finish();
                    break;
                case R.id.tv_uer_index_edit:
                    // The analytics call has its own try, so a failure there is reported but still
                    // lets the edit screen open.
                    try {
                        MeAction.addMeUserDetail_EditEvent();
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ActivityUtils.goUserInfoActivity(mActivity);
                    break;

                case R.id.ll_user_fans:
                    ActivityUtils.goFansActivity(mActivity , mID);
                    break;

                case R.id.ll_user_video:
                    ActivityUtils.goMeiJuMoreActivity(mActivity ,2);
                    break;

                case R.id.ll_user_special:
                    ActivityUtils.goAlbumListActivity(mActivity, mID+"",2);
                    break;
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
    }


    /**
     * notifyDataChanged does nothing, because the loader listener fills the views itself. isEmpty
     * stays true until a response has been parsed, so a failing first load leaves the page in its
     * empty state.
     */
    private final class EmptyStateChecker implements IDataAdapter {

        @Override
        public void notifyDataChanged(Object data, boolean isFromCache) {

        }

        @Override
        public boolean isEmpty() {
            return uperInfoParcel == null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mMVCHelper != null) {
            mMVCHelper.destory();
        }

        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_subscribe);
        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_unsubscribe);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the profile, so returning from the edit screen shows fresh data;
        // the first resume after onCreate makes a second load.
        if(mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }


    public class MyFragmentPagerAdapter extends MyViewPagerAdapter{

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must lie between 0 and 2; the pager has exactly three pages, built from
            // tabTitles.
            return tabTitles[position];
        }
    }
}

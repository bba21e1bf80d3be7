/*
 * Hosts the category tabs: a TabLayout bound to a NoScrollViewPager whose MainTabPageAdapter is
 * built from mTabList. onCreate acquires a static screen wake lock and starts
 * GetSecondSortCategoryTask. Its success callback rebuilds mTabList with a local "全部" tab first
 * and refreshes the pager; failures show a retry view and a toast. Selecting a tab sends onPeekOut
 * to the previous page and refreshUI to the new one. EventBus events rebuild the tabs from the
 * local database, fetch them again on login or logout, and hide the top bar and lock paging in
 * full screen.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shizhefei.mvc.LoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.ChangeCategeryEvent;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.event.MainFullEvent;
import com.braneren.rrmj.society.common.net.old.task.GetSecondSortCategoryTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollViewPager;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.MainTabPageAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

import de.greenrobot.event.EventBus;

public class MainNewestFragment extends BaseFragment {
    private static final String TAG = MainNewestFragment.class.getSimpleName();
    private AppPageProto.AppPage.Builder appPageBuilder;
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    /**
     * 系统电源管理器,保持屏幕唤醒状态
     */
    private static PowerManager.WakeLock mWakeLock;
    /**
     * 系统电源管理器
     */
    private static PowerManager pm;

    /**
     * 是否在前台显示
     */
    private static boolean isForeground;

    //UI参数
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private MainTabPageAdapter mViewPagerAdapter;
    //数据参数
    private List<CategorySecondParcel> mTabList = new ArrayList<>();
    public int currentPage = 0;//用于标识当前显示tab
    private LinearLayout ll_top;//顶部栏
    private ImageView ibtn_guide_page;
    private LoadViewFactory.LoadView mLoadView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init wakelock
        pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // The lock is static, so any lock left from an earlier instance is released before a new
        // one is created and acquired.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        // The request starts here, before initViews creates mLoadView and the pager adapter that
        // its callbacks use.
        GetSecondSortCategoryTask();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isForeground is stored before keepScreenOnOff, which acquires only when both values are
        // true.
        isForeground = isVisibleToUser;
        keepScreenOnOff(isVisibleToUser);

    }


    /**
     * 保持屏幕唤醒开关
     */
    public static void keepScreenOnOff(boolean isOn) {
        try {
            if (mWakeLock != null) {
                if (isOn && isForeground) {
                    mWakeLock.setReferenceCounted(false);
                    mWakeLock.acquire();
                } else {
                    mWakeLock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_recent_update_list_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ll_top = (LinearLayout) this.findViewById(R.id.ll_top);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // Keeps one page on each side of the current tab alive, so neighbouring category lists are
        // not rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);

        // The adapter is built from mTabList; later code clears or refills mTabList and then calls
        // notifyDataSetChanged on this adapter.
        mViewPagerAdapter = new MainTabPageAdapter(this.getChildFragmentManager(), mTabList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Extends ViewPagerOnTabSelectedListener, so the super call still switches the pager page;
        // this replaces the listener set by setupWithViewPager.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                currentPage = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());


                if (mViewPagerAdapter.getData() != null && mViewPagerAdapter.getData().size() > 0) {
                    //切换tab时,提醒上一个Fragment页面移出
                    try {
                        // onPeekOut goes to the previous page only when the tab really changed,
                        // e.g. going from 0 to 2 notifies page 0 and records 2. Exceptions while
                        // finding fragments are printed so tab switching still finishes.
                        if (lastTabPosition != currentPage) {
                            mViewPagerAdapter.getBaseFragmentForposition(lastTabPosition).onPeekOut();
                            lastTabPosition = currentPage;
                        }
                        //提醒Fragment页面切换,刷新UI
                        android.os.Message message = android.os.Message.obtain();
                        message.what = 170;
                        if (mViewPagerAdapter.getBaseFragmentForposition(currentPage) != null) {
                            mViewPagerAdapter.getBaseFragmentForposition(currentPage).refreshUI(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bounds check keeps get(currentPage) from failing when the tab list is
                    // shorter than the selected position.
                    if (mViewPagerAdapter.getData().size() > currentPage) {
                        ActionEvent actionEvent = new ActionEvent(1020002L,
                                String.valueOf(mViewPagerAdapter.getData().get(currentPage).getCategoryID()));
                    }
                }

            }
        });
        //配置好View事件
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        // Clicking the empty or failure view sends the category request again.
        mLoadView.init(mViewPager, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSecondSortCategoryTask();
            }
        });
    }

    /**
     * 刷新UI接口
     */
    @Override
    public void refreshUI(Message message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWakeLock.release();
        // Pending category requests are cancelled by their tags, so their callbacks do not run
        // after this fragment is destroyed.
        CApplication.getInstance().cancelPendingRequests("volley_get_category");
        CApplication.getInstance().cancelPendingRequests("volley_get_category_second");
    }


    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // Opens the category selection screen.
            case R.id.iv_paixu:
                ActivityUtils.goCategorySelectActivity(mActivity);
                ActionEvent actionEvent = new ActionEvent(1020003L);
                break;
        }
    }

    /**
     * On login or logout the categories are fetched again. The success callback does not touch
     * mTabList itself; it posts ChangeCategeryEvent, whose handler rebuilds the tabs from the
     * database. Errors show only a toast.
     */
    public void onEventMainThread(LoginOrExitEvent loginOrExitEvent) {
        //刷新Tab
        new GetSecondSortCategoryTask(mActivity, mHandler, new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object object) {
                super.onResponseSuccess((List) object);
                EventBus.getDefault().post(new ChangeCategeryEvent());
            }

            @Override
            public void onResponseError(Exception e) {
                super.onResponseError(e);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponseFail(String msg) {
                super.onResponseFail(msg);
                ToastUtils.showShort(msg);
            }
        }).exceute();
    }


    /**
     * 广播Tab选项更新
     */
    public void onEventMainThread(ChangeCategeryEvent changeCategeryEvent) {
        // Rebuilds the tabs from the locally stored CategorySecondParcel rows instead of from a
        // network response.
        mTabList.clear();
        mViewPager.setOffscreenPageLimit(1);
        List<CategorySecondParcel> itemParcels = DataSupport.findAll(CategorySecondParcel.class);
        // If the query returns null, mTabList stays empty, with no "全部" tab.
        if (itemParcels != null) {
            CategorySecondParcel topParcel = new CategorySecondParcel(0, "全部", true);
            mTabList.add(topParcel);
            mTabList.addAll(itemParcels);
        }
        // Sorts by getOrderPosition in ascending order; positions 3 and 1 give 2, so 1 comes
        // first. The sort is stable, so tabs with equal positions keep their insertion order and
        // "全部" stays ahead of its ties.
        Collections.sort(mTabList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((CategorySecondParcel) o1).getOrderPosition() - ((CategorySecondParcel) o2).getOrderPosition();
            }
        });
        if (mTabList != null && mTabList.size() >= 0) {
            mViewPagerAdapter.notifyDataSetChanged();
            // After a rebuild the pager always goes back to the first tab.
            mViewPager.setCurrentItem(0);
        }
    }


    /**
     * 获取Category分类
     */
    private void GetSecondSortCategoryTask() {
        // mTabList is rebuilt only on success; errors and failures leave the current tabs in
        // place.
        new GetSecondSortCategoryTask(mActivity, mHandler, new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object object) {
                List list = (List) object;
                super.onResponseSuccess(list);
                mTabList.clear();
                // "全部" is always added first here. Server categories are appended only when the
                // list is non-empty; the adapter is notified either way.
                CategorySecondParcel topParcel = new CategorySecondParcel(0, "全部", true);
                mTabList.add(topParcel);
                if (list != null && list.size() > 0) {
                    // restore brings back the pager content; with no server categories, showEmpty
                    // is used instead, even though the "全部" tab is still added.
                    mLoadView.restore();
                    mTabList.addAll(list);
                } else {
                    mLoadView.showEmpty();
                }
                mViewPagerAdapter.notifyDataSetChanged();

            }

            @Override
            public void onResponseError(Exception e) {
                super.onResponseError(e);
                // The failure view is shown only when mLoadView exists and mPageReferenceMap is
                // empty; the toast appears in every case.
                if (mLoadView != null && mPageReferenceMap.size() == 0) {
                    mLoadView.showFail(new Exception(e.getMessage()));
                }
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponseFail(String msg) {
                super.onResponseFail(msg);
                if (mLoadView != null && mPageReferenceMap.size() == 0) {
                    mLoadView.showFail(new Exception(msg));
                }
                ToastUtils.showShort(msg);
            }
        }).exceute();
    }

    /**
     * Starts at 0, matching the tab that is selected when the pager first opens.
     */
    private int lastTabPosition = 0;//上一次选中的tab位置

    /**
     * 点全屏
     */
    public void onEventMainThread(MainFullEvent mainFullEvent) {
        // ListVideoFragment handles the same event for its list. Here full screen hides the top
        // bar and turns off paging, and leaving restores both.
        if (ll_top != null) {
            if (mainFullEvent.isFull()) {
                ll_top.setVisibility(View.GONE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(true);
                }
            } else {
                ll_top.setVisibility(View.VISIBLE);
                if (mViewPager != null) {
                    mViewPager.setNoScroll(false);
                }
            }
        }
    }


}

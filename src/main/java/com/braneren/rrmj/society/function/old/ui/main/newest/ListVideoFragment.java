/*
 * Shows one category's videos as a pager page. onCreate reads a CategorySecondParcel from the
 * "key_parcel" argument. initViews builds the list, the adapter and a MainNewestPresenter for that
 * category ID, then asks for page 1. The presenter answers through the DataView callbacks:
 * onAddData replaces the list on page 1, appends otherwise, and advances page. Loads start on a
 * pull to refresh, a footer tap, or reaching the bottom, and only the last is held back while
 * isLoadingData is set. Visibility changes, onPause and EventBus events stop playback, hold or
 * drop a static screen wake lock, sync favorite flags and lock scrolling in full screen.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.db.CollectVideoParcel;
import com.braneren.rrmj.society.common.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.common.event.GetItemCollectVideoEvent;
import com.braneren.rrmj.society.common.event.MainFullBackEvent;
import com.braneren.rrmj.society.common.event.MainFullEvent;
import com.braneren.rrmj.society.common.event.WidowsVisibleHintEvent;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;
import com.braneren.rrmj.society.common.userexperience.ActionTypeProto;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.CollectVideoUtil;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类视频列表
 */
public class ListVideoFragment extends BaseFragment implements DataView<List<MainNewestItemParcel>>, FooterStateListener.OnLoadingViewClickListener {

    private static final String TAG = ListVideoFragment.class.getSimpleName();
    private RecyclerView rlVideoList;
    private ListVideoAdapter adapter;
    /**
     * Passed to the adapter in initViews; onAddData changes this list in place and then notifies
     * the adapter.
     */
    private List<MainNewestItemParcel> videos = new ArrayList<>();
    /**
     * Next page to request. A refresh sets it to 1, and each non-empty result adds one, so loading
     * pages 1 and 2 leaves it at 3.
     */
    private int page = 0;
    private ListPresenter presenter;
    /**
     * True between onShowProgress and onHideProgress; only the bottom-scroll listener checks it.
     */
    private boolean isLoadingData = false;
    private SwipeRefreshLayout srl_refresh;//下拉刷新
    private String title = "";//主标题,用于标识哪个界面
    private AppPageProto.AppPage.Builder appPageBuilder;
    private ActionTypeProto.ActionType actionType;
    private BRVLinearLayoutManager layoutManager;
    /**
     * Stays null when arguments lack "key_parcel", yet initViews reads its category ID, so the
     * fragment needs that argument.
     */
    private CategorySecondParcel parcel;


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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init wakelock
        pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // The lock is static, so a lock still held from an earlier instance is released before a
        // new one replaces it.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        // Without reference counting, one release undoes any number of acquire calls, which lets
        // keepScreenOnOff acquire repeatedly.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        actionType = ActionTypeProto.ActionType.RR_PAGE_INIT;

        // With no arguments or no parcel the title stays empty.
        if (getArguments() != null) {
            parcel = getArguments().getParcelable("key_parcel");
            if (parcel != null) {
                title = parcel.getName();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(onRefreshListener);
        rlVideoList = (RecyclerView) this.findViewById(R.id.rv_vieo_list);
        LoadMoreFooter footer = new LoadMoreFooter(getContext(), CApplication.displayWidth, this);
        layoutManager = new BRVLinearLayoutManager(getContext());
        adapter = new ListVideoAdapter(mActivity, videos, footer, layoutManager, mActivity);
        adapter.setOnRecyclerViewScrollLocationListener(rlVideoList, new OnScrollLocationListener() {
            @Override
            public void onTop() {

            }

            @Override
            public void onBottom() {
                // Skips the request while one is in progress, so repeated bottom callbacks during
                // a load send nothing.
                if (!isLoadingData) {
                    loadMore();
                }
            }
        });
        // The RecyclerView uses the wrapper's inner layoutManager, the same object the
        // MainFullEvent handler scrolls and locks.
        rlVideoList.setLayoutManager(layoutManager.layoutManager);
        rlVideoList.setAdapter(adapter);
        // Must exist before onSwifeLayoutRefresh runs, because loadMore calls presenter.loadData;
        // results come back to this fragment, which is passed in as the DataView.
        presenter = new MainNewestPresenter(this, parcel.getCategoryID());
        onSwifeLayoutRefresh();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_list_video;
    }

    @Override
    public void refreshUI(Message message) {
        actionType = ActionTypeProto.ActionType.RR_PAGE_REFRESH;
    }

    @Override
    public void onShowProgress() {
        // Marks a load as running and shows the footer's loading view.
        isLoadingData = true;
        adapter.footerViewVisibility(RecyclerView.VISIBLE);
    }

    @Override
    public void onHideProgress() {
        // Ends both indicators, the swipe spinner and the footer, whichever one started the load.
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(RecyclerView.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {

    }

    //页面不可见时停止播放
    public void onEventMainThread(WidowsVisibleHintEvent event) {
        // Only the hidden case acts; becoming visible does not resume playback.
        if (!event.getIsVisibleToUser()) {
            stopPlay();
        }
    }

    /**
     * 添加新数据
     */
    @Override
    public void onAddData(List<MainNewestItemParcel> list) {
        new StringBuilder("onAddData  list = ").append(list);
        // A null or empty result changes nothing and leaves page as it is, so the next load asks
        // for the same page again.
        if (list != null && list.size() > 0) {
            // page is 1 only after a refresh, so the first result of a refresh replaces all old
            // items instead of appending.
            if (page == 1) {
                videos.clear();
            }
            videos.addAll(list);
            adapter.notifyDataSetChanged();
            // Favorite flags come from the locally stored collection; if it is empty or null, the
            // adapter's flags are not touched.
            List<CollectVideoParcel> collectVideoParcelList = CollectVideoUtil.findALL();
            if (collectVideoParcelList != null && collectVideoParcelList.size() != 0) {
                adapter.updateCollectVideoParcelStatus(collectVideoParcelList);
            }
            // Advanced only after data arrived, e.g. a result for page 2 moves it to 3.
            page++;
        }

    }

    @Override
    public void onAddData(List<MainNewestItemParcel> list, boolean isEnd) {
        new StringBuilder("onAddData isEnd = ").append(isEnd).append("; list = ").append(list.toString());
    }

    //收藏或者取消收藏数据回调

    public void onEventMainThread(GetCollectVideoEvent event) {

        List<CollectVideoParcel> collectVideoParcelList = event.getCollectVideoList();//收藏视频列表
        // A null list becomes an empty one, so the adapter clears every favorite flag instead of
        // failing.
        if (collectVideoParcelList == null) {
            collectVideoParcelList = new ArrayList<>();
        }
        adapter.updateCollectVideoParcelStatus(collectVideoParcelList);
    }

    //用户删除收藏某个视频时,通知本界面
    public void onEventMainThread(GetItemCollectVideoEvent event) {
        // Applied only while this page is not visible to the user; the visible page keeps its
        // current flags.
        if (!getUserVisibleHint()) {
            List<CollectVideoParcel> collectVideoParcelList = event.getCollectVideoList();//收藏视频列表
            if (collectVideoParcelList == null) {
                collectVideoParcelList = new ArrayList<>();
            }
            adapter.updateCollectVideoParcelStatus(collectVideoParcelList);
        }
    }

    /**
     * 下拉动作回调
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onSwifeLayoutRefresh();
        }
    };

    void onSwifeLayoutRefresh() {
        // Setting page to 1 makes the next onAddData clear the list before adding.
        page = 1;
        loadMore();
    }

    private void loadMore() {
        // Sends the literal "url" together with the current page number.
        presenter.loadData(getContext(), "url", page);
    }

    @Override
    public void onLoadingViewClick(View loadingView) {
        loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlay();
        }
        // isForeground must be set first, because keepScreenOnOff acquires only when both isOn and
        // isForeground are true.
        isForeground = isVisibleToUser;
        keepScreenOnOff(isVisibleToUser);
    }


    /**
     * 保持屏幕唤醒开关
     */
    public static void keepScreenOnOff(boolean isOn) {
        // mWakeLock and isForeground are static, so the instance that called last decides the lock
        // state for all instances of this class. Any exception from the lock is printed and
        // ignored.
        try {
            if (mWakeLock != null) {
                if (isOn && isForeground) {
                    // Reference counting is switched off again before acquiring, so one later
                    // release is always enough to drop the lock.
                    mWakeLock.setReferenceCounted(false);
                    mWakeLock.acquire();
                } else {
                    // Reached when hiding, or when isForeground is false even though isOn is true.
                    mWakeLock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlay() {
        // The adapter is null until initViews runs, and visibility hints or events can come before
        // that.
        if (adapter != null) {
            new StringBuilder(" setUserVisibleHint  adapter =  ").append(adapter.toString());
            adapter.stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if (adapter != null) {
            adapter.destroy();
        }
        // The lock is not reference counted, so this single release drops it no matter how often
        // it was acquired.
        mWakeLock.release();
    }

    private int fullPosition;

    public void onEventMainThread(MainFullEvent mainFullEvent) {
        // Moves the tapped item to the top with offset 0 and stacks from the end. setScrollEnabled
        // gets the opposite of isFull, so entering full screen at position 5 puts item 5 on top
        // and locks scrolling, and leaving unlocks it.
        if (layoutManager != null && layoutManager.layoutManager != null) {
            boolean enableCanScroll = mainFullEvent.isFull();//滚动到某处,点全屏的时候,是否能往上滚
            fullPosition = mainFullEvent.getPosition();//播放到第几个视频
            layoutManager.layoutManager.scrollToPositionWithOffset(mainFullEvent.getPosition(), 0);
            layoutManager.layoutManager.setStackFromEnd(true);//设置为从底部进入
            layoutManager.layoutManager.setScrollEnabled(!enableCanScroll);//两者相反
        }
        if (srl_refresh != null) {
            // Pull to refresh is turned off in full screen so the gesture cannot reload the list,
            // and turned back on when leaving.
            if (mainFullEvent.isFull()) {
                srl_refresh.setEnabled(false);
            } else {
                srl_refresh.setEnabled(true);
            }

        }
    }

    /**
     * 监听退出全屏事件
     */
    public void onEventMainThread(MainFullBackEvent mainFullBackEvent) {
        // Exits only when a render exists and the application-wide isFullScreen flag is set.
        if (adapter != null && adapter.getVideoRender() != null && CApplication.getInstance().isFullScreen) {
            adapter.getVideoRender().exitFullScreen();
        }

    }


}

/*
 * Hosts two child screens, recommended subscriptions at index 0 and the user's own subscriptions
 * at index 1, and uses a FragmentSwitcher to show one of them. At creation a logged-in user
 * triggers a request for the first page of subscribed ups, as do update and login events. The
 * response shows the own-subscriptions screen when it lists any up and the recommended screen when
 * it is empty. Logout and SubscribeEmptyEvent switch straight to recommendations without a
 * request. The action-bar right icon reports a statistics event and opens a separate recommend
 * activity.
 */
package com.braneren.rrmj.society.function.subscribe.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.manager.FragmentSwitcher;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeEmptyEvent;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.subscribe.manager.net.SubscribeUpListResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人订阅页
 */
public class PersonalSubscribeFragment extends CommonBaseFragment {
    private static final String TAG = PersonalSubscribeFragment.class.getSimpleName();

    /**
     * These are indexes into the list built in initFragmentManager, so the order of the
     * fragments.add calls must match these values.
     */
    public static final int POSITION_RECOMMEND_SUBSCRIBE = 0;// 推荐订阅
    public static final int POSITION_MY_SUBSCRIBE = 1;// 我的订阅

    /**
     * Filled by PersonalSubscribeFragment$$ViewBinder, which requires the layout to contain
     * R.id.fl_fragment as a FrameLayout.
     */
    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;

    private FragmentSwitcher mFragmentControlManager;
    /**
     * Holds the request made by getSubscribeUpListByHttp; onDestroy cancels it.
     */
    private SubscribeUpRepository mSubscribeModel;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_personal_subscribe;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; the three onEventMainThread methods
        // receive events only within that span.
        EventBus.getDefault().register(this);
        mSubscribeModel = new SubscribeUpRepository();
    }

    @Override
    public boolean setIsNeedFragmentTheme() {
        return true;
    }

    @Override
    protected void initView(View view) {
        // Adds the gray divider layout into mContentView.
        mContentView.addView(ViewUtils.inflate(mActivity, R.layout.divide_shape_gray));
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        mActionBarManager.setTitle(getString(R.string.title_personal_subscribe));
        mActionBarManager.setRightIcon(R.drawable.ic_dingyue);
        // mClickListener acts only on a view whose id is R.id.ll_right; any other id falls to the
        // default branch and does nothing.
        mActionBarManager.rightLayout.setOnClickListener(mClickListener);
        mActionBarManager.titleText.setTextSize(20f);
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        // 初始化 fragment 管理器
        initFragmentManager();
        // 根据登陆状态来展示对应的 fragment
        showFragment();
    }

    /**
     * 初始化 fragment 管理器
     */
    private void initFragmentManager() {
        // The recommend fragment receives extra_from_type 0, which RecommendSubscribeFragment.init
        // reads and passes to its presenter.
        RecommendSubscribeFragment recommendSubscribeFragment = new RecommendSubscribeFragment();
        Bundle recommendBundle = new Bundle();
        recommendBundle.putInt("extra_from_type", 0);
        recommendSubscribeFragment.setArguments(recommendBundle);
        // The own-subscriptions fragment needs no arguments.
        MySubscribeFragment mySubscribeFragment = new MySubscribeFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(recommendSubscribeFragment);// 推荐订阅
        fragments.add(mySubscribeFragment); // 我的订阅
        // 初始化 fragment 管理器
        mFragmentControlManager = new FragmentSwitcher(this, fragments);
    }

    /**
     * 展示推荐订阅或我的订阅
     */
    private void showFragment() {
        // Login is judged by a non-empty token. In the logged-in branch this method shows no child
        // itself; the choice waits for the response in getSubscribeUpListByHttp.
        boolean isLogin = !StringUtils.isEmpty(UserConfig.getInstance().token);
        // 登陆 展示我的订阅
        if (isLogin) {
            // 获取订阅更新
            getSubscribeUpListByHttp();
        } else {
            mFragmentControlManager.showFragment(POSITION_RECOMMEND_SUBSCRIBE);
        }
    }


    /**
     * 获取订阅更新
     */
    private void getSubscribeUpListByHttp() {
        // Uses a different endpoint than MySubscribeFragment's list and getActiveToken rather than
        // the token field; only whether the results are empty matters here.
        String requestUrl = RrmjApiURLConstant.getUsermySubcribeZimuzuURL();
        String userToken = UserConfig.getInstance().getActiveToken();
        // Always asks for page 1 with ten rows, since one non-empty page is enough to pick the
        // screen.
        String pageNum = "1";
        String rowCount = "10";

        Map<String, String> params = RrmjApiParams.getCommonWithTokenAndPRParam(userToken, pageNum, rowCount);
        mSubscribeModel.postSubscribeUpdate(requestUrl, params, new BaseLoadDataListener() {
            @Override
            protected void onProcessData(Object data, int pos) {
                // The cast assumes postSubscribeUpdate delivers a
                // SubscribeUpListResponse.Response; any other type throws ClassCastException here.
                SubscribeUpListResponse.Response response = (SubscribeUpListResponse.Response) data;
                List<SubscribeUpItemBean> subscribeUpItemBeans = response.getResults();
                // An empty result list picks recommendations at index 0; e.g. three items pick
                // MySubscribeFragment at index 1.
                mFragmentControlManager.showFragment(ListUtils.isEmpty(subscribeUpItemBeans) ? POSITION_RECOMMEND_SUBSCRIBE : POSITION_MY_SUBSCRIBE);
            }

            @Override
            protected LoadView getLoadView() {
                // Supplies this fragment as the request's LoadView.
                return PersonalSubscribeFragment.this;
            }
        });
    }


    /**
     * 点击事件监听
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_right:
                    SubscribeAction.addRecommendSubscribeEvent();
                    // The statistics event is recorded before leaving for the recommend activity.
                    ActivityUtils.goRecommendSubscribeActivity(mActivity);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 订阅更新事件的处理方法
     */
    public void onEventMainThread(SubscribeUpdateEvent subscribeUpdateEvent) {
        new StringBuilder("on event main thread : ").append(SubscribeUpdateEvent.class.getSimpleName());
        LogUtils.log();
        // Rechecks the list on each update without checking login, so a user whose results come
        // back empty is switched to recommendations.
        getSubscribeUpListByHttp();
    }

    public void onEventMainThread(SubscribeEmptyEvent subscribeEmptyEvent) {
        new StringBuilder("on event main thread : ").append(SubscribeEmptyEvent.class.getSimpleName());
        LogUtils.log();
        // Switches without a request; RecommendSubscribeFragment also receives this event and
        // reloads its own list.
        mFragmentControlManager.showFragment(POSITION_RECOMMEND_SUBSCRIBE);
    }

    /**
     * 登陆或退出触发的事件的处理方法
     */
    public void onEventMainThread(LoginOrExitEvent loginOrExitEvent) {
        new StringBuilder("on event main thread : ").append(LoginOrExitEvent.class.getSimpleName());
        LogUtils.log();
        // Login refetches to choose the child; logout needs no request because only
        // recommendations are shown.
        if (loginOrExitEvent.isLogin()) {
            getSubscribeUpListByHttp();
        } else {
            mFragmentControlManager.showFragment(POSITION_RECOMMEND_SUBSCRIBE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the model's request, whose callback calls mFragmentControlManager.showFragment,
        // before unregistering from EventBus.
        mSubscribeModel.cancel();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the home screen's channel tabs, a tab strip over a ViewPager whose pages are built from a
 * channel list fetched from the server. init creates the presenter and subscribes to the event
 * bus, and initCreated starts the request, which needs a stored login token; without one the error
 * view is shown and the login screen opened. A successful load publishes the channel bean on the
 * application object, and initUI rebuilds pages and tabs from that shared copy, again whenever a
 * channel update event arrives. The selected tab's category id is kept in the static channel field
 * for other classes to read.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.RRViewPagerAdapter;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.ui.widget.CustomWithBottomPagerIndicator;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;
import com.braneren.rrmj.society.function.main.bean.MainHelloChannelBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.event.UpdateMainChannelEvent;
import com.braneren.rrmj.society.function.main.presenter.HelloTabLoadCallback;
import com.braneren.rrmj.society.function.main.recommend.MainHelloChannelLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainHelloFragment extends CommonBaseFragment {

    /**
     * Id of the selected channel, rewritten on each tab selection and read statically by
     * OtherChannelFragment when it refreshes; it holds "0" until a tab is selected.
     */
    public static String channel = "0";

    @BindView(R.id.tl_main_hello_tablayout)
    CustomWithBottomPagerIndicator mainHelloTablayout;
    @BindView(R.id.vp_main_hello_viewpage)
    ViewPager mainHelloViewpage;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_tab_line)
    LinearLayout ll_tab_line;
    private ChannelPagerAdapter myFragmentPagerAdapter;
    /**
     * Maps page index to page fragment for the pager adapter; every initUI call clears and refills
     * it.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private MainHelloChannelBean mainHelloChannelBean;
    private int REQUEST_LOGIN = 10;

    @Override
    protected int getLayoutResID() {
        return R.layout.main_hello_fragment;
    }

    @Override
    protected void init() {
        presenter = new HelloTabLoadCallback(this, new MainHelloChannelLoader());
        // Matched by the unregister in onDestroy; without it the two onEventMainThread handlers
        // never run.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean setIsNeedFragmentTheme() {
        return true;
    }

    @Override
    protected void initView(View parentView) {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goTVSearchActivity(getActivity());
                MainAction.mainSearchEvent(channel);
            }
        });
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {

        // With no active token nothing is sent: the error view is shown and the login screen
        // opened, and a later LoginOrExitEvent with isLogin true retries. The error view's reload
        // button also calls back here.
        if (!StringUtils.isEmpty(UserConfig.getInstance().getActiveToken())) {
            Map<String, String> params = RrmjApiParams.getRrmjMainCategoryParam(UserConfig
                    .getInstance().getActiveToken());
            presenter.loadData(getContext(), RrmjApiURLConstant.getRrmjMainCategoryURL(), params);
        } else {
            showErrorView();
            ActivityUtils.goLoginActivity(getActivity());
        }
    }

    @Override
    public void onLoadSuccess(List data, int currentAction) {
        super.onLoadSuccess(data, currentAction);

        showSuccessView();

        // Only the first element is examined, so data must hold at least one item; if that item is
        // not a MainHelloChannelBean, the bean from the previous load is kept and published again.
        Object object = data.get(0);
        if (object instanceof MainHelloChannelBean) {
            mainHelloChannelBean = (MainHelloChannelBean) object;
        }

        // Publishing on the application object lets initUI, which reads the bean back from there,
        // rebuild the tabs on UpdateMainChannelEvent without a new request.
        CApplication.getInstance().helloChannel = mainHelloChannelBean;
        initUI();
    }

    private void initUI() {
        // Reads CApplication's copy rather than the field, so whatever bean the application
        // currently holds is the one used.
        mainHelloChannelBean = CApplication.getInstance().helloChannel;
        final List<ChannelItemBean> categoryList = mainHelloChannelBean.getCategoryList();
        List<String> titleList = new ArrayList<>();
        int size = categoryList.size();
        mPageReferenceMap.clear();
        for (int i = 0; i < size; i++) {
            ChannelItemBean itemBean = categoryList.get(i);
            titleList.add(itemBean.getName());
            String categoryId = String.valueOf(itemBean.getId());
            categoryId = StringUtils.formatId(categoryId);
            // Position 0 is always the recommend page and each later category gets an
            // OtherChannelFragment, each built from its formatted id. For three categories, index
            // 0 maps to one recommend page and indexes 1 and 2 to two other-channel pages.
            if (i == 0) {
                mPageReferenceMap.put(i, RecommendChannelFragment.newInstance(categoryId));
            } else {
                mPageReferenceMap.put(i, OtherChannelFragment.newInstance(categoryId));
            }
        }

        myFragmentPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), mPageReferenceMap);
        mainHelloViewpage.setAdapter(myFragmentPagerAdapter);
        // Keeps one page on each side of the current one alive.
        mainHelloViewpage.setOffscreenPageLimit(1);
        mainHelloViewpage.setCurrentItem(0);

        mainHelloTablayout.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int pos, View itemView) {
                TextView title = (TextView) itemView.findViewById(R.id.tab_text);
                // The first tab is drawn at size 20 when selected and the others at 15, both bold,
                // while onTabUnselected drops any tab to 12 and not bold.
                if (pos == 0) {
                    setTabLayoutItemStyle(title, 20, true);
                } else {
                    setTabLayoutItemStyle(title, 15, true);
                }
                // categoryList is the list captured by this initUI call, so pos indexes the same
                // list the titles were built from.
                channel = String.valueOf(categoryList.get(pos).getId());
                MainAction.changeChannelEvent(channel);
            }

            @Override
            public void onTabUnselected(View itemView) {
                TextView title = (TextView) itemView.findViewById(R.id.tab_text);
                setTabLayoutItemStyle(title, 12, false);
            }
        });

        mainHelloTablayout.setIndicator(ll_tab_line);
        mainHelloTablayout.setItemLayout(R.layout.layout_pager_indicator_text_hello);
        // The strip is configured before setTitleList, and the pager is attached last, after
        // titles and bottom view are set.
        mainHelloTablayout.setCurrentPosition(0);
        mainHelloTablayout.setTitleList(titleList);

        // Trailing view in the tab strip that opens the channel manager screen; a new one is
        // inflated on every initUI.
        View addView = ViewUtils.inflate(mActivity, R.layout.layout_pager_indicator_channel_manager);
        addView.findViewById(R.id.iv_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goMainCategoryManagerActivity(mActivity);
                MainAction.channelManageEvent();
            }
        });
        mainHelloTablayout.setBottomView(addView);

        mainHelloTablayout.setViewPager(mainHelloViewpage);
    }

    @Override
    public void onShowProgress(int currentAction) {
        showLoadingView();
    }

    @Override
    public void onHideProgress(int currentAction) {
        super.onHideProgress(currentAction);
    }

    @Override
    public void onLoadFailure(String msg, int code, int currentAction, Exception e) {
        super.onLoadFailure(msg, code, currentAction, e);
        showErrorView();
    }

    @Override
    protected void onViewClick(View view, BaseViewHolder holder, int position, Object item) {
        super.onViewClick(view, holder, position, item);
        switch (view.getId()) {
            case R.id.tv_reload: {
                // Reruns the token check and the request from the error view.
                requestData();
            }
            break;
        }
    }

    @Override
    protected boolean enableLoadStyle() {
        return true;
    }

    /**
     * 设置item的textSize和bold
     */
    private void setTabLayoutItemStyle(TextView itemTitle, int textSize, boolean isBold) {
        itemTitle.setTextSize(textSize);
        itemTitle.getPaint().setFakeBoldText(isBold);
    }

    public void onEventMainThread(UpdateMainChannelEvent event) {
        // Rebuilds from the stored bean only; no network request is made.
        initUI();
    }

    public void onEventMainThread(LoginOrExitEvent event) {
        // Logouts are ignored; only a login triggers a reload.
        if (event.isLogin()) {
            requestData();
        }
    }

    /**
     * 主页 频道tab适配器
     */
    private final class ChannelPagerAdapter extends RRViewPagerAdapter<BaseFragment> {

        public ChannelPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the current bean's list, so it must have at least as many entries
            // as the page map built in initUI.
            return mainHelloChannelBean.getCategoryList().get(position).getName();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

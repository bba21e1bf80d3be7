/*
 * Shows one up's profile page: init reads the up id from the intent and creates the presenter, and
 * onCreate sets up the drag layout and asks the presenter for the up's info. The contract's view
 * callbacks, showUpInfo and setSubscribeStatus, receive the results. showUpInfo fills the header
 * and stores the bean before building the three-page pager and its tab indicator, so tab events
 * can read mUpBean. Clicks go through onViewClick to the presenter, and dragging the header
 * cross-fades the top bar against the subscribe icon.
 */
package com.braneren.rrmj.society.function.up.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.activity.CommonBaseActivity;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.up.main.contract.UpInfoContract;
import com.braneren.rrmj.society.function.up.main.adapter.UpMainPageAdapter;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;
import com.braneren.rrmj.society.function.up.main.presenter.UpDetailPresenter;
import com.braneren.rrmj.society.function.up.main.event.UpAction;
import com.braneren.rrmj.society.function.up.main.fragment.UpAlbumPageFragment;
import com.braneren.rrmj.society.function.up.main.fragment.UpHottestPageFragment;
import com.braneren.rrmj.society.function.up.main.fragment.UpNewestPageFragment;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UpMainPageActivity extends CommonBaseActivity<UpInfoContract.UpInfoPresenter> implements UpInfoContract.UpInfoView {
    @BindView(R.id.ll_back_first)
    LinearLayout ll_back_first;//返回键
    @BindView(R.id.ll_share_first)
    LinearLayout ll_share_first;//分享第一层
    @BindView(R.id.ll_back_second)
    LinearLayout ll_back_second;//返回键2
    @BindView(R.id.ll_share_second)
    LinearLayout ll_share_second;//分享第2层
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;//顶部布局
    @BindView(R.id.drag_layout)
    DragTopLayout drag_layout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.ll_tab_line)
    LinearLayout ll_tab_line;
    @BindView(R.id.vp_up)
    ViewPager vp_up;
    @BindView(R.id.cpi_tab_title)
    CustomPagerIndicator cpi_tab_title;
    @BindView(R.id.ll_pager_indicator)
    LinearLayout ll_pager_indicator;
    @BindView(R.id.rl_up)
    RelativeLayout rl_up;//上部布局
    @BindView(R.id.sdv_top_bg)
    SimpleDraweeView sdv_top_bg;
    /**
     * Replaced by a new adapter each time showUpInfo receives a non-null bean.
     */
    private UpMainPageAdapter mUpMainPageAdapter;
    /**
     * Up id from the intent extra "extra_up_id"; it is 0 when the extra is absent.
     */
    private long mId;
    /**
     * Null until showUpInfo gets a non-null bean, so share or subscribe clicks made before that
     * pass null to the presenter.
     */
    private UpBean mUpBean;
    /**
     * Read once in init and applied to the icon in showUpInfo; setSubscribeStatus sets the icon
     * directly and does not write this field.
     */
    private boolean mIsSubscribe;//判断是否订阅

    @Override
    protected void init() {
        setContentView(R.layout.activity_up_main_page);
        mId = getIntent().getLongExtra("extra_up_id", 0L);
        mPresenter = new UpDetailPresenter(this);
        // Needs mId, so it runs after the intent extra is read and the presenter is created.
        mIsSubscribe = mPresenter.isSubscribed(mId);//判断是否订阅
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts fully transparent, matching an onSliding value of 1, which hides the top bar.
        ViewHelper.setAlpha(rl_top, 0f);
        ll_back_first.setOnClickListener(mClickListener);
        ll_back_second.setOnClickListener(mClickListener);
        ll_share_first.setOnClickListener(mClickListener);
        ll_share_second.setOnClickListener(mClickListener);
        iv_subscribe.setOnClickListener(mClickListener);
    }

    @Override
    protected boolean enableLoadStyle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so drag_layout must already be bound by then.
        initDragLayout();
        getUpInfoByHttp();
    }

    private void initDragLayout() {
        drag_layout.overDrag = false;
        // Collapse offset is 50dp converted to pixels by ViewUtils.dip2px.
        drag_layout.setCollapseOffset(ViewUtils.dip2px(50));
        drag_layout.b();
        drag_layout.a();
        drag_layout.panelListener = new DragTopLayout.PanelListener() {
            @Override
            public void onSliding(float p) {//0偏移量为1
                // Null checks guard against callbacks after the views are no longer bound.
                if (rl_top != null) {
                    ViewHelper.setAlpha(rl_top, 1 - p);
                }
                if (iv_subscribe != null) {
                    ViewHelper.setAlpha(iv_subscribe, p);
                }
            }
        };
    }

    /**
     * 请求UP主的信息
     */
    private void getUpInfoByHttp() {
        // Also called again from the reload click, so every retry rebuilds the URL and the
        // parameters from the current mId.
        String url = RrmjApiURLConstant.getUserUserInfoURL();//获取up信息接口
        // The id is sent as its decimal string, for example 0 becomes "0" when no extra was given.
        Map<String, String> mParams = RrmjApiParams.getUserUserInfoParam(String.valueOf(mId));
        mPresenter.requestUpInfo(url, mParams);
    }

    @Override
    public void showUpInfo(UpBean upBean) {
        // A null bean leaves the screen and mUpBean unchanged, and no pager is built.
        if (upBean != null) {
            this.mUpBean = upBean;
            tv_name.setText(upBean.getNickName());//昵称
            tv_top_title.setText(upBean.getNickName());//昵称
            // The intro is passed through StringUtils.truncate with a limit of 80 and "..." as the
            // suffix.
            tv_des.setText(StringUtils.truncate(upBean.getIntro(), 80, "..."));//简介
            // The format string takes three arguments in this order: score, video count, and play
            // count already formatted by StringUtils.formatCount.
            tv_detail.setText(getResources().getString(R.string.up_info_detail, upBean.getScore(), upBean.getVideoCount(), StringUtils.formatCount(upBean.getVideoPlayCount())));
            iv_subscribe.setSelected(mIsSubscribe);//判断订阅状态
            ImageLoadUtils2.showPictureNoOperation(mActivity, upBean.getHeadImgUrl(), sdv_top_bg);//设置UP主头像中间大的
            // The pager is built before the indicator because setViewPager below binds the
            // indicator to the adapter set here.
            initViewPager();
            initViewPagerIndicator();
        }
    }

    @Override
    public void setSubscribeStatus(boolean isSubscribeState) {
        iv_subscribe.setSelected(isSubscribeState);//根据订阅状态展示关注与非关注图片
    }

    private void initViewPager() {
        mUpMainPageAdapter = new UpMainPageAdapter(getSupportFragmentManager());
        // Page order newest, hottest, album must match the positions 0, 1 and 2 handled in
        // onTabSelected and the order of the R.array.array_up_main_page titles.
        List<Fragment> fragmentList = new ArrayList<>();
        UpNewestPageFragment upNewestPageFragment = new UpNewestPageFragment();
        UpHottestPageFragment upHottestPageFragment = new UpHottestPageFragment();
        UpAlbumPageFragment upAlbumPageFragment = new UpAlbumPageFragment();
        fragmentList.add(upNewestPageFragment);
        fragmentList.add(upHottestPageFragment);
        fragmentList.add(upAlbumPageFragment);
        // The adapter is attached first and receives its fragments afterwards through setData.
        vp_up.setAdapter(mUpMainPageAdapter);
        mUpMainPageAdapter.setData(fragmentList);
    }

    private void initViewPagerIndicator() {
        // Each tab is 64dp converted to pixels.
        cpi_tab_title.setTabWidth(ViewUtils.dip2px(64));
        ll_pager_indicator.setOnClickListener(mClickListener);
        cpi_tab_title.setTabSelectedListener(new CustomPagerIndicator.TabSelectedListener() {
            @Override
            public void onTabSelected(int position, View tab) {
                // Each tab's item layout must contain R.id.tab_text, or this cast and the calls
                // after it fail.
                TextView tabView = (TextView) tab.findViewById(R.id.tab_text);
                tabView.setTextSize(14);
                tabView.getPaint().setFakeBoldText(true);
                // Position picks the page label sent with the event: 0 sends "1", 1 sends "2", 2
                // sends "3", and any other position sends nothing.
                switch (position) {
                    case 0:
                        // mUpBean is non-null here because the indicator is only set up after
                        // showUpInfo stores it.
                        UpAction.addChangePageEvent(String.valueOf(mUpBean.getId()), "1");//最新
                        break;
                    case 1:
                        UpAction.addChangePageEvent(String.valueOf(mUpBean.getId()), "2");//最热
                        break;
                    case 2:
                        UpAction.addChangePageEvent(String.valueOf(mUpBean.getId()), "3");//专辑
                        break;
                }
            }

            @Override
            public void onTabUnselected(View tab) {
                // Undoes the selected styling, going back to 12sp text without fake bold.
                TextView tabView = (TextView) tab.findViewById(R.id.tab_text);
                tabView.setTextSize(12);
                tabView.getPaint().setFakeBoldText(false);
            }
        });
        cpi_tab_title.setIndicator(ll_tab_line);
        // Item layout is set before setViewPager and setTitleList so the tabs they create use it.
        cpi_tab_title.setItemLayout(R.layout.layout_pager_indicator_text_common);
        cpi_tab_title.setViewPager(vp_up);
        // Titles come from a string array resource, so their count and order should match the
        // three fragments.
        List<String> tabTitleList = Arrays.asList(ViewUtils.getStringArray(R.array.array_up_main_page));
        cpi_tab_title.setTitleList(tabTitleList);
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder baseViewHolder, int position, Object object) {
        super.onViewClick(v, baseViewHolder, position, object);
        switch (v.getId()) {
            case R.id.ll_back_first:
            case R.id.ll_back_second:
                // Back buttons pass the activity itself as the object instead of the bean.
                mPresenter.onItemClick(v, null, -1, mActivity);
                break;
            case R.id.ll_share_second:
            case R.id.ll_share_first:
                // Both share buttons, like the subscribe icon below, pass the current mUpBean,
                // which may still be null.
                mPresenter.onItemClick(v, null, -1, mUpBean);
                break;
            case R.id.iv_subscribe:
                mPresenter.onItemClick(v, null, -1, mUpBean);
                break;
            case R.id.tv_reload:
                // Reload repeats the info request; a successful response rebuilds the pager and
                // indicator through showUpInfo.
                getUpInfoByHttp();//重新加载up信息
                break;
            default:
                // Any other id is forwarded to the presenter with the holder, position and object
                // unchanged.
                mPresenter.onItemClick(v, baseViewHolder, position, object);
                break;
        }
    }

    /**
     * Returns the loaded bean, or null before showUpInfo has received one.
     */
    public UpBean getUpBean() {
        return mUpBean;
    }

    public DragTopLayout getDragTopLayout() {
        return drag_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK receives results of activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

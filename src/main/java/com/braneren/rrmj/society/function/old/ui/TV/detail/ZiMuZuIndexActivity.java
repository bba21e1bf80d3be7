/*
 * Shows a profile page for one uploader, whose id arrives in the launching intent. A one-shot
 * loader fetches the user info with a POST request. On success it fills the header (name, intro,
 * counts, blurred cover), builds the tab pages and wires the subscribe button. The MVC helper
 * starts that loader once from initViews and shows loading or empty state over the content layout
 * until uperInfoParcel is set. Subscribe clicks restyle the button at once, then send a subscribe
 * or cancel request. The app bar offset listener swaps the toolbar between transparent and white
 * styles, and a double tap on the toolbar scrolls the visible page's list to the top.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UperInfoParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.SubscribeGoSuccessEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SubscribeUperTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.ui.widget.old.view.BlurringView;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.TV.Album.AlbumListFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import de.greenrobot.event.EventBus;

/** 字幕组首页 */
public class ZiMuZuIndexActivity extends BaseActivity {

    /**
     * TAG is the prefix of the two request tags below, which the subscribe tasks use and onDestroy
     * hands to CApplication.
     */
    private static final java.lang.String TAG = "ZiMuZuIndexActivity";
    private final String TAG_volley_subscribe = TAG + "_TAG_volley_subscribe";
    private final String TAG_volley_unsubscribe = TAG + "_TAG_volley_unsubscribe";
    /**
     * Set in onDestroy. Every network callback checks it before touching views, so a response that
     * arrives after the screen is gone skips its UI work.
     */
    private boolean screenDestroyed;
    //toolbar
    private Toolbar toolbar;
    /**
     * Runs mDataSource once and shows its loading, error and empty states over cl_content; it is
     * destroyed in onDestroy.
     */
    private MVCHelper<UperInfoParcel> mMVCHelper;
    private CoordinatorLayout cl_content; //整体布局
    private ImageView iv_show_season_cover;
    private BlurringView blurring_view;//顶部背景加载和高斯模糊
    //顶部toolbar内控件
    private ImageButton ibtnBack;
    private TextView tvTopName;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView imgShare;//分享
    private AppBarLayout ablBar;//上拉下滑监听
    //标题栏以外部分
    private ImageView cover;// 顶部背景
    private TextView tv_name;//用户昵称
    private TextView tv_desc;//用户简介
    private TextView fansiNum;//订阅、视频、播放数显示
    private LinearLayout llytToFocus;
    private TextView tvSubscribe;
    private ImageView ivSubscribe;
    /**
     * Uploader id from the "key_long" extra, or 0 when absent. It is passed as a string to the
     * info request and to every tab fragment.
     */
    private long mID = 0;
    private TabLayout mTabLayout;
    /**
     * The loop count in initFragments and the title lookup in MyFragmentPagerAdapter both come
     * from this array, so positions 0, 1 and 2 map to these titles.
     */
    private String[] tabTitles = {"最新", "最热", "合辑"};
    /**
     * Keys are tab positions. The double-tap and tab-select handlers look fragments up by
     * position, so a position with no fragment gives null there.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private MyFragmentPagerAdapter mPageAdapter;
    private ViewPager mViewPager;
    /**
     * Null until the first successful load. EmptyDataSource, the share button and the offset
     * listener all treat null as "no data yet".
     */
    private UperInfoParcel uperInfoParcel;
    private int pos;
    public static final int CURRENT_ITEM_0 = 0;
    private int currentItem = CURRENT_ITEM_0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zimuzu);
        // Read before initViews, because initViews calls refresh(), which starts the request that
        // sends mID.
        mID = getIntent().getIntExtra("key_long", 0);
        initViews();
    }

    private void initViews() {
        tvTopName = (TextView) findViewById(R.id.tv_top_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        imgShare = (ImageView) findViewById(R.id.iv_share);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        ablBar = (AppBarLayout) findViewById(R.id.abl_bar);
        llytToFocus = (LinearLayout) findViewById(R.id.llyt_to_focus);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        ivSubscribe = (ImageView) findViewById(R.id.iv_subscribe);

        iv_show_season_cover = (ImageView) findViewById(R.id.iv_show_season_cover);
        blurring_view = (BlurringView) findViewById(R.id.blurring_view);
        // The blur is drawn from iv_show_season_cover, so it must be redrawn (invalidate) once
        // Glide puts the head image there.
        blurring_view.setBlurredView(iv_show_season_cover);
        cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        tv_name = (TextView) findViewById(R.id.tv_name);
        cover = (ImageView) findViewById(R.id.iv_show_background);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        fansiNum = (TextView) findViewById(R.id.tv_subscribe_cout);
        currentItem = getIntent().getIntExtra("key_integer", CURRENT_ITEM_0);
        mViewPager = (ViewPager) findViewById(R.id.view_tab_pager);
        // The data source and adapter must be attached before refresh(), which calls
        // mDataSource.loadPage; EmptyDataSource reports empty until uperInfoParcel is set.
        mMVCHelper = new MVCNormalHelper<>(cl_content);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new EmptyDataSource());
        mMVCHelper.refresh();
        collapsingToolbar.setTitle("");
        ablBar.addOnOffsetChangedListener(mOnOffsetChangedListener);
        //设置双击监听
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        if (mPageReferenceMap.get(0) instanceof ZiMuZuIndexVideoFragment) {
                            ((ZiMuZuIndexVideoFragment) mPageReferenceMap.get(0)).makeListScrollToTop();
                        }
                        break;
                    case 1:
                        if (mPageReferenceMap.get(1) instanceof ZiMuZuIndexVideoFragment) {
                            ((ZiMuZuIndexVideoFragment) mPageReferenceMap.get(1)).makeListScrollToTop();
                        }
                        break;
                    case 2:
                        if (mPageReferenceMap.get(2) instanceof AlbumListFragment) {
                            ((AlbumListFragment) mPageReferenceMap.get(2)).makeListScrollToTop();
                        }
                        break;
                }
                // SimpleOnGestureListener's default returns false, so the tap is not reported as
                // consumed.
                return super.onDoubleTap(e);
            }
        });
        // When the detector returns false, the event falls through to the toolbar's own
        // onTouchEvent. Because the toolbar is clickable it consumes ACTION_DOWN, so the rest of
        // the gesture, including the second tap, keeps reaching this listener.
        toolbar.setClickable(true);
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 初始化fragments
     */

    private void initFragments(boolean hasAlbum) {

        // Each pass builds the fragment for one position and passes mID in "key_string". Position
        // 0 sorts by "updateTime" and 1 by "playCount"; position 2 gets an AlbumListFragment only
        // when hasAlbum is true, otherwise key 2 stays absent from the map.
        for (int i = 0; i < tabTitles.length; i++) {
            // A fresh Bundle on each pass keeps the fragments from sharing arguments.
            Bundle bundle = new Bundle();
            if (i == 0) {
                ZiMuZuIndexVideoFragment ziMuDetailFragment = new ZiMuZuIndexVideoFragment();
                bundle.putString("key_string", String.valueOf(mID));
                bundle.putString("key_string_one", "updateTime");
                ziMuDetailFragment.setArguments(bundle);
                mPageReferenceMap.put(i, ziMuDetailFragment);
            } else if (i == 1) {
                ZiMuZuIndexVideoFragment ziMuDetailFragment1 = new ZiMuZuIndexVideoFragment();
                bundle.putString("key_string", String.valueOf(mID));
                bundle.putString("key_string_one", "playCount");
                ziMuDetailFragment1.setArguments(bundle);
                mPageReferenceMap.put(i, ziMuDetailFragment1);
            } else if (i == 2 && hasAlbum) {
                AlbumListFragment albumListFragment = new AlbumListFragment();
                bundle.putString("key_string", String.valueOf(mID));
                bundle.putInt("key_integer", 0);
                albumListFragment.setArguments(bundle);
                mPageReferenceMap.put(i, albumListFragment);
            }
        }
        // The adapter gets the same map the handlers read, so the pager and the tab and double-tap
        // handlers work on the same fragment instances.
        mPageAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(pos);

        //将TabLayout和ViewPager关联
        mTabLayout.setupWithViewPager(mViewPager);
        // Selecting a tab moves the pager and sends the fragment at that position a Message
        // through refreshUI; positions with no fragment only move the pager.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                if (mPageReferenceMap.get(tab.getPosition()) != null) {
                    Message message = Message.obtain();
                    message.what = 170;
                    mPageReferenceMap.get(tab.getPosition()).refreshUI(message);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Back closes the screen. Share does nothing until the profile has loaded, then builds a share
     * from the nickname, intro, a share URL built from the id, and the head image URL, or "" when
     * it is null.
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.iv_share:
                if (uperInfoParcel == null) {
                    break;
                }
                ShareClickListener sl = new ShareClickListener(mActivity, uperInfoParcel.getNickName(), uperInfoParcel
                        .getIntro(), RrmjApiURLConstant.getShareUpAuthorIndexURL(uperInfoParcel.getId()),
                        uperInfoParcel.getHeadImgUrl() == null ? "" : uperInfoParcel.getHeadImgUrl());
                sl.shareStyle = 11;
                // The user id is sent as a string in targetId.
                sl.targetId = uperInfoParcel.getId() + "";
                sl.onClick(null);
                break;
        }
    }

    /**
     * isSubscribed is the state before the click, so true sends a cancel and false sends a
     * subscribe. The button is restyled to the target state before the request. Success applies
     * the same style again, while fail and error only hide the progress, leaving the new style
     * shown.
     */
    private void doFocusOperate(boolean isSubscribed, long uperId, String token) {
        showProgress(true);
        if (isSubscribed) {
            llytToFocus.setBackgroundResource(R.drawable.shape_areward_blue3);
            tvSubscribe.setText("订阅");
            tvSubscribe.setTextColor(getResources().getColor(R.color.drop_down_selected));
            ivSubscribe.setImageResource(R.drawable.ic_take_subscribe);
            //取消订阅
            new SubscribeUperTask(mActivity, new Handler(), TAG_volley_unsubscribe,
                    new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object bean) {
                            // The change is recorded and the event posted before the
                            // screenDestroyed check, so subscription state and event listeners are
                            // updated even when the screen has already closed.
                            SubscribeUpUtil.unSunscribeUper(uperId);
                            EventBus.getDefault().post(new SubscribeGoSuccessEvent(false));
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                            llytToFocus.setBackgroundResource(R.drawable.shape_areward_blue3);
                            tvSubscribe.setText("订阅");
                            tvSubscribe.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            ivSubscribe.setImageResource(R.drawable.ic_take_subscribe);
                        }

                        @Override
                        public void onResponseFail(String erroReason) {
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                        }

                        @Override
                        public void onResponseError(Exception e) {
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                        }
                    })
                    .setParam(RrmjApiURLConstant.getCancelSubscribeURL(),
                            RrmjApiParams.getUpdateSubscribeParam(String.valueOf(uperId), UserConfig
                                    .getInstance().token)).exceute();
        } else {
            llytToFocus.setBackgroundResource(R.drawable.shape_areward_gray3);
            tvSubscribe.setText("已订阅");
            tvSubscribe.setTextColor(getResources().getColor(R.color.gray));
            ivSubscribe.setImageResource(R.drawable.ic_take_check);
            //增加订阅
            new SubscribeUperTask(mActivity, new Handler(), TAG_volley_subscribe,
                    new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object bean) {
                            SubscribeUpUtil.subscribeUper(uperId);
                            EventBus.getDefault().post(new SubscribeGoSuccessEvent(true));
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                            llytToFocus.setBackgroundResource(R.drawable.shape_areward_gray3);
                            tvSubscribe.setText("已订阅");
                            tvSubscribe.setTextColor(getResources().getColor(R.color.gray));
                            ivSubscribe.setImageResource(R.drawable.ic_take_check);
                        }

                        @Override
                        public void onResponseFail(String errorReasone) {
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                        }

                        @Override
                        public void onResponseError(Exception e) {
                            if (screenDestroyed) {
                                return;
                            }
                            showProgress(false);
                        }
                    })
                    .setParam(RrmjApiURLConstant.getUpdateSubscribeURL(),
                            RrmjApiParams.getUpdateSubscribeParam(String.valueOf(uperId), UserConfig
                                    .getInstance().token)).exceute();
        }
    }


    /**
     * Besides tearing down the helper, this raises screenDestroyed so pending callbacks skip their
     * view updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMVCHelper.destory();
        screenDestroyed = true;
        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_subscribe);
        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_unsubscribe);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so a share started by ShareClickListener can
        // finish its flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter that holds no list for MVCHelper. notifyDataChanged ignores the data because
     * getResult has already filled the views, and isEmpty answers from uperInfoParcel alone.
     */
    private final class EmptyDataSource implements IDataAdapter {
        @Override
        public void notifyDataChanged(Object oldData, boolean isEmpty) {
        }

        @Override
        public boolean isEmpty() {
            return uperInfoParcel == null;
        }
    }

    /**
     * loadPage ignores the page number and sends one request for the user info of mID. On success
     * it parses the "user" object, fills every header view, builds the tabs and hands the parcel
     * to callback.sendData; on failure it passes the reason to callback.sendError.
     */
    public com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader<UperInfoParcel> mDataSource =
            new com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader<UperInfoParcel>() {

                @Override
                public RequestHandle loadPage(final ResponseSender<UperInfoParcel> callback, int page) {
                    com.braneren.rrmj.society.common.net.volley.VolleyResponseListener listener = new com.braneren.rrmj.society.common.net.volley.VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean success, java.lang.String erroReason, JsonObject jsonResult) {
                            if (screenDestroyed) {
                                return;
                            }
                            if (success) {
                                uperInfoParcel = new Gson().fromJson(jsonResult.get("user").getAsJsonObject(), UperInfoParcel.class);
                                // The head image is loaded into the top background through
                                // ImageLoadUtils with blur argument 10.
                                ImageLoadUtils.showPictureWithPosterBlurWithHorizontalPlaceHolder(mActivity, uperInfoParcel.getHeadImgUrl(), cover, 10);
                                tv_name.setText(uperInfoParcel.getNickName());
                                // An empty or null intro shows a fixed placeholder text instead.
                                if (TextUtils.isEmpty(uperInfoParcel.getIntro())) {
                                    tv_desc.setText("这个人很懒，什么都没有留下");
                                } else {
                                    tv_desc.setText(uperInfoParcel.getIntro());
                                }
                                // Builds a line of the form "<fans>人订阅 / <videos>个视频 /
                                // <plays>次播放", with each count passed through
                                // FileSizeUtils.formatNumber.
                                fansiNum.setText(FileSizeUtils.formatNumber(uperInfoParcel.getFansCount())
                                        + "人订阅 / " + FileSizeUtils.formatNumber(uperInfoParcel.getVideoCount()) + "个视频 / " + FileSizeUtils
                                        .formatNumber(uperInfoParcel.getVideoPlayCount()) + "次播放");
                                // A subject count of 0 builds no album fragment, so
                                // mPageReferenceMap holds only positions 0 and 1.
                                if (uperInfoParcel.getSubjectCount() == 0) {
                                    initFragments(false);
                                } else {
                                    initFragments(true);
                                }
                                // Glide is only started while the activity is not finishing. The
                                // ready callback checks again before redrawing the blur view,
                                // since the image can arrive after the user has left.
                                if (!mActivity.isFinishing()) {
                                    Glide.with(mActivity).load(uperInfoParcel.getHeadImgUrl())
                                            .centerCrop().dontAnimate().into(new GlideDrawableImageViewTarget(iv_show_season_cover) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            super.onResourceReady(resource, glideAnimation);
                                            if (!mActivity.isFinishing()) {
                                                blurring_view.invalidate();
                                            }
                                        }
                                    });
                                }
                                //---------------------------订阅------------------------------------
                                if (BaseActivity.isLogin()) {
                                    if (SubscribeUpUtil.isSubscribed(uperInfoParcel.getId() + "")) {
                                        llytToFocus.setBackgroundResource(R.drawable.shape_areward_gray3);
                                        tvSubscribe.setText("已订阅");
                                        tvSubscribe.setTextColor(getResources().getColor(R.color.gray));
                                        ivSubscribe.setImageResource(R.drawable.ic_take_check);
                                    } else {
                                        llytToFocus.setBackgroundResource(R.drawable.shape_areward_blue3);
                                        tvSubscribe.setText("订阅");
                                        tvSubscribe.setTextColor(getResources().getColor(R.color.drop_down_selected));
                                        ivSubscribe.setImageResource(R.drawable.ic_take_subscribe);
                                    }
                                }
                                // The state is read from SubscribeUpUtil at click time rather than
                                // from the button, so repeated clicks toggle between subscribe and
                                // cancel. A logged-out user is sent to login instead.
                                llytToFocus.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (BaseActivity.isLogin()) {
                                            doFocusOperate(SubscribeUpUtil.isSubscribed(uperInfoParcel
                                                            .getId() + ""), uperInfoParcel.getId(),
                                                    UserConfig.getInstance().token);
                                        } else {
                                            loginActivity();
                                        }
                                    }
                                });
                                setSingleResult(true);
                                callback.sendData(uperInfoParcel);
                            } else {
                                callback.sendError(new Exception(erroReason));
                            }
                        }
                    };
                    // Request errors, like a failed result, reach callback.sendError unless the
                    // screen has been destroyed.
                    MyVolleyRequest request = new MyVolleyRequest(mActivity, com.android.volley.Request.Method.POST,
                            RrmjApiURLConstant.getUserUserInfoURL(),
                            RrmjApiParams.getUserUserInfoParam(String.valueOf(mID)),
                            listener,
                            new com.braneren.rrmj.society.common.net.volley.VolleyErrorListener(mActivity, mHandler) {
                                @Override
                                public void onErrorCallback(VolleyError error) {
                                    if (screenDestroyed) {
                                        return;
                                    }
                                    callback.sendError(error);
                                }
                            });

                    // Queued under a fixed tag; the application object is returned as the
                    // RequestHandle the helper receives.
                    CApplication.getInstance().addToRequestQueue(request, "ZiMuZuIndexActivityVOLLEY_TAG_ONE");
                    return CApplication.getInstance();
                }
            };
    /**
     * Pages come from the shared fragment map and titles from tabTitles by position.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * An offset of 0 means the bar is fully expanded. The collapsed style starts once |offset| is
     * at least appBar height − toolbar height − 150. For example, with a 900 bar and a 150 toolbar
     * the threshold is 600: an offset of -650 gives the white toolbar with the nickname, and -300
     * keeps it transparent. Each branch returns early while uperInfoParcel is null, so the toolbar
     * keeps its layout style until data loads.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout
            .OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (uperInfoParcel == null) {
                    return;
                }
                collapsingToolbar.setTitle("");
                toolbar.setBackgroundResource(R.drawable.bg_trans);
                tvTopName.setText("");
                ibtnBack.setImageResource(R.drawable.ic_topbar_back_white);
                imgShare.setImageResource(R.drawable.ic_share_2);
            } else if (Math.abs(verticalOffset) >= appBarLayout.getHeight() - toolbar.getHeight() - 150) {
                //滑动到顶部后
                if (uperInfoParcel == null || uperInfoParcel == null || TextUtils.isEmpty(uperInfoParcel.getNickName())) {
                    return;
                }
                tvTopName.setText(uperInfoParcel.getNickName());
                collapsingToolbar.setTitle("");
                toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                tvTopName.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                ibtnBack.setImageResource(R.drawable.ic_topbar_back);
                imgShare.setImageResource(R.drawable.ic_share_n);
            } else {
                //未滑动到顶部
                if (uperInfoParcel == null) {
                    return;
                }
                tvTopName.setText("");
                collapsingToolbar.setTitle("");
                toolbar.setBackgroundResource(R.drawable.bg_trans);
                ibtnBack.setImageResource(R.drawable.ic_topbar_back_white);
                imgShare.setImageResource(R.drawable.ic_share_2);
            }
        }
    };
}

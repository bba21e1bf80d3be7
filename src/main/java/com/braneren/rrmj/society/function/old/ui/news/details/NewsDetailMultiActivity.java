/*
 * Shows a multi-image news article as a swipeable photo gallery with a caption panel, an author
 * and reward strip, and a comment bar for liking, collecting, sharing and commenting. init reads
 * the list item parcel from the intent, builds the pager, and hands mMultiDataSource and
 * SamplePagerAdapter to an MVC helper whose refresh starts a POST for the article detail. The
 * parsed InfoDetailParcel is kept in mMultiDetailParcel, which the adapter, the caption code and
 * the action handlers all read, so most actions do nothing until it has arrived. Tapping a photo
 * slides the top and bottom bars in or out, a long press saves the current photo, and each page
 * change refreshes the caption.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoDetailParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ParagraphParcel;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.event.ReportEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoTask;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.ui.widget.old.view.HackyViewPager;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView2;
import com.braneren.rrmj.society.common.ui.widget.old.view.SelectReportPopup;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.SinglePageLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.RewardNewsListAdapter;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Many members used below come from the base activity rather than this class, among them
 * mActivity, mHandler, iType, mReportParcel, mSlidingDrawer, tv_show_comment_number, isLogin,
 * loginActivity, hideKeyboard and bDoubleClickFavirate.
 */
public class NewsDetailMultiActivity extends BaseNewsDetailImageActivity implements View.OnClickListener {

    private static final int MSG_SHOW_HIDE_LAYOUT = 1; // 切换上下栏的显示与隐藏
    private static final String TAG = "NewsDetailMultiActivity";
    private RelativeLayout all_layout;
    /**
     * Pager holding one PhotoView per paragraph image; its current item is the paragraph index
     * used by the caption and by saveImage.
     */
    private HackyViewPager mViewPager;
    /**
     * Bottom bar; its visibility is the one state read by every show or hide toggle to decide
     * which way to go.
     */
    private View lv_bottom;
    private View i_layout;
    private View rl_reward_view;
    private LinearLayout llyt_comment;
    private LinearLayout llyt_reward_list;
    /**
     * Decoded image written by the save thread and read by saveMyBitmap on that same thread.
     */
    private Bitmap bitmap;
    private View titleView;
    private TextView tv_title;
    /**
     * List item parcel passed in under the intent key key_parcel; its id drives the detail
     * request, the reward ranking, statistics and comment posting, so it must be set before init
     * calls refresh.
     */
    private InfoView4ListParcel mParcel;
    /**
     * Article detail, null until the first successful load; set in the response listener and set
     * again by the adapter's notifyDataChanged.
     */
    private InfoDetailParcel mMultiDetailParcel;
    private RecyclerView rewardRank;
    /**
     * Reward ranking parsed from the rewardRaking array of the detail response and shown in the
     * horizontal reward list.
     */
    private List<RewardUserParcel> mRewardUserParcel;
    private ImageView authoHeadView;
    private TextView newsAuthor;
    protected QuickAction mQuickAction;
    protected CommentLayoutView2 mCommentLayout;
    private EditText et_input_content;

    /**
     * Links the data source to the pager adapter and drives loading, error and empty states inside
     * the fl_content view.
     */
    private MVCHelper<InfoDetailParcel> mLoadMCVHelper;
    private ImageView iv_go_reward_; //打赏
    private SamplePagerAdapter mPagerAdapter;
    /**
     * Content type passed to RewardDialog for a news reward.
     */
    private int TYPE_NEWS = 1;

    // 加载资讯详情
    protected SinglePageLoader<InfoDetailParcel> mMultiDataSource = new SinglePageLoader<InfoDetailParcel>() {
        // Builds the detail POST from the list item id and the current user id, queues it under
        // TAG plus VOLLEY_TAG_ONE, and returns the application object as the RequestHandle the
        // helper keeps. Results reach the helper only through sender: parsed data through
        // sendData, failures through sendError.
        @Override
        public RequestHandle createRequest(final ResponseSender<InfoDetailParcel> sender) {
            VolleyResponseListener responseListener = new VolleyResponseListener(NewsDetailMultiActivity.this.mActivity) {
                @Override
                public void getResult(boolean success, String message, JsonObject json) {
                    // On success the info object becomes mMultiDetailParcel before sendData, so
                    // the adapter and the comment bar work from the same parsed detail.
                    if (success) {
                        new StringBuilder("===>").append(json.toString());
                        mMultiDetailParcel = new Gson().fromJson(json.get("info").getAsJsonObject(), InfoDetailParcel.class);
                        // The counters shown before the load came from the list item; from here on
                        // the comment count, like count, like state and collect state reflect the
                        // detail.
                        tv_show_comment_number.setText(String.valueOf(mMultiDetailParcel.getCommentCount()));
                        sender.sendData(mMultiDetailParcel);
                        mCommentLayout.setLikeCount("" + mMultiDetailParcel.getLikeCount());
                        mCommentLayout.setLikeState(mMultiDetailParcel.isLike(), false);
                        mCommentLayout.setCollectState(mMultiDetailParcel.isFavorite(), false);
                        // The official badge shows only for a confirmed author; authorId is stored
                        // here for the avatar click.
                        isVipImage.setVisibility(mMultiDetailParcel.getAuthorView().isConfirmed() ? View.VISIBLE : View.GONE);
                        authorId = mMultiDetailParcel.getAuthorView().getId();
                        // The rewardRaking array is read through a TypeToken because Gson cannot
                        // recover a generic list element type from a plain class literal.
                        mRewardUserParcel = new Gson().fromJson(json.get("rewardRaking").getAsJsonArray(),
                                new TypeToken<ArrayList<RewardUserParcel>>() {}.getType());
                        // An empty author nickname falls back to a placeholder line instead of the
                        // editor prefix, so the author label is never blank.
                        showAuthor(mRewardUserParcel,
                                mMultiDetailParcel.getAuthorView().getHeadImgUrl(),
                                !TextUtils.isEmpty(mMultiDetailParcel.getAuthorView().getNickName())
                                        ? "编辑:" + mMultiDetailParcel.getAuthorView().getNickName()
                                        : "让小编飞一会~",
                                mMultiDetailParcel.getAuthorView().getRoleInfo());
                    } else {
                        // A response the server marks as failed becomes an Exception carrying its
                        // message, so the helper can show its error state.
                        sender.sendError(new Exception(message));
                    }
                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(NewsDetailMultiActivity.this.mActivity) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Transport errors go through the base listener's own handling first, then on
                    // to the helper.
                    super.onErrorCallback(error);
                    sender.sendError(error);
                }
            };
            MyVolleyRequest request = new MyVolleyRequest(NewsDetailMultiActivity.this.mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getInfoImageDetailURL(),
                    RrmjApiParams.getInfoDetailParam(String.valueOf(mParcel.getId()),
                            String.valueOf(UserConfig.getInstance().id)), responseListener, errorListener);
            CApplication.getInstance().addToRequestQueue(request, TAG + "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    @Override
    public int getLayoutID() {
        // Layout holding the pager, caption views, reward strip, top and bottom bars and the
        // comment bar looked up in init.
        return R.layout.activity_news_info_detail_multi;
    }

    /**
     * Fills the author strip and reward list; a new horizontal layout manager and adapter are
     * installed on each call, so a later call replaces the earlier list.
     */
    public void showAuthor(List<RewardUserParcel> rewardList, String avatarUrl, String nickName, String role) {
        // 头像
        ImageLoadUtils.showPictureWithAvatar(mActivity, avatarUrl, authoHeadView);
        // 作者名称
        newsAuthor.setText(nickName);
        //打赏列表
        RewardNewsListAdapter adapter = new RewardNewsListAdapter(mActivity, rewardList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rewardRank.setLayoutManager(linearLayoutManager);
        rewardRank.setAdapter(adapter);
    }

    /**
     * Author user id from the loaded detail; it stays 0 until the detail arrives, and the avatar
     * click passes whatever value it holds.
     */
    private long authorId = 0;

    /**
     * Handles the three views init registers: the avatar opens the author's page, the reward row
     * opens the ranking for this item, and the reward button opens RewardDialog for a logged-in
     * user, otherwise sending the user to login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar://头像
                ActivityUtils.goUserActivity(mActivity, authorId);
                break;

            case R.id.llyt_reward_list://打赏排行榜
                Map<String, String> mapReward = new HashMap<>();
                mapReward.clear();
                mapReward.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
                ActivityUtils.goNewsRankingActivity(mActivity, mParcel.getId());
                break;

            case R.id.iv_go_reward://打赏资讯
                if (isLogin()) {
                    Map<String, String> mapReward1 = new HashMap<>();
                    mapReward1.clear();
                    mapReward1.put("KEY_INFO", String.valueOf(mParcel.getId()));
                    getEnterTime();
                    StatsManager.release();
                    // The dialog needs the author name and title from the detail, so nothing opens
                    // before the load completes.
                    if (mMultiDetailParcel != null) {
                        new RewardDialog(mActivity, TYPE_NEWS, mMultiDetailParcel.getAuthorView().getNickName(), mMultiDetailParcel.getTitle(), mParcel.getId(), "");
                    }
                } else {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Passes every activity result on to UMShareAPI so a share started from this screen through
     * ShareClickListener can deliver its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /** 回复*/
    protected static final int ID_REPLY = 1;
    /** 举报*/
    protected static final int ID_REPORT = 2;
    /**
     * Order matters here: views and mParcel are read first, initViewPager creates mPagerAdapter
     * before the helper receives it, and refresh runs only once the data source can read mParcel.
     * The comment bar callbacks are attached after the load has started, and super.init runs last.
     */
    @Override
    public void init() {
        all_layout = (RelativeLayout) findViewById(R.id.all_layout);
        llyt_comment = (LinearLayout) findViewById(R.id.llyt_comment);
        titleView = findViewById(R.id.i_layout);
        iv_go_reward_ = (ImageView) findViewById(R.id.iv_go_reward);
        iv_go_reward_.setOnClickListener(this);
        authoHeadView = (ImageView) findViewById(R.id.iv_avatar);
        authoHeadView.setOnClickListener(this);// 点击头像跳转到个人中心
        newsAuthor = (TextView) findViewById(R.id.tv_uper);
        isVipImage = (ImageView) findViewById(R.id.iv_official_flag);
        llyt_reward_list = (LinearLayout) findViewById(R.id.llyt_reward_list);
        llyt_reward_list.setOnClickListener(this);
        rewardRank = (RecyclerView) findViewById(R.id.recycler_reward_list);
        Intent intent = getIntent();
        // Must be present: the detail request, the comment count and the click handlers all
        // dereference it.
        mParcel = (InfoView4ListParcel) intent.getParcelableExtra("key_parcel");
        mCommentLayout = (CommentLayoutView2) findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);
        et_input_content = (EditText) findViewById(R.id.et_input_content);

        tv_title = (TextView) titleView.findViewById(R.id.tv_header_title);
        tv_title.setText("资讯详情");
        initViewPager();

        // fl_content is the area whose loading, error and empty states the helper manages.
        mLoadMCVHelper = new MVCNormalHelper<>(findViewById(R.id.fl_content));
        mLoadMCVHelper.setDataSource(mMultiDataSource);
        mLoadMCVHelper.setAdapter(mPagerAdapter);
        // Starts the first load through mMultiDataSource.createRequest.
        mLoadMCVHelper.refresh();


        // 评论数量
        mCommentLayout.setCommentCount(String.valueOf(mParcel.getCommentCount()));
        // 喜欢
        mCommentLayout.likeClickListener = new CommentLayoutView2.OnActionClickListener(){
            @Override
            public void onClick() {
                Map<String, String> mapLike = new HashMap<>();
                mapLike.clear();
                mapLike.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
                // Ignored until the detail is loaded, since the current like state decides which
                // request to send.
                if (mMultiDetailParcel == null) {
                    return;
                }
                // delLike and addLike must run before likeDelOne and likeAddOne, because each
                // checks isLike and would skip its request once the local state has flipped; the
                // local update happens right away without waiting for the server.
                if (mMultiDetailParcel.isLike()) {
                    delLike();
                    likeDelOne();
                } else {
                    addLike();
                    likeAddOne();
                }
            }
        };
        // 收藏
        mCommentLayout.collectListener = new CommentLayoutView2.OnActionClickListener(){
            @Override
            public void onClick() {
                Map<String, String> mapHappyFavoriteInfo = new HashMap<>();
                mapHappyFavoriteInfo.clear();
                mapHappyFavoriteInfo.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
                // collectNews toggles between adding and removing the favourite based on the
                // loaded detail.
                collectNews();
            }
        };
        // 发送评论
        mCommentLayout.sendListener = new CommentLayoutView2.OnActionClickListener(){
            @Override
            public void onClick() {
                sendComment();
            }
        };
        // 更多分享
        mCommentLayout.shareListener = new CommentLayoutView2.OnActionClickListener(){
            @Override
            public void onClick() {
                Map<String, String> mapShare = new HashMap<>();
                mapShare.clear();
                mapShare.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
                sharNewsDetail();
            }
        };
        // 查看评论数量
        mCommentLayout.commentClickListener = new CommentLayoutView2.OnActionClickListener(){
            @Override
            public void onClick() {
                Map<String, String> mapCommentHint = new HashMap<>();
                mapCommentHint.clear();
                mapCommentHint.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
                // Opens the full comment list for this item or for the report parcel, depending on
                // iType.
                goCommentList();
            }
        };
        // edittext输入框
        mCommentLayout.writeCommentListener = new CommentLayoutView2.OnWriteCommentListener() {
            // Only records statistics; typing itself is handled inside CommentLayoutView2.
            @Override
            public void onClick() {
                // 统计写评论
                Map<String, String> mapTextCount = new HashMap<>();
                mapTextCount.clear();
                mapTextCount.put("KEY_INFO", String.valueOf(mParcel.getId()));
                getEnterTime();
                StatsManager.release();
            }
        };

        // White background is set after all callbacks are attached, just before the base init
        // runs.
        mCommentLayout.setBackgroundResource(R.color.white);
        super.init();
    }

    /**
     * 点赞
     */
    private void addLike() {
        // Requires login; sends the like only when the detail says the item is not yet liked, to
        // the like-add URL with the user token and the detail id, and shows the liked heart when
        // the server confirms.
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else {
            // 没有点赞过才能点赞
            if (!mMultiDetailParcel.isLike()) {
                // Shares the request tag TAG plus VOLLEY_TAG_TWO with delLike.
                new LikeTask(mActivity, mHandler, TAG + "VOLLEY_TAG_TWO",
                        new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object obj) {
                                mCommentLayout.setLikeState(true, true);
                            }

                            @Override
                            public void onResponseFail(String msg) {

                            }
                        }, RrmjApiParams.getNewsLikeParam(
                        UserConfig.getInstance().token,
                        String.valueOf(mMultiDetailParcel.getId()))).setUrl(RrmjApiURLConstant.getLikeAddURL())
                        .exceute();
            }
        }
    }

    /**
     * 取消点赞
     */
    private void delLike() {
        // Mirror of addLike: sends to the like-delete URL only when the detail still says liked,
        // and clears the heart when the server confirms.
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else {
            if (mMultiDetailParcel.isLike()) {
                new LikeTask(mActivity, mHandler, TAG + "VOLLEY_TAG_TWO",
                        new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object obj) {
                                mCommentLayout.setLikeState(false, true);
                            }

                            @Override
                            public void onResponseFail(String msg) {

                            }

                        }, RrmjApiParams.getNewsLikeParam(
                        UserConfig.getInstance().token,
                        String.valueOf(mMultiDetailParcel.getId()))).setUrl(RrmjApiURLConstant.getLikeDelURL())
                        .exceute();
            }
        }
    }

    /**
     * 点赞+1
     */
    private void likeAddOne() {
        // Changes only local state: marks the detail liked, shows the stored count plus one (a
        // stored 10 shows as 11) and posts a RefreshEvent on the default EventBus. The stored
        // count is not incremented, so the shown value is always derived from it.
        mMultiDetailParcel.setIsLike(true);
        //恢复红色心
        mCommentLayout.setLikeState(true, true);
        mCommentLayout.setLikeCount(String.valueOf(mMultiDetailParcel.getLikeCount() + 1));
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    /**
     * 点赞-1
     */
    private void likeDelOne() {
        // Acts only when the stored like count is above zero; it clears the heart, shows the
        // stored count, marks the detail not liked and posts the same RefreshEvent.
        if (mMultiDetailParcel.getLikeCount() > 0) {
            mCommentLayout.setLikeState(false, true);
            mCommentLayout.setLikeCount(String.valueOf(mMultiDetailParcel.getLikeCount()));
            mMultiDetailParcel.setIsLike(false);
            EventBus.getDefault().post(new RefreshEvent(4, true));
        }
    }

    /**
     * 收藏资讯
     */
    public void collectNews() {
        // Returns at once while the base flag is set or before the detail has loaded; a logged-out
        // user is sent to login instead.
        if (bDoubleClickFavirate || mMultiDetailParcel == null) {
            return;
        }
        if (!isLogin()) {
            loginActivity();
        } else {
            bDoubleClickFavirate = true;
            // The current isFavorite picks the request: removal uses the info id parameter and the
            // delete URL, adding uses the token and info id parameter with the task's own URL.
            // Each success callback updates both the detail and the icon, so the next click sends
            // the opposite request.
            if (mMultiDetailParcel.isFavorite()) {// 已经收藏了就要取消收藏
                new FavoriteInfoDelTask(mActivity, mHandler, TAG + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object obj) {
                        mMultiDetailParcel.setIsFavorite(false);
                        mCommentLayout.setCollectState(false, true);
                    }

                    @Override
                    public void onResponseFail(String msg) {

                    }
                }, RrmjApiParams.getNewsInfoIDParam(UserConfig.getInstance().token, String.valueOf(mMultiDetailParcel.getId()))).setUrl(RrmjApiURLConstant.getUserDelFavoInfoURL()).exceute();
            } else {
                new FavoriteInfoTask(mActivity, mHandler, TAG + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object obj) {
                        mMultiDetailParcel.setIsFavorite(true);
                        mCommentLayout.setCollectState(true, true);
                    }

                    @Override
                    public void onResponseFail(String msg) {

                    }
                }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token, String.valueOf(mMultiDetailParcel.getId()))).exceute();
            }

            bDoubleClickFavirate = false;
        }
    }

    /**
     * Closes the sliding drawer first when it can be closed, then opens comments for the list item
     * when iType is 0 and for mReportParcel for any other value.
     */
    public void goCommentList() {
        if (mSlidingDrawer.closeable) {
            mSlidingDrawer.close();
        }
        if (iType == 0) {
            ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
        } else {
            ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
        }
    }

    /**
     * 分享
     */
    public void sharNewsDetail() {
        // Needs the loaded detail for title, subtitle and cover; iType 0 shares the news link and
        // any other value the comment link.
        if (mMultiDetailParcel != null) {
            String shareTitle = mMultiDetailParcel.getTitle();
            String shareContent = mMultiDetailParcel.getSubTitle();
            String url = iType == 0 ? RrmjApiURLConstant.getShareDiscoveryNewsURL(mMultiDetailParcel.getId()) : RrmjApiURLConstant.getShareDiscoveryCommentURL(mMultiDetailParcel.getId());
            ShareClickListener listener = new ShareClickListener(this,
                    shareTitle, shareContent, url, mMultiDetailParcel.getCoverUrl());

            listener.shareStyle = 3;
            listener.targetId = "" + mMultiDetailParcel.getId();
            // Calling onClick directly starts the share at once, with style 3 and the detail id as
            // the target.
            listener.onClick(null);
            RrmjApiURLConstant.getShareDiscoveryNewsURL(mMultiDetailParcel.getId());
            RrmjApiURLConstant.getShareDiscoveryCommentURL(mMultiDetailParcel.getId());
        }
    }

    /**
     * 获取到内容，发送到服务器
     */
    public void sendComment() {
        // Checks run in order: login, then the silence rule, then empty input, and only after all
        // three pass is the comment posted.
        if (!isLogin()) {
            loginActivity();
        } else {
            // 判断用户是否被禁言，如果被禁言了，就要说不能评论了
            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                // Reached only when the user is silenced and signinNum is below 2; a silenced user
                // with signinNum 2 or more goes on to the content checks.
                dialog();
            } else {
                // 先判断内容是不是为null
                if (TextUtils.isEmpty(mCommentLayout.getContentText()) ||
                        CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) {
                    // Reached for null or empty text and for text that becomes empty after
                    // CommonUtils.replaceBlank, such as a box holding only spaces; nothing is
                    // sent.
                    ToastUtils.showShort(mActivity, "评论内容不能为空");
                    return;
                }
                // The post carries the token, the list item id (empty text when mParcel is null)
                // and the typed text; the remaining parameters are left empty.
                SendCommentVolleyTask task = new SendCommentVolleyTask(mActivity, mHandler, TAG + "VOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object obj) {
                        // On success the box is cleared and the keyboard hidden before any counter
                        // changes.
                        mCommentLayout.setContentHint("说点什么吧");
                        mCommentLayout.setContentText("");
                        hideKeyboard(mCommentLayout.getEditTextContent());
                        // Which counter changes depends on iType; for 1 nothing more happens if
                        // either parcel is missing.
                        if (iType == 0) {
                            mCommentLayout.setCommentCount(String.valueOf(mParcel.getCommentCount() + 1));
                            tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
                        } else if (iType == 1) {
                            if (mReportParcel == null || mParcel == null) return;
                            mParcel.setCommentCount(mReportParcel.getCommentCount() + 1);
                            tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
                        }
                    }
                }, RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token,
                        String.valueOf(mParcel == null ? "" : mParcel.getId()), ""
                        , "", mCommentLayout.getContentText()
                        , "", ""
                        , "", ""));
                task.exceute();
            }
        }
    }

    //viewpager
    public void initViewPager() {
        // Caches the two bars and the reward strip for the show and hide animations, and creates
        // mPagerAdapter, which init hands to the MVC helper afterwards.
        lv_bottom = findViewById(R.id.lv_bottom);
        i_layout = findViewById(R.id.i_layout);
        rl_reward_view = findViewById(R.id.rl_reward_view);

        mPagerAdapter = new SamplePagerAdapter();
        mViewPager = (HackyViewPager) findViewById(R.id.gViewPager);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so nearby
        // images are already loaded when swiped in.
        mViewPager.setOffscreenPageLimit(3); // 默认预加载的屏数 ,预加载的越多，屏幕切换就不会出现空白
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);// 设置当前显示哪张图片
        // Each page change refreshes the caption for the newly selected paragraph.
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setCurrentItem(0);
    }

    /**
     * MSG_SHOW_HIDE_LAYOUT flips the bars based on the bottom bar's visibility; 170 is the code
     * notifyDataChanged posts half a second after new data, so the caption is filled once the
     * pager has its pages.
     */
    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_HIDE_LAYOUT:
                if (lv_bottom.getVisibility() == View.VISIBLE) {
                    hideLv();
                } else {
                    showLv();
                }
                break;

            case 170:
                setValues();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the caption from the paragraph at the pager's current index, with a one-based position
     * over the paragraph count; on the third page of five it shows 3 and 5. It does nothing before
     * the detail loads or when any caption view is absent from the layout.
     */
    private void setValues() {
        if (mMultiDetailParcel != null
                && mMultiDetailParcel.getParagraphs() != null
                && findViewById(R.id.tv_detail_title) != null
                && findViewById(R.id.tv_detail_number) != null
                && findViewById(R.id.tv_detail_count_number) != null
                && findViewById(R.id.tv_detail_content) != null) {
            // The paragraph list must hold at least currentNum plus one entries for the lookups
            // below.
            int currentNum = mViewPager.getCurrentItem();
            ((TextView) findViewById(R.id.tv_detail_title)).setText(mMultiDetailParcel.getParagraphs().get(currentNum).getInsertTitle());
            ((TextView) findViewById(R.id.tv_detail_number)).setText(String.valueOf((currentNum + 1)));
            ((TextView) findViewById(R.id.tv_detail_count_number)).setText(String.valueOf(mMultiDetailParcel.getParagraphCourtNew()));
            ((TextView) findViewById(R.id.tv_detail_content)).setText(mMultiDetailParcel.getParagraphs().get(currentNum).getContent());
            ((TextView) findViewById(R.id.tv_detail_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * The download runs on a new thread because Android forbids network access on the main thread;
     * it opens the current page's image URL, decodes it into the bitmap field and writes it
     * through saveMyBitmap, and any exception is only printed.
     */
    @Override
    public void saveImage() {
        if (mMultiDetailParcel != null && mMultiDetailParcel.getParagraphs() != null) {
            ToastUtils.showShort(mActivity, "保存成功");
        } else {
            ToastUtils.showShort(mActivity, "保存失败");
        }
        new Thread() {
            @Override
            public void run() {
                // 调用saveMyBitmap方法，存储图片
                try {
                    URL url = new URL(mMultiDetailParcel.getParagraphs().get(mViewPager.getCurrentItem()).getInsertUrl());
                    InputStream inputStream = url.openStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    saveMyBitmap(NewsDetailMultiActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 保存图片
     *
     * @param context
     */
    public void saveMyBitmap(Context context) {
        //创建文件夹
        File newFile = new File(Environment.getExternalStorageDirectory(), "rrmj");
        // Creates the target folder under external storage on first use; mkdir makes only that one
        // level.
        if (!newFile.exists()) {
            newFile.mkdir();
        }
        //创建文件名称 时间.jpg
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(newFile, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Full-quality JPEG; the file name is the current time in milliseconds plus .jpg, so
            // successive saves get different names.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通知系统相册刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Broadcasting a media scan for the new file lets the system gallery list it.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);

    }

    // 显示Title
    private void showLv() {
        // Slides the bars in; views become VISIBLE only when each animation ends, so a toggle
        // during the animation still reads the bottom bar as hidden.
        Animation shotAnimation = AnimationUtils.loadAnimation(NewsDetailMultiActivity.this,
                R.anim.translate_bottom_show);
        Animation topAnimation = AnimationUtils.loadAnimation(NewsDetailMultiActivity.this,
                R.anim.translate_top_show);
        shotAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Both listeners set the reward strip, so it becomes visible when either animation
                // finishes.
                lv_bottom.setVisibility(View.VISIBLE);
                rl_reward_view.setVisibility(View.VISIBLE);
            }
        });
        topAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                i_layout.setVisibility(View.VISIBLE);
                rl_reward_view.setVisibility(View.VISIBLE);
            }
        });
        lv_bottom.startAnimation(shotAnimation);
        i_layout.startAnimation(topAnimation);
        rl_reward_view.setAnimation(topAnimation);
    }

    // 隐藏Title
    private void hideLv() {
        // Mirror of showLv: the bars slide out and are set GONE only when each animation ends, so
        // the toggle keeps reading VISIBLE until then.
        Animation shotAnimation = AnimationUtils.loadAnimation(NewsDetailMultiActivity.this,
                R.anim.translate_bottom_hide);
        Animation topAnimation = AnimationUtils.loadAnimation(NewsDetailMultiActivity.this,
                R.anim.translate_top_hide);
        shotAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                lv_bottom.setVisibility(View.GONE);
                rl_reward_view.setVisibility(View.GONE);
            }
        });
        topAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                i_layout.setVisibility(View.GONE);
                rl_reward_view.setVisibility(View.GONE);
            }
        });

        // All three views start their slide-out together; the reward strip shares the top bar's
        // animation object.
        lv_bottom.startAnimation(shotAnimation);
        i_layout.startAnimation(topAnimation);
        rl_reward_view.startAnimation(topAnimation);
    }

    // 用户被禁言时弹出提示框
    public void dialog() {
        // Shown instead of posting when a silenced user tries to comment; its single button just
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.user_me_text_sign))
                .setNegativeButton("好的",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();

    }

    // 按下键盘上返回按钮
    @Override
    public void onBackPressed() {
        // While the comment bar reports edit mode, back resets the input instead of leaving the
        // screen.
        if (mCommentLayout.isInEditMode()) {

            mCommentLayout.resetInput();
        } else {
            super.onBackPressed();
        }
    }


    // viewpager 适配器
    public class SamplePagerAdapter extends PagerAdapter implements IDataAdapter<InfoDetailParcel> {
        /**
         * One image URL per paragraph, rebuilt on each data change; null before the first load,
         * which makes getCount return 0.
         */
        private List<String> urlList;


        // 返回当前适配器所持有的数据
        @Override
        public InfoDetailParcel getData() {
            // Returns the activity's shared detail, so the helper and the activity read the same
            // object.
            return mMultiDetailParcel;
        }

        // 数据加载完成后刷新图片列表
        @Override
        public void notifyDataChanged(InfoDetailParcel data, boolean requireSuccess) {
            // Receives the detail the helper got through sendData. The loop runs
            // getParagraphCourtNew times over getParagraphs, so that list must be at least that
            // long; a count of 4 gives four URLs and four pages.
            mMultiDetailParcel = data;
            if (mMultiDetailParcel != null) {
                urlList = new ArrayList<>();
                for (int i = 0; i < mMultiDetailParcel.getParagraphCourtNew(); i++) {
                    urlList.add(mMultiDetailParcel.getParagraphs().get(i).getInsertUrl());
                }
                notifyDataSetChanged();

                // Delayed message 170 fills the caption after the pager has had time to lay out
                // its pages.
                mHandler.sendEmptyMessageDelayed(170, 500);

            }
        }

        @Override
        public boolean isEmpty() {
            // Lets the helper treat a missing detail or zero paragraphs as empty.
            return mMultiDetailParcel == null || mMultiDetailParcel.getParagraphCourtNew() == 0;
        }

        @Override
        public int getCount() {
            return urlList == null ? 0 : urlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh zoomable PhotoView filling the pager, with its image loaded
            // asynchronously by URL.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A single tap toggles the bars the same way as MSG_SHOW_HIDE_LAYOUT.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (lv_bottom.getVisibility() == View.VISIBLE) {
                        hideLv();
                    } else {
                        showLv();
                    }
                }
            });

            // A long press saves the current page's image; returning true consumes the event.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImage();
                    return true;
                }
            });
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            // position is always below urlList.size because getCount reports that size.
            ImageLoadUtils.showNewsPictureWithHorizontalPlaceHolder(mActivity, urlList.get(position), photoView);
            return photoView; // 返回控件
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so an identity check is enough.
            return view == object; // 进行比较实例就行
        }
    }


    // viewpager 页面更改监听, 只要页面有变化，就回调
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only onPageSelected does any work; scroll callbacks are left empty.
         */
        public MyOnPageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        //滚动时回调这个方法
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //页面停止时回调
        @Override
        public void onPageSelected(int position) {
            // Called once a new page settles, refreshing title, position and content for that
            // index.
            setValues();
        }
    }

    // 举报
    public void onEventMainThread(ReportEvent event) {
        // EventBus delivers this on the main thread by method name; the reported comment id is
        // kept in commentId and a report picker pops up anchored on the root layout.
        commentId = event.getId();
        SelectReportPopup mReportPopup = new SelectReportPopup(this);
        mReportPopup.showPopup(all_layout);
        mReportPopup.callback = new SelectReportPopup.ReportSelectListener() {
            @Override
            public void onTypeSelected(int type) {
            }
        };
    }

    /**
     * Official badge in the author strip, shown only for confirmed authors.
     */
    private ImageView isVipImage;
    /**
     * Id of the comment from the last ReportEvent; 0 until one arrives.
     */
    private long commentId = 0;
}

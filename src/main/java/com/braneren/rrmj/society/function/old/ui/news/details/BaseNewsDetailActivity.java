/*
 * Shows a news item or a review/rating ("report") in an HTML detail page, with a pop-up action
 * menu for share, favorite and save, and a sliding drawer. init reads the intent to pick the item
 * kind and page URL, binds the drawer and grid views, lets a subclass add its own setup through
 * childOnCreate, and builds the menu last. The drawer's data source posts a detail request for the
 * current item and parses the JSON into mDetailParcel. The favorite label, icons and comment count
 * are then refreshed. The menu's favorite action later reads and flips mDetailParcel's favorite
 * flag through add or delete tasks.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoDetailParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteReportDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.MultiDirectionSlidingDrawer;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView3;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.news.SeriesActorAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.SinglePageLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseHtmlActivity;

/**
 * 新闻 评论 基类
 */
public class BaseNewsDetailActivity extends BaseHtmlActivity {
    /**
     * tag
     */
    private static final String VOLLEY_DOWNLOAD_STAR = "BaseNewsInfoDetailActivity_TAG_VOLLEY_DOWNLOAD_STAR";
    /**
     * tag log
     */
    private static final String TAG = "BaseNewsDetailActivity";
    /**
     * 分享
     */
    protected static final int ID_SHARE = 1;
    /**
     * Labelled 收藏 in the menu and matched in mMenuClick.
     */
    protected static final int ID_FAVORITE = 2;
    /**
     * 保存
     */
    protected static final int ID_SAVE = 3;

    /**
     * 新闻类型
     */
    public static final int TYPE_INFO = 0;
    /**
     * 评论类型
     */
    public static final int TYPE_REPORT = 1;

    /**
     * 抽屉列表
     */
    protected GridView gv_content;
    /**
     * Adapter shared by the drawer grid and mMenuMVCHelper; initTop creates it and hands it to
     * both.
     */
    protected SeriesActorAdapter mMenuAdapter;
    /**
     * 动画
     */
    protected Animation downAnimation;
    /**
     * 评论数
     */
    protected TextView tv_show_comment_number;
    /**
     * 菜单
     */
    protected MultiDirectionSlidingDrawer mSlidingDrawer;
    /**
     * Pop-up menu built by initAction; the share item is child 0 of its tracks, and when present
     * the favorite item is child 1, which is why code elsewhere reads getChildAt(1) for the
     * favorite title.
     */
    protected QuickAction mQuickAction;
    /**
     * Shown while the drawer is open and hidden when it closes, driven by the drawer listeners in
     * initTop.
     */
    protected ImageView iv_expansion;
    /**
     * 新闻类型
     */
    public int iType = TYPE_INFO;
    /**
     * 新闻详情
     */
    public InfoDetailParcel mDetailParcel;
    /**
     * 新闻列表
     */
    public InfoView4ListParcel mParcel;
    /**
     * 评论列表
     */
    public ReportView4ListParcel mReportParcel;
    /**
     * 是否双击收藏
     */
    public boolean bDoubleClickFavirate = false;
    /**
     * Never assigned here; a subclass cannot reach it because it is private.
     */
    private ImageView ivIcon;
    /**
     * Set from the news parcel's id in initIntent for TYPE_INFO; it stays 0 for reports.
     */
    private long mArticleID = 0;
    /**
     * Connects mDataSource to the drawer grid; released in onDestroy with destory.
     */
    protected MVCHelper<InfoDetailParcel> mMenuMVCHelper;

    /**
     * Single-page source for the drawer; each refresh by mMenuMVCHelper calls createRequest, which
     * sends one POST and answers the MVC callback once, with data or with an error.
     */
    protected SinglePageLoader<InfoDetailParcel> mDataSource = new SinglePageLoader<InfoDetailParcel>() {

        @Override
        public RequestHandle createRequest(final ResponseSender<InfoDetailParcel> callback) {
            // Runs when the request succeeds at the network level; success tells whether the
            // server reported a usable result.
            VolleyResponseListener resultListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String errorMessage, JsonObject result) {
                    // On failure none of the views change, but the code below still sends whatever
                    // mDetailParcel already holds, which is null before the first successful load.
                    if (success) {
                        // The payload sits under "info" for news and under "report" for reviews;
                        // both parse into the same InfoDetailParcel class.
                        if (iType == TYPE_INFO) {
                            mDetailParcel = new Gson().fromJson(result.get("info").getAsJsonObject(), InfoDetailParcel.class);
                        } else if (iType == TYPE_REPORT) {
                            mDetailParcel = new Gson().fromJson(result.get("report").getAsJsonObject(), InfoDetailParcel.class);
                        }
                        // More than one child means the favorite item was added at index 1; for a
                        // report opened with key_integer_one equal to 1 only share is present, so
                        // this whole block is skipped.
                        if (mQuickAction.tracks.getChildCount() > 1) {
                            if (iType == TYPE_INFO) {
                                // The like and comment counts are turned into strings by
                                // concatenation before being handed to the comment bar.
                                mCommentLayout.setLikeCountLabel("" + mDetailParcel.getLikeCount());
                                mCommentLayout.setCommentLabel(mDetailParcel.getCommentCount() + "");
                                // The icon lookups below are made inside the comment bar view, so
                                // ids from another part of the layout are not matched here.
                                CommentLayoutView3 v_comment = (CommentLayoutView3) findViewById(R.id.v_comment);
                                // Favorite state drives both the heart icon and the menu label, so
                                // the two stay in step after each load.
                                if (mDetailParcel.isFavorite()) {
                                    ImageView iv_collect = (ImageView) v_comment.findViewById(R.id.iv_collect);
                                    if (iv_collect != null) iv_collect.setImageResource(R.drawable.ic_like_h);
                                    TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                    title.setText("取消收藏");
                                } else {
                                    ImageView iv_collect = (ImageView) v_comment.findViewById(R.id.iv_collect);
                                    if (iv_collect != null) iv_collect.setImageResource(R.drawable.ic_like_n);
                                    TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                    title.setText("收藏");
                                }
                                if (mDetailParcel.isLike()) {
                                    ((ImageView) v_comment.findViewById(R.id.iv_like_count)).setImageResource(R.drawable.icon_like_h);
                                } else {
                                    ((ImageView) v_comment.findViewById(R.id.iv_like_count)).setImageResource(R.drawable.icon_like_n);
                                }
                            } else if (iType == TYPE_REPORT) {
                                // Reports have no comment-bar icons to update; only the menu label
                                // reflects the favorite flag.
                                TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                title.setText(mDetailParcel.isFavorite() ? "取消收藏" : "收藏");
                            }
                        }
                        // Replaces the count that initValues took from the list parcel with the
                        // fresh value from the detail response.
                        tv_show_comment_number.setText(String.valueOf(mDetailParcel.getCommentCount()));
                    }
                    // Always reached from this listener, so the MVC helper leaves its loading
                    // state whether or not success was true.
                    callback.sendData(mDetailParcel);
                }
            };
            // Calls super first so the base listener's own error handling runs, then passes the
            // error on to the MVC helper.
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    super.onErrorCallback(volleyError);
                    callback.sendError(volleyError);
                }
            };
            // The item id comes from the list parcel chosen in initIntent and the user id from
            // UserConfig, so both must be set before a refresh.
            MyVolleyRequest request = null;
            if (iType == TYPE_INFO) {
                request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getInfoCommonDetailURL(), RrmjApiParams.getInfoDetailParam(String.valueOf(mParcel.getId()), String.valueOf(UserConfig.getInstance().id)), resultListener, errorListener);
            } else if (iType == TYPE_REPORT) {
                request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getReportDetailURL(), RrmjApiParams.getReportDetailParam(String.valueOf(mReportParcel.getId()), String.valueOf(UserConfig.getInstance().id)), resultListener, errorListener);
            }
            // Tagging with VOLLEY_DOWNLOAD_STAR lets onDestroy cancel this request if it is still
            // pending when the page closes.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_DOWNLOAD_STAR);
            // The application object serves as the RequestHandle given back to the MVC helper.
            return CApplication.getInstance();
        }
    };


    /**
     * Handles taps on the pop-up menu; actionId is the id given to each ActionItem in initAction,
     * not its position.
     */
    protected QuickAction.ActionItemClickListener mMenuClick = new QuickAction.ActionItemClickListener() {
        @Override
        public void onItemClick(int pos, int actionId) {
            switch (actionId) {
                case ID_SHARE:
                    // Sharing needs the loaded detail; before the first successful load the tap
                    // does nothing.
                    if (mDetailParcel != null) {
                        // The share link is the news URL for TYPE_INFO and the comment URL for any
                        // other type, both keyed by the detail id.
                        ShareClickListener shareListener = new ShareClickListener(
                                mActivity
                                , mDetailParcel.getTitle()
                                , mDetailParcel.getSubTitle()
                                , iType == TYPE_INFO ? RrmjApiURLConstant.getShareDiscoveryNewsURL(mDetailParcel.getId()) : RrmjApiURLConstant.getShareDiscoveryCommentURL(mDetailParcel.getId())
                                , mDetailParcel.getCoverUrl());
                        // Style 3 and the target id are set on the listener before onClick, which
                        // is called directly with a null view.
                        shareListener.shareStyle = 3;
                        shareListener.targetId = mDetailParcel.getId() + "";
                        shareListener.onClick(null);
                    }
                    break;
                case ID_SAVE:
                    // The toast is shown right after saveImage returns, without checking any
                    // result from it.
                    saveImage();
                    ToastUtils.showShort(mActivity, "保存成功");
                    break;
                // ID_FAVORITE, the item labelled 收藏 in initAction, so this branch
                // toggles the favorite state.
                case ID_FAVORITE:
                    // The flag is set just before the task starts and cleared right after the task
                    // call returns, so a tap is ignored only while this branch is running.
                    if (bDoubleClickFavirate) {
                        return;
                    }
                    if (mDetailParcel != null) {
                        // Anonymous users are sent to login and the favorite state is left as it
                        // is.
                        if (!isLogin()) {
                            loginActivity();
                            return;
                        }
                        bDoubleClickFavirate = true;
                        if (iType == TYPE_INFO) {
                            // The current flag picks the call: favorited items get the delete
                            // task, others the add task; the local flag and label change only in
                            // onResponseSuccess.
                            if (mDetailParcel.isFavorite()) {
                                new FavoriteInfoDelTask(mActivity, mHandler, "BaseNewsDetailActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {

                                    @Override
                                    public void onResponseSuccess(Object obj) {
                                        mDetailParcel.setIsFavorite(false);
                                        // Child 1 is the favorite item; the label text names the
                                        // next action, so after removal it reads 收藏 again.
                                        TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                        title.setText("收藏");
                                    }

                                    @Override
                                    public void onResponseFail(String content) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                            } else {
                                // All four tasks share one Volley tag and send the user token with
                                // the detail id from mDetailParcel, not the list parcel.
                                new FavoriteInfoTask(mActivity, mHandler, "BaseNewsDetailActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {

                                    @Override
                                    public void onResponseSuccess(Object obj) {
                                        mDetailParcel.setIsFavorite(true);
                                        TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                        title.setText("取消收藏");
                                    }

                                    @Override
                                    public void onResponseFail(String content) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                            }

                        } else if (iType == TYPE_REPORT) {
                            // Report favorites use their own add/delete tasks and the report-id
                            // parameter builder, but mirror the news branch step for step.
                            if (mDetailParcel.isFavorite()) {
                                new FavoriteReportDelTask(mActivity, mHandler, "BaseNewsDetailActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {

                                    @Override
                                    public void onResponseSuccess(Object obj) {
                                        mDetailParcel.setIsFavorite(false);
                                        TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                        title.setText("收藏");
                                    }

                                    @Override
                                    public void onResponseFail(String content) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndReportIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                            } else {
                                new FavoriteReportTask(mActivity, mHandler, "BaseNewsDetailActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {

                                    @Override
                                    public void onResponseSuccess(Object obj) {
                                        mDetailParcel.setIsFavorite(true);
                                        TextView title = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                        title.setText("取消收藏");
                                    }

                                    @Override
                                    public void onResponseFail(String content) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndReportIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                            }
                        }
                        // Runs before any of the started tasks respond.
                        bDoubleClickFavirate = false;
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Empty in this class; it is public and non-final, so a subclass can override it to do the
     * actual saving.
     */
    public void saveImage() {

    }

    /**
     * Runs last in init because it needs iType and mReportParcel from initIntent. A report gets
     * the favorite item only when key_integer_one is 0, which is the same test that picks the
     * review URL over the rating URL. The save item is created but never added to the menu here.
     */
    private void initAction() {
        ActionItem item = new ActionItem(ID_SHARE, "分享");
        ActionItem item2 = new ActionItem(ID_FAVORITE, "收藏");
        ActionItem item3 = new ActionItem(ID_SAVE, "保存");

        // The items are added in order, so share is index 0 and favorite, when added, is index 1.
        mQuickAction = new QuickAction(mActivity);
        mQuickAction.addActionItem(item);
        if (iType == TYPE_INFO) {
            mQuickAction.addActionItem(item2);
        } else if (iType == TYPE_REPORT && mReportParcel != null) {
            if (getIntent().getIntExtra("key_integer_one", 0) == 0) {
                mQuickAction.addActionItem(item2);
            }

        }
        // setup the action item click listener
        mQuickAction.itemClickListener = mMenuClick;
        // The dismiss listener is set but has an empty body.
        mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Cancels the detail request and releases the MVC helper so neither calls back into the
     * destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_STAR);
        if (mMenuMVCHelper != null) {
            mMenuMVCHelper.destory();
        }
    }

    /**
     * The order matters: initIntent sets iType and the parcels, initTop finds
     * tv_show_comment_number, which initValues then writes, and initAction reads iType and
     * mReportParcel. The data source's listener reads mQuickAction, so it must not be answered
     * before initAction has run.
     */
    @Override
    public void init() {
        initIntent();
        initTop();
        initValues();
        childOnCreate();
        initAction();
    }

    /**
     * Hook for subclasses, run after the shared views are bound and before the menu is built.
     */
    public void childOnCreate() {

    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        if (getIntent() != null) {
            // Any type value other than 0 or 1 leaves both parcels and url unset.
            iType = getIntent().getIntExtra("key_integer", TYPE_INFO);
            if (iType == TYPE_INFO) {
                // For news the parcel is read without a null check and used right away for the
                // page URL and mArticleID.
                mParcel = getIntent().getParcelableExtra("key_parcel");
                url = RrmjApiURLConstant.getPageInfoDetailURL(mParcel.getId());
                mArticleID = mParcel.getId();
            } else if (iType == TYPE_REPORT) {
                mReportParcel = (ReportView4ListParcel) getIntent().getParcelableExtra("key_parcel");
                if (mReportParcel != null) {
                    // key_integer_one equal to 0 gives the review page URL; any other value gives
                    // the rating page URL, for example 1 opens the rating detail page.
                    if (getIntent().getIntExtra("key_integer_one", 0) == 0) {
                        url = RrmjApiURLConstant.getPageReviewDetailURL(mReportParcel.getId());
                    } else {
                        url = RrmjApiURLConstant.getPageRatingDetailURL(mReportParcel.getId());
                    }
                }
            }
        }
    }

    /**
     * Shows the list parcel's comment count at once, before the detail request returns; the news
     * parcel wins if both were set.
     */
    private void initValues() {
        if (mParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
        } else if (mReportParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
        }
    }

    /**
     * 初始化
     */
    private void initTop() {
        // The animation is loaded and stored in a protected field but is not started anywhere in
        // this class.
        downAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_from_top);

        iv_expansion = (ImageView) findViewById(R.id.iv_expansion);
        mSlidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.slidingDrawer);
        // Opening the drawer shows the expansion icon and switches the star icon to its
        // highlighted drawable; closing reverses both. The star view may be absent from the
        // layout, hence the null checks.
        mSlidingDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

            @Override
            public void onDrawerOpened() {
                iv_expansion.setVisibility(View.VISIBLE);
                ImageView imageview = (ImageView) findViewById(R.id.iv_star);
                if (imageview != null) {
                    imageview.setImageResource(R.drawable.icon_nav_star_h);
                }
            }
        });
        mSlidingDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {

            @Override
            public void onDrawerClosed() {
                iv_expansion.setVisibility(View.GONE);
                ImageView imageview = (ImageView) findViewById(R.id.iv_star);
                if (imageview != null) {
                    imageview.setImageResource(R.drawable.icon_nav_star_n);
                }
            }
        });


        gv_content = (GridView) findViewById(R.id.gv_content);
        mMenuAdapter = new SeriesActorAdapter(mActivity);
        gv_content.setAdapter(mMenuAdapter);
        tv_show_comment_number = (TextView) findViewById(R.id.tv_show_comment_number);
        // The helper takes the grid, its adapter and the single-page data source; loads are
        // triggered through the helper, not by this method.
        mMenuMVCHelper = new MVCNormalHelper<>(gv_content);
        mMenuMVCHelper.setAdapter(mMenuAdapter);
        mMenuMVCHelper.setDataSource(mDataSource);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 菜单
     *
     * @param v
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        // The parent handler runs first for every click; only the two ids below are added here.
        switch (v.getId()) {
            case R.id.ibtn_one:
                // Nothing happens while the drawer is open; when it is closed, the closeable flag
                // decides between close and open.
                if (!mSlidingDrawer.isOpened()) {
                    if (mSlidingDrawer.closeable) {
                        mSlidingDrawer.close();
                    } else {
                        mSlidingDrawer.open();
                    }
                }
                break;
            case R.id.ibtn_two:
                // The drawer is closed first when allowed, then the comments page opens with the
                // parcel that matches iType. Any type other than TYPE_INFO passes the report
                // parcel.
                if (mSlidingDrawer.closeable) mSlidingDrawer.close();
                if (iType == TYPE_INFO) {
                    ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
                } else {
                    ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
                }
                break;
            default:
                break;
        }
    }
}

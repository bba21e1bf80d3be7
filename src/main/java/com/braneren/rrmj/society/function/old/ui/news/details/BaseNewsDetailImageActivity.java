/*
 * Base screen for an info or report article's detail, with a sliding drawer that holds a grid, a
 * comment bar and a quick-action menu for share, favorite and save. init runs in a fixed order.
 * initIntent reads the type and parcel from the intent and sets url and the article ID. initTop
 * binds views and wires mDataSource into mMenuMVCHelper. initValues shows the list parcel's
 * comment count, childOnCreate lets subclasses hook in, and initAction builds the menu. A detail
 * request fills mDetailParcel and refreshes the like, favorite and comment indicators, and the
 * menu handlers act on that parcel. onDestroy cancels pending detail requests by tag.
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

public class BaseNewsDetailImageActivity extends BaseHtmlActivity {
    /**
     * Values of the "key_integer" intent extra. They choose the detail endpoint, share URL,
     * favorite task and which parcel is passed to the comments screen.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_REPORT = 1;
    protected GridView gv_content;
    protected SeriesActorAdapter mMenuAdapter;
    protected MVCHelper<InfoDetailParcel> mMenuMVCHelper;
    protected QuickAction mQuickAction;
    protected MultiDirectionSlidingDrawer mSlidingDrawer;
    /**
     * Item IDs matched in mMenuClick's switch; only their distinctness matters.
     */
    protected static final int ID_SAVE = 3;
    protected static final int ID_SHARE = 1;
    protected static final int ID_FAVORITE = 2;
    protected TextView tv_show_comment_number;
    /**
     * Stays null until a detail response succeeds; share and favorite do nothing while it is null.
     */
    public InfoDetailParcel mDetailParcel;
    public InfoView4ListParcel mParcel;
    public ReportView4ListParcel mReportParcel;
    /**
     * Kept as TYPE_INFO when the intent has no "key_integer" extra.
     */
    public int iType = TYPE_INFO;
    /**
     * Checked and set by the favorite handler so a second tap is ignored while it is busy.
     */
    public boolean bDoubleClickFavirate = false;
    /**
     * Assigned from mParcel in initIntent and sent as the article ID in the detail request.
     */
    private long mArticleID = 0;
    protected ImageView iv_expansion;
    protected Animation downAnimation;
    /**
     * Tag for detail requests added to the application queue, so onDestroy can cancel exactly
     * these.
     */
    private static final String VOLLEY_DOWNLOAD_STAR = "BaseNewsInfoDetailActivity" + "_TAG_VOLLEY_DOWNLOAD_STAR";
    private static final String TAG = "BaseNewsDetailImageActivity";
    /**
     * Single-page source registered with mMenuMVCHelper in initTop. Each createRequest posts one
     * detail request and reports back through the given callback.
     */
    protected SinglePageLoader<InfoDetailParcel> mDataSource = new SinglePageLoader<InfoDetailParcel>() {

        @Override
        public final RequestHandle createRequest(final ResponseSender<InfoDetailParcel> callback) {
            // Runs on a response. On success it parses the detail and updates every indicator
            // before handing the data to the helper.
            VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public final void getResult(boolean success, String tag, JsonObject data) {
                    if (success) {
                        // The detail object sits under the "info" key of the response JSON.
                        mDetailParcel = new Gson().fromJson(data.get("info").getAsJsonObject(), InfoDetailParcel.class);
                        CommentLayoutView3 mView = (CommentLayoutView3) BaseNewsDetailImageActivity.this.findViewById(R.id.v_comment);
                        // Like and comment counts go to the shared comment layout as text labels.
                        mCommentLayout.setLikeCountLabel(String.valueOf(mDetailParcel.getLikeCount()));
                        mCommentLayout.setCommentLabel("" + mDetailParcel.getCommentCount());
                        if (mView != null) {
                            if (mDetailParcel.isLike()) {
                                mView.likeCountIcon.setImageResource(R.drawable.icon_like_h);
                            } else {
                                mView.likeCountIcon.setImageResource(R.drawable.icon_like_n);
                            }
                        }
                        // The star in the comment view shows whether the article is already a
                        // favorite.
                        if (mDetailParcel.isFavorite()) {
                            ((ImageView) (mView.findViewById(R.id.iv_collect))).setImageResource(R.drawable.ic_star_h_old);
                        } else {
                            ((ImageView) (mView.findViewById(R.id.iv_collect))).setImageResource(R.drawable.ic_star_n_old);
                        }
                        // iv_like_count is set separately from likeCountIcon and uses a different
                        // drawable for the unliked state.
                        if (mDetailParcel.isLike()) {
                            ((ImageView) (mView.findViewById(R.id.iv_like_count))).setImageResource(R.drawable.icon_like_h);
                        } else {
                            ((ImageView) (mView.findViewById(R.id.iv_like_count))).setImageResource(R.drawable.icon_like_s_n);
                        }
                        tv_show_comment_number.setText(String.valueOf(mDetailParcel.getCommentCount()));
                    }
                    // Sent on failure too, in which case the previous mDetailParcel goes out (null
                    // before the first success).
                    callback.sendData(mDetailParcel);
                }
            };
            // Runs the base error handling first, then passes the error on so the helper can show
            // its failure state.
            VolleyErrorListener volleyErrorListener= new VolleyErrorListener(mActivity){
                @Override
                public final void onErrorCallback(VolleyError error) {
                    super.onErrorCallback(error);
                    callback.sendError(error);
                }
            };

            MyVolleyRequest request = null;
            // Both branches post the article ID and the current user's id. Only the endpoint and
            // the parameter builder differ by type.
            if(iType == TYPE_INFO){
                 request = new MyVolleyRequest(mActivity, Request.Method.POST,
                        RrmjApiURLConstant.getInfoImageDetailURL(), RrmjApiParams.getInfoDetailParam(String.valueOf(mArticleID),String.valueOf(UserConfig.getInstance().id))
                        , volleyResponseListener,volleyErrorListener);
            }else if(iType == TYPE_REPORT){
                 request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getReportDetailURL()
                        , RrmjApiParams.getReportDetailParam(String.valueOf(mArticleID),String.valueOf(UserConfig.getInstance().id)), volleyResponseListener,volleyErrorListener);
            }
            // Queued under VOLLEY_DOWNLOAD_STAR; the application instance is returned as the
            // helper's RequestHandle.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_DOWNLOAD_STAR);
            return CApplication.getInstance();
        }
    };


    /**
     * Handles taps on the quick-action menu built in initAction, dispatching on the item ID rather
     * than its position.
     */
    protected QuickAction.ActionItemClickListener mMenuClick = new QuickAction.ActionItemClickListener() {
        @Override
        public final void onItemClick(int pos, int itemId) {
            switch (itemId) {
                case ID_SAVE:
                    saveImage();
                    // saveImage returns nothing, so this toast shows whenever the save item is
                    // tapped.
                    ToastUtils.showShort(mActivity, "保存成功");
                    break;
                case ID_SHARE:
                    if (mDetailParcel != null) {
                        // Info articles share the news URL and reports the comment URL, both keyed
                        // by the loaded detail's id, with its title, subtitle and cover.
                        ShareClickListener mListener = new ShareClickListener(mActivity,
                                mDetailParcel.getTitle(), mDetailParcel.getSubTitle(),
                                iType == TYPE_INFO ? RrmjApiURLConstant.getShareDiscoveryNewsURL(mDetailParcel.getId()) : RrmjApiURLConstant.getShareDiscoveryCommentURL(mDetailParcel.getId())
                                , mDetailParcel.getCoverUrl());
                        mListener.targetId = "" + mDetailParcel.getId();
                        mListener.shareStyle = 3;
                        // Called with a null view to start the share at once from the menu.
                        mListener.onClick(null);
                        RrmjApiURLConstant.getShareDiscoveryNewsURL(mDetailParcel.getId());
                        RrmjApiURLConstant.getShareDiscoveryCommentURL(mDetailParcel.getId());
                    }
                    break;
                // ID_FAVORITE is the item labelled "收藏" (favorite) in initAction. The item does
                // nothing until the detail record has loaded or while bDoubleClickFavirate is set.
                case ID_FAVORITE:
                    if (!bDoubleClickFavirate && mDetailParcel != null) {
                        // Anonymous users are sent to login and the favorite state is left
                        // unchanged.
                        if (isLogin()) {
                            bDoubleClickFavirate = true;
                            // Four tasks cover type × current state. A favorited item gets the
                            // delete task, otherwise the add task; info and report use separate
                            // task classes and parameter builders.
                            if (iType == TYPE_INFO) {
                                if (mDetailParcel.isFavorite()) {
                                    new FavoriteInfoDelTask(mActivity, mHandler, "BaseNewsDetailImageActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                                        @Override
                                        public final void onResponseSuccess(Object object) {
                                            // On success the flag flips and the menu's child 1 is
                                            // relabelled, so the next tap takes the opposite
                                            // branch.
                                            mDetailParcel.setIsFavorite(false);
                                            ((TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title)).setText("收藏");
                                        }

                                        // Failure leaves both the flag and the label unchanged.
                                        @Override
                                        public final void onResponseFail(String errorMsg) {
                                        }
                                    }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                                } else {
                                    new FavoriteInfoTask(mActivity, mHandler, "BaseNewsDetailImageActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                                        @Override
                                        public final void onResponseSuccess(Object object) {
                                            mDetailParcel.setIsFavorite(true);
                                            TextView tv = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                            tv.setText("取消收藏");
                                        }

                                        @Override
                                        public final void onResponseFail(String errorMsg) {
                                        }
                                    }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                                }
                            } else if(iType == TYPE_REPORT) {
                                //评测
                                if (mDetailParcel.isFavorite()) {
                                    new FavoriteReportDelTask(mActivity, mHandler, "BaseNewsDetailImageActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                                        @Override
                                        public final void onResponseSuccess(Object object) {
                                            mDetailParcel.setIsFavorite(false);
                                            ((TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title)).setText("收藏");
                                        }

                                        @Override
                                        public final void onResponseFail(String errorMsg) {
                                        }
                                    }, RrmjApiParams.getCommonWithTokenAndReportIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                                } else {
                                    new FavoriteReportTask(mActivity, mHandler, "BaseNewsDetailImageActivity" + "VOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                                        @Override
                                        public final void onResponseSuccess(Object object) {
                                            mDetailParcel.setIsFavorite(true);
                                            TextView tv = (TextView) mQuickAction.tracks.getChildAt(1).findViewById(R.id.tv_title);
                                            tv.setText("取消收藏");
                                        }

                                        @Override
                                        public final void onResponseFail(String errorMsg) {
                                        }
                                    }, RrmjApiParams.getCommonWithTokenAndReportIDParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()))).exceute();
                                }
                            }
                            // Cleared as soon as the task has been started.
                            bDoubleClickFavirate = false;
                        } else {
                            loginActivity();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Empty hook for the save menu item; subclasses that add the save item supply the body.
     */
    public void saveImage(){

    };

    /**
     * Builds the popup menu from iType and mReportParcel, so it has to run after initIntent.
     */
    private void initAction() {

        ActionItem shareItem = new ActionItem(ID_SHARE, "分享");
        ActionItem favoriteItem = new ActionItem(ID_FAVORITE, "收藏");
        ActionItem saveItem = new ActionItem(ID_SAVE, "保存");

        // Order matters. Share is added first and favorite second, and the favorite callbacks
        // relabel child 1 of mQuickAction.tracks. Inserting an item before the favorite one would
        // relabel the wrong entry.
        mQuickAction = new QuickAction(mActivity);
        mQuickAction.addActionItem(shareItem);
        // Info pages always get the favorite item. Reports get it only when their parcel exists
        // and "key_integer_one" is 0 (the review page).
        if (TYPE_INFO == iType) {//情报页面
            mQuickAction.addActionItem(favoriteItem);
        } else if (iType == TYPE_REPORT && mReportParcel != null && getIntent().getIntExtra("key_integer_one", 0) == 0) {
            mQuickAction.addActionItem(favoriteItem);
        }

        // Save is offered only when the running activity is a NewsDetailMultiActivity.
        if (this instanceof NewsDetailMultiActivity) {
            mQuickAction.addActionItem(saveItem);
        }

        mQuickAction.itemClickListener = mMenuClick;

        // Dismissing the popup needs no extra handling.
        mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public final void onDismiss() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any detail request still queued under this screen's tag before the activity is
        // gone.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_STAR);
        // Guarded because the helper exists only after initTop has run.
        if (mMenuMVCHelper != null) {
            mMenuMVCHelper.destory();
        }
    }

    @Override
    public void init() {
        // Order matters. initTop binds tv_show_comment_number, which initValues writes. initAction
        // reads the type and parcel that initIntent set, and it runs after the subclass hook.
        initIntent();
        initTop();
        initValues();
        childOnCreate();
        initAction();
    }

    /**
     * Subclass hook, run after views and values are set up and before the menu is built.
     */
    public void childOnCreate() {

    }

    private void initIntent() {
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", TYPE_INFO);
            if(iType == TYPE_INFO){
                // For info pages the list parcel gives both the page url and the article ID used
                // by the detail request.
                mParcel = getIntent().getParcelableExtra("key_parcel");
                url = RrmjApiURLConstant.getPageInfoDetailURL(mParcel.getId());
                mArticleID = mParcel.getId();
            }else if(iType == TYPE_REPORT){
                mReportParcel = getIntent().getParcelableExtra("key_parcel");
                if (mReportParcel != null) {
                    // "key_integer_one" equal to 0 selects the review page; any other value
                    // selects the rating page.
                    if (getIntent().getIntExtra("key_integer_one", 0) == 0) {//评测tag
                        url = RrmjApiURLConstant.getPageReviewDetailURL(mReportParcel.getId());
                    } else {
                        url = RrmjApiURLConstant.getPageRatingDetailURL(mReportParcel.getId());
                    }
                }
            }
        }
    }

    /**
     * Shows the comment count carried by the list parcel right away. A successful detail response
     * later overwrites it.
     */
    private void initValues() {
        if (mParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
        } else if (mReportParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
        }
    }

    private void initTop() {
        downAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_from_top);
        iv_expansion = (ImageView) findViewById(R.id.iv_expansion);
        mSlidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.slidingDrawer);
        // When the drawer opens, iv_expansion is shown and the star switches to its highlighted
        // drawable; closing reverses both.
        mSlidingDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
            @Override
            public final void onDrawerOpened() {
                iv_expansion.setVisibility(View.VISIBLE);
                ImageView mStar = (ImageView) findViewById(R.id.iv_star);
                if (mStar != null) {
                    mStar.setImageResource(R.drawable.icon_nav_star_h);
                }
            }
        });
        mSlidingDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
            @Override
            public final void onDrawerClosed() {
                iv_expansion.setVisibility(View.GONE);
                ImageView mStar = (ImageView) findViewById(R.id.iv_star);
                if (mStar != null) {
                    mStar.setImageResource(R.drawable.icon_nav_star_n);
                }
            }
        });
        gv_content = (GridView) findViewById(R.id.gv_content);
        mMenuAdapter = new SeriesActorAdapter(mActivity);
        gv_content.setAdapter(mMenuAdapter);
        tv_show_comment_number = (TextView) findViewById(R.id.tv_show_comment_number);
        // The helper drives the grid. It fills mMenuAdapter with whatever mDataSource sends.
        mMenuMVCHelper = new MVCNormalHelper<>(gv_content);
        mMenuMVCHelper.setAdapter(mMenuAdapter);
        mMenuMVCHelper.setDataSource(mDataSource);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        // Runs after the base class has handled the same click.
        switch (view.getId()) {
            case R.id.ibtn_one:
                // The drawer is toggled only while mSlidingDrawer.isOpened() is false. Otherwise the tap
                // is ignored.
                if (!mSlidingDrawer.isOpened()) {
                    // closeable decides whether the tap closes or opens the drawer.
                    if (mSlidingDrawer.closeable) {
                        mSlidingDrawer.close();
                    } else {
                        mSlidingDrawer.open();
                    }
                }
                break;
            case R.id.ibtn_two:
                // The drawer is closed first, if it can be, before the comments screen opens.
                if(mSlidingDrawer.closeable){
                    mSlidingDrawer.close();
                }
                // Comments receive the info parcel for TYPE_INFO and the report parcel for any
                // other type.
                if(iType == TYPE_INFO) {
                    ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
                }else{
                    ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
                }
                break;
        }
    }

}

/*
 * Shows a news detail page whose comment bar, share button, reply box and event-bus handlers start
 * network tasks for comments, replies, reports and favorites, and open reward and ranking screens.
 * init wires views and listeners, then calls the base init; mDetailParcel, mWebView, mHandler,
 * iType, url and the login and keyboard helpers are all inherited. There are two input paths. The
 * bottom comment bar (mCommentLayout) posts a top-level comment. The reply box (llyt_comment with
 * et_input_content) posts a reply to commentId, which the CommentEvent and ReportEvent handlers
 * set before they open that box. Each path that shows one bar hides the other, and a back press
 * swaps them back.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.event.NewsRewardEvent;
import com.braneren.rrmj.society.common.event.NewsRewardListEvent;
import com.braneren.rrmj.society.common.event.ReportEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteInfoTask;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView3;
import com.braneren.rrmj.society.common.ui.widget.old.view.SelectReportPopup;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.discovery.event.DiscoveryAction;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 美剧资讯第一种UI
 */
public class NewsDetailOneActivity extends BaseNewsDetailActivity {
    /**
     * Log tag.
     */
    private static final String TAG = "NewsDetailOneActivity";

    /**
     * 打赏类型：资讯
     */
    private int TYPE_NEWS = 1;

    /**
     * 标题View
     */
    private View titleView;

    /**
     * 布局组件
     */
    private RelativeLayout all_layout;
    private LinearLayout llyt_comment;
    private RelativeLayout rl_share;

    /**
     * 回复输入组件
     */
    private EditText et_input_content;
    private TextView tv_show_send;
    private TextView tv_title;

    /**
     * 接收传过来的mParcel
     */
    private InfoView4ListParcel mParcel;

    /**
     * 评论组件
     */
    protected CommentLayoutView3 mCommentLayout;

    /**
     * 评论id
     */
    private long commentId = 0;

    /**
     * 设置layout
     *
     * @return layout的ID
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_news_info_detail_one;
    }

    @Override
    public void init() {
        // 获取标题View
        titleView = this.findViewById(R.id.i_layout);

        // 传递过来的parcel
        mParcel = getIntent().getParcelableExtra("key_parcel");

        // The comment bar is given the hosting activity straight after lookup, before any of its
        // listeners are assigned below.
        mCommentLayout = (CommentLayoutView3) this.findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);
        tv_title = (TextView) titleView.findViewById(R.id.tv_header_title);
        tv_title.setText("资讯详情");

        all_layout = (RelativeLayout) this.findViewById(R.id.all_layout);
        llyt_comment = (LinearLayout) this.findViewById(R.id.llyt_comment_);
        et_input_content = (EditText) this.findViewById(R.id.et_input_content_);

        tv_show_send = (TextView) this.findViewById(R.id.tv_show_send_);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_share.setVisibility(View.VISIBLE);

        // The count label is set only when the "key_parcel" extra was passed; otherwise it keeps
        // its layout default. The listeners below read mParcel.getId() directly, so mParcel must
        // be present by the time any of them fires.
        if (mParcel != null) {
            mCommentLayout.setCommentLabel(String.valueOf(mParcel.getCommentCount()));
        }
        // Records a like event for the news id, then toggles the favorite state through
        // collectNews, which applies its own guards.
        mCommentLayout.collectListener = new CommentLayoutView3.ClickListener() {
            @Override
            public void onClick() {
                DiscoveryAction.addLikeNewsEvent(String.valueOf(mParcel.getId()));

                collectNews();
            }
        };

        mCommentLayout.sendListener = new CommentLayoutView3.ClickListener() {
            @Override
            public void onClick() {
                sendComment();
            }
        };
        // The share button is forced visible here, and a tap goes through sharNewsDetail, which
        // does nothing until mDetailParcel has loaded.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharNewsDetail();
            }
        });

        /**
         * 查看全部评论，点击监听器
         */

        mCommentLayout.commentListener = new CommentLayoutView3.ClickListener() {
            // Calls getEnterTime and StatsManager.release, the same pair the reward and ranking
            // handlers call, then reloads the page URL with the "#commentList" fragment appended.
            // For example, a url ending in "/news/42" becomes "/news/42#commentList", which jumps
            // the web view to its comment list.
            @Override
            public void onClick() {
                Map<String, String> maps = new HashMap<String, String>();
                maps.clear();
                maps.put("KEY_INFO", String.valueOf(mParcel.getId()));

                getEnterTime();
                StatsManager.release();
                mWebView.loadUrl(url + "#commentList");
            }
        };

        // Runs only the statistics pair. It neither navigates nor opens the reply box.
        mCommentLayout.writeCommentListener = new CommentLayoutView3.WriteCommentListener() {
            @Override
            public void onClick() {
                Map<String, String> maps = new HashMap<String, String>();
                maps.clear();
                maps.put("KEY_INFO", String.valueOf(mParcel.getId()));

                getEnterTime();
                StatsManager.release();
            }
        };

        /**
         * 回复评论发送
         */
        tv_show_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order. A logged-out user is sent to login. A silenced user whose
                // signinNum is below 2 (0 or 1) gets the dialog. Empty text, or text that
                // CommonUtils.replaceBlank turns into "", gets a toast. Only then is the reply
                // sent.
                if (isLogin()) {
                    if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                        dialog();
                    } else {
                        if (!TextUtils.isEmpty(et_input_content.getText().toString()) &&
                                !CommonUtils.replaceBlank(et_input_content.getText().toString()).equals("")) {
                            // The reply is posted under mDetailParcel's id, with commentId as the
                            // parent comment. On success the box is cleared, its hint restored,
                            // the bars swapped back and the keyboard hidden. On failure the text
                            // and the open box stay as they are.
                            new SendCommentVolleyTask(mActivity, mHandler, "NewsDetailOneActivityVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object response) {
                                    et_input_content.setHint("说点什么吧");
                                    et_input_content.setText("");
                                    mCommentLayout.setVisibility(View.VISIBLE);
                                    llyt_comment.setVisibility(View.GONE);
                                    hideKeyboard(et_input_content);
                                }
                            }, RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token, String.valueOf(mDetailParcel.getId()),
                                    "", "", et_input_content.getText().toString(), String.valueOf(commentId), "", "", ""))
                                    .exceute();
                        } else {
                            ToastUtils.showShort(mActivity, "回复内容不能为空");
                        }

                    }

                } else {
                    loginActivity();
                }

            }
        });
        // The base init runs last, after every view field and listener in this class has been
        // assigned.
        super.init();
    }

    /**
     * 监听器，回复评论
     *
     * @param event
     */
    public void onEventMainThread(CommentEvent event) {
        if (isLogin()) {
            // The send of the reply box reads the comment replied to from here.
            commentId = event.getId();
            // The field is enabled again here because onBackPressed disables it when it closes the
            // box.
            et_input_content.setEnabled(true);
            llyt_comment.setVisibility(View.VISIBLE);
            mCommentLayout.setVisibility(View.GONE);
            et_input_content.requestFocus();
            showKeyboard();
        } else {
            loginActivity();
        }
    }

    /**
     * 监听器，举报评论
     */
    public void onEventMainThread(ReportEvent event) {
        // Stores the comment id first, because both popup choices act on it. Type 0 opens the
        // reply box, aimed at that comment through commentId. Type 1 reports it with the kind
        // "comment" to the accuse-create URL. Any other type does nothing.
        if (isLogin()) {
            commentId = event.getId();
            final SelectReportPopup reportPopup = new SelectReportPopup(this);
            reportPopup.showPopup(all_layout);
            reportPopup.callback = new SelectReportPopup.ReportSelectListener() {
                @Override
                public void onTypeSelected(int type) {
                    if (type == 0) {  // 回复
                        reportPopup.dismissPopup();
                        et_input_content.setEnabled(true);
                        llyt_comment.setVisibility(View.VISIBLE);
                        mCommentLayout.setVisibility(View.GONE);
                        et_input_content.requestFocus();
                        showKeyboard();
                    } else if (type == 1) {  // 举报
                        reportPopup.dismissPopup();
                        // Both callbacks are empty, so the user gets no feedback whether the
                        // report succeeds or fails.
                        new ReportTask(mActivity, new Handler(), TAG, new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object response) {
                            }

                            @Override
                            public void onResponseFail(String errorString) {
                            }
                        }, RrmjApiParams.getReportParam(UserConfig.getInstance().token, String.valueOf(commentId),
                                "comment"))
                                .setUrl(RrmjApiURLConstant.getAccuseCreate())
                                .exceute();

                    }
                }
            };

        } else {
            loginActivity();
        }
    }

    /**
     * 监听器，打赏
     */
    public void onEventMainThread(NewsRewardEvent event) {
        // A logged-out user goes to login with a toast, and no dialog is built.
        if (!isLogin()){
            ActivityUtils.goLoginActivityAndToast(mActivity);
            return;
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.clear();
        maps.put("KEY_INFO", String.valueOf(mParcel.getId()));

        getEnterTime();
        StatsManager.release();
        // The author nickname and title come from mDetailParcel, but the reward target id comes
        // from mParcel. Both parcels, and the author view, must be non-null here.
        new RewardDialog(mActivity, TYPE_NEWS,
                mDetailParcel.getAuthorView().getNickName(), mDetailParcel.getTitle(), mParcel.getId(), "");
    }

    /**
     * 监听器，打赏排行榜
     */
    public void onEventMainThread(NewsRewardListEvent event) {
        // Unlike the reward handler, this one has no login check; it runs the statistics pair and
        // opens the ranking screen for mParcel's id.
        Map<String, String> maps = new HashMap<String, String>();
        maps.clear();
        maps.put("KEY_INFO", String.valueOf(mParcel.getId()));

        getEnterTime();
        StatsManager.release();

        ActivityUtils.goNewsRankingActivity(mActivity, mParcel.getId());
    }

    /**
     * To do something when create the view.
     */
    @Override
    public void childOnCreate() {
        // Refreshes the menu helper and the load helper after the base setup has run.
        super.childOnCreate();
        mMenuMVCHelper.refresh();
        mLoadHelper.refresh();
    }

    /**
     * 收藏资讯网络请求
     */
    public void collectNews() {
        // Guards run in order: busy flag, then missing detail data, then login. Only after all
        // three pass is a request started.
        if (bDoubleClickFavirate) {
            return;
        }

        if (mDetailParcel == null) {
            return;
        }

        if (!isLogin()) {
            loginActivity();
            return;
        }

        bDoubleClickFavirate = true;
        // The current favorite flag picks the request. If it is true, FavoriteInfoDelTask removes
        // the favorite through the delete URL. If it is false, FavoriteInfoTask adds it through
        // that task's own URL. Both requests send mParcel's id, not mDetailParcel's, and share the
        // same volley tag.
        if (mDetailParcel.isFavorite()) {
            new FavoriteInfoDelTask(mActivity, mHandler,
                    "NewsDetailOneActivityVOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                // State changes only on success: the flag, the menu item at index 1 of
                // mQuickAction.tracks, and the comment bar icon. A failed request leaves all three as
                // they were.
                @Override
                public void onResponseSuccess(Object response) {
                    mDetailParcel.setIsFavorite(false);
                    ((TextView) mQuickAction.tracks.getChildAt(1)
                            .findViewById(R.id.tv_title))
                            .setText("收藏");
                    mCommentLayout.setCollected(false);
                }

                @Override
                public void onResponseFail(String errorString) {

                }
            }, RrmjApiParams.getNewsInfoIDParam(UserConfig.getInstance().token,
                    String.valueOf(mParcel.getId())))
                    .setUrl(RrmjApiURLConstant.getUserDelFavoInfoURL())
                    .exceute();
        } else {
            new FavoriteInfoTask(mActivity, mHandler,
                    "NewsDetailOneActivityVOLLEY_TAG_FOUR", new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object response) {
                    // This mirrors the delete branch: the flag, the menu item at index 1 and the
                    // bar icon change only when the request succeeds.
                    mDetailParcel.setIsFavorite(true);
                    ((TextView) mQuickAction.tracks.getChildAt(1)
                            .findViewById(R.id.tv_title))
                            .setText("取消收藏");
                    mCommentLayout.setCollected(true);
                }

                @Override
                public void onResponseFail(String errorString) {

                }

            }, RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserConfig.getInstance().token,
                    String.valueOf(mParcel.getId())))
                    .exceute();
        }
        // The flag is cleared as soon as the task has been started, not when its response arrives.
        bDoubleClickFavirate = false;
    }

    /**
     * 进入评论页面
     */
    public void goCommentList() {
        // The sliding drawer is closed first if it can be. The comments screen gets mParcel when
        // iType is 0 and mReportParcel for any other value.
        if (mSlidingDrawer.closeable) {
            mSlidingDrawer.close();
        }
        if (iType == 0) {
            ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
        } else {
            ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
        }
    }

    // 分享详情，按类型选择分享链接
    public void sharNewsDetail() {
        // A share event with an empty platform is logged when the sheet opens, and a second one
        // with the platform code and "1" is logged when a platform is picked. The link depends on
        // iType: 0 uses the news share URL built from the id and token, and any other value uses
        // the comment share URL built from the id alone.
        if (mDetailParcel != null) {
            DiscoveryAction.AddShareNewsEvent(String.valueOf(mDetailParcel.getId()), "", "");
            ShareClickListener shareClickListener = new ShareClickListener(this, mDetailParcel.getTitle(), mActivity.getResources().getString(R.string.reward_text_end),
                    iType == 0 ? RrmjApiURLConstant.getShareDiscoveryNewsURL(mDetailParcel.getId(), UserConfig.getInstance().token)
                            : RrmjApiURLConstant.getShareDiscoveryCommentURL(mDetailParcel.getId()), mDetailParcel.getUrl());
            shareClickListener.callback = new ShareClickListener.ShareCallback() {
                @Override
                public void onPlatformSelected(String platform) {
                    DiscoveryAction.AddShareNewsEvent(String.valueOf(mDetailParcel.getId()),
                            ShareClickListener.toPlatformCode(platform), "1");
                }
            };
            shareClickListener.shareStyle = 3;
            // The id is passed as a string through targetId.
            shareClickListener.targetId = "" + mDetailParcel.getId();
            // Calling onClick with a null view opens the share sheet at once, using the title,
            // text, link and page URL given above.
            shareClickListener.onClick(null);
        }
    }

    /**
     * 发送评论到服务器
     */
    public void sendComment() {
        // Uses the same login, silence and blank-text gating as the reply box's send. This path
        // posts a top-level comment with an empty parent id and reads its text from the comment
        // bar.
        if (isLogin()) {
            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                dialog();
            } else {
                if (!TextUtils.isEmpty(mCommentLayout.getContentText()) &&
                        !CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) {

                    new SendCommentVolleyTask(mActivity, mHandler, "NewsDetailOneActivityVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object response) {
                            mCommentLayout.reset();
                            hideKeyboard(mCommentLayout.getEditTextContent());
                            // With iType 0 the local count goes up by one, for example 5 to 6, and
                            // the label shows the new value without a reload. With iType 1 the
                            // label is touched only when both parcels exist.
                            if (iType == 0) {
                                mParcel.setCommentCount(mParcel.getCommentCount() + 1);
                                tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
                            } else if (iType == 1) {
                                if (mReportParcel != null && mParcel != null) {
                                    mParcel.setCommentCount(mReportParcel.getCommentCount() + 1);
                                    tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
                                }
                            }
                        }
                    }, RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token, String.valueOf(mParcel == null ? "" : mParcel.getId()),
                            "", "", mCommentLayout.getContentText(), "", "", "", ""))
                            .exceute();
                } else {
                    ToastUtils.showShort(mActivity, "评论内容不能为空");
                }

            }

        } else {
            loginActivity();
        }

    }

    @Override
    public void btnClickEvent(View v) {
        v.getId();
        super.btnClickEvent(v);
    }

    /**
     * 禁言dialog
     */
    public void dialog() {
        // Shows the silence notice with a single button that only dismisses it. It is reached from
        // both send paths when a silenced user with signinNum below 2 tries to post.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.user_me_text_sign))
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Refreshes the menu helper before the base teardown runs.
        mMenuMVCHelper.refresh();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the comment bar is editing or the reply box is open, back closes the editing state
        // instead of leaving the page. A second back press then leaves.
        if (mCommentLayout.isInEditMode() || llyt_comment.getVisibility() == View.VISIBLE) {
            // The reply field is disabled until the reply box is opened again.
            et_input_content.setEnabled(false);
            llyt_comment.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.VISIBLE);
            mCommentLayout.reset();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which uses it to complete share and platform-login
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows one reply floor of a community article with its child replies below it. The user can like,
 * unlike or delete that floor, and post a reply either to the floor or to a chosen child reply.
 * initIntent fills mReplyParcel, indexFloor and hostId from the launching intent, and onCreate and
 * initDatas both read mReplyParcel, so it must already be set when they run. initDatas builds the
 * adapter with its like and delete listeners and points mDataSource at the child-reply list.
 * childOption then puts the floor itself at the top of that list. A successful post goes through
 * uploadReplyComplete, which refreshes the list and clears the input.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyChildParcel;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshCommunityArticleDetailEvent;
import com.braneren.rrmj.society.common.event.Reply2ReplyEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ActicleReplyChildTask;
import com.braneren.rrmj.society.common.net.old.task.DelPostOrReplyTask;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.community.ArticleReplyAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * @描述 (楼层详情)
 */
public class CommunityArticleReplyActivity extends BaseListActivity<ReplyChildParcel> {

    /**
     * Also used as the request tag for the delete task in initDatas.
     */
    private static final String TAG = "CommunityArticleReplyActivity";

    /**
     * VOLLEY请求标记:点赞，取消赞
     */
    private static final String VOLLEY_TAG_ADD_LIKE = "CommunityArticleReplyActivity_addLike";
    /**
     * Separate tags keep like and unlike requests apart when they go through LikeTask.
     */
    private static final String VOLLEY_TAG_DELETE_LIKE = "CommunityArticleReplyActivity_deletLike";

    /**
     * 请求码:发评论或回复
     */
    private static final int REQ_CODE_UPLOAD_REPLY = 3;
    private EditText et_input_content;
    private ReplyParcel mReplyParcel;
    /**
     * Poster id read from the "key_long" extra, defaulting to 0. It is handed to the adapter as
     * posterId.
     */
    private long hostId = 0;
    /**
     * One-based floor number, getFloorIndex() + 1, so a parcel with index 0 is floor 1. It is only
     * ever computed from the intent.
     */
    private int indexFloor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view here is looked up and null-checked first because the shared list layout may
        // not contain it.
        if (findViewById(R.id.ll_swipe_refresh) != null) {
            findViewById(R.id.ll_swipe_refresh).setBackgroundResource(R.color.white);
        }

        if (findViewById(R.id.rl_comment) != null) {
            findViewById(R.id.rl_comment).setBackgroundResource(R.drawable.bg_bottom);
        }

        // The reply bar is shown with its image-attach area hidden and switched into community
        // mode.
        if (rlv_reply != null) {
            rlv_reply.setVisibility(View.VISIBLE);
            rlv_reply.addImageLayout.setVisibility(View.GONE);
            rlv_reply.setbCommunity(true);
        }

        if (findViewById(R.id.ibtn_sure) != null) {
            findViewById(R.id.ibtn_sure).setVisibility(View.VISIBLE);
        }

        // Needs mReplyParcel to be set by now. For example, floor index 4 gives the title "5楼".
        setContentTitle((mReplyParcel.getFloorIndex() + 1) + "楼");

        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }

        if (findViewById(R.id.tv_show_send) != null) {
            findViewById(R.id.tv_show_send).setVisibility(View.GONE);
        }
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        if (et_input_content != null) {
            et_input_content.setHint("回复此楼....");
            // Gates the input field on ACTION_DOWN. The touch is consumed (returns true) so the
            // field gets no focus when the user is not logged in, is silenced, or fails the level
            // check. Focusable-in-touch-mode is switched off in those cases and is not switched
            // back on anywhere in this class.
            et_input_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any other action returns false, so normal touch handling goes on.
                    boolean consumed = false;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!isLogin()) {
                            et_input_content.clearFocus();
                            et_input_content.setFocusableInTouchMode(false);
                            loginActivity();
                            consumed = true;
                        } else {
                            if (UserConfig.getInstance().isSilence) {
                                et_input_content.clearFocus();
                                et_input_content
                                        .setFocusableInTouchMode(false);
                                AlertDialogUtils.createShutupDialog(
                                        mActivity,
                                        UserConfig.getInstance().silenceMsg);
                                consumed = true;
                            }else{
                                // Users with a special role skip the level check and can type
                                // straight away.
                                if (Tools
                                        .isSpeicalUser(UserConfig
                                                .getInstance().roleInfo)) {// 特殊用户
                                    et_input_content.requestFocus();
                                } else {
                                    // When isLevelAbove2 returns true for the user's level, a hint
                                    // dialog appears and typing is blocked. Otherwise the field
                                    // takes focus.
                                    if (Tools
                                            .isLevelAbove2(UserConfig
                                                    .getInstance().level)) {
                                        et_input_content.clearFocus();
                                        et_input_content
                                                .setFocusableInTouchMode(false);
                                        AlertDialogUtils
                                                .createUserHintDialog(
                                                        mActivity,
                                                        mActivity
                                                                .getResources()
                                                                .getString(
                                                                        R.string.user_hint_msg02));
                                        consumed = true;
                                    } else {
                                        et_input_content.requestFocus();

                                    }

                                }

                            }
                        }
                    }
                    return consumed;
                }
            });
        }
    }


    @Override
    public void initIntent(Bundle savedInstanceState) {
        // The floor parcel comes from "key_parcel" and the poster id from "key_long".
        if (getIntent() != null) {
            mReplyParcel = getIntent().getParcelableExtra("key_parcel");
            indexFloor = mReplyParcel.getFloorIndex() + 1;
            hostId = getIntent().getLongExtra("key_long", 0);

        }
        // On restore the saved parcel replaces the intent's one. hostId is still read from the
        // intent rather than from the saved "key_long".
        if (savedInstanceState != null) {
            mReplyParcel = savedInstanceState.getParcelable("key_parcel");
            hostId = getIntent().getLongExtra("key_long", 0);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // The adapter gets the poster id, the floor parcel and the one-based floor number, and
        // reports likes and deletes back through the two listeners set below.
        ArticleReplyAdapter articleReplyAdapter = new ArticleReplyAdapter(mActivity);
        articleReplyAdapter.posterId = hostId;
        articleReplyAdapter.reply = mReplyParcel;
        articleReplyAdapter.floor = indexFloor;
        // 点赞
        articleReplyAdapter.likeListener = new ArticleReplyAdapter.OnLikeChangeListener() {
            @Override
            public void onLike() {
                // All three callbacks are empty, so this activity does nothing with the result of
                // a like request.
                new LikeTask(mActivity, mHandler, VOLLEY_TAG_ADD_LIKE, new IVolleyCallBack() {
                    @Override
                    public void onResponseSuccess(Object response) {
                    }

                    @Override
                    public void onResponseFail(String errMsg) {
                    }

                    @Override
                    public void onResponseError(Exception e) {
                    }
                }, RrmjApiParams.getReplyListParam(UserConfig.getInstance().token, String.valueOf(mReplyParcel.getId()))).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
            }

            @Override
            public void onUnlike() {
                // Same request as onLike but sent to the unlike URL under its own tag. Its
                // callbacks are empty too.
                new LikeTask(mActivity, mHandler, VOLLEY_TAG_DELETE_LIKE, new IVolleyCallBack() {
                    @Override
                    public void onResponseSuccess(Object response) {
                    }

                    @Override
                    public void onResponseFail(String errMsg) {
                    }

                    @Override
                    public void onResponseError(Exception e) {
                    }
                }, RrmjApiParams.getReplyListParam(UserConfig.getInstance().token, String.valueOf(mReplyParcel.getId()))).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
            }
        };

        articleReplyAdapter.deleteListener = new ArticleReplyAdapter.OnReplyDeleteListener() {
            @Override
            public void onDelete(long replyId) {
                String url = RrmjApiURLConstant.getArticleDeleteReplyURL();

                Map<String, String> params = RrmjApiParams.getArticleDeleteReplyParam(UserConfig.getInstance().token, String.valueOf(replyId));

                // The progress indicator is shown before the request and hidden again in each of
                // the three callbacks.
                showProgress(true);
                // Uses a fresh Handler instead of mHandler.
                new DelPostOrReplyTask(mActivity, new Handler(), TAG, new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object response) {
                        showProgress(false);
                        // On success the article-detail screen is told to refresh through
                        // EventBus, passing 99 as the event value, and this screen closes because
                        // its floor is gone.
                        RefreshCommunityArticleDetailEvent event =
                                new RefreshCommunityArticleDetailEvent(99);
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onResponseError(Exception e) {
                        // Calls the base implementation first, then hides the progress indicator.
                        super.onResponseError(e);
                        showProgress(false);
                    }

                    @Override
                    public void onResponseFail(String errMsg) {
                        showProgress(false);
                    }
                }).setUrl(url).setParam(params).exceute();
            }
        };
        // The base list class takes this adapter as mAdapter.
        mAdapter = articleReplyAdapter;


        // The list loads child replies of this floor: page "1", size "10".
        mDataSource.setKey(RrmjApiURLConstant.getArticleChildReplyListURL());
        mDataSource.setRequestParams(RrmjApiParams.getArticleChildReplyListParam(String.valueOf(mReplyParcel.getId()), "1", String.valueOf("10")));
        // Tells the base class to parse the response as a list of ReplyChildParcel.
        type = new TypeToken<ArrayList<ReplyChildParcel>>() {

        }.getType();
    }

    @Override
    public void childOption(JsonObject object) {
        // Only on a fresh load, not when loading more, the floor's own id, author nickname,
        // content and time are built into a ReplyChildParcel and inserted at index 0. That keeps
        // the floor as the first row without repeating it on later pages. mTempList is created if
        // it is still null.
        if (!mDataSource.loadingMore) {
            if (mTempList == null) {
                mTempList = new ArrayList<>();
            }
            ReplyChildParcel parcel = new ReplyChildParcel();
            parcel.setId(mReplyParcel.getId());
            parcel.setAuthorName(mReplyParcel.getAuthorView().getNickName());
            parcel.setContent(mReplyParcel.getContent());
            parcel.setCreateTimeStr(mReplyParcel.getCreateTimeStr());
            mTempList.add(0, parcel);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the same keys initIntent reads back when the activity is recreated.
        outState.putParcelable("key_parcel", mReplyParcel);
        outState.putLong("key_long", hostId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleNetworkError(Message msg) {
        // Adds nothing to the base handling.
        super.handleNetworkError(msg);

    }

    /**
     * Left empty, so messages routed here are ignored.
     */
    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View view) {
        // The return statements skip super.btnClickEvent. Only a click that passes every check, or
        // an unlisted view id, reaches it.
        switch (view.getId()) {
            case R.id.rl_send:
                if (!isLogin()) {//未登录
                    loginActivity();
                    return;
                } else if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {//被禁言
                    dialog();
                    return;
                }

                // Content that is empty after trimming shows a toast and is not sent.
                if (TextUtils.isEmpty(rlv_reply.getContentText().toString().trim())) {
                    ToastUtils.showShort(this, "回复内容不能为空");
                    return;
                } else {
                    uploadReply();
                }
                break;
            // Tapping the input field runs only the login and silence checks, then falls through
            // to the base handler.
            case R.id.et_input_content:
                if (!isLogin()) {//未登录
                    loginActivity();
                    return;
                } else if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {//被禁言
                    dialog();
                    return;
                }
                break;
        }
        super.btnClickEvent(view);
    }

    /**
     * @功能 EventBus 消息处理 (对某一回复再进行回复)
     */
    public void onEventMainThread(final Reply2ReplyEvent event) {
        // Reply events whose name equals the user's own nickname are skipped. Otherwise the field
        // gets focus, the hint names the target, and the keyboard opens.
        if (!event.getReplyName().equals(UserConfig.getInstance().getNickName())) {// 过滤自己回复自己
            et_input_content.setFocusable(true);
            et_input_content.requestFocus();
            et_input_content.setHint("回复：" + event.getReplyName());
            showKeyboard();
            if (findViewById(R.id.rl_send) != null) {
                // Replaces any click listener rl_send already had. From this point on, sending
                // posts a reply to event.getReply2ReplyId() until another event replaces the
                // listener again.
                findViewById(R.id.rl_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLogin()) {//未登录
                            loginActivity();
                            return;
                        } else if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {//被禁言
                            dialog();
                            return;
                        }

                        if (TextUtils.isEmpty(rlv_reply.getContentText().toString().trim())) {
                            ToastUtils.showShort(mActivity, "回复内容不能为空");
                            return;
                        }
                        // Uses the same request tag as uploadReply. The parameters add the target
                        // reply id to the floor id, the content and the article id.
                        new ActicleReplyChildTask(mActivity, mHandler, "CommunityArticleReplyActivityVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object response) {
                                uploadReplyComplete();
                            }

                            @Override
                            public void onResponseFail(String errMsg) {

                            }
                        }, RrmjApiParams.getArticleCreateChildReply2Param(UserConfig.getInstance().token
                                , String.valueOf(mReplyParcel.getId()), rlv_reply.getContentText(), String.valueOf(mReplyParcel.getArticleId()), String.valueOf(event.getReply2ReplyId()))).exceute();
                    }
                });
            }
        }
    }

    //禁言
    public void dialog() {
        // Explains that two sign-ins are needed before posting. The single button only dismisses
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * @Description 发表回复
     */
    private void uploadReply() {
        // Posts a reply to the floor itself: an empty string takes the place of a target reply id.
        new ActicleReplyChildTask(mActivity, mHandler, "CommunityArticleReplyActivityVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object response) {
                uploadReplyComplete();
            }

            @Override
            public void onResponseFail(String errMsg) {

            }
        }, RrmjApiParams.getArticleCreateChildReplyFloorParam(UserConfig.getInstance().token, String.valueOf(
                mReplyParcel.getId()), rlv_reply.getContentText(), String.valueOf(mReplyParcel.getArticleId()), "")).exceute();
    }


    /**
     * Shared by both post paths. It reloads the list (childOption puts the floor back on top on
     * that fresh load), empties the reply bar and hides the keyboard.
     */
    private void uploadReplyComplete() {
        // 刷新列表
        if (mMVCHelper != null) {
            // mMVCHelper is null-checked because a post can complete before the list helper
            // exists.
            mMVCHelper.refresh();
        }
        rlv_reply.setContentText("");
        hideKeyboard(rlv_reply.getEditTextContent());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

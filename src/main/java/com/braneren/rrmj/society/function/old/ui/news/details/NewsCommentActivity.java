/*
 * Shows a paged, pull-to-refresh list of comments for one item and lets the user post a new
 * comment or a reply to an existing one. The intent decides which kind of item is shown, and its
 * id is sent with every list and create request. Pages are fetched through the MVCHelper wired to
 * a SwipeRefreshAdapter, with mDataSource as the loader that issues the Volley requests. Tapping a
 * comment, or receiving a CommentEvent, switches into reply mode by storing the target comment and
 * setting bReply. Sending, or pressing back, clears reply mode again. A successful send also
 * refreshes the list.
 */
package com.braneren.rrmj.society.function.old.ui.news.details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.news.CommentAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseActivity {

    private static final String TAG = NewsCommentActivity.class.getSimpleName();
    /**
     * 下载评论
     */
    private static final String VOLLEY_DOWNLOAD_COMMENT = "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT";
    
    
    /**
     * Input box whose touch listener decides, on each press, whether the user may type or gets a
     * login or restriction prompt instead.
     */
    private EditText et_input_content;
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected CommentLayoutView mCommentLayout;


    private CommentAdapter mAdapter;
    /**
     * Only one of this and mReportParcel is filled, depending on iType; the other stays null and
     * is sent as an empty id.
     */
    protected InfoView4ListParcel mParcel;
    protected ReportView4ListParcel mReportParcel;
    /**
     * Reply mode flag; while true, mReplyParcel must be non-null, because the send step reads its
     * id, content and author.
     */
    private boolean bReply = false;
    private CommentParcel mReplyParcel;
    protected MVCHelper<List<CommentParcel>> mMVCHelper;
    /**
     * Read from the "key_integer" extra: 0 selects mParcel, 1 selects mReportParcel, and any other
     * value leaves both null.
     */
    private int iType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment);
        findViewById(R.id.rl_comment).setBackgroundResource(R.drawable.bg_bottom);
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        et_input_content.setBackgroundResource(R.drawable.et_bg);
        et_input_content.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Checks run only on the press; returning true consumes the touch, so the box
                    // neither gains focus nor opens the keyboard.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!isLogin()) {
                            et_input_content.clearFocus();
                            et_input_content.setFocusableInTouchMode(false);
                            loginActivity();
                            return true;
                        }
                        // Turning off focusable-in-touch-mode keeps a later tap from focusing the
                        // box before these checks run again.
                        if (UserConfig.getInstance().isSilence) {
                            et_input_content.clearFocus();
                            et_input_content.setFocusableInTouchMode(false);
                            AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                            return true;
                        }
                        // Users passing isSpeicalUser skip the level check below and may always
                        // type once logged in and not silenced.
                        if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                            et_input_content.requestFocus();
                        } else {
                            if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                et_input_content.clearFocus();
                                et_input_content.setFocusableInTouchMode(false);
                                AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                                return true;
                            }
                            et_input_content.requestFocus();
                        }
                    }
                    // Returning false lets the EditText handle the touch normally, so allowed
                    // users get the cursor and keyboard.
                    return false;
                }
            });
        init();
    }


    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any page loads still queued under the tag used by loadPage, so no callback reaches
        // the helper after it is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_COMMENT);
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

    public void init() {
        setContentTitle(getTitle().toString());


        initIntent();
        initTop();
    }

    /**
     * Must run before initTop, because initTop's refresh triggers loadPage, which reads mParcel
     * and mReportParcel.
     */
    private void initIntent() {
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer",0);
            if(iType == 0){
                mParcel = getIntent().getParcelableExtra("key_parcel");
            }else if(iType == 1){
                mReportParcel = getIntent().getParcelableExtra("key_parcel");
            }
        }
    }

    private void initTop() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        mCommentLayout = (CommentLayoutView) findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);

        // The adapter ties the helper to srl_refresh, so a pull-down gesture calls the same data
        // source as refresh().
        mMVCHelper = new SwipeRefreshAdapter<List<CommentParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mAdapter = new CommentAdapter(mActivity);
        mAdapter.setItemClickListener(myClick);
        mMVCHelper.setAdapter(mAdapter);
        // The first page is requested immediately, which is why the parcels must already be set.
        mMVCHelper.refresh();
    }

    /**
     * Loads one page of up to 10 comments by POST; the page number comes from the helper, and the
     * result or error goes back through callback.
     */
    public PagedLoader<List<CommentParcel>> mDataSource = new PagedLoader<List<CommentParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<CommentParcel>> callback, int page) {
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean isSuccess, String msg, JsonObject json) {
                    // On success the array under "mainCommentList" becomes the page's list. For
                    // example, a reply with currentPage 2, total 25 and 10 items passes (2, 25,
                    // 10) to updateCounts; a null list passes 0 as the count.
                    if (isSuccess) {
                        Gson gson = new Gson();
                        List<CommentParcel> list = gson.fromJson(json.get("mainCommentList").getAsJsonArray(),
                            new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());

                        updateCounts(json.get("currentPage").getAsInt(), json.get("total").getAsInt(),
                            (list == null) ? 0 : list.size());
                        callback.sendData(list);
                    } else {
                        // A server-reported failure is turned into an exception carrying the
                        // message, so the helper treats it like a network error.
                        callback.sendError(new Exception(msg));
                    }
                }

            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            };

            // Both id arguments are always sent; the one for the absent item type becomes "", and
            // the third id argument is fixed as empty.
            MyVolleyRequest jsonObjRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getVideoDetailAllComment(), RrmjApiParams.getCommentListParam(String.valueOf(mParcel == null ? "" : mParcel.getId()), 
                                                                                                 String.valueOf(mReportParcel == null ? "" : mReportParcel.getId()),
                            String.valueOf(""), String.valueOf(page), "10"), listener,
                errorListener);

            CApplication.getInstance().addToRequestQueue(jsonObjRequest, VOLLEY_DOWNLOAD_COMMENT);
            // The request is not tracked separately; the application object is returned as the
            // RequestHandle for this load.
            return CApplication.getInstance();

        }
    };

    /**
     * Item click handler for the adapter; each row's tag must hold its CommentParcel, because the
     * reply target is read from it.
     */
    public View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Silenced users who have signed in fewer than 2 times only get the explanatory
            // dialog, and reply mode is not entered.
            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                dialog();
            } else {

                mReplyParcel = (CommentParcel) v.getTag();

                mCommentLayout.getEditTextContent().requestFocus();
                // The hint names the reply target so the user sees who they are answering.
                mCommentLayout.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
                showKeyboard();
            }
        }
    };

    /**
     * Event-bus path into reply mode, with the same silence check and reply setup as myClick, but
     * the target comes from the event.
     */
    public void onEventMainThread(CommentEvent event) {
        if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
            dialog();
        } else {

            mReplyParcel = event.getCommentParcel();

            mCommentLayout.getEditTextContent().requestFocus();
            mCommentLayout.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
            bReply = true;
            showKeyboard();
        }
    }

    /**
     * Simple one-button dialog shown instead of reply mode for silenced users; the button only
     * dismisses it.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的",
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.create().show();
    }

    @Override
    public void btnClickEvent(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                // While replying, back only cancels reply mode and restores the default hint,
                // returning before super.btnClickEvent runs.
                if (bReply) {
                    bReply = false;
                    mReplyParcel = null;
                    mCommentLayout.setContentHint("说点什么吧");

                    return;
                }
                break;
            case R.id.rl_send:
                // Logged-out users are sent to login without building the request.
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                // Rejects text that is empty after trim or after replaceBlank; the toast wording
                // depends on whether this is a reply.
                if (TextUtils.isEmpty(mCommentLayout.getContentText().toString().trim())
                    || CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) {
                    ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                    return;
                }


                // Create parameters: the token, both item ids, the constant "0", and the text. In
                // reply mode, the target comment's id, content and author id are added, otherwise
                // empty strings. The layout's check values go last.
                SendCommentVolleyTask sendCommentVolleyTask = new SendCommentVolleyTask(mActivity, mHandler, TAG
                        + "VOLLEY_TAG_ONE", new IVolleyCallBackImp() {

                        @Override
                        public void onResponseSuccess(Object obj) {
                            // On success, reply mode and the input are reset and the list is
                            // reloaded from the first refresh so the new comment shows.
                            mCommentLayout.setContentHint("说点什么吧");
                            mCommentLayout.setContentText("");
                            bReply = false;
                            mReplyParcel = null;
                            mMVCHelper.refresh();
                            hideKeyboard(mCommentLayout.getEditTextContent());
                        }
                    }, RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token, String.valueOf(mParcel == null ? "" : mParcel.getId()), 
                                                                                          String.valueOf(mReportParcel == null ? "" : mReportParcel.getId()),
                                                    "0", mCommentLayout.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                                    bReply ? mReplyParcel.getContent() : "",
                                                    (bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : ""), String.valueOf(mCommentLayout
                            .getCheckValues())));
                // Sending is asynchronous; this method continues at once, and the reset above
                // happens only when the response succeeds.
                sendCommentVolleyTask.exceute();
                break;
            default:
                break;
        }

        // Reached for every button except back during reply mode and the early returns of send, so
        // base handling still applies.
        super.btnClickEvent(v);
    }

}

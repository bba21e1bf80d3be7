/*
 * Shows a pull-to-refresh list of comments for the video or series whose id is in mID. It also
 * lets the user post a comment or a reply, and sends like and unlike requests for single comments.
 * newInstance packs the id and two flags into arguments that onCreate reads back. initView then
 * builds the swipe-refresh helper and the adapter and hands the helper mDataSource, whose loadPage
 * posts a Volley request, refills the hot-comment list shared with the adapter and passes the main
 * results on. The text box lives in either the parent VideoDetailBottomFragment or the host
 * DramaCommentActivity, picked by isInFragment. Tapping a comment stores it as the reply target
 * for the next send, and a successful send clears that target and reloads the list.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.ActivityStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.DramaCommentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论 Fragment
 */
public class CommentFragment extends BaseFragment {

    private static final String TAG = "CommentFragment";

    /**
     * Drives loading for the list: initView gives it mDataSource and mAdapter, and refreshUI,
     * onResume and a successful send all reload through it.
     */
    private MVCHelper<List<CommentParcel>> mMVCHelper;
    private RecyclerView mRecycleView;
    private TVDetailCommentRecycleAdapter mAdapter;
    private SwipeRefreshLayout srl_refresh;
    /**
     * The same instance is handed to the adapter constructor in initView, and loadPage clears and
     * refills it in place, so it must never be reassigned. It ends up empty when a response has no
     * hotCommentList or that field is JSON null.
     */
    private List<CommentParcel> hotCommentListAll = new ArrayList<CommentParcel>();

    public long mID = 0;    //视频或剧的ID
    /**
     * Picks where the comment input is found: true casts getParentFragment() to
     * VideoDetailBottomFragment, false casts mActivity to DramaCommentActivity; a host of the
     * other type makes those casts throw ClassCastException.
     */
    private boolean isInFragment = false;
    /**
     * Set only in mCommentClick and cleared after a successful send; whenever bReply is true it
     * must be non-null, because the send path reads its id, content and author id.
     */
    private CommentParcel mReplyParcel;
    private boolean bReply = false;
    /**
     * Only "VIDEO" and "SEASON" are matched by the switches below, and it must not be null, since
     * a switch on a null String throws NullPointerException.
     */
    private String flag;    //标识是 视频 还是 电视剧

    /**
     * onDestroy cancels requests queued under both tags; the like and unlike tasks below are both
     * queued under VOLLEY_TAG_TO_LIKE.
     */
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";

    /**
     * The keys written here must match the ones read in onCreate; storing them as arguments lets
     * the values come back when the system recreates the fragment.
     */
    public static CommentFragment newInstance(long id, boolean _isInFragment, String _flag) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        bundle.putBoolean("key_boolean", _isInFragment);
        bundle.putString("key_string", _flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mID stays 0, isInFragment false and flag null, so the later switches
        // on flag would throw.
        if(getArguments() != null){
            mID = getArguments().getLong("key_long");
            isInFragment = getArguments().getBoolean("key_boolean");
            flag = getArguments().getString("key_string");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    /**
     * 初始化控件，设置事件响应
     */
    private void initView(){
        srl_refresh = (SwipeRefreshLayout)findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // mRecycleView is only assigned when the layout contains rv_content; otherwise it stays
        // null and the header below is inflated without a parent.
        if (findViewById(R.id.rv_content) != null) {
            mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
            mRecycleView.setLayoutManager(layoutManager);
        }

        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new ActivityStateViewFactory());
        // Inflating against mRecycleView with attachToRoot false resolves the header's layout
        // parameters without adding it to the list; the adapter takes it as its header.
        final View headerView_comment =  LayoutInflater.from(mActivity)
                .inflate(R.layout.item_comment_recyclerview_layout, mRecycleView, false);
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, headerView_comment, hotCommentListAll, flag)
                .setOnCommentClickListener(mCommentClick)
                .setOnLikeClickListener(mLikeClick);
        // The data source and adapter must both be set before refresh starts the first load.
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    /**
     * Holds the last parsed results page across responses: if a later success has no results key,
     * the previous list (or null before any) is sent again.
     */
    private List<CommentParcel> mTempList;

    public PagedLoader<List<CommentParcel>> mDataSource = new PagedLoader<List<CommentParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<CommentParcel>> callback, int currentPage) {
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String info, JsonObject jsonObject) {
                    if (success) {
                        // Cleared before reparsing so hot comments from earlier loads do not pile
                        // up; the adapter sees the change through the shared list.
                        hotCommentListAll.clear();
                        if (jsonObject.has("hotCommentList") && !jsonObject.get("hotCommentList").isJsonNull()) {
                            // The TypeToken keeps the element type that erasure would lose, so
                            // Gson builds CommentParcel objects rather than maps.
                            List<CommentParcel> hotList = new Gson().fromJson(jsonObject.get("hotCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());
                            hotCommentListAll.addAll(hotList);
                        }
                        if (jsonObject.has("results")) {
                            mTempList = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());
                        }
                        // With paging fields present the counts come from the server; e.g.
                        // currentPage 2, total 35 and 10 results give updateCounts(2, 35, 10).
                        // Without them it gets (0, 0, size), where size is 0 if mTempList is null.
                        if (jsonObject.has("currentPage") && jsonObject.has("total")) {
                            updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(),
                                    mTempList == null ? 0 : mTempList.size());
                        } else {
                            updateCounts(0, 0, mTempList == null ? 0 : mTempList.size());
                        }
                        callback.sendData(mTempList);
                    } else {
                        // The error is sent first; a USER_NO_LOGIN error code then also opens the
                        // login screen.
                        callback.sendError(new Exception(info));
                        if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                            loginActivity();
                        }
                    }
                }
            }.setCacheData(currentPage == 1, key, currentPage);

            // Parameters are stored on mDataSource and read back by getRequestParams() below; both
            // branches pass the literal page "1", size "10" and the current user token, so
            // currentPage here only affects the caching calls.
            switch (flag){
                case "VIDEO":
                    mDataSource.setRequestParams(RrmjApiParams.getVideoCommentListParam(String.valueOf(mID), "1", "10", UserConfig.getInstance().token));
                    break;
                case "SEASON":
                    mDataSource.setRequestParams(RrmjApiParams.getCommentListParam(String.valueOf(mID), "1", "10", UserConfig.getInstance().token));
                    break;
            }
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            }.setCacheData(currentPage == 1 ? mListener : null, key, currentPage);
            // Both content types post to the same URL; only the parameters chosen above differ.
            MyVolleyRequest volleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getVideoDetailAllComment(),
                    getRequestParams(), mListener, errorListener);
            CApplication.getInstance().addToRequestQueue(volleyRequest, "CommentFragmentVOLLEY_TAG_ONE");
            // The application instance is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message mes) {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, with the same null guard as refreshUI.
        super.onResume();
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }

        // The like tags are cancelled here, and so is "CommentFragmentVOLLEY_TAG_ONE", which list
        // loading and sending use.
        CApplication.getInstance().cancelPendingRequests("CommentFragmentVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_UNLIKE);
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_send:  //发送评论
                // Without login nothing is sent, but the base handler at the end still runs.
                if (!isLogin()) {
                    break;
                }
                // Silenced users need at least 2 sign-ins to post: isSilence with signinNum 1
                // shows the dialog and stops, while signinNum 2 goes on.
                if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    dialog();//禁言
                    return;
                }

                // Rejects text that is empty or that CommonUtils.replaceBlank reduces to an empty
                // string; the toast wording depends on whether a reply is pending.
                if(isInFragment){   //需要做的判断
                    if (TextUtils.isEmpty(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText().toString()) ||
                            CommonUtils.replaceBlank(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText().toString()).equals("")) {
                        ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(((DramaCommentActivity) mActivity).commentLayoutView.getContentText().toString()) ||
                            CommonUtils.replaceBlank(((DramaCommentActivity) mActivity).commentLayoutView.getContentText().toString())
                                    .equals("")) {
                        ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                        return;
                    }
                }
                // Stays null if flag matches neither case, and is then passed on to the task as
                // is.
                Map<String, String> map = null;
                switch (flag) {
                    case "VIDEO":
                        // For a reply the target's id, content and author id are sent; for a plain
                        // comment those three are empty strings. The last argument is
                        // getCheckValues() turned into a string.
                        map = RrmjApiParams.getCommentVideoCreateParam(
                                UserConfig.getInstance().token,
                                String.valueOf(mID),
                                isInFragment?
                                        ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText():
                                        ((DramaCommentActivity) mActivity).commentLayoutView.getContentText(),
                                bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                bReply ? mReplyParcel.getContent() : "",
                                bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                isInFragment?
                                        String.valueOf(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getCheckValues()):
                                        String.valueOf(((DramaCommentActivity) mActivity).commentLayoutView.getCheckValues()));
                        break;
                    case "SEASON":
                        map = RrmjApiParams.getCommentCreateParam(
                                UserConfig.getInstance().token,
                                String.valueOf(mID),
                                isInFragment?
                                        ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getContentText():
                                        ((DramaCommentActivity) mActivity).commentLayoutView.getContentText(),
                                bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                bReply ? mReplyParcel.getContent() : "",
                                bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                                isInFragment?
                                        String.valueOf(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getCheckValues()):
                                        String.valueOf(((DramaCommentActivity) mActivity).commentLayoutView.getCheckValues()));
                        break;
                }
                // Each of the three callbacks below hides the progress again, so every outcome of
                // the send clears it.
                showProgress(true);
                IVolleyCallBackImp iVolleyCallBackImp = new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        showProgress(false);
                        if(isInFragment){
                            ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.setContentHint("我也说一句");
                            ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.setContentText("");
                        } else {
                            ((DramaCommentActivity) mActivity).commentLayoutView.setContentHint("我也说一句");
                            ((DramaCommentActivity) mActivity).commentLayoutView.setContentText("");
                        }

                        // Clearing both fields makes the next send a plain comment again.
                        bReply = false;
                        mReplyParcel = null;
                        //刷新数据
                        mMVCHelper.refresh();
                        if(isInFragment){
                            hideKeyboard(((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getEditTextContent());
                        } else {
                            hideKeyboard(((DramaCommentActivity) mActivity).commentLayoutView.getEditTextContent());
                        }
                    }

                    @Override
                    public void onResponseFail(String errorMessage) {
                        super.onResponseFail(errorMessage);
                        showProgress(false);
                    }

                    @Override
                    public void onResponseError(Exception exception) {
                        super.onResponseError(exception);
                        showProgress(false);
                    }
                };
                new SendCommentVolleyTask(mActivity, mHandler, "CommentFragmentVOLLEY_TAG_ONE", iVolleyCallBackImp, map).exceute();
                break;

            case R.id.et_input_content:
                // Because && short-circuits, the silence rule is only checked for logged-in users;
                // everyone else falls through to the base handler.
                if (isLogin() && (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2)) {
                    dialog();//禁言
                    return;
                }
                break;
        }
        super.btnClickEvent(view);
    }

    /*禁言  dialog 提示*/
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /** 点击回复实现接口*/
    public TVDetailCommentRecycleAdapter.OnCommentClickListener mCommentClick = new TVDetailCommentRecycleAdapter.OnCommentClickListener() {
        @Override
        public void onClick(CommentParcel parcel) {
            // Silenced users below 2 sign-ins get the dialog instead of starting a reply.
            if (UserConfig.getInstance().isSilence
                    && UserConfig.getInstance().signinNum < 2) {
                dialog();
            } else {
                // The target stays until a successful send; tapping another comment replaces it,
                // and the hint shows that comment author's nickname.
                mReplyParcel = parcel;
                if(isInFragment){
                    ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getEditTextContent().requestFocus();
                    ((VideoDetailBottomFragment) getParentFragment()).commentLayoutView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                } else {
                    ((DramaCommentActivity) mActivity).commentLayoutView.getEditTextContent().requestFocus();
                    ((DramaCommentActivity) mActivity).commentLayoutView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                }
                // From here on btnClickEvent treats the next send as a reply to mReplyParcel.
                bReply = true;
                showKeyboard();
            }
        }
    };
    /** 用户点赞*/
    private TVDetailCommentRecycleAdapter.OnLikeClickListener mLikeClick = new TVDetailCommentRecycleAdapter.OnLikeClickListener() {
        @Override
        public void onLike(CommentParcel parcel) {
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object result) {
                }

                @Override
                public void onResponseFail(String errorMessage) {
                }

                @Override
                public void onResponseError(Exception exception) {
                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, parcel.getId() + "")).
                    setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        @Override
        public void onUnlike(CommentParcel parcel) {
            // Also tagged VOLLEY_TAG_TO_LIKE, so cancelling that tag in onDestroy covers pending
            // unlikes as well.
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object result) {
                }

                @Override
                public void onResponseFail(String errorMessage) {
                }

                @Override
                public void onResponseError(Exception exception) {
                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, parcel.getId() + "")).
                    setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }
    };
}

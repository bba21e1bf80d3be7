/*
 * Shows the lower half of a video detail screen: it loads one video's details and its pages of
 * comments, and shows them in a sticky-header RecyclerView. It also handles comment and reply
 * input, likes on comments, following the author, and the reward and ranking dialogs. An MVCHelper
 * drives the PagedLoader mDataSource. Page 1 first fetches the video detail and then the comments,
 * while later pages fetch comments only, all written into the shared mUserVideoParcel. The field
 * type_refush is set before every refresh and decides what the detail callback does afterwards.
 * The player and the top part are kept in step only through EventBus events posted from here and
 * handled in the onEventMainThread methods.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.ClickRecommendEvent;
import com.braneren.rrmj.society.common.event.GoFindPlayURLEvent;
import com.braneren.rrmj.society.common.event.GoRewardClickEvent;
import com.braneren.rrmj.society.common.event.ListScrrollEvent;
import com.braneren.rrmj.society.common.event.OnClickMoreVideoEvent;
import com.braneren.rrmj.society.common.event.SubscribeGoSuccessEvent;
import com.braneren.rrmj.society.common.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.common.event.UGCDetailUserFocusEvent;
import com.braneren.rrmj.society.common.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.SubscribeUperTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.mvc.ActivityStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.dialog.PlayTourRankingDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.VideoDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * @describe 视频详情
 */
public class VideoDetailBottomFragment extends BaseFragment {


    /**
     * These are refresh reasons stored in type_refush just before each mMVCHelper.refresh(). PLAY
     * is the first load from initViews, CONTINUE is updateFragment, and OTHER is an in-place
     * reload after a recommend click, a more-video click or a sent comment. The detail callback
     * posts GoFindPlayURLEvent for PLAY and CONTINUE only.
     */
    private static final int TYPE_REFRESH_PLAY = 0x400;
    private static final int TYPE_REFRESH_OTHER = 0x401;
    private static final int TYPE_REFRESH_CONTINUE = 0x402;

    public static final int TYPE_TITLE_NUMS = 1;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_SUBJECT = 4;
    public static final int TYPE_UPER = 5;
    public static final int TYPE_FOCUS = 6;
    public static final int TYPE_RECOMMEND_LIST = 7;
    public static final int TYPE_COMMENT_COUNT = 8;
    public static final int TYPE_COMMENT_INPUT = 9;
    public static final int TYPE_COMMENT_LIST = 16;

    private static final String TAG = "VideoDetailBottom";
    /**
     * Id of the video being shown. It comes from the arguments and is then replaced by
     * updateFragment and the recommend and more-video events. Detail, comment, ranking and
     * comment-send requests all read it at the moment they are built.
     */
    long mVideoId = 0;
    /**
     * Chooses a reply or a top-level comment when sending. It is true only after mCommentClick has
     * stored a reply target in mReplyParcel.
     */
    private boolean bReply = false;
    /**
     * Set by a successful send and consumed by the next OTHER refresh, which clears it and posts
     * ListScrrollEvent(true) to scroll to the comments.
     */
    boolean isCommentSuccess = false;
    private int commentSuccessCount = 0;
    private static final String FOCUS_TAG = "TVDetailInfo2Fragment_volley_focus";
    private static final String UNFOCUS_TAG = "TVDetailInfo2Fragment_volley_unfocus";
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";

    private MVCHelper<UGCVideoParcel> mMVCHelper;

    /**
     * Model shared by every part of the fragment. Each successful detail response replaces it
     * whole, loadComments then writes paging data and comments into it, and the event handlers
     * mutate it before pushing it to the adapter with updateData.
     */
    public UGCVideoParcel mUserVideoParcel = new UGCVideoParcel();

    VideoDetailInfoRecycleAdapter mRecyclerAdapter;

    private SwipeRefreshLayout srl_refresh;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    public CommentLayoutView commentLayoutView;
    /**
     * Comment being replied to. It must be non-null whenever bReply is true, because the send
     * builds its params from this comment's id, content and author id.
     */
    private CommentParcel mReplyParcel;
    /**
     * Text of the last comment sent. loadComments compares it with the newest returned comment to
     * decide whether to prepend a local copy.
     */
    String contentText;
    /**
     * Counts successful sends. It is only ever incremented here, so once it is above zero every
     * later page-1 comment load runs the local-copy check.
     */
    int mCount = 0;
    String requestId = "";

    private AppPageProto.AppPage.Builder appPageBuilder;
    long albumId;
    int type_refush = TYPE_REFRESH_PLAY;
    /**
     * Content-type code passed to RewardDialog for a video reward.
     */
    private int VIDEO_TYPE = 2;
    /**
     * Raw view count from the last PLAY or CONTINUE load, before the local +1. An OTHER reload
     * compares the new server count with it so that the displayed bump is kept.
     */
    int viewCount;
    /**
     * Selects the album request parameters and the album detail view, instead of the subject
     * detail view, in GoFindPlayURLEvent.
     */
    boolean isFormAlbum;

    /**
     * Packs the video id, album flag and album id under the keys that onCreate reads back.
     * Fragment arguments are kept by Android across recreation.
     */
    public static VideoDetailBottomFragment newInstance(long videoId, boolean b, long albumId) {
        VideoDetailBottomFragment fragment = new VideoDetailBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", videoId);
        bundle.putBoolean("key_boolean", b);
        bundle.putLong("albumId", albumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when the id is unchanged. Before initViews has created mMVCHelper it only
     * stores the id, which the first refresh in initViews then uses.
     */
    public void updateFragment(long videoId) {
        if (videoId != mVideoId) {
            mVideoId = videoId;
            if (mMVCHelper != null) {
                type_refush = TYPE_REFRESH_CONTINUE;
                mMVCHelper.refresh();
            }
        }
    }

    protected int getLayoutResID() {
        return R.layout.fragment_tvdetail_bottom;
    }

    /**
     * Keys that are missing fall back to 0 for both ids and false for the album flag.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVideoId = getArguments().getLong("key_long");
            isFormAlbum = getArguments().getBoolean("key_boolean", false);
            albumId = getArguments().getLong("albumId", 0);
        }
    }


    /**
     * The steps run in a fixed order. Views are bound first, then the adapter gets its listeners
     * and sticky headers, and the MVCHelper is built last so the first refresh runs only after the
     * data source and adapter are attached.
     */
    @Override
    protected void initViews() {
        super.initViews();
        commentLayoutView = (CommentLayoutView) findViewById(R.id.v_comment);
        commentLayoutView.setbCommunity(false);
        commentLayoutView.setBaseActivity(mActivity);
        // Every touch on the input field passes through myTouchListener, which can block editing
        // for users who are not logged in or may not comment.
        commentLayoutView.getEditTextContent().setOnTouchListener(myTouchListener);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The user cannot pull to refresh. Reloads happen only when code calls
        // mMVCHelper.refresh(), yet the layout is still handed to the adapter and the
        // SwipeRefreshAdapter.
        srl_refresh.setEnabled(false);
        srl_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch unconsumed, so it is handled as usual.
                return false;
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mLayoutManager = new LinearLayoutManager(this.mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives mVideoId as it is at this moment. Later id changes reach it through
        // notifyDataSetChanged(mVideoId) in the detail callback.
        mRecyclerAdapter = new VideoDetailInfoRecycleAdapter(this.mActivity, mVideoId, getChildFragmentManager())
                .setAppPageBuilder(appPageBuilder)
                .setOnRecommendListClick(new VideoDetailInfoRecycleAdapter.RecommendListClickListener() {
                    @Override
                    public void onClick(RecommentViewParcel recommentViewParcel) {
                        // The player is paused before this screen opens the detail of the
                        // recommended video.
                        EventBus.getDefault().post(new VideoPauseContinueEvent());
                        ActionEvent action = new ActionEvent(5000024l, String.valueOf(mVideoId + "," + recommentViewParcel.getId()));
                        ActivityUtils.goVideoDetail(VideoDetailBottomFragment.this.mActivity, recommentViewParcel.getId());
                    }
                })
                .setOnAvatarClick(new AvatarClickListener())
                .setOnFocusClick(new FocusClickListener())
                .setOnGoRewardClick(new ShareClickListener())
                .setOnGoRewardListClick(new RankingClickListener())
                .setOnCommentClickListener(mCommentClick)
                .setOnLikeClickListener(mLikeClick)
                .setSwipeRefreshLayout(srl_refresh)
                .setIsFormAlbum(isFormAlbum, albumId);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            // A tap on a sticky header opens the comment box, with the checks applied in order. A
            // user with no token goes to login and a silenced user sees the shut-up dialog. A
            // special role opens input before the level check, so that role skips the level hint.
            // If Tools.isLevelAbove2 returns true the hint dialog is shown instead, and otherwise
            // input opens.
            public void onHeaderClick(View header, int position, long headerId) {
                VideoPauseContinueEvent event = new VideoPauseContinueEvent();
                event.setCanContinue(false);
                event.setWrite(true);
                EventBus.getDefault().post(event);
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivity(mActivity);
                } else if (UserConfig.getInstance().isSilence) { //不可以输入
                    AlertDialogUtils.createShutupDialog(mActivity,
                            UserConfig.getInstance().silenceMsg);
                }else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                    long startEditTime = System.currentTimeMillis();
                    StatsManager.flush();
                    ActionEvent action = new ActionEvent(5000011l, String.valueOf(mVideoId));
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    // Clearing bReply makes the next send a top-level comment even if a reply had
                    // been started, though mReplyParcel itself is left as it is.
                    bReply = false;
                    showKeyboard();
                } else if(Tools.isLevelAbove2(UserConfig.getInstance().level)){
                    AlertDialogUtils.createUserHintDialog(mActivity,
                            mActivity.getResources().getString(R.string.user_hint_msg01));
                } else {
                    long startEditTime = System.currentTimeMillis();
                    StatsManager.flush();
                    ActionEvent action = new ActionEvent(5000011l, String.valueOf(mVideoId));
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    bReply = false;
                    showKeyboard();
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(touchListener);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){
                                              @Override
                                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                  // Every scroll step posts a default
                                                  // VideoPauseContinueEvent to the player.
                                                  EventBus.getDefault().post(new VideoPauseContinueEvent());
                                                  super.onScrolled(recyclerView, dx, dy);
                                              }
                                          }
        );

        // handle arbitrary data changes and pin the header
        mRecyclerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only full data changes re-pin the sticky headers; changes to item ranges don't call
            // this.
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        mMVCHelper = new SwipeRefreshAdapter<UGCVideoParcel>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new ActivityStateViewFactory());
        // The helper calls mDataSource.loadPage with page numbers above 1 as the list reaches its
        // end.
        mMVCHelper.setAutoLoadMore(true);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mRecyclerAdapter);
        // The first load is tagged PLAY, so its detail result goes to the player through
        // GoFindPlayURLEvent.
        type_refush = TYPE_REFRESH_PLAY;
        mMVCHelper.refresh();

    }

    /**
     * Posts the loaded parcel to the top part, but only when the author is present (that is, after
     * a successful detail load) and the fragment is attached.
     */
    private void setDetailValues() {
        if ((mUserVideoParcel == null) || (mUserVideoParcel.getVideoDetailView().getAuthor() == null)) {
            return;
        }
        if (isAdded()) {
            VideoDetailTopChangeEvent event = new VideoDetailTopChangeEvent();
            event.setUserVideoParcel(mUserVideoParcel);
            EventBus.getDefault().post(event);
        }
    }


    public void onResume() {
        super.onResume();
        // Runs on each resume so the top part shows the current parcel again after returning to
        // this screen.
        setDetailValues();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            // The helper is destroyed first, then every request tag used by this fragment's tasks
            // is cancelled so their callbacks don't run on a dead fragment.
            mMVCHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests(FOCUS_TAG); //关注
        CApplication.getInstance().cancelPendingRequests(UNFOCUS_TAG); //取消 关注
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_LIKE); //喜欢
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_UNLIKE); //取消
        CApplication.getInstance().cancelPendingRequests("VideoDetailBottomVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests("get_recomment_list_task");
        CApplication.getInstance().cancelPendingRequests("TVDetailCommentRecycleAdapter");
        CApplication.getInstance().cancelPendingRequests("UNFocus_uper_task");
    }

    @Override
    public void refreshUI(Message msg) {

    }


    /**
     * Opens the author's page for the author id in the current parcel, after pausing the player.
     */
    private final class AvatarClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Long id = mUserVideoParcel.getVideoDetailView().getAuthor().getId();
            String nickName=mUserVideoParcel.getVideoDetailView().getAuthor().getNickName();
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            if (TextUtils.isEmpty(String.valueOf(id))) {
                return;
            }
            ActionEvent action = new ActionEvent(5000020l, String.valueOf(id+","+mUserVideoParcel.getVideoDetailView().getId()));
            ActivityUtils.goZiMuZuIndexActivity(mActivity, id);
        }

    }

    /**
     * Reloads this fragment in place for the recommended video. Because the refresh is tagged
     * OTHER, no GoFindPlayURLEvent is posted and the view count is only compared, not recorded.
     */
    public void onEventMainThread(ClickRecommendEvent clickRecommendEvent) {
        mVideoId = clickRecommendEvent.getRecommentViewParcel().getId();
        type_refush = TYPE_REFRESH_OTHER;
        mMVCHelper.refresh();
    }


    public void onEventMainThread(OnClickMoreVideoEvent clickRecommendEvent) {
        mVideoId = clickRecommendEvent.getId();
        type_refush = TYPE_REFRESH_OTHER;
        mMVCHelper.refresh();
    }

    /**
     * When the event is for comments, adapter position 5 is placed flush at the top; otherwise
     * position 2 is only scrolled into view. The detail callback posts the comment case after a
     * successful send.
     */
    public void onEventMainThread(ListScrrollEvent event) {
        if (event.isComment()) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        } else {
            mRecyclerView.scrollToPosition(2);
        }
    }

    /**
     * Updates the focus flag only when the event is about this video's author.
     */
    public void onEventMainThread(UGCDetailUserFocusEvent event) {
        boolean isFocus = event.isFocus();
        long zimuzuId = event.getZimuzuId();
        if (mUserVideoParcel.getVideoDetailView().getAuthor().getId() == zimuzuId) {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(isFocus);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        }
    }

    /**
     * Adds the current user at the head of the silver ranking and increments the reward count,
     * unless RewardUserParcel's equals finds them already listed. For example, a list [A, B] with
     * count 2 becomes [me, A, B] with count 3. With a null list nothing changes, but the adapter
     * is still refreshed.
     */
    public void onEventMainThread(GoRewardClickEvent event) {
        if (mUserVideoParcel.getSilverRankList() != null) {
            RewardUserParcel userParcel = new RewardUserParcel();
            userParcel.setHeadImgUrl(UserConfig.getInstance().headImgUrl);
            userParcel.setUserId(UserConfig.getInstance().id);
            if (mUserVideoParcel.getSilverRankList().size() <= 0 || !mUserVideoParcel.getSilverRankList().contains(userParcel)) {
                mUserVideoParcel.getSilverRankList().add(0, userParcel);
                mUserVideoParcel.getVideoDetailView().setRewardCount(mUserVideoParcel.getVideoDetailView().getRewardCount()+1);
            }
        }
        mRecyclerAdapter.updateData(mUserVideoParcel);
    }

    /**
     * FocusClickListener posts this event itself on success, so follow state and fan count change
     * only when the request has succeeded. For example, following with 10 fans shows 11, and
     * unfollowing shows 10 again.
     */
    public void onEventMainThread(final SubscribeGoSuccessEvent subscribeGoSuccessEvent) {
        if (subscribeGoSuccessEvent.isSubscribeGoSuccess()) {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(true);
            mUserVideoParcel.getVideoDetailView().getAuthor().setFansCount(mUserVideoParcel.getVideoDetailView().getAuthor().getFansCount() + 1);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        } else {
            mUserVideoParcel.getVideoDetailView().getAuthor().setFocus(false);
            mUserVideoParcel.getVideoDetailView().getAuthor().setFansCount(mUserVideoParcel.getVideoDetailView().getAuthor().getFansCount() - 1);
            mRecyclerAdapter.updateData(mUserVideoParcel);
        }
    }

    //连续播放
    public void onEventMainThread(UGCDetailContinuePlayEvent continuePlayEvent) {
        // An id of 0 or the current id starts no reload. Any other id scrolls to the top and
        // reloads through updateFragment as CONTINUE. The adapter's release() is called in both
        // cases.
        if (continuePlayEvent.getmVideoId() != 0 && continuePlayEvent.getmVideoId() != mVideoId) {
            mRecyclerView.smoothScrollToPosition(0);
            updateFragment(continuePlayEvent.getmVideoId());
        }

        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.release();
        }
    }


    /**
     * Dispatches the send button and the input field click.
     */
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // The send path runs in order: login check, pause event, silence check, blank check,
            // building params, saving the text, showing progress, then sending. Only the success
            // callback clears the input and reloads.
            case R.id.rl_send:
                if (!isLogin()) {
                    return;
                }
                VideoPauseContinueEvent event = new VideoPauseContinueEvent();
                event.setCanContinue(true);
                event.setWrite(true);
                EventBus.getDefault().post(event);

                // Silenced users with fewer than 2 sign-ins get the sign-in dialog. A silenced
                // user with 2 or more sign-ins passes this check.
                if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    dialog();
                    return;
                }

                // Text that is empty, or that becomes empty once blanks are removed, is rejected
                // with a message that depends on reply mode.
                if (TextUtils.isEmpty(commentLayoutView.getContentText().toString()) || CommonUtils.replaceBlank(commentLayoutView.getContentText().toString()).equals("")) {
                    ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                    return;
                }
                // A top-level comment sends empty strings for the parent id, the parent content
                // and the parent author id. A reply fills them from mReplyParcel.
                Map<String, String> params = RrmjApiParams.getCommentVideoCreateParam(
                        UserConfig.getInstance().token, String.valueOf(mVideoId), commentLayoutView.getContentText(),
                        bReply ? String.valueOf(mReplyParcel.getId()) : "",
                        bReply ? mReplyParcel.getContent() : "",
                        bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                        String.valueOf(commentLayoutView.getCheckValues()));
                // Saved before sending so loadComments can tell whether the server's newest
                // comment is this one.
                contentText = commentLayoutView.getContentText();
                showProgress(true);
                new SendCommentVolleyTask(mActivity, mHandler, "VideoDetailBottomVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object obj) {
                        showProgress(false);
                        // Both flags are set before the refresh below reads them. The refresh then
                        // scrolls to the comments and may prepend a local copy of the text.
                        isCommentSuccess = true;
                        mCount++;
                        commentLayoutView.setVisibility(View.GONE);
                        commentLayoutView.setContentHint("我也说一句~~~");
                        commentLayoutView.setContentText("");
                        bReply = false;
                        mReplyParcel = null;
                        // Tagged OTHER so reloading after a comment does not post
                        // GoFindPlayURLEvent to the player again.
                        type_refush = TYPE_REFRESH_OTHER;
                        mMVCHelper.refresh();
                        hideKeyboard(commentLayoutView.getEditTextContent());
                    }

                    @Override
                    public void onResponseFail(String msg) {
                        super.onResponseFail(msg);
                        showProgress(false);
                    }

                    @Override
                    public void onResponseError(Exception e) {
                        super.onResponseError(e);
                        showProgress(false);
                    }
                }, params).exceute();

                break;
            case R.id.et_input_content:
                // Clicking the input only shows the sign-in dialog for a logged-in user who is
                // silenced and has fewer than 2 sign-ins.
                if (isLogin() && UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    dialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Simple message dialog with one button, which only dismisses it.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Description 观看排行榜点击监听器
     */
    private final class RankingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            ActionEvent action = new ActionEvent(5000017l, "" + mUserVideoParcel.getVideoDetailView().getId());
            // Posting to srl_refresh delays the read until that view has been laid out, so the
            // dialog gets its current height.
            srl_refresh.post(new Runnable() {
                @Override
                public void run() {
                    int height = srl_refresh.getHeight();
                    PlayTourRankingDialog rankingDialog = new PlayTourRankingDialog();
                    rankingDialog.setVideoId(mVideoId,height).show(getChildFragmentManager(), "PlayTourRanking");
                }
            });

        }
    }

    /**
     * Description 赞赏点击监听器
     */
    private final class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            // A user who is not logged in is sent to login and no dialog is built.
            if (!isLogin()) {
                ActivityUtils.goLoginActivityAndToast(mActivity);
                return;
            }
            ActionEvent action = new ActionEvent(5000016l, "" + mUserVideoParcel.getVideoDetailView().getId());
            // An empty cover URL is normalised to an empty string before being passed on.
            RewardDialog rewardDialog = new RewardDialog(mActivity, VIDEO_TYPE, mUserVideoParcel.getVideoDetailView().getAuthor().getNickName(),
                    mUserVideoParcel.getVideoDetailView().getTitle(), mUserVideoParcel.getVideoDetailView().getId(), TextUtils.isEmpty(mUserVideoParcel.getVideoDetailView().getCover()) ? "" : mUserVideoParcel.getVideoDetailView().getCover());


        }
    }

    /**
     * Toggles following the author.
     */
    private final class FocusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to login after the stats release, and no request
            // is made.
            if (!isLogin()) {
                long startEditTime = getEnterTime();
                long endEditTime = System.currentTimeMillis();
                StatsManager.release();
                ActivityUtils.goLoginActivityAndToast(mActivity);
                return;
            }

            // The view's tag must be a Boolean, since unboxing a null tag throws. The tag picks
            // the success branch, while the URL below is picked from the author's focus flag in
            // the parcel.
            final boolean isFocusUper = (boolean) v.getTag();
            boolean isFocus = mUserVideoParcel.getVideoDetailView().getAuthor().getFocus();
            EventBus.getDefault().post(new VideoPauseContinueEvent());

            String url;
            Map<String, String> paramsMap;
            // Following and cancelling use the same parameters and differ only in the URL.
            if (isFocus) {
                url = RrmjApiURLConstant.getCancelSubscribeURL();
                paramsMap = RrmjApiParams.getUpdateSubscribeParam("" + mUserVideoParcel.getVideoDetailView().getAuthor().getId(),
                        UserConfig.getInstance().token);
            } else {
                url = RrmjApiURLConstant.getUpdateSubscribeURL();
                paramsMap = RrmjApiParams.getUpdateSubscribeParam("" + mUserVideoParcel.getVideoDetailView().getAuthor().getId(),
                        UserConfig.getInstance().token);
            }

            new SubscribeUperTask(mActivity, new Handler(), "UNFocus_uper_task", new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object json) {
                    // A true tag counts as unfollowing: it posts SubscribeGoSuccessEvent(false),
                    // which lowers the fan count in the handler above.
                    if (isFocusUper) { //取消关注
                        EventBus.getDefault().post(new SubscribeGoSuccessEvent(false));
                        ActionEvent event = new ActionEvent(5000019l, String.valueOf(mUserVideoParcel.getVideoDetailView().getAuthor().getId() + "," + mUserVideoParcel.getVideoDetailView().getId()));
                        ToastUtils.showShort(mActivity, R.string.abolish_subscription);
                        SubscribeUpUtil.unSunscribeUper(mUserVideoParcel.getVideoDetailView().getAuthor().getId());
                    } else { //添加关注
                        ActionEvent event = new ActionEvent(5000018l, String.valueOf(mUserVideoParcel.getVideoDetailView().getAuthor().getId() + "," + mUserVideoParcel.getVideoDetailView().getId()));
                        EventBus.getDefault().post(new SubscribeGoSuccessEvent(true));
                        ToastUtils.showShort(mActivity, R.string.subscription_success);
                        SubscribeUpUtil.subscribeUper(mUserVideoParcel.getVideoDetailView().getAuthor().getId());
                    }
                }

                @Override
                public void onResponseFail(String errorMsg) {
                    // On failure or error the server message or exception message is shown as a
                    // toast, and local follow state is unchanged.
                    ToastUtils.showShort(mActivity, errorMsg);
                }

                @Override
                public void onResponseError(Exception e) {
                    ToastUtils.showShort(mActivity, e.getMessage());
                }
            }).setParam(url, paramsMap).exceute();

        }
    }

    /**
     * Starts a reply to the tapped comment. After the sign-in gate it stores the target, opens the
     * input with the author's nickname as hint and sets reply mode.
     */
    public TVDetailCommentRecycleAdapter.OnCommentClickListener mCommentClick = new TVDetailCommentRecycleAdapter.OnCommentClickListener() {
        @Override
        public void onClick(CommentParcel commentParcel) {
            VideoPauseContinueEvent event = new VideoPauseContinueEvent();
            event.setCanContinue(false);
            event.setWrite(true);
            EventBus.getDefault().post(event);
            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                dialog();
                return;
            }

            mReplyParcel = commentParcel;
            commentLayoutView.setVisibility(View.VISIBLE);
            commentLayoutView.getEditTextContent().requestFocus();
            commentLayoutView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
            bReply = true;
            showKeyboard();
        }
    };

    /**
     * Acts only on ACTION_DOWN. It returns true to consume the touch, so the field cannot be
     * edited, after clearing the input when the user is not logged in, is silenced or gets the
     * level hint. It returns false to let the field handle the touch when input is allowed.
     */
    private View.OnTouchListener myTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                VideoPauseContinueEvent event1 = new VideoPauseContinueEvent();
                event1.setCanContinue(false);
                event1.setWrite(true);
                EventBus.getDefault().post(event1);
                if (!isLogin()) {
                    commentLayoutView.setVisibility(View.GONE);
                    commentLayoutView.setContentHint("我也说一句~~~");
                    commentLayoutView.setContentText("");
                    bReply = false;
                    mReplyParcel = null;
                    hideKeyboard(commentLayoutView.getEditTextContent());
                    loginActivity();
                    return true;
                }
                if (UserConfig.getInstance().isSilence) {  //不可以输入
                    commentLayoutView.setVisibility(View.GONE);
                    commentLayoutView.setContentHint("我也说一句~~~");
                    commentLayoutView.setContentText("");
                    bReply = false;
                    mReplyParcel = null;
                    hideKeyboard(commentLayoutView.getEditTextContent());
                    AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                    return true;
                }else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    bReply = false;
                    showKeyboard();
                    return false;
                }else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                    commentLayoutView.setVisibility(View.GONE);
                    commentLayoutView.setContentHint("我也说一句~~~");
                    commentLayoutView.setContentText("");
                    bReply = false;
                    mReplyParcel = null;
                    hideKeyboard(commentLayoutView.getEditTextContent());
                    AlertDialogUtils.createUserHintDialog(mActivity,
                            mActivity.getResources().getString(R.string.user_hint_msg01));
                    return true;
                } else {
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    bReply = false;
                    showKeyboard();
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Sends like and unlike requests for a comment with the same parameters, differing only in the
     * add or delete URL. All callbacks are empty, so local like state is not changed here.
     */
    private TVDetailCommentRecycleAdapter.OnLikeClickListener mLikeClick = new TVDetailCommentRecycleAdapter.OnLikeClickListener() {
        @Override
        public void onLike(CommentParcel commentParcel) {
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object obj) {

                }

                @Override
                public void onResponseFail(String error) {

                }

                @Override
                public void onResponseError(Exception ex) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, commentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeAddURL())
                    .exceute();
        }

        @Override
        public void onUnlike(CommentParcel commentParcel) {
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object obj) {

                }

                @Override
                public void onResponseFail(String error) {

                }

                @Override
                public void onResponseError(Exception ex) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, commentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeDelURL())
                    .exceute();
        }

    };

    /**
     * Loads the paged data for the MVCHelper.
     */
    public PagedLoader<UGCVideoParcel> mDataSource = new PagedLoader<UGCVideoParcel>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<UGCVideoParcel> callback, final int page) {
            // Page 1 fetches the video detail first and loads comments only once it succeeds.
            // Later pages load comments into the existing parcel. The application object is
            // returned as the request handle.
            if (page == 1) {
                Map<String, String> params = null;
                if (isFormAlbum) {
                    params = RrmjApiParams.getUserVideoDetailFormAlbumParam(mVideoId + "", UserConfig.getInstance().token, albumId + "");
                } else {
                    params = RrmjApiParams.getUserVideoDetailParam(mVideoId + "", UserConfig.getInstance().token);
                }

                MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserVideoDetailURLV5(), params, new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject response) {
                        if (success) {
                            // The parcel is rebuilt from the response, so local changes such as
                            // the reward or focus edits are replaced by server values.
                            mUserVideoParcel = new Gson().fromJson(response, UGCVideoParcel.class);
                            switch (type_refush) {
                                case TYPE_REFRESH_OTHER:
                                    // A count still equal to the recorded raw value gets the local
                                    // +1 again. For example, a first load of 100 shows 101, and a
                                    // later reload that returns 100 still shows 101, while one
                                    // that returns 101 is left at 101.
                                    if (viewCount == mUserVideoParcel.getVideoDetailView().getViewCount()) {
                                        mUserVideoParcel.getVideoDetailView().setViewCount(mUserVideoParcel.getVideoDetailView().getViewCount() + 1);
                                    }
                                    if (isCommentSuccess) {
                                        isCommentSuccess = false;
                                        EventBus.getDefault().post(new ListScrrollEvent(true));
                                    }
                                    break;
                                case TYPE_REFRESH_PLAY:
                                case TYPE_REFRESH_CONTINUE:
                                    bFirst = false;
                                    if (response.has("requestId")) {
                                        requestId = response.get("requestId").getAsString();
                                    }
                                    // The raw server count is kept, and the displayed count is one
                                    // higher for the current viewing.
                                    viewCount = mUserVideoParcel.getVideoDetailView().getViewCount();
                                    mUserVideoParcel.getVideoDetailView().setViewCount(mUserVideoParcel.getVideoDetailView().getViewCount() + 1);
                                    mRecyclerAdapter.notifyDataSetChanged(mVideoId);
                                    // Hands everything the player needs (quality, recommendations,
                                    // id, parcel) over the bus.
                                    GoFindPlayURLEvent event = new GoFindPlayURLEvent();
                                    event.setQuality(AppSettings.getPlayChose());
                                    event.setRecommentViewParcels(mUserVideoParcel.getRecommendVideoList());
                                    event.setVideoId(String.valueOf(mVideoId));
                                    event.setUserVideoParcel(mUserVideoParcel);
                                    // The album view is used for album entries and the subject
                                    // view otherwise; when the one needed is null, neither is set.
                                    if(isFormAlbum) {
                                        if(mUserVideoParcel.getAlbumDetailView()!=null){
                                            event.setSubjectDetailView(mUserVideoParcel.getAlbumDetailView());
                                        }
                                    }else {
                                        if(mUserVideoParcel.getSubjectDetailView()!=null){
                                            event.setSubjectDetailView(mUserVideoParcel.getSubjectDetailView());
                                        }
                                    }
                                    EventBus.getDefault().post(event);
                                    break;
                                default:
                                    break;
                            }
                            // Comments are requested only after the detail has succeeded, so they
                            // are written into the freshly built parcel. A failed detail sends an
                            // error and loads no comments.
                            loadComments(callback, page);
                        } else {
                            callback.sendError(new Exception(msg));
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        callback.sendError(error);
                    }
                });
                CApplication.getInstance().addToRequestQueue(request, "VideoDetailBottomVOLLEY_TAG_ONE");
            } else {
                loadComments(callback, page);
            }
            return CApplication.getInstance();
        }

        // Requests one page of 10 comments for the current video and merges it into
        // mUserVideoParcel. Hot comments and results are replaced only when present and not null
        // in the response.
        void loadComments(final ResponseSender<UGCVideoParcel> callback, final int mPage) {
            Map<String, String> commentListParams = RrmjApiParams.getVideoCommentListParam(mVideoId + "", mPage + "", "10", UserConfig.getInstance().token);
            MyVolleyRequest commentRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoDetailAllComment(), commentListParams, new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String msg, JsonObject response) {
                    if (success) {
                        showProgress(false);
                        mUserVideoParcel.setPage(mPage);
                        mUserVideoParcel.setHeaderRole("comment");
                        if (response.has("hotCommentList") && !response.get("hotCommentList").isJsonNull()) {
                            List<CommentParcel> commentViewList = new Gson().fromJson(response.get("hotCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());
                            mUserVideoParcel.setHotCommentList(commentViewList);
                        }
                        List<CommentParcel> commentList = null;
                        if (response.has("results") && !response.get("results").isJsonNull()) {
                            commentList = new Gson().fromJson(response.get("results").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());
                            // On page 1 after at least one successful send, a local copy of the
                            // sent text is prepended when the newest returned comment matches it
                            // in neither its content nor its parent content. For example, if "hi"
                            // was sent and the first result reads "old", a copy authored by the
                            // current user is prepended. If the first result reads "hi", nothing
                            // is added.
                            if(mPage==1&&mCount>0&&commentList!=null&&commentList.size()>0&&contentText!=null) {
                                if (!commentList.get(0).getContent().equals(contentText) && !commentList.get(0).getParentContent().equals(contentText)) {
                                    CommentParcel commentParcel = new CommentParcel();
                                    commentParcel.setContent(contentText);
                                    commentParcel.setLikeCount(0);
                                    commentParcel.setLiked(false);
                                    commentParcel.setCreateTimeStr("5秒前");
                                    AuthorParcel authorParcel = new AuthorParcel();
                                    authorParcel.setHeadImgUrl(UserConfig.getInstance().headImgUrl);
                                    authorParcel.setId(UserConfig.getInstance().id);
                                    authorParcel.setRoleInfo(UserConfig.getInstance().roleInfo);
                                    authorParcel.setNickName(UserConfig.getInstance().getNickName());
                                    authorParcel.setLevel(UserConfig.getInstance().level);
                                    commentParcel.setAuthor(authorParcel);
                                    commentList.add(0, commentParcel);
                                }
                            }
                            mUserVideoParcel.setCommentList(commentList);
                        }
                        // If the video's watch level is above the user's level, updateCounts gets
                        // 0 for the current page and 0 for the total instead of the response's
                        // paging values. It also gets 0 and 0 when either paging field is missing.
                        if (mUserVideoParcel.getVideoDetailView().getWatchLevel() > UserConfig.getInstance().level) {
                            updateCounts(0, 0, commentList == null ? 0 : commentList.size());
                        } else {
                            if (response.has("currentPage") && response.has("total")) {
                                updateCounts(response.get("currentPage").getAsInt(), response.get("total").getAsInt(), commentList == null ? 0 : commentList.size());
                            } else {
                                updateCounts(0, 0, commentList == null ? 0 : commentList.size());
                            }
                        }
                        callback.sendData(mUserVideoParcel);
                        // A CONTINUE reload also pushes the parcel to the adapter directly, after
                        // the helper has received it.
                        if (type_refush == TYPE_REFRESH_CONTINUE) {
                            if (mRecyclerAdapter != null) {
                                mRecyclerAdapter.updateData(mUserVideoParcel);
                            }
                        }
                    } else {
                        // A failed comment response still delivers the detail with empty comment
                        // lists and marks the result as single, so the screen shows the video
                        // without comments.
                        mUserVideoParcel.setHotCommentList(new ArrayList<CommentParcel>());
                        mUserVideoParcel.setCommentList(new ArrayList<CommentParcel>());
                        setSingleResult(true);
                        callback.sendData(mUserVideoParcel);
                    }

                }
            }, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            });
            // It uses the same tag as the detail request, so the cancellation in onDestroy stops
            // both requests.
            CApplication.getInstance().addToRequestQueue(commentRequest, "VideoDetailBottomVOLLEY_TAG_ONE");
        }
    };

}

/*
 * Shows the detail page for one user video: a player fragment on top, a RecyclerView with the
 * video's detail, comments and reward ranking, and a bottom comment box. Loads go through the
 * presenter with three keys: 1024 fetches the detail, 1025 fetches a page of comments and 1026
 * fetches the reward ranking. onLoadSuccess merges each result into the one VideoDetailParcel held
 * in dataList and notifies the adapter. A successful detail load chains the comment and reward
 * loads, and scrolling to the bottom requests the next comment page. Sending comments, replying,
 * liking and following use separate request tasks, while playback pause and continue, video
 * switches and comment-box visibility go through EventBus events.
 */
package com.braneren.rrmj.society.function.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shizhefei.mvc.LoadViewFactory.LoadView;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.common.event.UgcCommentShowEvent;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.VideoCommentView;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;
import com.braneren.rrmj.society.function.player.PlayerFragment;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeUpRepository;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeUpdateEvent;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailAdapter;
import com.braneren.rrmj.society.function.video.presenter.VideoDetailPresenter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;
import com.braneren.rrmj.society.function.video.net.VideoDetailLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements DataLoadView to receive presenter results, OnLoadingViewClickListener for the
 * load-more footer, SizeChangeListener for the player's fullscreen changes, and
 * RewardDialogListener for reward outcomes.
 */
public class VideoDetailActivity extends BaseActivity implements DataLoadView, FooterStateListener.OnLoadingViewClickListener, PlayerFragment.SizeChangeListener, RewardDialog.RewardDialogListener {

    private static final String TAG = VideoDetailActivity.class.getName();
    private PlayerFragment playerFragment;

    private RecyclerView recycler;
    private VideoCommentView videoCommentView;
    private FrameLayout fl_player;
    /**
     * True between onShowProgress and onHideProgress. Only the bottom-scroll trigger checks it;
     * the other callers of loadMore do not.
     */
    private boolean isLoadingData   = false;
    /**
     * Next comment page to request, starting at 1. onSwifeLayoutRefresh resets it, and it advances
     * only when a comment page comes back non-empty.
     */
    private int page                = 1;
    /**
     * Works together with mReplyParcel: while bReply is true, mReplyParcel is the comment being
     * answered and supplies the reply id, content and author id sent with the new comment.
     */
    private boolean bReply          = false;
    private boolean isDanmu         = false;

    private VideoDetailAdapter adapter;
    private SwipeRefreshLayout srl_refresh;
    private LoadView mLoadView;
    protected BasePresenter presenter;
    /**
     * Holds zero or one element. Each success branch clears it and adds back a single merged
     * parcel carrying the detail, the hot and main comments and the reward ranking.
     */
    private List<VideoDetailParcel> dataList = new ArrayList<>();
    private CommentParcel mReplyParcel;
    /**
     * Stays zero when the intent has no "key_long" extra. It is also replaced by
     * UGCDetailContinuePlayEvent.
     */
    private long mVideoId = 0;
    private long albumId = 0;
    /**
     * Selects the album form of the detail request parameters, which also sends albumId.
     */
    private boolean isFormAlbum = false;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_detail);

        // The presenter is created only when an intent exists. Without it, onSwifeLayoutRefresh
        // and loadMore skip their requests.
        if (getIntent() != null){
            mVideoId = getIntent().getLongExtra("key_long",0);
            isFormAlbum = getIntent().getBooleanExtra("key_boolean",false);
            albumId = getIntent().getLongExtra("albumId",0);
            presenter = new VideoDetailPresenter(this, new VideoDetailLoader());
        }
        // Created here, and again lazily in onFocusClick if null; cancelled in onDestroy.
        mSubscribeModel = new SubscribeUpRepository();
        // Order matters here. The refresh step runs last because it starts the first detail load,
        // and that result is written into the comment view, adapter and player fragment created by
        // the earlier steps.
        initCommentView();
        initRecycleView();
        initVideoPlayer();
        initRefresh();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //这句话必须有，如果没有，getIntent()拿到的依然是旧的值。这是因为，activity在被被启动的时候，会先从当前栈中根据launchMode去寻找是否有匹配的activity的实例，如果有，则不会去创建新的Activity实例，而是在此基础上调用onNewIntent(Intent intent)方法，但Intent值是不会变的，所以需要手工调用下setIntent方法把最新的intent值赋给这个Activity的intent
        setIntent(intent);
        // The new intent replaces the video id and album settings. Presenter and adapter are kept,
        // and the list is scrolled back to the top before the reload.
        mVideoId = getIntent().getLongExtra("key_long",0);
        isFormAlbum = getIntent().getBooleanExtra("key_boolean",false);
        albumId = getIntent().getLongExtra("albumId",0);

        if(adapter != null)
            adapter.getLayoutManager().scrollToPosition(0);

        if(srl_refresh != null){
            //下拉刷新
            srl_refresh.setRefreshing(false);
            if (!srl_refresh.isRefreshing()) {
                onSwifeLayoutRefresh();
                srl_refresh.setRefreshing(true);
                mLoadView.showLoading();
            }
        }
    }

    private void initCommentView() {
        videoCommentView = (VideoCommentView)findViewById(R.id.v_comment);
        videoCommentView.setBaseActivity(mActivity);
        videoCommentView.setVisibility(View.GONE);
        // Tapping the edit box posts a VideoPauseContinueEvent with canContinue false and write
        // true. The analytics call reads the video id from the first adapter item; any exception
        // there is reported and the click still posts the event.
        videoCommentView.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPauseContinueEvent videoPauseContinueEvent = new VideoPauseContinueEvent();
                videoPauseContinueEvent.setCanContinue(false);
                videoPauseContinueEvent.setWrite(true);
                try{
                    VideoDetailAction.addVideoDetailCommentEditEvent(((VideoDetailParcel) adapter.getData().get(0)).getVideoDetailView().getId()+"");
                }catch (Exception e){
                    ErrorReporter.reportError(e,"");
                }
                EventBus.getDefault().post(videoPauseContinueEvent);
            }
        });
        // Posts the same event as the edit listener, then moves the list so that item position 6
        // sits at the top with no offset.
        videoCommentView.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPauseContinueEvent videoPauseContinueEvent = new VideoPauseContinueEvent();
                videoPauseContinueEvent.setCanContinue(false);
                videoPauseContinueEvent.setWrite(true);
                EventBus.getDefault().post(videoPauseContinueEvent);
                if(adapter != null){
                    try{
                        VideoDetailAction.addVideoDetailCommentBottomEvent(((VideoDetailParcel) adapter.getData().get(0)).getVideoDetailView().getId()+"");
                    }catch (Exception e){
                        ErrorReporter.reportError(e,"");
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)adapter.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(6,0);
                }
            }
        });
    }

    private void initRefresh() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });
        // The load view wraps srl_refresh and switches between loading, failure and restored
        // states. Its click listener restarts the full detail load.
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });

        // On first creation the layout is not refreshing, so this starts the detail request and
        // shows both the spinner and the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    private void initRecycleView() {
        recycler = (RecyclerView)findViewById(R.id.recyclerView);
        // The footer gets this activity as its click listener, so tapping it calls
        // onLoadingViewClick and loads the next comment page.
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this, CApplication.displayWidth, this);
        // The adapter receives the follow, reply and like listeners defined below, plus this
        // activity. It owns the layout manager that the RecyclerView then uses.
        adapter = new VideoDetailAdapter(this, dataList, loadMoreFooter, new BRVLinearLayoutManager(this), onFocusClick, commentClick, likeClick, this);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // Reaching the bottom requests the next comment page only when no load is running,
                // so repeated bottom callbacks during a request do not send duplicates.
                if (!isLoadingData) {
                    loadMore();
                }
            }
        });

        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        adapter.addScrollListener(recycler, new OnRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll-state change posts a default VideoPauseContinueEvent, with none of
                // its flags set here.
                EventBus.getDefault().post(new VideoPauseContinueEvent());
            }
        });
    }

    private void initVideoPlayer() {
        fl_player = (FrameLayout)findViewById(R.id.fragment_player_small);
        // The player is placed into the small player container with replace. Registering the size
        // listener lets it call changeFull and changeSmall.
        playerFragment = new PlayerFragment();
        playerFragment.setSizeChangelistener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_player_small, playerFragment);
        transaction.commit();
    }

    /**
     * Full reload: resets paging to 1 and requests the detail with key 1024. Comments and rewards
     * follow from onLoadSuccess, so this call alone refreshes the whole page.
     */
    private void onSwifeLayoutRefresh() {
        page = 1;
        if(presenter != null){
            Map<String, String> paramsMap;
            // The album variant adds albumId to the parameters; both variants send the current
            // user token.
            if(isFormAlbum){
                paramsMap = RrmjApiParams.getUserVideoDetailFormAlbumParam(String.valueOf(mVideoId),UserConfig.getInstance().token,String.valueOf(albumId));
            }else{
                paramsMap = RrmjApiParams.getUserVideoDetailParam(String.valueOf(mVideoId),UserConfig.getInstance().token);
            }
            presenter.loadData(this, RrmjApiURLConstant.getUserVideoDetailURLV5(), paramsMap, 1024);
        }
    }

    private void loadMore() {
        if(presenter != null){
            // Requests ten comments for the current page with key 1025. Because page advances only
            // on a non-empty response, a failed request asks for the same page again next time.
            Map<String,String> paramsMap = RrmjApiParams.getVideoCommentListParam(String.valueOf(mVideoId),String.valueOf(page),"10",UserConfig.getInstance().token);
            presenter.loadData(this, RrmjApiURLConstant.getVideoDetailAllComment(), paramsMap, 1025);
            adapter.getFooterView().onLoading();
        }
    }



    @Override
    public void onLoadSuccess(List<?> data, int loadMoreKey) {
        // Only results whose first element is a VideoDetailParcel are handled; the key tells which
        // request they answer.
        if (data != null && data.get(0) != null && data.get(0) instanceof VideoDetailParcel) {
            switch (loadMoreKey) {
                case 1024:
                    if (mLoadView != null) mLoadView.restore();
                    // The comment box stays hidden while the player is fullscreen, matching
                    // changeFull.
                    if( playerFragment != null ){
                        if( playerFragment.isOnFullscreen()){
                            videoCommentView.setVisibility(View.GONE);
                        }else{
                            videoCommentView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        videoCommentView.setVisibility(View.VISIBLE);
                    }
                    // The new detail replaces any previous one, so dataList again holds exactly
                    // one parcel.
                    dataList.clear();
                    dataList.add((VideoDetailParcel) data.get(0));
                    adapter.notifyDataSetChanged();
                    videoCommentView.setCommentCount(dataList.get(0).getVideoDetailView().getCommentCount());

                    // The player's data is replaced only when nothing is set or a different video
                    // id is set, so refreshing the same video leaves it untouched. After this the
                    // comment page and the reward ranking are requested in turn.
                    if (playerFragment.getUGCPlayingData() == null || playerFragment.getUGCPlayingData().getVideoDetailView().getId() != ((VideoDetailParcel) data.get(0)).getVideoDetailView().getId()) {
                        playerFragment.setUGCPlayingData((VideoDetailParcel) data.get(0));
                    }
                    //拿评论数据
                    loadMore();
                    //拿打赏数据
                    presenter.loadData(this, RrmjApiURLConstant.getUserRewardListURL(), RrmjApiParams.getUserRewardListParam(String.valueOf(mVideoId),String.valueOf(page),"24"), 1026);
                    break;

                case 1025:

                    // A non-empty comment page is merged into the cached parcel: page 1 replaces
                    // the lists, later pages append. Example: a first response of 10 main comments
                    // leaves 10 in the list and page at 2; the next response of 10 makes 20 and
                    // page 3.
                    if (((VideoDetailParcel) data.get(0)).getMainCommentList() != null && ((VideoDetailParcel) data.get(0)).getMainCommentList().size() > 0) {
                        if(dataList != null && dataList.get(0) != null){
                            VideoDetailParcel cacheData = dataList.get(0);
                            dataList.clear();
                            if(page == 1 ){
                                // On page 1 the old hot list is cleared and replaced only if the
                                // response has hot comments. An empty hot list in the response
                                // therefore leaves it empty.
                                cacheData.getHotCommentList().clear();
                                cacheData.getMainCommentList().clear();
                                if ( ((VideoDetailParcel) data.get(0)).getHotCommentList() != null && ((VideoDetailParcel) data.get(0)).getHotCommentList().size() > 0)
                                    cacheData.setHotCommentList(((VideoDetailParcel) data.get(0)).getHotCommentList());
                            }
                            if(((VideoDetailParcel) data.get(0)).getMainCommentList() != null && ((VideoDetailParcel) data.get(0)).getMainCommentList().size() > 0)
                                cacheData.getMainCommentList().addAll(((VideoDetailParcel) data.get(0)).getMainCommentList());
                            page += 1;
                            dataList.add(cacheData);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty first page swaps both comment lists for new empty lists. An
                        // empty later page means there are no more comments, so the footer goes to
                        // its over state and page does not advance.
                        if (page == 1) {
                            dataList.get(0).setMainCommentList(new ArrayList<CommentParcel>());
                            dataList.get(0).setHotCommentList(new ArrayList<CommentParcel>());
                            adapter.commentNotifyDataSetChanged();
                        } else {
                            adapter.getFooterView().onOver();
                        }
                    }
                    break;

                case 1026:
                    // The reward reload from onSuccess always requests page 1.
                    if (dataList != null && dataList.get(0) != null){
                        VideoDetailParcel cacheData = dataList.get(0);
                        dataList.clear();
                        // The ranking is replaced only when the response has entries; an empty
                        // response keeps the previous ranking.
                        if (((VideoDetailParcel) data.get(0)).getSilverRankList() != null && ((VideoDetailParcel) data.get(0)).getSilverRankList().size() > 0){
                            cacheData.getSilverRankList().clear();
                            cacheData.getSilverRankList().addAll(((VideoDetailParcel) data.get(0)).getSilverRankList());
                        }

                        dataList.add(cacheData);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadFailure(String errorMsg, int resultCode, int loadMoreKey, Exception exception) {
        if (mLoadView != null) {
            // Only a failed detail load shows the failure view; failed comment or reward loads
            // leave the page as it is.
            if ( loadMoreKey == 1024){
                mLoadView.showFail(exception);
            }
        }
    }

    @Override
    public void onHideProgress(int loadMoreKey) {
        // Runs after a request of any key. It clears the busy flag, stops the spinner, restores
        // the load view, and hides the footer after setting it to over.
        isLoadingData = false;
        if (srl_refresh != null) srl_refresh.setRefreshing(false);
        if (mLoadView != null) mLoadView.restore();
        adapter.footerViewVisibility(View.INVISIBLE);
        adapter.getFooterView().onOver();
    }

    @Override
    public void onShowProgress(int loadMoreKey) {
        isLoadingData = true;
        // The loading view shows only for the detail request on page 1. A comment request instead
        // shows the footer in its loading state, and reward loads show nothing.
        if(page ==1 && loadMoreKey == 1024 ){
            mLoadView.showLoading();
        }else if( loadMoreKey == 1025 ){
            adapter.footerViewVisibility(View.VISIBLE);
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void refreshUI(Message message) {

    }

    @Override
    public void onLoadingViewClick(View view) {
        // A footer tap loads the next comment page without checking isLoadingData.
        loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown detaches the presenter, cancels the subscribe model, and cancels
        // application-level pending requests for the comment-create and like-delete URLs.
        if (presenter != null) presenter.detach();
        if (mSubscribeModel != null) mSubscribeModel.cancel();
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getCommentCreateURL());
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getLikeDelURL());
    }

    @Override
    public void changeFull() {
        // Fullscreen: the player container fills its parent and the comment box is hidden.
        if( fl_player != null )
            fl_player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (videoCommentView != null){
            videoCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeSmall() {
        if( fl_player != null ){
            // Back to small size: the container keeps full width and gets a height of 247dp
            // converted to pixels for this display, and the comment box reappears.
            fl_player.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dip2px(mActivity, 247.0F)));
        }
        if (videoCommentView != null)
            videoCommentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_send:
                //评论
                if (isLogin()) {
                    try{
                        VideoDetailAction.addVideoDetailCommentSendEvent(dataList.get(0).getVideoDetailView().getId() + "");
                    }catch (Exception e){
                        ErrorReporter.reportError(e,"");
                    }
                    VideoPauseContinueEvent videoPauseContinueEvent = new VideoPauseContinueEvent();
                    videoPauseContinueEvent.setCanContinue(true);
                    videoPauseContinueEvent.setWrite(true);
                    EventBus.getDefault().post(videoPauseContinueEvent);
                    // Empty text, or text that is empty after replaceBlank, is rejected with a
                    // toast whose wording depends on whether a reply is in progress.
                    if (!TextUtils.isEmpty(videoCommentView.getContentText().toString()) && !CommonUtils.replaceBlank(videoCommentView.getContentText().toString()).equals("")) {

                        // For a plain comment the three reply fields are empty strings; for a
                        // reply they carry the target comment's id, content and author id.
                        Map<String, String> paramsMap = RrmjApiParams.getCommentVideoCreateParam(UserConfig.getInstance().token, String.valueOf(mVideoId), videoCommentView.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "", bReply ? mReplyParcel.getContent() : "", bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "", "0");
                        showProgress(true);
                        new SendCommentVolleyTask(mActivity, mHandler, RrmjApiURLConstant.getCommentCreateURL(), new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object result) {
                                // On success the reply state is cleared and the whole page reloads
                                // from page 1, so the lists are fetched again. The keyboard is
                                // hidden and the box reset before the list jumps to position 6.
                                showProgress(false);
                                bReply = false;
                                mReplyParcel = null;
                                onSwifeLayoutRefresh();
                                hideKeyboard(videoCommentView.getEditTextContent());
                                videoCommentView.resetCommentBox();
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.getLayoutManager();
                                linearLayoutManager.scrollToPositionWithOffset(6, 0);
                            }

                            @Override
                            public void onResponseError(Exception ex) {
                                super.onResponseError(ex);
                                showProgress(false);
                            }

                            @Override
                            public void onResponseFail(String errorMsg) {
                                super.onResponseFail(errorMsg);
                                showProgress(false);
                            }
                        }, paramsMap).exceute();
                    } else {
                        ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a reply: stores the target comment, switches the box to input mode, puts the author's
     * nickname into the hint and opens the keyboard. A null comment is ignored.
     */
    public VideoDetailCommentRender.CommentReplyListener commentClick = new VideoDetailCommentRender.CommentReplyListener() {

        @Override
        public void onClick(CommentParcel mCommentParcel) {
            if (mCommentParcel != null) {
                VideoPauseContinueEvent  videoPauseContinueEvent = new  VideoPauseContinueEvent();
                videoPauseContinueEvent.setCanContinue(false);
                videoPauseContinueEvent.setWrite(true);
                EventBus.getDefault().post(videoPauseContinueEvent);
                mReplyParcel = mCommentParcel;
                videoCommentView.switchInputMode(true);
                videoCommentView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
                showKeyboard();

            }
        }
    };

    public VideoDetailCommentRender.CommentLikeListener likeClick = new VideoDetailCommentRender.CommentLikeListener() {

        @Override
        public void onLike(CommentParcel mCommentParcel) {
            //点赞
            try{
                VideoDetailAction.addVideoDetailCommentLikeEvent(mCommentParcel.getVideoId()+"",mCommentParcel.getId()+"");
            }catch (Exception e){
                ErrorReporter.reportError(e,"");
            }
            // All three callbacks are empty, so the outcome of the like request changes nothing on
            // this screen.
            IVolleyCallBack iclik = new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object result) {
                }

                @Override
                public void onResponseFail(String errorMsg) {
                }

                @Override
                public void onResponseError(Exception ex) {
                }
            };

            // onLike and onUnlike build the same LikeTask from the token and comment id. They
            // differ only in the URL passed to setUrl: the add URL here, the delete URL in
            // onUnlike.
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL(), iclik,
                    RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, mCommentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        @Override
        public void onUnlike(CommentParcel mCommentParcel) {
            IVolleyCallBack iclik = new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object result) {
                }

                @Override
                public void onResponseFail(String errorMsg) {
                }

                @Override
                public void onResponseError(Exception ex) {
                }
            };
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL(), iclik,
                    RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, mCommentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }
    };

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK:

                // In fullscreen, back leaves fullscreen through the player and consumes the key.
                if( playerFragment != null && playerFragment.isOnFullscreen()){
                    playerFragment.backClick();
                    return false;
                }
                // When the box's bottom bar is hidden, back drops the draft and the reply target,
                // restores the default hint and hides the keyboard, and consumes the key instead
                // of leaving the page.
                if(videoCommentView != null && videoCommentView.getLLbottom().getVisibility() == View.GONE){
                    videoCommentView.getEditTextContent().setText("");
                    bReply = false;
                    mReplyParcel = null;
                    videoCommentView.getEditTextContent().setHint(R.string.video_detail_comment_default);
                    mActivity.hideKeyboard(videoCommentView.getEditTextContent());
                    videoCommentView.resetIfEmpty();
                    return false;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for registered
     * subscribers.
     */
    public void onEventMainThread(UGCDetailContinuePlayEvent event) {
        //判断是不是同一个id的详情
        if ( event.getmVideoId() !=0 &&  event.getmVideoId() != mVideoId) {
            adapter.getLayoutManager().scrollToPosition(0);
            mVideoId = event.getmVideoId();
            onSwifeLayoutRefresh();
        }
    }

    public void onEventMainThread(UgcCommentShowEvent event){
        // isShow true shows the box and hides the keyboard; false hides the box.
        if( event.isShow() ){
            isDanmu = false;
            showCommentView();
        }else{
            isDanmu = true;
            hideCommentView();
        }
    }

    public void showCommentView(){
        if( videoCommentView != null ){
            videoCommentView.setVisibility(View.VISIBLE);
            hideKeyboard(videoCommentView.getEditTextContent());
        }
    }

    public void hideCommentView(){
        if( videoCommentView != null )
            videoCommentView.setVisibility(View.GONE);
    }

    // 拦截Activity事件的分发，获取Touch坐标，以此来判断是如何处理点击事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. A tap outside a focused EditText hides the player's edit
        // text, calls resetIfEmpty, clears the reply target when no text is typed, shows the
        // comment box and closes the keyboard; the event is then dispatched normally.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            //获取焦点
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                playerFragment.hideEdittext();
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if( videoCommentView != null && videoCommentView.getEditTextContent() != null)
                     videoCommentView.resetIfEmpty();
                if( videoCommentView != null && TextUtils.isEmpty(videoCommentView.getContentText().toString())){
                    bReply = false;
                    mReplyParcel = null;
                    videoCommentView.getEditTextContent().setHint(R.string.video_detail_comment_default);
                }
                // So a tap outside the input brings the comment box back even when it had been
                // hidden.
                if( videoCommentView.getVisibility() == View.GONE ){
                    videoCommentView.setVisibility(View.VISIBLE);
                }
                if(imm != null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
           return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if(getWindow().superDispatchTouchEvent(ev)){
           return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v,MotionEvent ev){
        // Example: an EditText at window position (0, 1200) sized 720x96: a tap at y=1250 is
        // inside and returns false, while a tap at y=1000 returns true. Bounds are strict, so a
        // tap exactly on an edge counts as outside. No focus, or focus on something other than an
        // EditText, returns false.
        if(v != null && (v instanceof EditText)){
            int[] leftTop = {0,0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share API so share flows started from this page receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess() {
        // After a successful reward only the ranking reloads, with page "1" and size "24".
        presenter.loadData(this, RrmjApiURLConstant.getUserRewardListURL(), RrmjApiParams.getUserRewardListParam(String.valueOf(mVideoId),"1","24"), 1026);
    }

    @Override
    public void onError(String result) {

    }

    /***
     * 关注事件
     */
    private SubscribeUpRepository mSubscribeModel;
    /**
     * Toggles following of the video's author based on the author's current focus flag. Nothing
     * happens until a detail with an author is loaded.
     */
    public View.OnClickListener onFocusClick = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if ( dataList != null && dataList.size() > 0 && dataList.get(0).getVideoDetailView().getAuthor() != null ) {
                if (mSubscribeModel == null) mSubscribeModel = new SubscribeUpRepository();
                if (dataList.get(0).getVideoDetailView().getAuthor().getFocus()) {
                    try{
                        VideoDetailAction.addVideoDetailUnFollowEvent(dataList.get(0).getVideoDetailView().getId()+"",dataList.get(0).getVideoDetailView().getAuthor().getId()+"");
                    }catch (Exception e){
                        ErrorReporter.reportError(e,"");
                    }
                    mSubscribeModel.postUnsubscribe(RrmjApiURLConstant.getCancelSubscribeURL(),
                            RrmjApiParams.getUpdateSubscribeParam(String.valueOf(dataList.get(0).getVideoDetailView().getAuthor().getId()), UserConfig.getInstance().token),
                            new BaseLoadDataListener<Object>() {
                                @Override
                                protected void onProcessData(Object data, int loadMoreKey) {
                                    // On unsubscribe success a local record with status 0 is
                                    // saved, a SubscribeUpdateEvent is posted, the cached flag is
                                    // cleared and the icon swapped. The clicked view must be an
                                    // ImageView for the cast to succeed.
                                    SubscribeUpEntity entity = new SubscribeUpEntity();
                                    entity.setUpId(dataList.get(0).getVideoDetailView().getAuthor().getId());
                                    entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                    entity.setSubscribeStatus(0);
                                    mSubscribeModel.saveSubscribeUp(entity);
                                    EventBus.getDefault().post(new SubscribeUpdateEvent());

                                    dataList.get(0).getVideoDetailView().getAuthor().setFocus(false);
                                    ((ImageView) view).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.video_detail_uper_unfollow));
                                }
                            });
                } else {
                    try{
                        VideoDetailAction.addVideoDetailFollowEvent(dataList.get(0).getVideoDetailView().getId()+"",dataList.get(0).getVideoDetailView().getAuthor().getId()+"");
                    }catch (Exception e){
                        ErrorReporter.reportError(e,"");
                    }
                    mSubscribeModel.postSubscribe(RrmjApiURLConstant.getUpdateSubscribeURL(),
                            RrmjApiParams.getUpdateSubscribeParam(String.valueOf(dataList.get(0).getVideoDetailView().getAuthor().getId()), UserConfig.getInstance().token),
                            new BaseLoadDataListener<Object>() {
                                @Override
                                protected void onProcessData(Object data, int loadMoreKey) {
                                    // Subscribe success takes the same steps, with status 1, the
                                    // flag set to true and the followed icon.
                                    SubscribeUpEntity entity = new SubscribeUpEntity();
                                    entity.setUpId(dataList.get(0).getVideoDetailView().getAuthor().getId());
                                    entity.setUserId(String.valueOf(UserConfig.getInstance().id));
                                    entity.setSubscribeStatus(1);
                                    mSubscribeModel.saveSubscribeUp(entity);

                                    EventBus.getDefault().post(new SubscribeUpdateEvent());

                                    dataList.get(0).getVideoDetailView().getAuthor().setFocus(true);
                                    ((ImageView) view).setImageDrawable(mActivity.getResources().getDrawable(R.drawable.video_detail_uper_followed));
                                }
                            });
                }
            }
        }
    };
}

/*
 * Runs the embedded video player of a video detail screen. A play address is resolved with
 * VideoFindPlayUrlTask and handed to goPlay, which sets up the small-screen or fullscreen
 * controller and points the IjkVideoView at the address; playback is then tracked through the
 * player listeners and the "Send-MC-From" broadcasts. Watched time builds up in startTime and
 * totalTime at each pause, seek, rotation and completion, and savePlayRecord flushes it together
 * with the resume position that onPrepared later seeks to. When a video ends, continuePlay picks
 * an unwatched recommended video, prefetches its address and, after a countdown on mHandler, posts
 * UGCDetailContinuePlayEvent. Receivers and the EventBus subscription made in onCreate are
 * released in onDestroy.
 */
package com.braneren.rrmj.society.function.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.M3u8ParcelUpdate;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.common.event.UgcCommentShowEvent;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.alarm.ScreenListener;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.share.content.ShareContent;
import com.braneren.rrmj.society.common.share.presenter.SharePresenter;
import com.braneren.rrmj.society.common.share.view.ShareViewContract;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.statistics.bean.StatsEventFor354;
import com.braneren.rrmj.society.common.ui.BaseFragment;
import com.braneren.rrmj.society.common.ui.dialog.ProcessingDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.FileUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.player.danmaku.DanmakuController;
import com.braneren.rrmj.society.function.player.event.PlayerAction;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;

import org.litepal.crud.DataSupport;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the callback target for both the fullscreen and the small-screen controller.
 * isOnFullscreen decides which controller each pause, resume or visibility call is routed through,
 * so every mode switch must update that flag together with the controller attached to mVideoView.
 */
public class PlayerFragment extends BaseFragment implements View.OnClickListener,
        StorageConstants, ShareViewContract,
        StatsEventFor354.Video, FullPlayerController.PlayerCallback,
        VideoControllerView.ControllerListener {
    private static final String TAG = "PlayerFragment";
    public static final int DEFAULT_FRAGMENT_SMALL_HEIGHT = 247;
    /**
     * Height in dp of the player in small-screen mode. It is converted to pixels with dip2px each
     * time the small layout is applied, in initPlayerView, backClick, onConfigurationChanged and
     * the sizeChanged broadcast.
     */
    public static final int DEFAULT_SMALL_HEIGHT = 202;
    /**
     * Handler message code for battery updates. It differs from VIDEO_CONTINUE, so
     * removeMessages(VIDEO_CONTINUE) cancels only the auto-continue countdown and leaves pending
     * battery messages alone.
     */
    private static final int BATTERYCHANGE = 1;
    /**
     * Handler message code for the delayed auto-continue step; msg.obj carries the id of the next
     * video as a long.
     */
    private static final int VIDEO_CONTINUE = 1024;
    /**
     * Parcel of the video now loaded. onPrepared, savePlayRecord, quality switching and sharing
     * read it, each goPlay replaces it, and it survives recreation through the instance-state
     * bundle.
     */
    public TvPlayParcelUpdate playingData;
    public TvPlayParcelUpdate nextPlayData;
    /**
     * Value 1 means the next onPrepared should hide the fullscreen controls and fetch danmaku;
     * onPrepared clears it to 0. pausePlayer and findPlayURL set it back to 1, so the fetch
     * repeats after every pause or reload.
     */
    public int toPlay;
    /**
     * Quality key used for the next-video prefetch and for quality switches; it starts from the
     * saved preference and the quality methods overwrite it.
     */
    public String currentQuality;
    private ProgressBar showProgress;
    /**
     * Current display mode. It is set only at the end of fullScreenClick and backClick, after the
     * matching controller is attached, and it is saved into the instance state.
     */
    boolean isOnFullscreen;
    /**
     * True after a recreation from saved state; initViews then forces small-screen mode through
     * backClick.
     */
    boolean isFromSavedInstanceState;
    /**
     * Episode number written into every parcel built here; nothing in this class changes it from
     * 1.
     */
    private int currentPlayNum;
    private int from;
    /**
     * True until the first seek completes. It is passed with isFinish and isOnFullscreen to the
     * danmaku controller's setFlags on every state change.
     */
    private boolean isFirstIn;
    /**
     * True from onCompletion until goPlay or a "Start" broadcast. cancelContinue copies it into
     * turnOfCompleted so a pause after the end saves position 10.
     */
    private boolean isFinish;
    private VideoDetailParcel videoData;
    private RelativeLayout rl_new;
    private LinearLayout ll_Level;
    private TextView tvLevelDesc;
    private TextView tvLevelOk;
    private LinearLayout ll_player_danmu;
    private CheckBox cboxDanmu;
    private TextView tv_video_detail_danmu;
    private EditText et_video_detail_danmu;

    /**
     * Every address lookup started here is kept in this list so onDestroy can cancel any that are
     * still pending; entries are never removed.
     */
    private List<VideoFindPlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<>();
    private RelativeLayout rl_parent_continue;
    private TextView tv_continue_next;
    private TextView tv_continue_full_next;
    /**
     * Title of the recommended video chosen by getContinueVideoID, shown on the small and full end
     * views.
     */
    private String continueTittle = "";
    /**
     * Id of the video queued for auto-continue, or -1 when getContinueVideoID found none.
     */
    private long continuevideo;
    private TextView tv_end_file_name;
    private ProgressBar vdieo_progressbar;
    private ProgressBar progressBar;
    private RelativeLayout rl_parent_mobile;
    private TextView tv_4g_tittle;
    private TextView tv_4g_continue;

    /**
     * Prefetched address of the next video. null means the lookup has not answered yet, and a url
     * of "Error" means it failed; setUGCPlayingData reads both states when isContinue is set.
     */
    private M3u8ParcelUpdate nextTvPlayParcel = new M3u8ParcelUpdate();
    /**
     * True while an auto-continue is pending, from continuePlay until goPlay, cancelContinue or
     * setUGCPlayingData. fullScreenClick does nothing while it is set.
     */
    private boolean isContinue;
    /**
     * 可以播放下一个
     */
    private boolean canContinue;

    /**
     * While true, a successful next-video lookup only stores its result in nextTvPlayParcel.
     * setUGCPlayingData clears it, so an answer that arrives later plays at once through goPlay.
     */
    private boolean isRefresh;
    /**
     * 是否初始化过player
     */
    private boolean hasInitPlayer;
    private ImageButton im_end_top_back;
    private ImageButton video_back_continue;
    private ProgressBar pbarSmall;
    /**
     * Formatted size of the file at the preferred quality, appended to the mobile-network notice;
     * when it is empty a generic text is shown instead.
     */
    private String fileSize;

    private static final int TURNOFF = 0;

    private static final int TURNON = 1;
    private IjkVideoView mVideoView;
    public FullPlayerController mFullscreenController;
    public VideoControllerView mSmallscreenController;
    private ProcessingDialog loadingDialog;
    private IDanmakuView mDanmakuView;
    private DanmakuController mDanmuControl;
    private boolean isLocked;
    private static final String VOLLEY_TAG_TVPLAY_UPLOAD = "TVIJKPlayActivity_VOLLEY_TAG_TVPLAY_UPLOAD";
    private static final String VOLLEY_TAG_TVPLAY_QUALITY = "TVIJKPlayActivity_VOLLEY_TAG_TVPLAY_QUALITY";
    /**
     * When set, the next pausePlayer saves position 10 instead of the current position and then
     * clears the flag.
     */
    private boolean turnOfCompleted;
    public static final int RES_CODE_GET_PPTV_URL = 1;
    public static final int VIDEO_FROM_LOACL = 0;
    private int showBottomPos;
    /**
     * Stop signal for the countdown thread in able. The thread resets the bar and exits when it
     * sees this true.
     */
    private boolean pauseContinue;
    private View fullContiunueView;
    private ImageView iv_share_ugc_end_view;
    /**
     * Host callback told to resize when the player enters or leaves fullscreen; it may be null and
     * every use checks for that.
     */
    private SizeChangeListener sizeChangelistener;
    /**
     * Main-thread handler for battery and auto-continue messages and for the fullscreen clock
     * runnable. onDestroy clears it completely.
     */
    private WeakActivityHandler mHandler;
    private ScreenListener screenListener;

    /**
     * Request code for the login started from the level panel; onActivityResult re-checks the
     * watch level when it returns.
     */
    private final int GO_LOGIN_REQUEST_CODE = 2;

    private int VIDEO_TYPE = 2;
    /**
     * Number of characters of the brief used in share text. It is rewritten by each share build
     * and capped at 70 when the brief exceeds 100 characters.
     */
    private int endStrLength = 0;
    private String cutFinalStr = "";
    private Bitmap shareBitmap;
    /**
     * Set from the last lookup; when true, findPlayURL plays without the watch-level check.
     */
    private boolean checkResourceInLocal = false;

    private SharePresenter sharePresenter;

    private boolean tvResouceIsFromLocal = false;
    /**
     * 播放开始时间
     */
    private long startTime = 0;
    /**
     * 播放内容时长记录
     */
    private long totalTime = 0;

    /**
     * Defaults for a fresh fragment. Auto-continue starts enabled, and the quality comes from the
     * saved play choice.
     */
    public PlayerFragment() {
        currentPlayNum = 1;
        from = 0;
        isOnFullscreen = false;
        isFromSavedInstanceState = false;
        isFirstIn = true;
        isFinish = false;
        canContinue = true;
        isContinue = false;
        pauseContinue = false;
        toPlay = 1;
        currentQuality = AppSettings.getPlayChose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the handler, the receivers and the EventBus subscription before any view exists,
        // because broadcasts and events can arrive as soon as they are registered. onDestroy
        // undoes each of these.
        super.onCreate(savedInstanceState);
        mHandler = new WeakActivityHandler(mActivity);
        // Keeps the display on for as long as the host activity's window shows the player.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //获取电量
        registerBoradcastReceiver();
        // Subscribes the onEventMainThread methods; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Restores the values written in onSaveInstanceState. The try block drops any read
        // failure, leaving the constructor defaults in place.
        if (savedInstanceState != null) {
            try {
                isOnFullscreen = savedInstanceState.getBoolean("key_boolean");
                isFromSavedInstanceState = savedInstanceState
                        .getBoolean("key_boolean_three");
                playingData = savedInstanceState
                        .getParcelable("key_parcel");
                isFirstIn = savedInstanceState.getBoolean("key_boolean_one");
                isFinish = savedInstanceState.getBoolean("key_boolean_two");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_player;
    }

    @Override
    protected void initViews() {
        // The dialog is created before the views so that the lookup failure callbacks can always
        // dismiss it.
        loadingDialog = new ProcessingDialog(getActivity());
        // The player view must exist before initDanMuView, because the danmaku controller binds to
        // mVideoView.
        initPlayerView();
        initLevelAndFirstView();
        initDanMuView();
        initContinueView();
        initMobileView();
        // After recreation the saved mode is discarded: backClick switches to portrait with the
        // small controller and clears isOnFullscreen.
        if (isFromSavedInstanceState) {
            backClick();
        }
        // The presenter gets this fragment as its view; onDestroy clears its activity reference.
        sharePresenter = new SharePresenter(this, mActivity);
    }

    private void initPlayerView() {
        mVideoView = (IjkVideoView) findViewById(R.id.surface_view);
        // Starts in the small layout, full width and DEFAULT_SMALL_HEIGHT dp tall. Fullscreen
        // replaces these layout params later.
        mVideoView.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) DisplayUtils.dip2px(mActivity, DEFAULT_SMALL_HEIGHT)));
        pbarSmall = (ProgressBar) findViewById(R.id.pbar_small);
        // The loading spinner stays hidden until a lookup or initVideoUrl shows it.
        pbarSmall.setVisibility(View.GONE);
    }

    private void initLevelAndFirstView() {
        rl_new = (RelativeLayout) findViewById(R.id.rl_player_first);
        // Tapping the first-visit guide overlay records it as seen and hides it; setUGCPlayingData
        // decides whether it is shown.
        rl_new.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UserSettings.getInstance().markFirstGoVideoDetailShown();
                        rl_new.setVisibility(View.GONE);
                    }
                });
        // The level panel stays hidden until checkIsLevelNotEnouth finds the watch level too high;
        // its description opens login or the level screen through onClick.
        ll_Level = (LinearLayout) findViewById(R.id.ll_level);
        ll_Level.setVisibility(View.GONE);
        tvLevelDesc = (TextView) findViewById(R.id.tv_desc);
        tvLevelOk = (TextView) findViewById(R.id.tv_ok);
        tvLevelDesc.setOnClickListener(this);
        tvLevelOk.setVisibility(View.GONE);
    }

    private void initDanMuView() {
        // Both controllers are still null at this point. setSmallScreenController and
        // setFullscreenController hand them over later through setControllers.
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        mDanmuControl = new DanmakuController(mActivity);
        mDanmuControl.bind(mDanmakuView, mVideoView, mSmallscreenController, mFullscreenController);
        ll_player_danmu = (LinearLayout) findViewById(R.id.ll_player_danmu);
        cboxDanmu = (CheckBox) findViewById(R.id.cbox_danmu);
        // The checkbox starts from the saved setting, and every toggle both shows or hides the
        // layer and persists the choice.
        cboxDanmu.setChecked(AppSettings.getInstance().danmuOpen);
        cboxDanmu
                .setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                danmuHide(isChecked);
                                AppSettings.getInstance().setDanmuOpen(isChecked);
                            }
                        });
        tv_video_detail_danmu = (TextView) findViewById(R.id.tv_video_detail_danmu);
        et_video_detail_danmu = (EditText) findViewById(R.id.et_video_detail_danmu);
        et_video_detail_danmu.setVisibility(View.GONE);
        // Gate for opening the danmaku input. The user must be logged in (token), have a valid
        // mobile binding and not be silenced. Then a special role, or isLevelAbove2 returning
        // false, opens the edit box, while isLevelAbove2 returning true shows a hint dialog.
        // Playback is paused first in every case.
        tv_video_detail_danmu.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        pausePlayer();
                        // Without a token the user is sent to login and nothing else happens.
                        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
                            if (UserConfig.getInstance().isMobileValid()) {
                                if (!UserConfig.getInstance().isSilence) {
                                    // A special role skips the level check and opens the input
                                    // without calling showKeyboard; the focus listener below shows
                                    // the keyboard when focus arrives.
                                    if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                                        try {
                                            VideoDetailAction.addVideoDetailPlayerDanmuEditEvent(videoData.getVideoDetailView().getId() + "");
                                        } catch (Exception e) {
                                            ErrorReporter.reportError(e, "");
                                        }
                                        tv_video_detail_danmu
                                                .setVisibility(View.GONE);
                                        et_video_detail_danmu
                                                .setVisibility(View.VISIBLE);
                                        et_video_detail_danmu.requestFocus();
                                        // Posting show=false asks subscribers to hide the comment
                                        // bar while the danmaku input is open; sending posts
                                        // show=true.
                                        UgcCommentShowEvent ugcCommentShowEvent = new UgcCommentShowEvent();
                                        ugcCommentShowEvent.setShow(false);
                                        EventBus.getDefault().post(ugcCommentShowEvent);
                                    } else {
                                        if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                            AlertDialogUtils.createUserHintDialog(mActivity, mActivity
                                                    .getResources().getString(R.string.user_hint_msg01));
                                        } else {
                                            try {
                                                VideoDetailAction.addVideoDetailPlayerDanmuEditEvent(videoData.getVideoDetailView().getId() + "");
                                            } catch (Exception e) {
                                                ErrorReporter.reportError(e, "");
                                            }
                                            tv_video_detail_danmu
                                                    .setVisibility(View.GONE);
                                            et_video_detail_danmu
                                                    .setVisibility(View.VISIBLE);
                                            et_video_detail_danmu
                                                    .requestFocus();
                                            mActivity.showKeyboard();
                                            UgcCommentShowEvent ugcCommentShowEvent = new UgcCommentShowEvent();
                                            ugcCommentShowEvent.setShow(false);
                                            EventBus.getDefault().post(ugcCommentShowEvent);
                                        }
                                    }
                                } else if (UserConfig.getInstance().isSilence) {
                                    AlertDialogUtils.createShutupDialog(mActivity,
                                            UserConfig.getInstance().silenceMsg);
                                } else {
                                    // Reached only when the user is neither silenced nor
                                    // unsilenced, so this branch runs only if isSilence is read
                                    // differently by the two checks; a dialog appears only when
                                    // signinNum is below 2.
                                    if (UserConfig.getInstance().signinNum < 2) {
                                        new AlertDialog.Builder(mActivity)
                                                .setMessage("只要签到2次就可以发言了")
                                                .setNegativeButton(
                                                        "好的",
                                                        new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).create().show();
                                    }
                                }
                            } else {
                                // Without a valid mobile binding a toast is shown and registration
                                // opens with type 6 and the current token.
                                ToastUtils.showShort(mActivity, "账号未绑定手机，无法操作");
                                ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, UserConfig.getInstance().token);
                            }
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                    }
                });
        // Tapping the edit box again keeps it open and focused and re-posts the hide event for the
        // comment bar.
        et_video_detail_danmu.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        tv_video_detail_danmu.setVisibility(View.GONE);
                        et_video_detail_danmu.setVisibility(View.VISIBLE);
                        et_video_detail_danmu.requestFocus();

                        UgcCommentShowEvent ucse = new UgcCommentShowEvent();
                        ucse.setShow(false);
                        EventBus.getDefault().post(ucse);
                    }
                });
        et_video_detail_danmu
                .setOnEditorActionListener(
                        new TextView.OnEditorActionListener() {

                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // Only the IME send action posts the text. Other actions, such as
                                // done or next, leave the box as it is.
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    try {
                                        VideoDetailAction.addVideoDetailPlayerDanmuSendEvent(playingData.getEpisodeSid());
                                    } catch (Exception e) {
                                        ErrorReporter.reportError(e, "");
                                    }
                                    // Sends the typed text as a white danmaku (0xffffff); the
                                    // boolean argument is passed through to DanmakuController
                                    // unchanged.
                                    mDanmuControl.sendDanmaku(v.getText()
                                            .toString(), 0xffffff, true);

                                    // Clearing the text before hiding the box means hideEdittext,
                                    // which runs on focus loss, finds it empty and collapses it.
                                    et_video_detail_danmu.setText("");

                                    tv_video_detail_danmu
                                            .setVisibility(View.VISIBLE);
                                    et_video_detail_danmu
                                            .setVisibility(View.GONE);
                                    UgcCommentShowEvent ucse2 = new UgcCommentShowEvent();
                                    ucse2.setShow(true);
                                    EventBus.getDefault().post(ucse2);
                                }
                                // Returning false lets the editor also run its default handling of
                                // the action.
                                return false;
                            }
                        });
        // Losing focus collapses the input only when it is empty, so an unsent draft stays
        // visible; gaining focus shows the keyboard.
        et_video_detail_danmu
                .setOnFocusChangeListener(
                        new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (!hasFocus) {
                                    hideEdittext();
                                } else {
                                    mActivity.showKeyboard();
                                }
                            }
                        });
    }

    private void initContinueView() {
        rl_parent_continue = (RelativeLayout) findViewById(R.id.rl_parent_continue);
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the player beneath.
        rl_parent_continue
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
        tv_continue_next = (TextView) findViewById(R.id.tv_continue_next);
        tv_continue_full_next = (TextView) findViewById(R.id.tv_continue_full_next);
        tv_end_file_name = (TextView) findViewById(R.id.tv_end_file_name);
        iv_share_ugc_end_view = (ImageView) findViewById(R.id.iv_share_ugc_end_view);
        video_back_continue = (ImageButton) findViewById(R.id.video_back_continue);
        im_end_top_back = (ImageButton) findViewById(R.id.im_end_top_back);
        progressBar = (ProgressBar) findViewById(R.id.progress_progressbar);
        vdieo_progressbar = (ProgressBar) findViewById(R.id.vdieo_progressbar);
        // This is the fullscreen end view with the next-video countdown. Most mode and load paths
        // hide it explicitly, because it is not a child of the small overlay.
        fullContiunueView = findViewById(R.id.il_ugc_end_view);
    }

    private void initMobileView() {
        rl_parent_mobile = (RelativeLayout) findViewById(R.id.rl_player_mobile);
        // The notice text is filled by setOnMobileNetNotice with the file size of the preferred
        // quality.
        tv_4g_tittle = (TextView) findViewById(R.id.tv_list_video_size);
        tv_4g_continue = (TextView) findViewById(R.id.tv_continue);
    }

    /**
     * Handles pause or resume requests for auto-continue. canContinue changes only when isWrite is
     * set, but the running countdown is stopped in every case.
     */
    public void onEventMainThread(VideoPauseContinueEvent videoPauseContinueEvent) {
        if (videoPauseContinueEvent != null) {
            new StringBuilder("canContinue is ").append(videoPauseContinueEvent.isCanContinue());
            new StringBuilder("isWrite is ").append(videoPauseContinueEvent.isWrite());
            if (videoPauseContinueEvent.isWrite()) {
                canContinue = videoPauseContinueEvent.isCanContinue();
            }
            pauseContinue();
        }
    }

    /**
     * Entry point for a new video detail, used both at first load and when an auto-continue
     * switches videos. A parcel that is null, lacks a detail view or has an id of 0 or less is
     * ignored, apart from the spinner that is already shown.
     */
    public void setUGCPlayingData(VideoDetailParcel parcel) {
        // The spinner is shown before validation, so an invalid parcel leaves it visible.
        if (pbarSmall != null) {
            pbarSmall.setVisibility(View.VISIBLE);
        }
        if (parcel != null
                && parcel.getVideoDetailView() != null
                && parcel.getVideoDetailView().getId() > 0) {
            this.videoData = parcel;
            if (this.videoData.getVideoDetailView().getVideoFileView() != null
                    && this.videoData.getVideoDetailView().getVideoFileView()
                    .size() > 0) {
                // Picks the file whose quality equals the saved play choice; if several match, the
                // last one sets fileSize, and if none match it keeps its previous value.
                for (int i = 0; i < this.videoData.getVideoDetailView().getVideoFileView().size(); i++) {
                    if (AppSettings.getPlayChose().equals(
                            this.videoData.getVideoDetailView()
                                    .getVideoFileView().get(i)
                                    .getPlayQuality())) {
                        fileSize = FileSizeUtils.FormetFileSize(
                                this.videoData.getVideoDetailView()
                                        .getVideoFileView().get(i)
                                        .getFileSize());
                    }
                }
            } else {
                // With no file list the size text becomes a resource string, and the mobile notice
                // then shows that text after its prefix.
                fileSize = mActivity.getString(R.string.cant_play_continue);
            }
            // The danmaku controller keys its fetches and sends by this id as a string, e.g. 1234
            // becomes "1234".
            if (null != mDanmuControl) {
                mDanmuControl.videoId = videoData.getVideoDetailView().getId()+"";
            }
            // The guide overlay appears only on the first visit, and it is marked as seen
            // immediately.
            if (UserSettings.isFirstGoVideoDetail()) {
                UserSettings.markFirstGoVideoDetailShown();
                rl_new.setVisibility(View.VISIBLE);
            } else {
                rl_new.setVisibility(View.GONE);
            }

            // Clearing isRefresh here makes a next-video answer that is still pending take the
            // direct goPlay path in continueFindURL.
            isRefresh = false;
            // An auto-continue is pending, so the prefetched address is used instead of a new
            // lookup, unless the watch level blocks the new video.
            if (isContinue) {
                if (!checkIsLevelNotEnouth()) {
                    isContinue = false;
                    // A null prefetch means the lookup has not answered yet; the spinner is shown,
                    // and because isRefresh is now false the answer will call goPlay itself.
                    if (nextTvPlayParcel == null) {
                        showControllerProgressBar(true);
                    } else if (nextTvPlayParcel.getUrl().equals(
                            "Error")) {
                        AlertDialogUtils
                                .createVideoThreadParserErrorDialog(mActivity);
                    } else {
                        // Builds the parcel for the prefetched address with the same fields
                        // findPlayURL sets, except that no episode parcel and no url map are
                        // carried over.
                        TvPlayParcelUpdate tvplayparcel = new TvPlayParcelUpdate();
                        tvplayparcel
                                .setM3u8ParcelUpdate(nextTvPlayParcel);
                        tvplayparcel.setEpisodeParcelUpdate(null);
                        tvplayparcel.setSeasonId(videoData.getVideoDetailView().getId() + "");
                        tvplayparcel.setTitle(videoData.getVideoDetailView().getTitle());
                        tvplayparcel.setEpisode(currentPlayNum);
                        tvplayparcel.setFrom(1);
                        tvplayparcel.setJsonResult(tvplayparcel
                                .toString());
                        tvplayparcel.setEpisodeSid(videoData.getVideoDetailView().getId() + "");
                        tvplayparcel.setHeadurl(videoData.getVideoDetailView().getCover());
                        tvplayparcel.setVideoType("video");
                        goPlay(tvplayparcel);

                    }
                } else {
                    // When the level is too low, playback stops and both controllers are dropped;
                    // they are rebuilt lazily by initSmallMediaController or
                    // initFullMediaController.
                    mVideoView.stopPlayback();
                    mSmallscreenController = null;
                    mFullscreenController = null;
                }
            } else {
                // In the normal case the address is looked up at the preferred quality, with an
                // empty where so that failures keep pbarSmall as showProgressBar left it.
                findPlayURL(videoData.getVideoDetailView().getId() + "", AppSettings.getPlayChose(), "");
            }
        }
    }

    /**
     * Returns the detail set by the last valid setUGCPlayingData call, or null before any.
     */
    public VideoDetailParcel getUGCPlayingData() {
        return videoData;
    }

    /**
     * Runs when the player has prepared a source. It seeks to the saved resume point, starts
     * playback through the active controller and, once per load, starts the danmaku fetch.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            showControllerProgressBar(false);
            if (mVideoView != null) {
                // Resume point: with no episode id it is 0; with a saved PlayingRecord it is the
                // stored position; with no record it is 10 ms. For example, a record saved at
                // 95000 resumes at 95 seconds.
                String episodeSid = playingData.getEpisodeSid();
                long seekToPosition;
                if (TextUtils.isEmpty(episodeSid)) {
                    seekToPosition = 0;
                } else {
                    // Only the first matching record is read, because the query is by episode id.
                    List<PlayingRecord> find = DataSupport
                            .where("episodeSid = ? ",
                                    episodeSid)
                            .find(PlayingRecord.class);
                    if (find != null && find.size() > 0) {
                        PlayingRecord record = find.get(0);
                        seekToPosition = record
                                .getSeekToPosition();
                    } else {
                        seekToPosition = 10;
                    }
                }
                mVideoView.seekTo(seekToPosition);
                // startPlayer resumes only when the player is not already playing and a controller
                // for the current mode exists.
                startPlayer();
            }
            // toPlay is 1 after goPlay, findPlayURL or any pause, so the danmaku fetch and hiding
            // the fullscreen controls happen on the first prepare after each of these.
            if (toPlay == 1) {
                if (mFullscreenController != null && isOnFullscreen) {
                    mFullscreenController.hide();
                }
                toPlay = 0;
                if (null != mDanmuControl && null != mDanmakuView) {
                    // Danmaku is fetched only with a network connection; the flags are pushed
                    // first so the controller knows whether this is the first entry, a finished
                    // video or fullscreen.
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        mDanmuControl.setFlags(isFirstIn,
                                isFinish, isOnFullscreen);
                        mDanmuControl.fetchDanmaku();
                    }
                }
            }
        }

    };


    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Closes the current watch interval. For example, startTime 40000 and an end at 100000
            // add 60000 ms to totalTime.
            long pos = mVideoView.getCurrentPosition();
            if (pos >= startTime) {
                totalTime = totalTime + (pos - startTime);
            }
            startTime = pos;

            // isFinish tells the danmaku controller and cancelContinue that the video has ended.
            isFinish = true;
            if (null != mDanmuControl) {
                mDanmuControl.setFlags(isFirstIn,
                        isFinish, isOnFullscreen);
            }
            // Both the direct save and the following pausePlayer store position 10, so the next
            // open of this video starts at the beginning rather than at its end.
            turnOfCompleted = true;
            // This save also uploads and resets totalTime, so the pausePlayer call below adds
            // nothing for the same interval.
            savePlayRecord(10);
            pausePlayer();
            // The fullscreen play controls are hidden so that the end view shown by continuePlay
            // is not covered.
            if (isOnFullscreen) {
                mFullscreenController.showPlayButton();
                if (mFullscreenController.playControlsView != null) {
                    mFullscreenController.playControlsView.setVisibility(View.GONE);
                }
            } else {
                mSmallscreenController.showPlayButton();
            }
            // Auto-continue runs only while canContinue is true; goPlay sets it true, and a
            // VideoPauseContinueEvent with isWrite can turn it off.
            if (canContinue) {
                continuePlay();
            }
        }
    };

    private View.OnClickListener onRestartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancelling first hides the end views and removes the pending VIDEO_CONTINUE message,
            // so the countdown cannot switch videos after a replay.
            cancelContinue();
            // Replays from 10 ms.
            mVideoView.seekTo(10L);
            startPlayer();
            fullContiunueView.setVisibility(View.GONE);
            rl_parent_continue.setVisibility(View.GONE);
            // Logs the replay as an action event with the current episode id.
            new ActionEvent(5000005L, playingData.getEpisodeSid());
        }
    };

    /**
     * On any player error, danmaku is released, fullscreen is left, and one of two exit dialogs is
     * shown. Returning true marks the error as handled by this listener.
     */
    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (mDanmuControl != null) {
                mDanmuControl.release();
            }

            if (isOnFullscreen) {
                backClick();
            }
            // The pair what 1 with extra -2 gets its own dead-video dialog; every other code gets
            // the media-error dialog.
            if (what == 1 && extra == -2) {
                AlertDialogUtils.createVideoDeadErrorDialogExit(mActivity);
            } else {
                AlertDialogUtils
                        .createVideoDeadMediaErrorDialogExit(mActivity);
            }

            return true;
        }
    };

    /**
     * Returns true when the user may not watch. Special roles always pass; otherwise a watch level
     * above the user's level blocks playback. For example, watch level 3 against user level 2
     * shows the level panel, stops playback and drops the small controller.
     */
    private boolean checkIsLevelNotEnouth() {
        boolean result = false;
        if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
            ll_Level.setVisibility(View.GONE);
        } else if (videoData.getVideoDetailView().getWatchLevel() > UserConfig.getInstance().level) {
            showControllerProgressBar(false);
            ll_Level.setVisibility(View.VISIBLE);
            tvLevelDesc.setText(getText(R.string.law_tip));

            tvLevelOk.setText("提升等级GO");
            mVideoView.stopPlayback();
            mSmallscreenController = null;
            result = true;
        } else {
            ll_Level.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Handles the result of the external address request and of the login started from the level
     * panel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // An OK result copies the returned url into the current parcel and plays the returned
            // parcel; any other result clears the spinner and shows the exit parser dialog.
            case RES_CODE_GET_PPTV_URL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        TvPlayParcelUpdate tvplayparcel = (TvPlayParcelUpdate) data.getParcelableExtra("key_parcel");
                        // Assumes playingData is already set, because the url is written into it
                        // before goPlay replaces it.
                        playingData.getM3u8ParcelUpdate().setUrl(
                                tvplayparcel.getM3u8ParcelUpdate().getUrl());
                        goPlay(tvplayparcel);
                    }
                } else {
                    showControllerProgressBar(false);
                    AlertDialogUtils
                            .createVideoParserErrorDialogExit(mActivity);
                }
                break;
            case GO_LOGIN_REQUEST_CODE:
                // After login, if the level panel is still showing, the level is checked again;
                // when it passes, the position is saved and the address looked up again.
                if (ll_Level.getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    if (!checkIsLevelNotEnouth()) {
                        long position = mVideoView.getCurrentPosition();
                        savePlayRecord(position);
                        findPlayURL(videoData.getVideoDetailView().getId() + "", AppSettings.getPlayChose(), "");
                    }
                } else {
                    // If the panel was hidden or login did not produce a token, playback stops and
                    // the small controller is dropped.
                    mVideoView.stopPlayback();
                    mSmallscreenController = null;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnFullscreen) {
            if (mFullscreenController != null) {
                mFullscreenController.setHideTimeout(5 * 1000);
            }
        } else {
            if (mSmallscreenController != null) {
                mSmallscreenController.show(5 * 1000);
            }
        }
        // In fullscreen after the end, the continue view is hidden on return, so no stale
        // countdown view remains.
        if (isOnFullscreen) {
            if (mFullscreenController != null && isFinish) {
                fullContiunueView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread for every mHandler message; msg.what selects the action, and other
     * codes are ignored.
     */
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // msg.obj holds the battery percentage as a string; it reaches the controller only if
            // the fragment is still fullscreen when the message runs.
            case BATTERYCHANGE:
                if (isOnFullscreen && mFullscreenController != null) {
                    mFullscreenController.setBattery(msg.obj
                            .toString());
                }
                break;
            // msg.obj holds the next video id as a long. It is read through its string form, so,
            // for example, 5678L becomes "5678" and then 5678.
            case VIDEO_CONTINUE:
                // Logs the continue step as episode id and next id joined by a comma, e.g.
                // "1234,5678".
                new ActionEvent(5000003L, playingData.getEpisodeSid() + "," + Long.valueOf( msg.obj + ""));
                UGCDetailContinuePlayEvent ugcDetailContinuePlayEvent = new UGCDetailContinuePlayEvent();
                ugcDetailContinuePlayEvent.setmVideoId(Long.valueOf(msg.obj + ""));
                EventBus.getDefault().post(ugcDetailContinuePlayEvent);
                VideoDetailAction.addVideoDetailPlayerContinueEvent(continuevideo + "", videoData.getVideoDetailView().getId() + "");
                // Both end views are hidden, because the switch is now handed to the event
                // subscriber.
                if (rl_parent_continue != null) {
                    rl_parent_continue.setVisibility(View.GONE);
                }
                if (fullContiunueView != null) {
                    fullContiunueView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Loads a resolved parcel into the player. It resets the finish and continue state, saves a
     * start record, detects local files, prepares the controller for the current mode, attaches
     * the listeners and then either sets the source or shows the mobile-network notice.
     */
    private void goPlay(TvPlayParcelUpdate tvplayparcel) {
        // Any exception is reported with the parcel's text and shown as the dead-video dialog.
        try {
            PlayerAction.addPlayerStratEvent(tvplayparcel.getEpisodeSid());


            // A new load re-enables auto-continue and clears the finished state set by
            // onCompletion.
            canContinue = true;
            isFinish = false;

            // The start record is written before playingData changes, so the record uses the
            // incoming parcel and its cover url.
            PlayRecordUtil
                    .savePlayingRecordFromStart(tvplayparcel, tvplayparcel.getHeadurl());

            // Downloads are turned off for every parcel played here.
            tvplayparcel.setAllowDownload(false);

            playingData = tvplayparcel;
            from = tvplayparcel.getFrom();


            ll_player_danmu.setVisibility(View.VISIBLE);
            tvResouceIsFromLocal = false;
            if (!tvplayparcel.getM3u8ParcelUpdate().getUrl().contains("http://")
                    && !tvplayparcel.getM3u8ParcelUpdate().getUrl().contains("https://")) {
                tvResouceIsFromLocal = true;
            }
            // In fullscreen, the controller is created on first use or else given the new parcel
            // and restored; title and quality are shown in both cases.
            if (isOnFullscreen) {
                if (mFullscreenController == null) {
                    setFullscreenController(tvplayparcel);
                } else {
                    mFullscreenController
                            .setCurrentTVPlayParcel(tvplayparcel);
                    mFullscreenController.restoreControls();
                }
                mFullscreenController.setFileName(tvplayparcel
                        .getTitle());
                mFullscreenController.setTvQuality(tvplayparcel
                        .getM3u8ParcelUpdate().getCurrentQuality());
            } else {
                // In small mode the controller is created or updated, with continue mode cleared.
                initSmallMediaController();
                mSmallscreenController.setFileName(tvplayparcel
                        .getTitle());
            }
            if (mVideoView != null) {
                // Seeking and starting happen before a source is set; onPrepared later seeks to
                // the saved position once the source is ready.
                mVideoView.seekTo(0);
                mVideoView.start();
                // The listeners are set on every load, so a replaced video view keeps the same
                // handlers.
                mVideoView.setOnPreparedListener(onPreparedListener);
                mVideoView.setOnCompletionListener(onCompletionListener);
                mVideoView.setOnErrorListener(onErrorListener);
                mVideoView.requestFocus();
            }

            // setOnMobileNetNotice returns false and shows the notice on a mobile network without
            // the tips setting; only otherwise is the source set at once.
            if (isAdded() && setOnMobileNetNotice(mActivity, false)) {
                initVideoUrl();
            } else {
                rl_parent_mobile.setVisibility(View.VISIBLE);
            }
            // The pending auto-continue is now consumed.
            isContinue = false;
        } catch (Exception e) {
            ErrorReporter.reportError(e, tvplayparcel.toString());
            AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
        }

    }


    /**
     * Turns an index map into an array by reading keys 0 to size minus 1 in order. The keys must
     * be exactly these values, because an absent key leaves null in its slot.
     */
    private String[] getVideoUrls(Map<Integer, String> map) {
        int size = map.size();
        String[] urlArray = new String[size];
        for (int i = 0; i < size; i++) {
            urlArray[i] = map.get(i);
        }
        return urlArray;
    }

    /**
     * 初始化播放视频url
     */
    public void initVideoUrl() {
        // Marks the player as initialised, so a later network change does not set the source a
        // second time.
        hasInitPlayer = true;
        rl_parent_mobile.setVisibility(View.GONE);
        pbarSmall.setVisibility(View.VISIBLE);

        Map<String, String> extraHeader = playingData.getM3u8ParcelUpdate().getExtraHeader();
        String url;
        // Several segment urls are joined through a generated concat file; otherwise the single
        // m3u8 url is used.
        if (playingData.getUrlMap() != null && playingData.getUrlMap().size() > 0) {
            url = genConcatFileAndPath(playingData);
        } else {
            url = playingData.getM3u8ParcelUpdate().getUrl();
        }
        // Extra headers are passed only when there is at least one entry.
        if(extraHeader == null || extraHeader.isEmpty()) {
            mVideoView.setVideoURI(Uri.parse(url));
        } else {
            mVideoView.setVideoURI(Uri.parse(url),extraHeader);
        }
    }


    /**
     * 生成.concat文件，并返回path
     */
    private String genConcatFileAndPath(TvPlayParcelUpdate tvPlayParcel) {
        // Segments are written in index order. The file path depends only on the season id, e.g.
        // id 42 gives "<save path>/RRMJ/cache/42.concat", so every play of the same season writes
        // to the same file.
        List<String> lstVideo = Arrays.asList(getVideoUrls(tvPlayParcel.getUrlMap()));
        String desPath = AppSettings.getSavePath() + "/RRMJ/cache/"
                + tvPlayParcel.getSeasonId() + ".concat";
        FileUtils.saveConcatFile(desPath, lstVideo, null);
        return desPath;
    }

    /**
     * 设置小视频播放界面控制器
     */
    private void setSmallScreenController(TvPlayParcelUpdate tvplayparcel) {
        // Builds the small controller with a 5-second hide timeout and bottom position 1, attaches
        // it to the player and toggles its visibility once so it appears at once.
        mSmallscreenController = new VideoControllerView(mActivity, mVideoView,
                mActivity, tvplayparcel, PlayerFragment.this);
        mSmallscreenController.setHideNavigationBar(false);
        mSmallscreenController.setTimeoutInvisible(5 * 1000);
        mSmallscreenController.setShowBottomPos(1);
        mVideoView.setMediaController(mSmallscreenController);
        mSmallscreenController.toggleVisibility();
        // The restart hook here only logs the replay event; the replay itself is handled by the
        // controller.
        mSmallscreenController.setInterfaceRestart( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            VideoDetailAction.addVideoDetailPlayerReplayEvent(videoData.getVideoDetailView().getId() + "");
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                    }
                });
        // The danmaku controller is kept pointed at whichever controllers currently exist.
        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
    }

    /**
     * 设置全屏播放界面控制器
     */
    private void setFullscreenController(TvPlayParcelUpdate tvplayparcel) {
        // Builds the fullscreen controller with a 5-second hide timeout and starts a clock on
        // mHandler.
        mFullscreenController = new FullPlayerController(mActivity, mVideoView,
                mActivity, tvplayparcel, PlayerFragment.this);
        mFullscreenController.setHideTimeout(5 * 1000);
        mFullscreenController.setFileName(playingData.getTitle());
        // The clock runnable re-posts itself every 30 seconds until onDestroy clears the handler.
        // The 12-hour "hh:mm" pattern shows 14:05 as "02:05".
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("hh:mm");
                String date = sDateFormat.format(new Date());
                if (mFullscreenController != null) {
                    mFullscreenController.setTime(date);
                }
                if (mHandler != null) {
                    mHandler.postDelayed(this, 30 * 1000);
                }
            }
        });
        // A small controller is created too, so that backClick always has one to attach.
        initSmallMediaController();
        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
        // Download controls are hidden in fullscreen, matching setAllowDownload(false) in goPlay.
        mFullscreenController.hideDownloadControls();
    }

    /**
     * Applies the layout for the new orientation only when it matches the mode: landscape while
     * fullscreen fills the parent, and portrait while small uses screen width by
     * DEFAULT_SMALL_HEIGHT dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isOnFullscreen) {
                if (sizeChangelistener != null) {
                    sizeChangelistener.changeFull();
                }
                mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isOnFullscreen) {
                if (sizeChangelistener != null) {
                    sizeChangelistener.changeSmall();
                }
                RelativeLayout.LayoutParams playerViewLayoutParams = new RelativeLayout.LayoutParams(
                        CApplication.screenWidth,
                        (int) DisplayUtils.dip2px(mActivity, DEFAULT_SMALL_HEIGHT));

                mVideoView.setLayoutParams(playerViewLayoutParams);
            }
        }
        super.onConfigurationChanged(newConfig);

        // A rotation closes the current watch interval, e.g. startTime 20000 at position 50000
        // adds 30000 ms.
        long pos = mVideoView.getCurrentPosition();
        if (pos >= startTime) {
            totalTime = totalTime + (pos - startTime);
        }
        startTime = pos;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // Leaving the foreground pauses playback and saves the record through pausePlayer.
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pauses through the controller of the current mode, closes the watch interval and always
     * saves a play record. The saved position is 10 after a completion or a cancel at the end,
     * otherwise the current position.
     */
    public void pausePlayer() {
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                // In fullscreen the controller's onControlsHidden performs the pause; in small
                // mode pausePlayback does.
                if (isOnFullscreen) {
                    if (mFullscreenController != null) {
                        mFullscreenController.onControlsHidden();
                    }
                } else {
                    if (mSmallscreenController != null) {
                        mSmallscreenController.pausePlayback();
                    }
                }
                // Time is added only for forward progress. For example, startTime 30000 and
                // position 45000 add 15000 ms, while a position before startTime adds nothing.
                long pos = mVideoView.getCurrentPosition();
                if (pos >= startTime) {
                    totalTime = totalTime + (pos - startTime);
                }
                startTime = pos;

            }

        }
        // The danmaku controller is paused even when the player was not playing.
        if (mDanmuControl != null) {
            mDanmuControl.pauseIfPrepared();
        }
        // The next onPrepared fetches danmaku again.
        toPlay = 1;
        // After a completion, or after cancelContinue at the end of the video, the saved position is forced to 10 ms
        // instead of the player's current position. The flag is used once and then cleared.
        if (turnOfCompleted == true) {
            savePlayRecord(10);
            turnOfCompleted = false;
        } else {
            long position = mVideoView.getCurrentPosition();
            savePlayRecord(position);
        }

    }

    /**
     * Resumes only when the player is not already playing, and only through the controller of the
     * current mode; with no such controller nothing happens.
     */
    public void startPlayer() {
        if (mVideoView != null) {
            if (!mVideoView.isPlaying()) {
                if (isOnFullscreen) {
                    if (mFullscreenController != null) {
                        mFullscreenController.startPlayback();
                    }
                } else {
                    if (mSmallscreenController != null) {
                        mSmallscreenController.resumePlayback();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases everything onCreate and later code registered: danmaku, the screen listener,
        // EventBus, the four receivers, tagged network requests, pending address lookups, the
        // player, the presenter's activity and all handler messages.
        super.onDestroy();
        if (mDanmuControl != null) {
            mDanmuControl.destroy();
            mDanmuControl = null;
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
            screenListener = null;
        }
        EventBus.getDefault().unregister(this);
        // These four unregisters match the registerBoradcastReceiver call in onCreate.
        mActivity.unregisterReceiver(MyBroadcastReceiver);
        mActivity.unregisterReceiver(BatteryBroadcastReceiver);
        mActivity.unregisterReceiver(NetWorkReceiver);
        mActivity.unregisterReceiver(ScreenBroadcastReceiver);
        // The tags match those used when the requests were queued, so only this screen's requests
        // are cancelled.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TVPLAY_UPLOAD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TVPLAY_QUALITY);
        CApplication.getInstance().cancelPendingRequests("VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        CApplication.getInstance().cancelPendingRequests("UNFocus_uper_task");
        for (VideoFindPlayUrlTask task : videoFindPlayUrlTaskList) {
            if (task != null) {
                task.onCancel();
            }
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (sharePresenter != null) {
            sharePresenter.activity = null;
        }
        // Passing null removes every message and runnable, which ends the 30-second clock loop and
        // any pending auto-continue.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles player state broadcasts with action "Send-MC-From". Each boolean extra is checked
     * independently, so a single intent can carry several of them.
     */
    private BroadcastReceiver MyBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Send-MC-From")) {
                // On pause, danmaku stops and the watch interval up to the current position is
                // added.
                if (intent.getBooleanExtra("Pause", false)) {
                    if (mDanmuControl != null) {
                        mDanmuControl.pause();
                    }

                    long pos = mVideoView.getCurrentPosition();
                    if (pos >= startTime) {
                        totalTime = totalTime + (pos - startTime);
                    }
                    startTime = pos;
                }

                // On start, the spinner is hidden, danmaku resumes and the finished state is
                // cleared; a new interval starts at the current position and any pending
                // auto-continue is cancelled.
                if (intent.getBooleanExtra("Start", false)) {
                    new StringBuilder("Start-mVideoView.getHeight()").append(
                            mVideoView.getHeight()).append("mVideoView.getWidth()")
                            .append(mVideoView.getWidth());
                    showControllerProgressBar(false);
                    if (mDanmuControl != null) {
                        mDanmuControl.resume();
                    }
                    isFinish = false;
                    mDanmuControl.setFlags(isFirstIn,
                            isFinish, isOnFullscreen);
                    startTime = mVideoView.getCurrentPosition();
                    // cancelContinue runs after isFinish is cleared, so turnOfCompleted becomes
                    // false and the next pause saves the real position.
                    cancelContinue();
                    if (!isOnFullscreen()) {
                        mSmallscreenController.setContinueMode(false);
                    }
                }

                // On a size change, the layout and host size follow the current mode, and the
                // fullscreen end view is hidden in small mode.
                if (intent.getBooleanExtra("sizeChanged", false)) {
                    new StringBuilder("sizeChanged-mVideoView.getHeight()").append(
                            mVideoView.getHeight()).append("mVideoView.getWidth()")
                            .append(mVideoView.getWidth());
                    if (isOnFullscreen) {
                        if (sizeChangelistener != null) {
                            sizeChangelistener.changeFull();
                        }
                        mVideoView
                                .setLayoutParams(new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        if (sizeChangelistener != null) {
                            sizeChangelistener.changeSmall();
                        }
                        mVideoView
                                .setLayoutParams(new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        (int) DisplayUtils
                                                .dip2px(mActivity, DEFAULT_SMALL_HEIGHT)));
                        fullContiunueView.setVisibility(View.GONE);
                    }
                }

                // Before a seek, time up to the seek origin is added. startTime is left unchanged
                // until onSeekComplete moves it to the target, so the skipped span is never
                // counted.
                if (intent.getBooleanExtra("onPrepareToSeek", false)) {
                    long pos = intent.getLongExtra("onPrepareToSeekPos", 0);
                    if (pos >= startTime) {
                        totalTime = totalTime + (pos - startTime);
                    }
                }
                // After a seek, the continue views are hidden and the new interval starts at the
                // landed position. For example, a seek from 20000 to 60000 with startTime 5000
                // adds 15000 at prepare time and then sets startTime to 60000.
                if (intent.getBooleanExtra("onSeekComplete", false)) {
                    cancelContinue();
                    startTime = mVideoView.getCurrentPosition();

                    if (mDanmuControl != null) {
                        mDanmuControl.seekDanmaku();
                    }

                    // The first completed seek ends the first-entry state for danmaku.
                    if (isFirstIn) {
                        isFirstIn = false;
                        mDanmuControl.setFlags(isFirstIn,
                                isFinish, isOnFullscreen);
                    }
                }
            }
        }
    };

    /**
     * Battery updates reach the fullscreen controller only. The charging flag is set directly, and
     * the percentage is sent through mHandler to refreshUI.
     */
    private BroadcastReceiver BatteryBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnFullscreen) {
                if (mFullscreenController != null) {
                    String action = intent.getAction();
                    if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                        //判断它是否是为充电状态
                        int status = intent.getIntExtra(
                                BatteryManager.EXTRA_STATUS, -1);

                        // Both charging and full count as charging.
                        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                || status == BatteryManager.BATTERY_STATUS_FULL;
                        if (mFullscreenController != null) {
                            //传递是否充电的方法
                            mFullscreenController.setBatterying(isCharging);
                        }

                        int level = intent.getIntExtra("level", 0);
                        int scale = intent.getIntExtra("scale", 100);
                        // Percentage is level times 100 divided by scale in integer arithmetic;
                        // for example level 37 of 100 gives 37, and level 150 of 200 gives 75.
                        int precent = level * 100 / scale;
                        Message msg = new Message();
                        msg.obj = precent + "";
                        msg.what = BATTERYCHANGE;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * Only screen-off is registered for this receiver, so it pauses the player when the screen
     * turns off in fullscreen.
     */
    private BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnFullscreen) {
                if (mFullscreenController != null) {
                    String action = intent.getAction();
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {

                    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        pausePlayer();
                    }
                }

            }
        }
    };

    /**
     * 注册广播接收
     */
    public void registerBoradcastReceiver() {
        // Registers the four receivers that onDestroy unregisters, and starts the screen listener.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Send-MC-From");

        mActivity.registerReceiver(MyBroadcastReceiver, myIntentFilter);
        IntentFilter batteryIntentFilter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);

        mActivity.registerReceiver(BatteryBroadcastReceiver,
                batteryIntentFilter);

        // The filter holds only screen-off, so the screen-on branch in ScreenBroadcastReceiver
        // never receives intents.
        IntentFilter screenIntentFilter = new IntentFilter(
                Intent.ACTION_SCREEN_OFF);
        mActivity.registerReceiver(
                ScreenBroadcastReceiver, screenIntentFilter);

        IntentFilter intentFilter = new IntentFilter();
        String action = "android.net.conn.CONNECTIVITY_CHANGE";
        intentFilter.addAction(action);
        mActivity.registerReceiver(NetWorkReceiver, intentFilter);
        // After the user unlocks, a landscape fullscreen player re-enters fullscreen and resumes.
        screenListener = new ScreenListener(mActivity);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                        isOnFullscreen && mVideoView != null) {
                    fullScreenClick();
                    startPlayer();
                }
            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }
        });
    }

    /**
     * Reacts to connectivity changes. The fullscreen network icon is always refreshed, but
     * playback changes are made only for non-local sources once the mobile overlay exists.
     */
    private BroadcastReceiver NetWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnFullscreen && mFullscreenController != null) {
                mFullscreenController.updateNetworkIcon();
            }
            if (!tvResouceIsFromLocal && rl_parent_mobile != null) {
                // Type 0 pauses with a toast; type 1 goes through the mobile-network notice
                // without re-initialising the source; type 2 hides the notice, reattaches the
                // mode's controller and sets the source if that has not happened yet.
                switch (NetworkUtil.getCurrentNetworkType(context)) {
                    case 0:
                        ToastUtils.showShort("网络已断开，请检查网络连接");
                        pausePlayer();
                        break;
                    case 1:
                        setOnMobileNetNotice(context, true);
                        break;
                    case 2:
                        rl_parent_mobile.setVisibility(View.GONE);
                        if (isOnFullscreen) {
                            initFullMediaController();
                            mVideoView.setMediaController(mFullscreenController);
                        } else {
                            fullContiunueView.setVisibility(View.GONE);
                            initSmallMediaController();
                            mVideoView.setMediaController(mSmallscreenController);
                        }

                        // Covers a load that was held back at the mobile notice; once playback is
                        // already initialised, the source is not reset.
                        if (!hasInitPlayer && playingData != null) {
                            initVideoUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Inner handler that routes every message to refreshUI on the fragment; the message code
     * decides the action.
     */
    final class WeakActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            refreshUI(message);
        }
    }

    /**
     * 播放下一个
     */
    private void continuePlay() {
        // Starts auto-continue after a completion. It picks the next video, shows the end view for
        // the current mode with a progress countdown, schedules VIDEO_CONTINUE after 5200 ms and
        // prefetches the next address.
        continuevideo = getContinueVideoID();
        // -1 means no candidate: the end views are hidden and fullscreen is left.
        if (continuevideo != -1) {
            tv_end_file_name.setText(playingData.getTitle());
            pauseContinue = false;
            // In fullscreen the large end view runs the countdown; in small mode the overlay and
            // the small bar do, and the small controller switches to continue mode.
            if (isOnFullscreen) {
                showUgcPlayEndView();
            } else {
                tv_continue_next.setText(continueTittle);
                fullContiunueView.setVisibility(View.GONE);
                rl_parent_continue.setVisibility(View.VISIBLE);
                //小尺寸的显示
                showProgress = vdieo_progressbar;
                Thread thread = new Thread(able);
                mSmallscreenController.show(5 * 1000);
                mSmallscreenController.setContinueMode(true);
                // The thread is started after the controller is shown; the countdown runs on the
                // bar stored in showProgress.
                thread.start();
            }
            Message msg = new Message();
            msg.what = VIDEO_CONTINUE;
            msg.obj = continuevideo;
            // The 5200 ms delay is close to the roughly 5 seconds the countdown bar takes to fill,
            // so the bar ends about when the switch happens.
            mHandler.sendMessageDelayed(msg, 5200);
            // Nulling the prefetch and setting isContinue and isRefresh tells setUGCPlayingData to
            // wait for or use the prefetched address instead of a fresh lookup.
            nextTvPlayParcel = null;
            isContinue = true;
            isRefresh = true;
            continueFindURL(continuevideo + "", currentQuality);
        } else {
            rl_parent_continue.setVisibility(View.GONE);
            fullContiunueView.setVisibility(View.GONE);
            if (isOnFullscreen) {
                backClick();
            }
        }

    }

    /**
     * Returns the id of the first recommended video that is not the current one and has no play
     * record, storing its title. The search runs only when the tips setting is on or the network
     * type is 2; otherwise the result is -1.
     */
    private long getContinueVideoID() {
        long result = -1;
        if (AppSettings.isTips() || NetworkUtil.getCurrentNetworkType(mActivity) == 2) {
            if (getUGCPlayingData().getRecommendVideoList() != null &&
                    getUGCPlayingData().getRecommendVideoList().size() > 0) {
                for (RecommentViewParcel rewp : getUGCPlayingData()
                        .getRecommendVideoList()) {
                    // Skips the current video and any video with a play record; for example, in
                    // the list [current, watched, 99], 99 is chosen.
                    if (getUGCPlayingData().getVideoDetailView().getId() != rewp.getId()
                            && !getVideoIsInHistory(rewp.getId())) {
                        result = rewp.getId();
                        continueTittle = rewp.getTitle();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 暂停自动播放下一个的倒计时
     */
    private void pauseContinue() {
        // Stops the switch and tells the countdown thread to reset and exit; the end view itself
        // stays visible.
        mHandler.removeMessages(VIDEO_CONTINUE);
        pauseContinue = true;
        if (showProgress != null) {
            showProgress.setProgress(0);
        }
    }

    /**
     * 取消继续播放
     */
    private void cancelContinue() {
        // Hides both end views and drops any pending switch. turnOfCompleted mirrors isFinish, so
        // a pause after cancelling at the end still saves position 10.
        if (rl_parent_continue != null) {
            rl_parent_continue.setVisibility(View.GONE);
        }
        if (fullContiunueView != null) {
            fullContiunueView.setVisibility(View.GONE);
        }
        // A pause after a cancel at the end of the video saves position 10 ms, as after a
        // completion.
        turnOfCompleted = isFinish;
        isContinue = false;
        mHandler.removeMessages(VIDEO_CONTINUE);
    }

    /**
     * True when any play record exists for this id; getContinueVideoID uses it to skip videos
     * already watched.
     */
    private boolean getVideoIsInHistory(long episodeSid) {
        List<PlayingRecord> find = DataSupport.where("episodeSid = ? ", String.valueOf(episodeSid)).find(PlayingRecord.class);
        return find != null && find.size() > 0;
    }

    /**
     * Returns true when playback may go on. On a mobile network (type 1) with a remote source and
     * the tips setting off, it shows the notice, pauses and returns false. skipInit true means the
     * source is already set, so continuing only resumes.
     */
    private boolean setOnMobileNetNotice(final Context context, final boolean skipInit) {
        boolean result = true;
        if (!tvResouceIsFromLocal && NetworkUtil.getCurrentNetworkType(context) == 1 && !AppSettings.isTips()) {
            pbarSmall.setVisibility(View.GONE);
            rl_parent_mobile.setVisibility(View.VISIBLE);
            // An empty fileSize shows the generic mobile text; otherwise the size follows the
            // prefix text.
            if (TextUtils.isEmpty(fileSize)) {
                tv_4g_tittle.setText(getString(R.string.cant_play_4g));
            } else {
                tv_4g_tittle.setText(getString(R.string.cant_play_mobile) + fileSize);
            }
            tv_4g_continue.setText("继续播放");
            tv_4g_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The continue tap counts up from its stored value. While the count is
                    // anything but 2, a tap plays at once and adds one. At exactly 2 a dialog
                    // asks: OK turns on the tips setting permanently, and cancel sets the count to
                    // 3 so the dialog is not shown again.
                    switch (UserSettings.getInstance().clickEventCount) {
                        case 2:
                            String title = mActivity.getString(R.string.cant_play_tittle);
                            String message = mActivity.getString(R.string.cant_play_message);
                            String btnOkStr = mActivity.getString(R.string.cant_play_ok);
                            String btnCancelStr = mActivity.getString(R.string.cant_play_cancel);
                            AlertDialogUtils.getAlertDialogWithOKCancelBtn(mActivity, title, message, btnOkStr,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Accepting stores the tips setting, so later mobile
                                            // checks and auto-continue no longer stop on mobile
                                            // networks.
                                            UserSettings.getInstance().clickEventCount = (UserSettings.getInstance().clickEventCount + 1);
                                            AppSettings.getInstance().setTips(true);
                                            dialog.dismiss();
                                            rl_parent_mobile.setVisibility(View.GONE);
                                            if (!skipInit) {
                                                initVideoUrl();
                                            }
                                            rl_parent_mobile.setVisibility(View.GONE);
                                            pbarSmall.setVisibility(View.VISIBLE);
                                            prePlay();
                                        }
                                    }, btnCancelStr,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Jumping to 3 moves past the only count that shows
                                            // the dialog.
                                            UserSettings.getInstance().clickEventCount = 3;
                                            rl_parent_mobile.setVisibility(View.GONE);
                                            dialog.dismiss();
                                            if (!skipInit) {
                                                initVideoUrl();
                                            }
                                            rl_parent_mobile.setVisibility(View.GONE);
                                            pbarSmall.setVisibility(View.VISIBLE);
                                            prePlay();
                                        }
                                    }
                            );
                            break;
                        default:
                            rl_parent_mobile.setVisibility(View.GONE);
                            if (!skipInit) {
                                initVideoUrl();
                            }
                            rl_parent_mobile.setVisibility(View.GONE);
                            pbarSmall.setVisibility(View.VISIBLE);
                            prePlay();
                            UserSettings.getInstance().clickEventCount = (1 + UserSettings.getInstance().clickEventCount);
                            break;
                    }
                }
            });
            // Pausing here saves a play record and stops any playback already running.
            pausePlayer();
            result = false;
        }

        return result;
    }

    /**
     * 准备播放视频
     */
    private void prePlay() {
        // Attaches the controller for the current mode, resumes through it and resumes danmaku;
        // this is called after the user accepts mobile playback.
        if (isOnFullscreen) {
            initFullMediaController();

            mVideoView.setMediaController(mFullscreenController);
        } else {
            fullContiunueView.setVisibility(View.GONE);
            initSmallMediaController();
            mVideoView.setMediaController(mSmallscreenController);
        }
        startPlayer();
        if (mDanmuControl != null) {
            mDanmuControl.resume();
        }
    }

    /**
     * Saves the resume position and flushes watched time. totalTime is uploaded only when it is
     * above 30 whole seconds, for example 31000 ms but not 30999, logged as an event when above 1
     * ms, and always reset to 0.
     */
    private void savePlayRecord(long time) {
        if (playingData != null) {
            // The position argument becomes the resume point that onPrepared seeks to next time.
            PlayRecordUtil.saveOrUpdatePlayingRecord(time, playingData, playingData.getHeadurl());

            new StringBuilder("mVideoID=").append(playingData.getEpisodeSid()).append("--time==")
                    .append(totalTime / 1000);
            Map<String, String> map = new HashMap<String, String>();
            map.put("videoDuration", totalTime / 1000 + "");
            map.put("videoId", playingData.getEpisodeSid());
            long millis = System.currentTimeMillis();
            StatsManager.flush();
            if (totalTime / 1000 > 30) {
                // The upload carries the episode id, whole seconds watched and the current time in
                // epoch seconds.
                CApplication.uploadPlayTime(playingData.getEpisodeSid(), (totalTime / 1000) + "", (millis / 1000) + "", "video");
            }
            if (totalTime > 1) {
                PlayerAction.addPlayerTimeEvent(playingData.getEpisodeSid(), totalTime / 1000);
            }
            totalTime = 0;
        }

    }

    /**
     * 解析下一个视频的播放地址
     */
    private void continueFindURL(String vidoid, String qua) {

        // Looks up the address of the next video. While isRefresh is true a success is only stored
        // in nextTvPlayParcel; once setUGCPlayingData has cleared it, a success builds a parcel
        // and plays it directly.
        VideoFindPlayUrlTask task = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + vidoid, new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object obj) {
                TvPlayParcelUpdate tvplayparcel = (TvPlayParcelUpdate) obj;
                showControllerProgressBar(false);
                if (tvplayparcel != null && !TextUtils.isEmpty(tvplayparcel.getM3u8ParcelUpdate().getUrl())) {
                    // This covers both orders of events: an answer before the detail switch is
                    // stored for setUGCPlayingData, and an answer after it plays immediately.
                    if (isRefresh) {
                        nextTvPlayParcel = tvplayparcel.getM3u8ParcelUpdate();
                    } else {

                        TvPlayParcelUpdate tv = new TvPlayParcelUpdate();
                        tv.setM3u8ParcelUpdate(tvplayparcel.getM3u8ParcelUpdate());
                        tv.setEpisodeParcelUpdate(null);
                        tv.setSeasonId(videoData.getVideoDetailView().getId() + "");
                        tv.setTitle(videoData.getVideoDetailView().getTitle());
                        tv.setEpisode(currentPlayNum);
                        tv.setFrom(1);
                        tv.setJsonResult(tv.toString());
                        tv.setEpisodeSid(videoData.getVideoDetailView().getId() + "");
                        tv.setHeadurl(videoData.getVideoDetailView().getCover());
                        tv.setVideoType("video");
                        goPlay(tv);
                    }
                } else {
                    // An empty answer during prefetch marks the parcel with the "Error" url that
                    // setUGCPlayingData checks; after the switch it shows the parser dialog
                    // instead.
                    if (isRefresh) {
                        if (nextTvPlayParcel == null) {
                            nextTvPlayParcel = new M3u8ParcelUpdate();
                        }
                        nextTvPlayParcel.setUrl("Error");
                    } else {
                        // 解析出来么有数据,也就是url没有值
                        AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                    }
                }
            }

            @Override
            public void onResponseError(Exception error) {
                // Network errors and failed statuses show the parser dialog in either phase and do
                // not set the "Error" marker.
                showControllerProgressBar(false);
                AlertDialogUtils.createVideoParserErrorDialog(mActivity);
            }

            @Override
            public void onResponseFail(String statusCode) {
                showControllerProgressBar(false);
                AlertDialogUtils.createVideoParserErrorDialog(mActivity);
            }
        }, RrmjApiParams.getFindM3u8ByVideoIdParam(vidoid, qua), true);
        task.exceute();
        videoFindPlayUrlTaskList.add(task);
    }

    /**
     * Looks up the play address for a video at the given quality. Before the request it marks a
     * new load for danmaku, clears the completion flag so the pause saves the real position, shows
     * the spinner and pauses.
     */
    private void findPlayURL(final String videoId, String currentQuality, final String where) {
        if (videoData != null) {
            toPlay = 1;
            turnOfCompleted = false;
            showControllerProgressBar(true);
            // The pause here also saves the current position, so a quality switch resumes where it
            // left off.
            pausePlayer();
            VideoFindPlayUrlTask task = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + videoId, new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object obj) {
                    TvPlayParcelUpdate tvplayparcel = (TvPlayParcelUpdate) obj;
                    // A null answer or an empty url is treated as a failed parse and shows the
                    // exit dialog.
                    if (tvplayparcel == null || TextUtils.isEmpty(tvplayparcel.getM3u8ParcelUpdate().getUrl())) {
                        showControllerProgressBar(false);
                        AlertDialogUtils.createVideoParserErrorDialogExit(mActivity);
                    } else {
                        // Builds the parcel from the detail and the answer. Season id and episode
                        // id are both the video id, and the json text is taken from the answer
                        // rather than from the new parcel.
                        TvPlayParcelUpdate tv = new TvPlayParcelUpdate();
                        tv.setSeasonId(videoId + "");
                        tv.setTitle(videoData.getVideoDetailView().getTitle());
                        tv.setEpisode(currentPlayNum);
                        tv.setFrom(1);
                        tv.setJsonResult(tvplayparcel.toString());
                        tv.setEpisodeSid(videoId + "");
                        tv.setM3u8ParcelUpdate(tvplayparcel.getM3u8ParcelUpdate());
                        tv.setEpisodeParcelUpdate(tvplayparcel.getEpisodeParcelUpdate());
                        tv.setHeadurl(videoData.getVideoDetailView().getCover());
                        tv.setVideoType("video");
                        // The url map is copied only when present; initVideoUrl then plays the
                        // joined segments.
                        if (tvplayparcel.getUrlMap() != null) {
                            tv.setUrlMap(tvplayparcel.getUrlMap());// 拼接地址
                        }
                        checkResourceInLocal = tvplayparcel
                                .isCheckResourceInLocal();
                        // A resource marked as local skips the watch-level check; otherwise a
                        // blocked level leaves the panel shown and nothing plays.
                        if (checkResourceInLocal || !checkIsLevelNotEnouth()) {
                            goPlay(tv);
                        }
                    }

                }

                @Override
                public void onResponseError(Exception error) {
                    try {
                        showControllerProgressBar(false);
                        // The spinner is hidden once more only when the caller passed a non-empty
                        // where; all calls here pass an empty string.
                        if (!TextUtils.isEmpty(where)) {
                            pbarSmall.setVisibility(View.GONE);
                        }
                        loadingDialog.dismiss();
                        // A specific error message selects the third-party parse dialog; any other
                        // message gets the generic parser dialog, and a failure while showing them
                        // is reported.
                        if (error.getMessage().equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(error, "");
                    }

                }

                @Override
                public void onResponseFail(String statusMsg) {
                    showControllerProgressBar(false);
                    if (!TextUtils.isEmpty(where)) {
                        pbarSmall.setVisibility(View.GONE);
                    }
                    loadingDialog.dismiss();
                    if (statusMsg != null && statusMsg.equals("第三方视频解析失败")) {
                        AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                    } else {
                        AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                    }
                }
            }, RrmjApiParams.getFindM3u8ByVideoIdParam(videoId, currentQuality), true);
            task.exceute();
            videoFindPlayUrlTaskList.add(task);
        }
    }

    /**
     * Shows or hides the loading spinner. In small mode the fullscreen end view is always hidden
     * as well.
     */
    private void showControllerProgressBar(boolean boo) {
        if (isOnFullscreen) {
            if (boo) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);
            }
        } else {
            fullContiunueView.setVisibility(View.GONE);
            if (boo) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves fullscreen. It clears the window flags, requests portrait, attaches the small
     * controller and applies the small layout, and only then clears isOnFullscreen and updates the
     * danmaku flags.
     */
    @Override
    public void backClick() {
        if (sizeChangelistener != null) {
            sizeChangelistener.changeSmall();
        }
        fullContiunueView.setVisibility(View.GONE);
        // Logs the exit event with playingData, so a parcel must already be loaded.
        fullScreenChange(false);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initSmallMediaController();
        mVideoView.setMediaController(mSmallscreenController);
        RelativeLayout.LayoutParams playerViewLayoutParams = new RelativeLayout.LayoutParams(
                CApplication.screenWidth,
                (int) DisplayUtils.dip2px(mActivity, DEFAULT_SMALL_HEIGHT));
        mVideoView.setLayoutParams(playerViewLayoutParams);
        mVideoView.requestFocus();
        // The flag changes last, so code above that still checks the mode sees fullscreen.
        isOnFullscreen = false;
        if (mDanmuControl != null) {
            mDanmuControl.setFlags(isFirstIn,
                    isFinish, isOnFullscreen);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Mode, parcel and danmaku flags are saved for onCreate to restore.
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_boolean", isOnFullscreen);
        // Always true, so any recreation from this bundle goes back to small mode in initViews.
        outState.putBoolean("key_boolean_three", true);
        outState.putParcelable("key_parcel", playingData);
        outState.putBoolean("key_boolean_one", isFirstIn);
        outState.putBoolean("key_boolean_two", isFinish);
    }

    /**
     * Enters fullscreen unless an auto-continue is pending. It sets the window flags, requests
     * landscape, attaches the fullscreen controller, fills the parent, sets the mode flag and
     * starts playback through the fullscreen controller.
     */
    @Override
    public void fullScreenClick() {
        if (!isContinue) {
            fullScreenChange(true);
            if (sizeChangelistener != null) {
                sizeChangelistener.changeFull();
            }

            try {
                VideoDetailAction.addVideoDetailPlayerFullEvent(videoData.getVideoDetailView().getId() + "");
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }

            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            initFullMediaController();
            mVideoView.setMediaController(mFullscreenController);
            mVideoView
                    .setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            mVideoView.requestFocus();
            isOnFullscreen = true;
            if (mDanmuControl != null) {
                mDanmuControl.setFlags(isFirstIn,
                        isFinish, isOnFullscreen);
            }
            // initFullMediaController has just created or updated the controller, so it is not
            // null here.
            mFullscreenController.startPlayback();
        }
    }

    /**
     * Adds or removes FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the host window and logs an
     * enter or exit event for the current episode.
     */
    private void fullScreenChange(boolean isFull) {
        if (isFull) {
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            new ActionEvent(5000029L, playingData.getEpisodeSid());
        } else {
            new ActionEvent(5000030L, playingData.getEpisodeSid());
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow()
                    .clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Handles clicks on the end views and the continue overlay.
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // The back button on the small end view cancels auto-continue and closes the host
            // activity.
            case R.id.video_back_continue:
                cancelContinue();
                mActivity.finish();
                break;
            case R.id.iv_share_ugc_end_view:
                // Sharing from the end view pauses the countdown first, so the switch does not
                // fire while the share sheet is open.
                pauseContinue();
                if (videoData != null) {
                    // Builds the share text from the brief. A brief over 100 characters is cut to
                    // 70, and any "From" tail is appended. For example, a 150-character brief with
                    // "From" at index 120 becomes the prefix, the first 70 characters, the
                    // 30-character tail and the suffix. A brief of 100 characters or fewer is used
                    // whole.
                    String cutStr = videoData.getVideoDetailView().getBrief();
                    endStrLength = cutStr.length();
                    if (cutStr.contains("From")) {
                        int indexOf = cutStr.indexOf("From");
                        String substring = cutStr.substring(indexOf, cutStr.length());
                        // endStrLength starts as the full brief length, so when the brief is over
                        // 100 characters the first branch always applies and the cut is 70.
                        if (cutStr.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else if (endStrLength > substring.length() + 27) {
                                endStrLength = endStrLength - (substring.length() + 27);
                            }
                            cutFinalStr = "#示例影音#" + "" + cutStr
                                    .substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + substring + " - @示例影音app " +
                                    "|播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + "" + cutStr.replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    } else {
                        if (cutStr.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else if (endStrLength > 27) {
                                endStrLength = endStrLength - 27;
                            }
                            cutFinalStr = "#示例影音#" + "" + cutStr
                                    .substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + "…@示例影音app |播放:";
                        } else {
                            cutFinalStr = "#示例影音#" + "" + cutStr.replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    }
                    // endStrLength also limits the description passed to the share listener, so it
                    // is capped to 70 again before use.
                    if (endStrLength > 100) {
                        endStrLength = 70;
                    }
                    if (videoData != null) {
                        ShareClickListener listener = new ShareClickListener(mActivity,
                                videoData.getVideoDetailView().getTitle() + " | 示例影音",
                                cutStr.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "")
                                , RrmjApiURLConstant.getVideoShareURL(videoData.getVideoDetailView().getId())
                                , videoData.getVideoDetailView().getCover() == null ? "" : videoData.getVideoDetailView().getCover()
                                , cutFinalStr);
                        // Style 7 with a dark theme and the video id as target is passed to the
                        // share listener, which opens at once.
                        listener.shareStyle = 7;
                        listener.targetId = videoData.getVideoDetailView().getId() + "";
                        listener.darkTheme = true;
                        listener.onClick(null);
                    }
                }
                break;
            // Both replay buttons run the same restart listener.
            case R.id.video_end_restart:
            case R.id.tv_video_end:
                onRestartListener.onClick(null);
                break;
            // Cancel logs its event with the episode id and hides the continue views without
            // switching.
            case R.id.video_end_cancel:
                new ActionEvent(5000004L, playingData.getEpisodeSid());
                cancelContinue();
                break;
            // Tapping the overlay skips the countdown: the pending message is removed, the
            // candidate is picked again and the switch is sent at once.
            case R.id.rl_continue:
                cancelContinue();
                Message msg = new Message();
                msg.what = VIDEO_CONTINUE;
                continuevideo = getContinueVideoID();
                msg.obj = continuevideo;
                mHandler.sendMessage(msg);
                break;
            // The top back button on the end view stops the countdown and leaves fullscreen.
            case R.id.im_end_top_back:
                pauseContinue();
                backClick();
                break;

        }
    }

    /*
     * 关闭或打开弹幕
     */
    @Override
    public void danmuHide(boolean result) {
        // Does nothing when there is no danmaku view. Otherwise it saves the choice, logs an open
        // or close event for the current mode and shows or hides the layer.
        if (null == mDanmakuView) {
            return;
        }
        AppSettings.setDanmuOpen(result);
        if (result && mDanmuControl != null) {
            try {
                if (isOnFullscreen) {
                    VideoDetailAction.addVideoDetailPlayerFullDanmuOpenEvent(videoData.getVideoDetailView().getId() + "");
                } else {
                    VideoDetailAction.addVideoDetailPlayerDanmuOpenEvent(videoData.getVideoDetailView().getId() + "");
                }
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }
            mDanmuControl.show();
        } else if (mDanmuControl != null) {
            try {
                if (isOnFullscreen) {
                    VideoDetailAction.addVideoDetailPlayerFullDanmuCloseEvent(videoData.getVideoDetailView().getId() + "");
                } else {
                    VideoDetailAction.addVideoDetailPlayerDanmuCloseEvent(videoData.getVideoDetailView().getId() + "");
                }
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }
            mDanmuControl.hide();
        }
    }

    /*
     * 发送弹幕
     */
    @Override
    public void sendDanmu() {
        // The fullscreen send entry. It checks login, then silence, then role and level in the
        // same order as the small input, pausing the player and danmaku before the send dialog
        // opens.
        if (isLogin()) {
            if (UserConfig.getInstance().isSilence) {
                AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
            } else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                pausePlayer();
                if (mDanmuControl != null) {
                    mDanmuControl.pause();
                    mDanmuControl.showSendDialog();
                }
            } else {
                if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                    AlertDialogUtils
                            .createUserHintDialog(mActivity, mActivity
                                    .getResources()
                                    .getString(R.string.user_hint_msg03), 1);
                } else {
                    pausePlayer();
                    if (mDanmuControl != null) {
                        mDanmuControl.pause();
                        mDanmuControl.showSendDialog();
                    }
                }
            }
        } else {
            ActivityUtils.goLoginActivity(mActivity);
        }
    }

    /**
     * Toggles the danmaku layer according to whether its view is on screen, and sets the button
     * icon to match.
     */
    public void showDanmuListener(ImageButton btnShowDanmu) {
        if (mDanmakuView.isShown() && mDanmuControl != null) {
            mDanmuControl.hide();
            btnShowDanmu.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_close));
        } else {
            if (mDanmuControl != null) {
                mDanmuControl.show();
            }
            btnShowDanmu.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_on));
        }
    }

    @Override
    public void finishClick() {
        // Hides the fullscreen end view and closes the host activity.
        fullContiunueView.setVisibility(View.GONE);
        mActivity.finish();
    }

    /**
     * Implemented by the host so it can resize its own layout when the player enters or leaves
     * fullscreen.
     */
    public interface SizeChangeListener {
        /**
         * 尺寸改变为小尺寸
         */
        void changeSmall();

        void changeFull();
    }

    /**
     * Countdown for the end view, run on its own thread. It fills showProgress from 0 to its max,
     * one step every 10 ms, and resets the bar to 0 when pauseContinue is set.
     */
    Runnable able = new Runnable() {
        @Override
        public void run() {
            if (showProgress != null) {
                showProgress.setProgress(0);
                // The step is max / 500. For example, with max 1000 each step adds 2, so 500 steps
                // of 10 ms take about 5 seconds.
                int max = showProgress.getMax();
                try {
                    // The loop ends only when progress equals max exactly, or when a pause is
                    // requested.
                    while (max != showProgress.getProgress()) {
                        if (pauseContinue) {
                            showProgress.setProgress(0);
                            break;
                        }
                        showProgress.setProgress(showProgress.getProgress()
                                + (max / 500));
                        Thread.sleep(10);
                    }
                    if (pauseContinue) {
                        showProgress.setProgress(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 100 under the external storage path
     * "/RRMJ/download/". Any existing file of that name is replaced, and missing parent folders
     * are created.
     */
    private void saveBitmap(Bitmap bitmap, String name) throws IOException {// 生成截图保存在手机中
        File currentFile = new File(Environment.getExternalStorageDirectory() + "/RRMJ/download/" + name);
        if (currentFile.exists()) {
            currentFile.delete();
        }
        if (!currentFile.exists()) {
            File path = null;
            File file = currentFile;
            path = new File(file.getParent());
            if (!path.exists()) {
                path.mkdirs();
            }
            file.createNewFile();
        }

        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(currentFile);
            // The stream is flushed and closed after a successful compress.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutput)) {
                fileOutput.flush();
                fileOutput.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void menu() {
        // Removes any open menu dialog under the same tag before showing a new one, so only one is
        // shown at a time.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialogMenuFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Create and show the dialog.
        MenuDialogFragment newFragment = new MenuDialogFragment();
        newFragment.setVideoID(getUGCPlayingData().getVideoDetailView().getId());
        newFragment.show(ft, "dialogMenuFragment");
        try {
            VideoDetailAction.addVideoDetailMoreEvent(videoData.getVideoDetailView().getId() + "");
        } catch (Exception e) {
            ErrorReporter.reportError(e, "addVideoDetailMoreEvent");
        }
    }

    /**
     * Logs the cancelled continue with the next and current ids before the pending switch is
     * dropped.
     */
    @Override
    public void closeContinue() {
        VideoDetailAction.addVideoDetailPlayerContinueCancelEvent(continuevideo + "", videoData.getVideoDetailView().getId() + "");
        cancelContinue();
    }

    @Override
    public void onLocked(boolean locked) {
        // Stores the controller's lock state.
        isLocked = locked;
    }

    @Override
    public void count(int tag) {
        // Logs an action event for the current video id; the tag argument is not used.
        new ActionEvent(5000031L, String.valueOf(videoData.getVideoDetailView().getId()));
    }

    /**
     * Switches to low quality unless that is already the current quality or no quality is known,
     * in which case only a failure toast appears. Otherwise it saves the position and looks up the
     * address again, so playback resumes at the same point.
     */
    @Override
    public void qualityLow() {
        if (!TextUtils.isEmpty(playingData.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (playingData.getM3u8ParcelUpdate().getCurrentQuality().equals("low")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "low";
                long position = mVideoView.getCurrentPosition();
                savePlayRecord(position);
                findPlayURL(playingData.getEpisodeSid(), currentQuality, "");
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    /**
     * Same flow as qualityLow for the "high" key.
     */
    @Override
    public void qualityHigh() {
        if (!TextUtils.isEmpty(playingData.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (playingData.getM3u8ParcelUpdate().getCurrentQuality().equals("high")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "high";
                long position = mVideoView.getCurrentPosition();
                savePlayRecord(position);
                findPlayURL(playingData.getEpisodeSid(), currentQuality, "");
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    /**
     * Same flow as qualityLow for the "super" key.
     */
    @Override
    public void qualitySuper() {
        if (!TextUtils.isEmpty(playingData.getM3u8ParcelUpdate().getCurrentQuality())) {
            if (playingData.getM3u8ParcelUpdate().getCurrentQuality().equals("super")) {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            } else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "super";
                long position = mVideoView.getCurrentPosition();
                savePlayRecord(position);
                findPlayURL(playingData.getEpisodeSid(), currentQuality, "");
            }
        } else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    /**
     * Switches to "yuanhua" when it is not already current. It shows no toast and saves no
     * position directly, though findPlayURL pauses, and that pause saves.
     */
    @Override
    public void qualityReal() {
        if (!"yuanhua".equals(playingData.getM3u8ParcelUpdate().getCurrentQuality())) {
            currentQuality = "yuanhua";
            findPlayURL(playingData.getEpisodeSid(), currentQuality, "");
        }
    }

    @Override
    public void download(int num, String quality) {
    }

    /**
     * Builds share content from the current frame and the brief. It returns null when the player
     * has no frame, saves the frame as a.jpg, and uses the same brief cutting as the end-view
     * share.
     */
    public ShareContent getShareDate(SHARE_MEDIA platform) {
        ShareContent content = new ShareContent();
        if (mVideoView != null) {
            Bitmap currentFrame = mVideoView.getCurrentFrame();
            // No frame means nothing to share, so the caller gets null instead of content.
            if (currentFrame == null) {
                return null;
            }
            try {
                saveBitmap(currentFrame, "a.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Same rule as the end-view share: a brief of 150 characters is cut to 70 with any "From"
        // tail appended, while an 80-character brief is kept whole and endStrLength stays 80.
        String cutStr = videoData.getVideoDetailView().getBrief();
        endStrLength = cutStr.length();
        if (cutStr.contains("From")) {
            int indexOf = cutStr.indexOf("From");
            String substring = cutStr.substring(indexOf, cutStr.length());
            if (cutStr.length() > 100) {
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else if (endStrLength > substring.length() + 27) {
                    endStrLength = endStrLength - (substring.length() + 27);
                }
                cutFinalStr = "#示例影音#" + "" + cutStr
                        .substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + substring + " - @示例影音app |播放:";
            } else {
                cutFinalStr = "#示例影音#" + "" + cutStr.replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
            }
        } else {
            if (cutStr.length() > 100) {
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else if (endStrLength > 27) {
                    endStrLength = endStrLength - 27;
                }
                cutFinalStr = "#示例影音#" + "" + cutStr
                        .substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + "…@示例影音app |播放:";
            } else {
                cutFinalStr = "#示例影音#" + "" + cutStr.replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
            }
        }
        if (endStrLength > 100) {
            endStrLength = 70;
        }
        // For SINA the whole composed text goes into the title and the text is empty; other
        // platforms get the video title with the suffix and the brief excerpt.
        if (platform.equals(SHARE_MEDIA.SINA)) {
            content.text = "";
            content.title = cutFinalStr;
        } else {
            content.title = videoData.getVideoDetailView().getTitle() + " | 示例影音";
            content.text = cutStr
                    .substring(0, endStrLength)
                    .replace("\\s*|\t|\r|\n", "");
        }
        // The image is read back from the file just written, so an earlier a.jpg is used if this
        // write failed.
        content.imageUrl = Environment.getExternalStorageDirectory()
                + "/RRMJ/download/a.jpg";
        shareBitmap = BitmapFactory.decodeFile(Environment
                .getExternalStorageDirectory() + "/RRMJ/download/a.jpg");
        // The link is built from the season id, which must parse as a long.
        content.url = RrmjApiURLConstant.getVideoShareURL(Long.valueOf(playingData.getSeasonId()));
        content.thumbnail = shareBitmap;
        return content;
    }

    /**
     * After a successful share it records the share with the server, logs a fullscreen share event
     * when fullscreen and restores the fullscreen controls.
     */
    public void showSuccess(String platform) {
        ToastUtils.showShort(mActivity, "分享成功");
        recordShareBehavior(2);
        if (isOnFullscreen) {
            try {
                VideoDetailAction.addVideoDetailPlayerFullShareEvent(playingData.getEpisodeSid(),
                        ShareClickListener.toPlatformCode(platform) + "", "1");
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }

        }
        onShareSuccess();
    }

    /**
     * Shows a failure toast and restores the fullscreen controls.
     */
    public void showFailedError(String errorMessage) {
        ToastUtils.showShort(mActivity, "分享失败");
        onShareFailure();
    }

    /**
     * Handles a share choice from the controller. Choice 4 copies the video link to the clipboard,
     * logs a share with platform code "6" and restores the controls.
     */
    @Override
    public void share(int what) {
        switch (what) {
            case 0: {
                SHARE_MEDIA media = SHARE_MEDIA.QZONE;
                break;
            }
            case 1: {
                SHARE_MEDIA media = SHARE_MEDIA.SINA;
                break;
            }
            case 2: {
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                break;
            }
            case 3: {
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            }
            case 4:
                ClipboardManager cmb = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(RrmjApiURLConstant.getVideoShareURL(Long.valueOf(playingData.getSeasonId())));
                try {
                    VideoDetailAction.addVideoDetailPlayerFullShareEvent(playingData.getEpisodeSid(), "6", "1");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }

                ToastUtils.showShort(mActivity, "已成功复制链接!");
                onShareSuccess();
                break;
            case 5: {
                SHARE_MEDIA media = SHARE_MEDIA.QQ;
                break;
            }
        }
    }

    /**
     * Reports a share to the server as a tagged POST carrying the token, sent only when logged in.
     * The response and errors are ignored, and onDestroy cancels the request by its tag.
     */
    private void recordShareBehavior(int type) {
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            String apiUrl = RrmjApiURLConstant.getConstantSeasonShareCallbackURL();
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String statusMsg, JsonObject content) {
                }
            };
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST,
                    apiUrl, RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                    listener,
                    new VolleyErrorListener(mActivity) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                        }
                    });
            CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        }
    }

    /**
     * Brings the fullscreen controls back after a share sheet closes; nothing happens in small
     * mode.
     */
    public void onShareSuccess() {
        if (mFullscreenController != null) {
            mFullscreenController.restoreControls();
        }
    }

    public void onShareFailure() {
        if (mFullscreenController != null) {
            mFullscreenController.restoreControls();
        }
    }

    /**
     * Shows the fullscreen end view with the next title and starts the countdown on the large bar.
     */
    public void showUgcPlayEndView() {
        fullContiunueView.setVisibility(View.VISIBLE);
        tv_continue_full_next.setText(continueTittle);
        showProgress = progressBar;
        new Thread(able).start();
    }

    /**
     * The level panel text opens login with GO_LOGIN_REQUEST_CODE when logged out, so
     * onActivityResult re-checks the level; when logged in it opens the level screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_desc:
            case R.id.tv_ok:
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivityWithRequestCode(mActivity, GO_LOGIN_REQUEST_CODE);
                } else {
                    ActivityUtils.goMyLevelActivity(mActivity);
                }
                break;
            case R.id.video_back:
                finishClick();
                break;
        }
    }

    /**
     * Logged in means a non-empty token.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserConfig.getInstance().token);
    }

    /**
     * The host registers here to be told about size changes.
     */
    public void setSizeChangelistener(SizeChangeListener sizeChangelistener) {
        this.sizeChangelistener = sizeChangelistener;
    }

    public boolean isOnFullscreen() {
        return isOnFullscreen;
    }

    /**
     * Creates the small controller on first use; otherwise points it at the current parcel and
     * clears continue mode.
     */
    private void initSmallMediaController() {
        if (mSmallscreenController == null) {
            setSmallScreenController(playingData);
        } else {
            mSmallscreenController.setCurrentTVPlayParcel(playingData);
            mSmallscreenController.setContinueMode(false);
        }
    }

    /**
     * Creates the fullscreen controller on first use, which also makes a small one; otherwise
     * points it at the current parcel.
     */
    private void initFullMediaController() {
        if (mFullscreenController == null) {
            setFullscreenController(playingData);
        } else {
            mFullscreenController.setCurrentTVPlayParcel(playingData);
        }
    }

    /**
     * Hides the keyboard and collapses the danmaku input back to its label only when the box is
     * empty, so a typed draft stays open.
     */
    public void hideEdittext() {
        if (et_video_detail_danmu != null && tv_video_detail_danmu != null) {
            mActivity.hideKeyboard(et_video_detail_danmu);
            if (TextUtils.isEmpty(et_video_detail_danmu
                    .getText())) {
                et_video_detail_danmu
                        .setVisibility(View.GONE);
                tv_video_detail_danmu
                        .setVisibility(View.VISIBLE);
            }
        }
    }
}

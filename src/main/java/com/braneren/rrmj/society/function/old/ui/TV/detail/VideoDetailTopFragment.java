/*
 * Drives the upper half of a video detail screen: one Ijk player view with a small-screen and a
 * fullscreen controller, a danmaku overlay, a level gate, and an action bar for comments, likes,
 * downloads and sharing. Playback starts when a GoFindPlayURLEvent arrives: findPlayURL asks the
 * server for a stream, goPlay stores the parcel and wires the player, and initVideoUrl hands the
 * URL to the view, unless the mobile-data notice holds it back. When a video ends, continuePlay
 * picks the next one, prefetches its URL into nextTvPlayParcel and posts a delayed VIDEO_CONTINUE
 * message; the GoFindPlayURLEvent handler uses the prefetched URL while isContinue is set. Watched
 * time builds up in startTime and totalTime through the player listeners and the "Send-MC-From"
 * receiver, and savePlayRecord flushes it. Receivers are registered in onCreate and removed in
 * onDestroy, so those two must stay paired.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.app.Activity;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.braneren.rrmj.society.common.bean.SubjectViewParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.event.ClickRecommendEvent;
import com.braneren.rrmj.society.common.event.DownloadUperVideoEvent;
import com.braneren.rrmj.society.common.event.GoFindPlayURLEvent;
import com.braneren.rrmj.society.common.event.ListScrrollEvent;
import com.braneren.rrmj.society.common.event.UGCDetailContinuePlayEvent;
import com.braneren.rrmj.society.common.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.alarm.ScreenListener;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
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
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CollectVideoUtil;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.FileUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.player.FullPlayerController;
import com.braneren.rrmj.society.function.player.VideoControllerView;
import com.braneren.rrmj.society.function.player.danmaku.DanmakuController;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * 上半部分
 */
public class VideoDetailTopFragment extends BaseFragment implements View.OnClickListener, ShareViewContract, StatsEventFor354.Video, FullPlayerController.PlayerCallback, VideoControllerView.ControllerListener {
    private static final String TAG = "VideoDetail";

    /**
     * The one player view for every video; goPlay resets it and reattaches the prepared,
     * completion and error listeners instead of creating a new view.
     */
    private IjkVideoView mVideoView;
    /**
     * Both controllers are built lazily by setSmallScreenController and setFullscreenController;
     * the level-gate and login paths set them to null, so the next setup path builds fresh ones.
     */
    public VideoControllerView mSmallscreenController;
    public FullPlayerController mFullscreenController;
    /**
     * Receives the video id in the GoFindPlayURLEvent handler and the current controllers through
     * setControllers each time a controller is created.
     */
    private DanmakuController mDanmuControl;

    private IDanmakuView mDanmakuView;

    /**
     * fileName, path and from are copied from the parcel in goPlay; path alone decides
     * tvResouceIsFromLocal.
     */
    private String fileName = "";
    private String path = "";
    private int from;

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carries a replacement parcel
     * under "key_parcel", any other result ends in the exit error dialog.
     */
    public static final int RES_CODE_GET_PPTV_URL = 1;

    /**
     * Parcel of the video now loaded. Only goPlay assigns it, onSaveInstanceState saves it and
     * onCreate restores it; play-record, download and share code read it, and several of those
     * paths return early when it is null.
     */
    public TvPlayParcelUpdate tvPlayParcel;
    /**
     * Set true by fullScreenClick and false by backClick; goPlay, prePlay, the receivers and
     * showControllerProgressBar all pick the fullscreen or small-screen branch from it.
     */
    boolean isOnFullscreen = false;

    /**
     * The two values stored in toPlay; TURNON makes the next onPrepared show the fullscreen
     * controller and fetch danmaku once, then flips it to TURNOFF.
     */
    private static final int TURNON = 1;
    private static final int TURNOFF = 0;

    /**
     * Message.what for a battery update; refreshUI passes msg.obj, a percent string, to the
     * fullscreen controller.
     */
    private static final int BATTERYCHANGE = 1;//电池电量广播

    /**
     * This tag and the next are cancelled in onDestroy so pending Volley requests under them do
     * not call back into a destroyed fragment.
     */
    private static final String VOLLEY_TAG_TVPLAY_UPLOAD = "TVIJKPlayActivity_VOLLEY_TAG_TVPLAY_UPLOAD";

    private static final String VOLLEY_TAG_TVPLAY_QUALITY = "TVIJKPlayActivity_VOLLEY_TAG_TVPLAY_QUALITY";

    private AppPageProto.AppPage.Builder appPageBuilder;
    private SharePresenter sharePresenter;
    private int VIDEO_TYPE = 2;

    private LinearLayout ll_comment;
    private ImageView img_comment;
    public LinearLayout ll_like;
    public LinearLayout ll_download;
    private LinearLayout ll_share;
    private RelativeLayout rl_new;

    private TextView tv_comment_count;
    private TextView tv_like;
    private TextView tv_download;
    private TextView tv_share;
    public ImageView img_like;
    private ImageView img_share;
    public ImageView image_view_new_download;
    private ScreenListener screenListener;
    private ImageButton ibtnLevelBack;
    private TextView tvLevelDesc;
    private TextView tvLevelOk;

    /**
     * Hides the keyboard for the window owning the token; a null token, as from a view without a
     * window, is ignored.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its on-screen box.
     * Example: an EditText at left 0, top 500, 300 wide and 80 high spans x 0..300 and y 500..580,
     * so a tap at (100, 700) returns true. The inequalities are strict, so a tap exactly on an
     * edge counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Registered with the host BaseActivity in onCreate and removed in onDestroy; on each
     * ACTION_DOWN it hides the keyboard when the tap falls outside the focused text field.
     */
    private BaseActivity.TouchListener mTouchListener = new BaseActivity.TouchListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = mActivity.getCurrentFocus();
                if (isHideInput(v, ev)) {
                    HideSoftInput(v.getWindowToken());
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).registerMyTouchListener(mTouchListener);
        registerBoradcastReceiver();
        // Restores the flags and parcel written by onSaveInstanceState; any failure while reading
        // the bundle is swallowed and the defaults stay.
        if (savedInstanceState != null){
            try {
                isOnFullscreen = savedInstanceState.getBoolean(KEY_BOOLEAN);
                isFromSavedInstanceState = savedInstanceState.getBoolean(KEY_BOOLEAN_THREE);
                tvPlayParcel = savedInstanceState.getParcelable(PARCEL);
                isFirstIn = savedInstanceState.getBoolean(KEY_BOOLEAN_ONE);
                isFinish = savedInstanceState.getBoolean(KEY_BOOLEAN_TWO);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvdetail_top;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_new = (RelativeLayout) findViewById(R.id.rl_new);
        // Dismisses the first-visit tip and records that it was shown, so the GoFindPlayURLEvent
        // handler keeps it hidden from then on.
        rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSettings.getInstance();
                UserSettings.markFirstGoVideoDetailShown();
                rl_new.setVisibility(View.GONE);
            }
        });
        rlyt_surface_view = (RelativeLayout) findViewById(R.id.rlyt_surface_view);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        img_like = (ImageView) findViewById(R.id.img_like);
        img_share = (ImageView) findViewById(R.id.img_share);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_share = (TextView) findViewById(R.id.tv_share);

        ibtnLevelBack = (ImageButton) findViewById(R.id.video_back);
        ibtnLevelBack.setOnClickListener(this);
        tvLevelDesc = (TextView) findViewById(R.id.tv_desc);
        tvLevelOk = (TextView) findViewById(R.id.tv_ok);
        tvLevelDesc.setOnClickListener(this);
        // The level gate starts hidden with its OK text gone; checkIsLevelNotEnouth is what makes
        // it visible.
        tvLevelOk.setVisibility(View.GONE);
        rlytLevel = (RelativeLayout) findViewById(R.id.rlyt_root);
        rlytLevel.setVisibility(View.GONE);

        il_ugc_end_view = findViewById(R.id.il_ugc_end_view);
        mVideoView = (IjkVideoView) findViewById(R.id.surface_view);
        // Passed to every small-screen controller built in setSmallScreenController.
        showBottomPos = 1;
        pbarSmall = (ProgressBar) findViewById(R.id.pbar_small);
        pbarSmall.setVisibility(View.GONE);

        // Danmaku display starts switched off for each new fragment; danmuHide writes the user's
        // later choice back to AppSettings.
        AppSettings.setDanmuOpen(false);
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        mDanmuControl = new DanmakuController(mActivity);
        // At this point the controllers have usually not been built yet; setSmallScreenController
        // and setFullscreenController hand them over again through setControllers once they exist.
        mDanmuControl.bind(mDanmakuView, mVideoView, mSmallscreenController, mFullscreenController);
        sharePresenter = new SharePresenter(this, mActivity);

        rl_continue = (RelativeLayout) findViewById(R.id.rl_continue);
        rl_parent_continue = (RelativeLayout) findViewById(R.id.rl_parent_continue);
        // 拦截点击，避免穿透到下层
        rl_parent_continue.setOnClickListener(new View.OnClickListener() {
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
        tv_video_end = (TextView) findViewById(R.id.tv_video_end);
        rl_parent_end = (RelativeLayout) findViewById(R.id.rl_parent_end);
        rl_parent_mobile = (RelativeLayout) findViewById(R.id.rl_parent_mobile);
        tv_4g_tittle = (TextView) findViewById(R.id.tv_list_video_size);
        tv_4g_continue = (TextView) findViewById(R.id.tv_continue);
        // The saved-state flag is always written as true, so a recreated fragment always starts
        // back in the portrait small-screen layout through backClick.
        if (isFromSavedInstanceState) {
            backClick();
        }
    }

    private ProgressBar progressBar;
    private ProgressBar vdieo_progressbar;

    private RelativeLayout rl_continue;
    private RelativeLayout rl_parent_continue;
    private TextView tv_video_end;
    private RelativeLayout rl_parent_end;
    private RelativeLayout rl_parent_mobile;
    private RelativeLayout rlyt_surface_view;
    private RelativeLayout rlytLevel;

    private TextView tv_continue_next;
    private TextView tv_continue_full_next;
    private TextView tv_end_file_name;
    private ImageButton video_back_continue;
    private ImageButton im_end_top_back;
    private ImageView iv_share_ugc_end_view;
    private View il_ugc_end_view;
    private TextView tv_4g_tittle, tv_4g_continue;

    private ProgressBar pbarSmall;

    /**
     * Set when playback finished or continuation was cancelled; the next pausePlayer then saves
     * position 10 instead of the live position and clears the flag.
     */
    private boolean turnOfCompleted = false;

    /**
     * Always stops the continuation countdown; only when the event marks itself as a write does it
     * also replace canContinue, which onCompletion checks before calling continuePlay.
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
     * Entry point for each video: stores the parcel, id, recommendations, subject list and
     * quality, hides the end and gate views, then either starts the prefetched continuation or
     * asks the server for a play URL.
     */
    public void onEventMainThread(GoFindPlayURLEvent URLEvent) {
        mUserVideoParcel = URLEvent.getUserVideoParcel();
        UGCVideoDetailParcel detailParcel = mUserVideoParcel.getVideoDetailView();
        if (rl_parent_continue != null) {
            rl_parent_continue.setVisibility(View.GONE);
        }
        if (il_ugc_end_view != null) {
            il_ugc_end_view.setVisibility(View.GONE);
        }

        if(rlytLevel !=null){
            rlytLevel.setVisibility(View.GONE);
        }

        ugcTitle = detailParcel.getTitle();

        mVideoID = URLEvent.getVideoId();
        recommentViewParcels = URLEvent.getRecommentViewParcels();
        subjectDetailView = URLEvent.getSubjectDetailView();
        currentQuality = URLEvent.getQuality();

        // Picks the size of the file whose quality matches currentQuality. Example: with quality
        // "high" and files for low and high, fileSize becomes the formatted high-quality size. If
        // files exist but none match, fileSize keeps its earlier value; with no files it becomes
        // the resource text.
        if(detailParcel.getVideoFileView()!=null&&detailParcel.getVideoFileView().size()>0){
            for(int i = 0; i< detailParcel.getVideoFileView().size(); i++){
                if(currentQuality.equals(detailParcel.getVideoFileView().get(i).getPlayQuality())){
                    fileSize = FileSizeUtils.FormetFileSize(detailParcel.getVideoFileView().get(i).getFileSize());
                }
            }
        }else {
            fileSize = mActivity.getString(R.string.cant_play_continue);
        }

        if (mDanmuControl != null) {
            mDanmuControl.videoId = mVideoID;
        }
        // The first-visit tip appears once: the flag is marked shown before the tip is made
        // visible.
        if (UserSettings.isFirstGoVideoDetail()) {
            UserSettings.markFirstGoVideoDetailShown();
            rl_new.setVisibility(View.VISIBLE);
        } else {
            rl_new.setVisibility(View.GONE);
        }
        // Clearing isRefresh here makes a continuation URL request that is still in flight call
        // goPlay directly when it answers, instead of parking the result in nextTvPlayParcel.
        isRefresh = false;
        // isContinue is set by continuePlay; when the next video is above the user's level, the
        // player and both controllers are released instead of playing.
        if (isContinue) {
            if(checkIsLevelNotEnouth()){
                mVideoView.releasePlayer();
                mSmallscreenController = null;
                mFullscreenController = null;
            }else {
                isContinue = false;
                // The prefetch has not answered yet, so only the spinner is shown; the answer
                // arrives with isRefresh already false and starts playback through goPlay.
                if (nextTvPlayParcel == null) {
                    showControllerProgressBar(true);
                } else {
                    // "Error" is the marker continueFindURL puts in the URL when the prefetch
                    // returned no usable URL.
                    if (nextTvPlayParcel.getUrl().equals("Error")) {
                        AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                    } else {
                        // Builds the same parcel shape findPlayURL builds, with seasonId and
                        // episodeSid both set to the video id and from set to 1.
                        TvPlayParcelUpdate parcelUpdate = new TvPlayParcelUpdate();
                        parcelUpdate.setM3u8ParcelUpdate(nextTvPlayParcel);
                        parcelUpdate.setEpisodeParcelUpdate(null);
                        parcelUpdate.setSeasonId(mVideoID);
                        parcelUpdate.setTitle(ugcTitle);
                        parcelUpdate.setEpisode(currentPlayNum);
                        parcelUpdate.setFrom(1);
                        parcelUpdate.setJsonResult(parcelUpdate.toString());
                        parcelUpdate.setEpisodeSid(mVideoID);
                        parcelUpdate.setHeadurl(mUserVideoParcel.getVideoDetailView().getCover());
                        goPlay(parcelUpdate);
                    }
                }
            }
        } else {
            // Normal path when no continuation is pending: fetch a fresh URL for the current id
            // and quality.
            findPlayURL(mVideoID + "", currentQuality,"");
        }
    }

    /**
     * Returns true only when it blocked playback. Users whose role passes Tools.isSpeicalUser skip
     * the check; otherwise a watch level above the user's level shows the gate and releases the
     * player. Example: watch level 3 with user level 2 returns true; watch level 2 with user level
     * 2 returns false and hides the gate.
     */
    private boolean checkIsLevelNotEnouth() {
        boolean dealed = false;
        String roleType = UserConfig.getInstance().roleInfo;
        if(Tools.isSpeicalUser(roleType)){
            rlytLevel.setVisibility(View.GONE);
        }else if(mUserVideoParcel.getVideoDetailView().getWatchLevel()>UserConfig.getInstance().level){
            showControllerProgressBar(false);
            dealed = true;
            rlytLevel.setVisibility(View.VISIBLE);
            tvLevelDesc.setText(getText(R.string.law_tip));
            tvLevelOk.setText("提升等级GO");
            mVideoView.releasePlayer();
            mSmallscreenController = null;
        }else{
            rlytLevel.setVisibility(View.GONE);
        }
        return dealed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RES_CODE_GET_PPTV_URL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        TvPlayParcelUpdate tvPlayParcel = data.getParcelableExtra("key_parcel");
                        this.tvPlayParcel.getM3u8ParcelUpdate().setUrl(tvPlayParcel.getM3u8ParcelUpdate().getUrl());
                        goPlay(tvPlayParcel);
                    }
                } else {
                    showControllerProgressBar(false);
                    AlertDialogUtils.createVideoParserErrorDialogExit(mActivity);
                }
                break;
            // After login, if the gate is still shown and a token now exists, the level is checked
            // again; a passing level saves the position and fetches the URL. Any other return
            // releases the player and drops the small controller.
            case GO_LOGIN_REQUEST_CODE:
                if(rlytLevel.getVisibility()==View.VISIBLE &&!TextUtils.isEmpty(UserConfig.getInstance().token)){
                    if (!checkIsLevelNotEnouth()) {
                        savePlayRecord(mVideoView.getCurrentPosition());
                        findPlayURL(mVideoID + "", currentQuality,"");
                    }
                }else {
                    mVideoView.releasePlayer();
                    mSmallscreenController = null;
                }

                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.seekToPosition((int) getPlayRecord());
        }
        // A video that already finished in fullscreen comes back with the end view hidden.
        if (isOnFullscreen && mFullscreenController != null) {
            if (isFinish) {
                il_ugc_end_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers a single-item download dialog for the loaded video; it does nothing until goPlay has
     * stored a parcel.
     */
    public void onEventMainThread(DownloadUperVideoEvent uperVideoEvent) {
        if (tvPlayParcel != null) {
            ToVideoDownloadParcel downloadParcel = new ToVideoDownloadParcel();
            downloadParcel.setVideoId(tvPlayParcel.getEpisodeSid());
            downloadParcel.setNum(1);
            downloadParcel.setTitle(tvPlayParcel.getTitle());
            downloadParcel.setHeadUrl(uperVideoEvent.getImg());
            ArrayList<ToVideoDownloadParcel> videoDownloadParcelList = new ArrayList<>();
            videoDownloadParcelList.add(downloadParcel);

            ToVideoDownloadParcelList downloadParcelList = new ToVideoDownloadParcelList();

            downloadParcelList.setToVideoDownloadParcelList(videoDownloadParcelList);
            DialogDownload dialog = new DialogDownload();
            dialog.setVideoResource(downloadParcelList).show(getActivity().getSupportFragmentManager(), "download");
        }
    }

    /**
     * Redraws the action bar from the posted parcel. Special-role users and users at or above the
     * watch level get the active icons and live counts; users below the level get grey icons,
     * "(0)" comments and non-clickable buttons.
     */
    public void onEventMainThread(VideoDetailTopChangeEvent recommentViewParcelList) {
        UGCVideoParcel parcel = recommentViewParcelList.getUserVideoParcel();
        UGCVideoDetailParcel videoDetail = parcel.getVideoDetailView();
        String roleType = UserConfig.getInstance().roleInfo;
        new StringBuilder().append("===>").append(roleType).append("   ").append(videoDetail.getWatchLevel()).append("   ").append(UserConfig.getInstance().level);
        if(Tools.isSpeicalUser(roleType)){
            img_comment.setImageResource(R.drawable.ic_tabbar_comment);
            if (videoDetail.getCommentCount() > 0) {
                // Colours only the count inside the brackets. Example: "评论(12)" has "(" at index 2
                // and ")" at index 5, so the span covers indices 3 to 5, the digits "12".
                String comment = "评论(" + videoDetail.getCommentCount() + ")";
                SpannableString styledText = new SpannableString(comment);
                styledText.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_ff527d)),
                        comment.indexOf("(")+1,comment.lastIndexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment_count.setText(styledText);
            } else {
                tv_comment_count.setText("写评论");
            }
            tv_comment_count.setTextColor(Color.parseColor("#555555"));

            String like;
            // A zero or negative like count shows no number at all instead of "0".
            if (videoDetail.getFavCount() <= 0) {
                like = "";
            } else {
                like = FileSizeUtils.formatNumber(videoDetail.getFavCount());
            }
            tv_like.setText(like);
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageDrawable(parcel.getVideoDetailView().isFavorite() ?
                    getResources().getDrawable(R.drawable.ic_like_h) : getResources().getDrawable(R.drawable.ic_like_));

            tv_download.setTextColor(Color.parseColor("#555555"));
            image_view_new_download.setImageResource(R.drawable.ic_download_32);

            tv_share.setTextColor(Color.parseColor("#555555"));
            img_share.setImageResource(R.drawable.ic_share_n_32);
            ll_like.setClickable(true);
            ll_download.setClickable(true);
            ll_share.setClickable(true);
            ll_comment.setClickable(true);
        }else if (videoDetail.getWatchLevel() > UserConfig.getInstance().level) {
            img_comment.setImageResource(R.drawable.ic_tabbar_comment_no);
            tv_comment_count.setTextColor(Color.parseColor("#999999"));
            tv_comment_count.setText("评论 (0)");

            tv_like.setText("");
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageResource(R.drawable.ic_like_no);

            tv_download.setTextColor(Color.parseColor("#999999"));
            image_view_new_download.setImageResource(R.drawable.ic_download_no);

            tv_share.setTextColor(Color.parseColor("#999999"));
            img_share.setImageResource(R.drawable.ic_share_no);

            ll_like.setClickable(false);
            ll_download.setClickable(false);
            ll_share.setClickable(false);
            ll_comment.setClickable(false);
        } else {
            img_comment.setImageResource(R.drawable.ic_tabbar_comment);

            if (videoDetail.getCommentCount() > 0) {
                String comment = "评论(" + videoDetail.getCommentCount() + ")";
                SpannableString styledText = new SpannableString(comment);
                styledText.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_ff527d)),
                        comment.indexOf("(")+1,comment.lastIndexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment_count.setText(styledText);
            } else {
                tv_comment_count.setText("写评论");
            }
            tv_comment_count.setTextColor(Color.parseColor("#555555"));

            String like;
            if (videoDetail.getFavCount() <= 0) {
                like = "";
            } else {
                like = FileSizeUtils.formatNumber(videoDetail.getFavCount());
            }
            tv_like.setText(like);
            tv_like.setTextColor(Color.parseColor("#999999"));
            img_like.setImageDrawable(parcel.getVideoDetailView().isFavorite() ?
                    getResources().getDrawable(R.drawable.ic_like_h) : getResources().getDrawable(R.drawable.ic_like_));

            tv_download.setTextColor(Color.parseColor("#555555"));
            image_view_new_download.setImageResource(R.drawable.ic_download_32);

            tv_share.setTextColor(Color.parseColor("#555555"));
            img_share.setImageResource(R.drawable.ic_share_n_32);

            ll_like.setClickable(true);
            ll_download.setClickable(true);
            ll_share.setClickable(true);
            ll_comment.setClickable(true);
        }
    }

    /**
     * Pausing also saves the play record through pausePlayer before a recommended video takes
     * over.
     */
    public void onEventMainThread(ClickRecommendEvent clickRecommendEvent) {
        pausePlayer();
    }


    /**
     * Handles the BATTERYCHANGE and VIDEO_CONTINUE codes this class sends through mHandler; a
     * battery update is shown only while fullscreen with a controller.
     */
    @Override public void refreshUI(Message msg) {
        switch (msg.what) {
            case BATTERYCHANGE:
                if (isOnFullscreen) {
                    if (mFullscreenController != null) {
                        mFullscreenController.setBattery(msg.obj.toString());
                    }
                }
                break;
            // msg.obj holds the next video id from getContinueVideoID; it is posted as a
            // UGCDetailContinuePlayEvent, and the continue and end overlays are hidden.
            case VIDEO_CONTINUE:
                new ActionEvent(5000003L, mVideoID + "," + Long.valueOf("" + msg.obj));
                UGCDetailContinuePlayEvent continuePlayEvent = new UGCDetailContinuePlayEvent();
                continuePlayEvent.setmVideoId(Long.valueOf("" + msg.obj));
                EventBus.getDefault().post(continuePlayEvent);
                if (rl_parent_continue != null) {
                    rl_parent_continue.setVisibility(View.GONE);
                }
                if (il_ugc_end_view != null) {
                    il_ugc_end_view.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Common start path for every play request. It records a play from the start, stores the
     * parcel, picks or builds the controller for the current mode, resets the player with its
     * listeners, then loads the URL or shows the mobile-data overlay.
     */
    private void goPlay(TvPlayParcelUpdate tvPlayParcel) {
        try {
            canContinue = true;

            PlayRecordUtil.savePlayingRecordFromStart(tvPlayParcel, tvPlayParcel.getHeadurl());
            // Every parcel passed through here is marked as not downloadable before it is stored.
            tvPlayParcel.setAllowDownload(false);
            this.tvPlayParcel = tvPlayParcel;

            from = tvPlayParcel.getFrom();
            fileName = tvPlayParcel.getTitle();
            path = tvPlayParcel.getM3u8ParcelUpdate().getUrl();
            tvResouceIsFromLocal = !path.contains("http://") && !path.contains("https://");
            if (isOnFullscreen) {
                if (mFullscreenController == null) {
                    setFullscreenController(tvPlayParcel);
                } else {
                    mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
                    mFullscreenController.hideController();
                }
                mFullscreenController.setFileName(fileName);
                mFullscreenController.setTvQuality(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality());
            } else {
                if (mSmallscreenController == null) {
                    il_ugc_end_view.setVisibility(View.GONE);
                    setSmallScreenController(tvPlayParcel);
                } else {
                    mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
                }
                mSmallscreenController.setFileName(fileName);
            }
            // resetPlayer runs before the listeners are attached, so the prepared, completion and
            // error callbacks apply to the source that initVideoUrl loads next.
            if (mVideoView != null) {
                mVideoView.setPlayerMode(1);
                mVideoView.resetPlayer();
                mVideoView.setOnPreparedListener(onPreparedListener);
                mVideoView.setOnCompletionListener(onCompletionListener);
                mVideoView.setOnErrorListener(onErrorListener);
                mVideoView.requestFocus();
            }
            // The URL is loaded only while the fragment is attached and the mobile-data notice
            // allows it; otherwise the overlay stays up and its button or a switch to Wi-Fi loads
            // it later.
            if(isAdded()&& setOnMobileNetNotice(mActivity, false)){
                initVideoUrl();
            }else {
                rl_parent_mobile.setVisibility(View.VISIBLE);
            }
            isContinue = false;
        } catch (Exception e) {
            // Any failure in the setup is reported with the parcel's text and ends in the
            // dead-video dialog.
            ErrorReporter.reportError(e, tvPlayParcel.toString());
            AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
        }
    }

    /**
     * Marks the player as initialised so the Wi-Fi branch of NetWorkReceiver does not load it a
     * second time.
     */
    public void initVideoUrl() {
        hasInitPlayer = true;
        rl_parent_mobile.setVisibility(View.GONE);
        pbarSmall.setVisibility(View.VISIBLE);
        Map<String, String> headerMap = tvPlayParcel.getM3u8ParcelUpdate().getExtraHeader();
        // A parcel with a non-empty urlMap is played as a concat list file of its segments;
        // otherwise the single m3u8 URL is used.
        String playUrl = tvPlayParcel.getUrlMap()!=null&&tvPlayParcel.getUrlMap().size()>0 ? genConcatFileAndPath(tvPlayParcel) : tvPlayParcel.getM3u8ParcelUpdate().getUrl();

        // Extra headers from the parcel go to the player only when at least one is present.
        if (headerMap != null && !headerMap.isEmpty()) {
            mVideoView.setVideoUriWithHeaders(Uri.parse(playUrl), headerMap);
        } else {
            mVideoView.setVideoURI(Uri.parse(playUrl));
        }
    }

    /**
     * Reads the map by the keys 0 to size minus 1. Example: a map {0: a, 1: b} gives [a, b]; a key
     * missing from that range leaves a null slot.
     */
    private String[] getVideoUrls(Map<Integer, String> urlMap) {
        String[] arr = new String[urlMap.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = urlMap.get(i);
        }

        return arr;
    }

    /**
     * Writes the segment URLs into a ".concat" file named after the season id under the save
     * path's RRMJ cache folder and returns that file path as the play URL.
     */
    private String genConcatFileAndPath(TvPlayParcelUpdate tvPlayParcel) {
        List<String> urlList = Arrays.asList(getVideoUrls(tvPlayParcel.getUrlMap()));

        String filepath = AppSettings.getSavePath() + "/RRMJ/cache/" + tvPlayParcel.getSeasonId() + ".concat";
        FileUtils.saveConcatFile(filepath, urlList, null);

        return filepath;
    }

    /**
     * Builds the small-screen controller with a 5000 ms hide timeout, attaches it to the player,
     * shows it and gives the danmaku controller the current pair.
     */
    private void setSmallScreenController(TvPlayParcelUpdate tvPlayParcel) {
        mSmallscreenController = new VideoControllerView(mActivity, mVideoView, mActivity, tvPlayParcel, this);
        mSmallscreenController.setHideNavigationBar(false);
        mSmallscreenController.setTimeoutInvisible(5000);
        mSmallscreenController.setShowBottomPos(showBottomPos);
        mVideoView.setMediaController(mSmallscreenController);
        mSmallscreenController.showController();
        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
    }

    /**
     * Builds the fullscreen controller, starts its clock, and also makes sure a small-screen
     * controller exists, since backClick reattaches that one.
     */
    private void setFullscreenController(TvPlayParcelUpdate tvPlayParcel) {
        mFullscreenController = new FullPlayerController(mActivity,
                mVideoView, mActivity, tvPlayParcel, this);
        mFullscreenController.setHideTimeout(5000);
        mFullscreenController.setFileName(fileName);
        // 每30秒刷新一次全屏控制器上的时间
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // "hh" is the 12-hour field, so at 14:05 the controller shows "02:05"; the
                // runnable reposts itself every 30 000 ms while mHandler is not null.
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
        if (mSmallscreenController == null) {
            setSmallScreenController(tvPlayParcel);
        } else {
            mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
        }

        if (mDanmuControl != null) {
            mDanmuControl.setControllers(mSmallscreenController, mFullscreenController);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isOnFullscreen) {
                mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isOnFullscreen) {
                RelativeLayout.LayoutParams paramsNew = new RelativeLayout.LayoutParams(CApplication.screenWidth, (int) DisplayUtils.dip2px
                        (mActivity, 200));
                mVideoView.setLayoutParams(paramsNew);
            }

        }
        super.onConfigurationChanged(newConfig);
        // Adds the time watched since startTime to totalTime. Example: startTime 10 000 ms and
        // position 45 000 ms add 35 000 ms. A position behind startTime adds nothing and only
        // moves startTime.
        long time = mVideoView.getCurrentPosition();
        if (time >= startTime) {
            totalTime = time - startTime + totalTime;
        }
        startTime = time;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mVideoView != null) {
            mVideoView.seekToPosition((int) getPlayRecord());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        if (mDanmuControl != null) {
            mDanmuControl.pauseIfPrepared();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Pauses only when another video id is passed in; mVideoID is parsed as a long for the
     * comparison.
     */
    public void updateFragment(long videoId) {
        if (videoId != Long.valueOf(mVideoID)) {
            pausePlayer();
        }
    }

    /**
     * Pausing counts the time watched, resets startTime, and always saves the play record.
     */
    public void pausePlayer() {
        if (mVideoView.isPlayingVideo()) {
            mVideoView.pausePlay();
            long time = mVideoView.getCurrentPosition();
            if (time >= startTime) {
                totalTime = time - startTime + totalTime;
            }
            startTime = time;
        }
        if (mDanmuControl != null) {
            mDanmuControl.pauseIfPrepared();
        }
        // Re-arms the one-time work in onPrepared for the next source that gets prepared.
        toPlay = TURNON;
        // After completion or cancelled continuation the record is saved at 10 ms, so the next
        // visit starts near the beginning instead of at the end.
        if (turnOfCompleted) {
            savePlayRecord(10);
            turnOfCompleted = false;
        } else {
            savePlayRecord(mVideoView.getCurrentPosition());
        }
    }

    /**
     * Once the source is ready: hide the spinner, seek to the saved position and start. While
     * toPlay is TURNON it also shows the fullscreen controller and fetches danmaku when the
     * network is up, then switches to TURNOFF.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            showControllerProgressBar(false);
            if (mVideoView != null) {
                mVideoView.seekToPosition((int) getPlayRecord());
                mVideoView.startPlay();
            }

            if (toPlay == TURNON) {
                if (mFullscreenController != null) {
                    if (isOnFullscreen) {
                        mFullscreenController.showController();
                    }
                }
                toPlay = TURNOFF;

                if (mDanmuControl != null && mDanmakuView != null && NetworkUtil.isNetworkAvailable(mActivity)) {
                    mDanmuControl.setFlags(isFirstIn, isFinish, isOnFullscreen);
                    mDanmuControl.fetchDanmaku();
                }
            }
        }
    };
    /**
     * startTime is the player position where counting last began; totalTime is the milliseconds
     * watched since the last savePlayRecord.
     */
    private long startTime = 0, totalTime = 0;
    /**
     * Writes the position to the local play record and reports watch time. Example: totalTime 35
     * 000 gives 35 seconds, above 30, so it is uploaded; 20 000 gives only the action event.
     * totalTime is reset to 0 whatever was sent.
     */
    private void savePlayRecord(long playTime) {
        if (tvPlayParcel != null) {
            PlayRecordUtil.saveOrUpdatePlayingRecord(playTime, tvPlayParcel, tvPlayParcel.getHeadurl());
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("videoDuration", (totalTime / 1000) + "");
            hashMap.put("videoId", mVideoID);
            StatsManager.flush();
            if ((totalTime / 1000) > 30) {
                CApplication.uploadPlayTime(mVideoID, (totalTime / 1000) + "", (System.currentTimeMillis() / 1000) + "", "video");
            }
            if (totalTime > 0) {
                new ActionEvent(4L, mVideoID + "," + totalTime / 1000);
            }
            totalTime = 0;
        }
    }

    /**
     * Reads the saved position from the local PlayingRecord table keyed by episodeSid; with no
     * parcel it returns 0, with no record 10.
     */
    private long getPlayRecord() {
        if (tvPlayParcel == null) {
            return 0;
        } else {
            List<PlayingRecord> playingRecords = DataSupport.where("episodeSid = ? ", tvPlayParcel
                    .getEpisodeSid()).find
                    (PlayingRecord.class);
            if (playingRecords != null && playingRecords.size() > 0) {
                return playingRecords.get(0).getSeekToPosition();
            } else {
                return 10;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDanmuControl != null) {
            mDanmuControl.release();
            mDanmuControl = null;
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
            screenListener = null;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these four must match the registrations made in onCreate.
        mActivity.unregisterReceiver(MyBroadcastReceiver);
        mActivity.unregisterReceiver(BatteryBroadcastReceiver);
        mActivity.unregisterReceiver(NetWorkReceiver);
        mActivity.unregisterReceiver(ScreenBroadcastReceiver);
        ((BaseActivity) getActivity()).unRegisterMyTouchListener(mTouchListener);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TVPLAY_UPLOAD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TVPLAY_QUALITY);
        CApplication.getInstance().cancelPendingRequests("VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        CApplication.getInstance().cancelPendingRequests("UNFocus_uper_task");

        // Every URL task started by findPlayURL or continueFindURL is kept in this list so it can
        // be cancelled here.
        for(VideoFindPlayUrlTask task : videoFindPlayUrlTaskList){
            if(task!=null){
                task.onCancel();
            }
        }
        if (mVideoView != null) {
            mVideoView.releasePlayer();
        }
    }

    boolean isFromSavedInstanceState = false;


    /**
     * Handles clicks on the action bar and the end-of-video overlays; most cases first stop the
     * continuation countdown through pauseContinue.
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // Posts a ListScrrollEvent after stopping the countdown; nothing happens until a video
            // parcel has arrived.
            case R.id.ll_comment:
                if (mUserVideoParcel != null && mUserVideoParcel != null) {
                    pauseContinue();
                    new ActionEvent(5000006L, mVideoID);
                    EventBus.getDefault().post(new ListScrrollEvent(true));
                }
                break;
            // Toggles the favourite state; a user without a login is sent to the login screen
            // first.
            case R.id.ll_like:
                pauseContinue();
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                    return;
                }
                if (mUserVideoParcel != null) {
                    if (mUserVideoParcel.getVideoDetailView().isFavorite()) {

                        // On success the icon, favourite flag and count are updated in the shared
                        // parcel, the local collect list is changed, and a
                        // VideoDetailTopChangeEvent is posted so the bar redraws from that parcel.
                        // A failure leaves everything unchanged.
                        FavoriteVideoDelTask maoVideoDelTask = new FavoriteVideoDelTask(mActivity, mHandler, "VideoDetailVOLLEY_TAG_TWO", new IVolleyCallBackImp() {

                            @Override
                            public void onResponseSuccess(Object result) {
                                new ActionEvent(5000015L, mVideoID);
                                ToastUtils.showShort(mActivity, "取消喜欢");
                                img_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_));
                                mUserVideoParcel.getVideoDetailView().setFavorite(false);
                                mUserVideoParcel.getVideoDetailView().setFavCount(mUserVideoParcel.getVideoDetailView().getFavCount() - 1);
                                CollectVideoUtil.unCollectVideo(Long.parseLong(mVideoID));
                                VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
                                videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
                                EventBus.getDefault().post(videoDetailTopChangeEvent);

                            }

                            @Override
                            public void onResponseFail(String errorMsg) {

                            }
                        }, RrmjApiParams.getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(mVideoID)));
                        maoVideoDelTask.setUrl(RrmjApiURLConstant.getUserDelFavoVideoURL());
                        maoVideoDelTask.exceute();
                    } else {

                        // Mirror of the delete branch: on success the flag becomes true, the count
                        // goes up by one and the video is added to the local collect list.
                        FavoriteVideoTask maoVideoDelTask = new FavoriteVideoTask(mActivity, mHandler, "VideoDetailVOLLEY_TAG_THREE", new IVolleyCallBackImp() {

                            @Override
                            public void onResponseSuccess(Object result) {
                                new ActionEvent(5000014L, mVideoID);
                                ToastUtils.showShort(mActivity, "喜欢成功");
                                img_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_h));
                                mUserVideoParcel.getVideoDetailView().setFavorite(true);
                                mUserVideoParcel.getVideoDetailView().setFavCount(mUserVideoParcel.getVideoDetailView().getFavCount() + 1);
                                CollectVideoUtil.collectVideo(Long.parseLong(mVideoID));
                                VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
                                videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
                                EventBus.getDefault().post(videoDetailTopChangeEvent);

                            }

                            @Override
                            public void onResponseFail(String errorMsg) {

                            }
                        }, RrmjApiParams.getAddCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(mVideoID)));
                        maoVideoDelTask.setUrl(RrmjApiURLConstant.getUserAddFavoVideoURL());
                        maoVideoDelTask.exceute();
                    }
                }
                break;
            // Posts a DownloadUperVideoEvent carrying the cover, which the handler above turns
            // into the download dialog.
            case R.id.ll_download:
                if (mUserVideoParcel != null) {
                    pauseContinue();
                    new ActionEvent(5000009L, mUserVideoParcel.getVideoDetailView().getId() + "");
                    DownloadUperVideoEvent downloadUperVideoEvent = new DownloadUperVideoEvent();
                    downloadUperVideoEvent.setImg(mUserVideoParcel.getVideoDetailView().getCover());
                    EventBus.getDefault().post(downloadUperVideoEvent);
                }
                break;
            case R.id.ll_share:
                if (mUserVideoParcel != null) {
                    new ActionEvent(5000008L, mVideoID);
                    String desc2 = mUserVideoParcel.getVideoDetailView().getBrief();
                    // Builds the share text from the brief. A brief over 100 characters is cut to
                    // its first 70, since inside that branch endStrLength equals the brief's
                    // length. Example: a 150-character brief without "From" gives the first 70
                    // characters, an ellipsis and the tag; a 60-character brief is used whole.
                    endStrLength = desc2.length();
                    if (desc2.contains("From")){
                        String cutFrom = desc2.substring(desc2.indexOf("From"),desc2.length());
                        if (desc2.length() > 100){
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else if (endStrLength > cutFrom.length() + 27) {
                                endStrLength = endStrLength - (cutFrom.length() + 27);
                            }
                            cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + cutFrom + " - @DemoPlayapp " + "|播放:";
                        } else {
                            cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
                        }
                    }else {
                        if (desc2.length() > 100) {
                        if (endStrLength > 100) {
                            endStrLength = 70;
                        } else if (endStrLength > 27) {
                            endStrLength = endStrLength - 27;
                        }
                        cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + "…@DemoPlayapp " + "|播放:";
                    } else {
                        cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
                    }
                    }
                    // Caps endStrLength at 70 again, so the plain description passed below is at
                    // most 70 characters when the brief is longer than 100.
                    if (endStrLength > 100) {
                        endStrLength = 70;
                    }

                    if (mUserVideoParcel != null) {

                        // Opens the share UI with style 7, the title with a suffix, the trimmed
                        // brief, the video's share URL, the cover or an empty string, and the
                        // tagged text for the platform that uses it.
                        ShareClickListener shareClickListener = new ShareClickListener(mActivity,mUserVideoParcel.getVideoDetailView().getTitle() + " | DemoPlay",
                                desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n",""), RrmjApiURLConstant.getVideoShareURL(mUserVideoParcel.getVideoDetailView().getId()),
                                mUserVideoParcel.getVideoDetailView().getCover()==null ? "" : mUserVideoParcel.getVideoDetailView().getCover(), cutFinalStr);
                        shareClickListener.shareStyle = 7;
                        shareClickListener.targetId = mUserVideoParcel.getVideoDetailView().getId() + "";
                        shareClickListener.onClick(null);
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("videoId", mUserVideoParcel.getVideoDetailView().getId() + "");
                        hashMap.put("KEY_CLIENT", "Android");
                        StatsManager.flush();
                    }
                }

                break;
            // Same share text rules as the bar's share button, with the countdown stopped first
            // and the dark theme set for the end view.
            case R.id.iv_share_ugc_end_view:
                pauseContinue();
                if (mUserVideoParcel != null) {
                    String desc2 = mUserVideoParcel.getVideoDetailView().getBrief();
                    endStrLength = desc2.length();
                    if (desc2.contains("From")){
                        String cutFrom = desc2.substring(desc2.indexOf("From"),desc2.length());
                        if (desc2.length() > 100){
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else if (endStrLength > cutFrom.length() + 27) {
                                endStrLength = endStrLength - (cutFrom.length() + 27);
                            }
                            cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + cutFrom + " - @DemoPlayapp " + "|播放:";
                        } else {
                            cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
                        }
                    }else {
                        if (desc2.length() > 100) {
                            if (endStrLength > 100) {
                                endStrLength = 70;
                            } else if (endStrLength > 27) {
                                endStrLength = endStrLength - 27;
                            }
                            cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + "…@DemoPlayapp " + "|播放:";
                        } else {
                            cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
                        }
                    }
                    if (endStrLength > 100) {
                        endStrLength = 70;
                    }

                    if (mUserVideoParcel != null) {

                        ShareClickListener shareClickListener = new ShareClickListener(mActivity,mUserVideoParcel.getVideoDetailView().getTitle() + " | DemoPlay",
                                desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n",""), RrmjApiURLConstant.getVideoShareURL(mUserVideoParcel.getVideoDetailView().getId()),
                                mUserVideoParcel.getVideoDetailView().getCover()==null ? "" : mUserVideoParcel.getVideoDetailView().getCover(), cutFinalStr);
                        shareClickListener.shareStyle = 7;
                        shareClickListener.targetId = mUserVideoParcel.getVideoDetailView().getId() + "";
                        shareClickListener.darkTheme = true;
                        shareClickListener.onClick(null);
                    }
                }
                break;
            // Closing from the continue overlay cancels the continuation and finishes the host
            // activity.
            case R.id.video_back_continue:
                cancelContinue();
                mActivity.finish();
                break;
            case R.id.video_end_cancel:
                new ActionEvent(5000004L, mVideoID);
                cancelContinue();
                break;
            case R.id.video_end_restart:
            case R.id.tv_video_end:
                // Both restart controls share onRestartListener, which replays the video from 10
                // ms.
                onRestartListener.onClick(null);
                break;
            case R.id.im_end_top_back:
                pauseContinue();
                backClick();
                break;
            // Skips the countdown: the overlay is cancelled and VIDEO_CONTINUE is sent at once
            // with the next video id.
            case R.id.rl_continue:
                cancelContinue();
                Message msg = new Message();
                msg.what = VIDEO_CONTINUE;
                msg.obj = getContinueVideoID();
                mHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Request code used by the level gate's login jump and checked in onActivityResult.
     */
    private final int GO_LOGIN_REQUEST_CODE = 0x002;


    @Override
    public void danmuHide(boolean isOpen) {
        if (mDanmakuView != null) {
            AppSettings.setDanmuOpen(isOpen);
            if (isOpen && mDanmuControl != null) {
                mDanmuControl.show();
            } else {
                new ActionEvent(5000033L, String.valueOf(mVideoID));
                if (mDanmuControl != null) {
                    mDanmuControl.hide();
                }
            }
        }
    }

    @Override
    public void sendDanmu() {
        if (isLogin()) {
            if (UserConfig.getInstance().isSilence) {
                AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
            } else {
                if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                    mVideoView.pausePlay();
                    if (mDanmuControl != null) {
                        mDanmuControl.pause();
                        mDanmuControl.showSendDialog();
                    }
                } else {
                    if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                        AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg03), 1);
                    } else {
                        mVideoView.pausePlay();
                        if (mDanmuControl != null) {
                            mDanmuControl.pause();
                            mDanmuControl.showSendDialog();
                        }
                    }
                }
            }
        } else {
            loginActivity();
        }
    }

    /**
     * Toggles danmaku visibility from its current on-screen state and sets the button icon to
     * match.
     */
    public void showDanmuListener(ImageButton image_danmu_status) {
        if (mDanmakuView.isShown() && mDanmuControl != null) {
            mDanmuControl.hide();
            image_danmu_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_close));
        } else {
            if (mDanmuControl != null) {
                mDanmuControl.show();
            }
            image_danmu_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_on));
        }
    }

    @Override
    public void finishClick() {
        il_ugc_end_view.setVisibility(View.GONE);
        mActivity.finish();
    }

    @Override
    public void backClick() {

        il_ugc_end_view.setVisibility(View.GONE);
        ((VideoDetailActivity) mActivity).goSmallScreen();
        fullScreenChange(false);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (mSmallscreenController == null) {
                    setSmallScreenController(tvPlayParcel);
                } else {
                    mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
                }
                mVideoView.setMediaController(mSmallscreenController);

        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(CApplication.screenWidth, (int) DisplayUtils.dip2px
                (mActivity, 200)));
        mVideoView.requestFocus();

        isOnFullscreen = false;
        if (mDanmuControl != null) {
            mDanmuControl.setFlags(isFirstIn, isFinish, isOnFullscreen);
        }
    }

    @Override
    public void menu() {

    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; renaming one on only one side loses
     * that value on restore.
     */
    private static final String KEY_BOOLEAN = "key_boolean";
    private static final String KEY_BOOLEAN_ONE = "key_boolean_one";
    private static final String KEY_BOOLEAN_TWO = "key_boolean_two";
    private static final String KEY_BOOLEAN_THREE = "key_boolean_three";
    private static final String PARCEL = "key_parcel";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_BOOLEAN, isOnFullscreen);
        // Always true, which makes initViews call backClick after every restore.
        outState.putBoolean(KEY_BOOLEAN_THREE, true);
        outState.putParcelable(PARCEL, tvPlayParcel);
        outState.putBoolean(KEY_BOOLEAN_ONE, isFirstIn);
        outState.putBoolean(KEY_BOOLEAN_TWO, isFinish);
    }

    @Override
    public void fullScreenClick() {
        ((VideoDetailActivity) mActivity).goFullScreen();
        fullScreenChange(true);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mFullscreenController == null) {
            setFullscreenController(tvPlayParcel);
        } else {
            mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
        }
        mVideoView.setMediaController(mFullscreenController);
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mVideoView.requestFocus();
        isOnFullscreen = true;
        if (mDanmuControl != null) {
            mDanmuControl.setFlags(isFirstIn, isFinish, isOnFullscreen);
        }
    }

    /**
     * Adds or clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the host window and fires the
     * enter or leave action event.
     */
    private void fullScreenChange(boolean isFull) {
        if (isFull) {
            WindowManager.LayoutParams attrsFull = mActivity.getWindow().getAttributes();
            attrsFull.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrsFull);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            new ActionEvent(5000029L, mVideoID);
        } else {
            new ActionEvent(5000030L, mVideoID);
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Parcel from the last GoFindPlayURLEvent; null until one arrives, and the click, share and
     * level paths read its detail view.
     */
    public UGCVideoParcel mUserVideoParcel;
    /**
     * Video id as text, "0" until the first event; it is parsed with Long.parseLong or
     * Long.valueOf in several places.
     */
    private String mVideoID = 0 + "";
    private int showBottomPos;

    /**
     * isFirstIn turns false after the first seek completes; isFinish turns true on completion.
     * Both are passed to the danmaku controller with the fullscreen flag.
     */
    private boolean isFirstIn = true;
    private boolean isFinish = false;

    /**
     * Listens for "Send-MC-From" broadcasts; each boolean extra is checked on its own, so one
     * intent can carry several signals.
     */
    private BroadcastReceiver MyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Send-MC-From")) {
                // On pause the danmaku stops and the time since startTime is added to totalTime,
                // as in pausePlayer.
                if (intent.getBooleanExtra("Pause", false)) { // pause
                    if (mDanmuControl != null) {
                        mDanmuControl.pause();
                    }
            long setTime = mVideoView.getCurrentPosition();
            if (setTime >= startTime) {
                totalTime = setTime - startTime + totalTime;
            }
                    startTime = setTime;
                }
                // On play the spinner is hidden, danmaku resumes and counting restarts from the
                // current position.
                if (intent.getBooleanExtra("Start", false)) {// play
                    showControllerProgressBar(false);
                    if (mDanmuControl != null) {
                        mDanmuControl.resume();
                    }
                    startTime = mVideoView.getCurrentPosition();
                }
                // In small-screen mode the player goes back to full width by 200 dp and the end
                // view is hidden.
                if (intent.getBooleanExtra("sizeChanged", false)) {// 由media controller发起
                    if (isOnFullscreen) {
                        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        RelativeLayout.LayoutParams paramsNew = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dip2px
                                (mActivity, 200));
                        mVideoView.setLayoutParams(paramsNew);
                        il_ugc_end_view.setVisibility(View.GONE);
                    }
                }
                // Adds the span from startTime up to the position in onPrepareToSeekPos. Example:
                // counting from 20 000 ms with a position of 50 000 ms adds 30 000 ms.
                if (intent.getBooleanExtra("onPrepareToSeek", false)) {

                    long seekTime = intent.getLongExtra("onPrepareToSeekPos", 0);
                    if (seekTime >= startTime) {
                        totalTime = seekTime - startTime + totalTime;
                    }
                }
                // Counting restarts at the new position, and the danmaku is moved to match; the
                // first completed seek also clears isFirstIn.
                if (intent.getBooleanExtra("onSeekComplete", false)) {
                     startTime = mVideoView.getCurrentPosition();

                    if(mDanmuControl!=null){
                        mDanmuControl.seekDanmaku();
                    }
                    if (isFirstIn) {
                        isFirstIn = false;
                        mDanmuControl.setFlags(isFirstIn, isFinish, isOnFullscreen);
                    }
                }
            }
        }

    };

    /**
     * Acts only while fullscreen with a controller; it sets the charging icon and sends the level
     * as a percent through mHandler to refreshUI.
     */
    private BroadcastReceiver BatteryBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnFullscreen && mFullscreenController != null) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                            || status == BatteryManager.BATTERY_STATUS_FULL;
                    mFullscreenController.setBatterying(isCharging);
                    int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Level scaled to a percent with integer division. Example: level 45 of scale
                    // 100 gives 45; level 3 of scale 4 gives 75.
                    int percent = current * 100 / total;
                    Message message = new Message();
                    message.obj = "" + percent;
                    message.what = BATTERYCHANGE;
                    mHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Acts only while fullscreen with a controller; screen-off pauses the player.
     */
    private BroadcastReceiver ScreenBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isOnFullscreen && mFullscreenController != null) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    if (isOnFullscreen&&mVideoView!=null) {
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    if(mVideoView!=null){
                        mVideoView.pausePlay();
                    }
                }
            }
        }
    };
    /**
     * Formatted file size for the current quality, shown in the mobile-data overlay; an empty
     * value switches to the short message.
     */
    private String fileSize;

    /**
     * Reacts to connectivity changes for remote sources only; the fullscreen controller is told
     * about every change first.
     */
    private BroadcastReceiver NetWorkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {// 网络改变
            if (isOnFullscreen && mFullscreenController != null) {
                mFullscreenController.onNetworkChanged();
            }
            if(!tvResouceIsFromLocal){
                switch (NetworkUtil.getCurrentNetworkType(context)) {
                    // On Wi-Fi the overlay is removed, the controller for the current mode is
                    // attached, and playback and danmaku resume if stopped.
                    case NetworkUtil.WIFI://wifi
                        rl_parent_mobile.setVisibility(View.GONE);
                        if (isOnFullscreen) {
                            if (mFullscreenController == null) {
                                setFullscreenController(tvPlayParcel);
                            } else {
                                mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
                            }
                            mVideoView.setMediaController(mFullscreenController);
                        } else {
                            il_ugc_end_view.setVisibility(View.GONE);
                            if (mSmallscreenController == null) {
                                setSmallScreenController(tvPlayParcel);
                            } else {
                                mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
                            }
                            mVideoView.setMediaController(mSmallscreenController);
                        }
                        if (!mVideoView.isPlayingVideo()) {
                            mVideoView.startPlay();
                            if (mDanmuControl != null) {
                                mDanmuControl.resume();
                            }
                        }

                        // 由4G切换到WIFI
                        if(!hasInitPlayer&&tvPlayParcel!=null){
                            // Covers the case where the mobile-data notice stopped goPlay before
                            // any URL was loaded.
                            initVideoUrl();
                        }
                        break;
                    // On mobile data the notice runs again; the true flag stops its continue
                    // button from loading the URL a second time.
                    case NetworkUtil.CM:
                        setOnMobileNetNotice(context, true);
                        break;
                    // With no network a message is shown and the player is paused, which also
                    // saves the record.
                    case NetworkUtil.NONE:
                        ToastUtils.showShort("网络已断开，请检查网络连接");
                        pausePlayer();
                        break;
                }
            }
        }
    };

    /**
     * 初始化广播接受接口
     */
    public void registerBoradcastReceiver() {
        // Registers the receivers that onDestroy unregisters, plus the ScreenListener it also
        // stops.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Send-MC-From");
        mActivity.registerReceiver(MyBroadcastReceiver, myIntentFilter);

        // 电池电量广播
        IntentFilter BatteryfilterIntent = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mActivity.registerReceiver(BatteryBroadcastReceiver, BatteryfilterIntent);

        // 屏幕关闭广播
        IntentFilter ScreenfilterIntent = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        mActivity.registerReceiver(ScreenBroadcastReceiver, ScreenfilterIntent);

        // 网络改变广播
        IntentFilter NetWorkfilterIntent = new IntentFilter();
        NetWorkfilterIntent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mActivity.registerReceiver(NetWorkReceiver, NetWorkfilterIntent);

        screenListener = new ScreenListener(mActivity);
        // When the user unlocks while landscape is requested and the player is fullscreen,
        // fullscreen is applied again and playback restarts.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                if(mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    if (isOnFullscreen  && mVideoView != null) {
                        fullScreenClick();
                        mVideoView.startPlay();
                    }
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
     * Makes all four action-bar buttons non-clickable.
     */
    private void canNotListener() {
        ll_comment.setClickable(false);
        ll_like.setClickable(false);
        ll_download.setClickable(false);
        ll_share.setClickable(false);
    }

    /**
     * Recommendations and subject list come from each GoFindPlayURLEvent and are the two sources
     * getContinueVideoID searches.
     */
    private List<RecommentViewParcel> recommentViewParcels;
    private SubjectViewParcel subjectDetailView;
    private int currentPlayNum = 1;
    /**
     * Set by pauseContinue and cleared by continuePlay; the countdown runnable stops and zeroes
     * its bar when it sees true.
     */
    private boolean pauseContinue = false;

    /**
     * The progress bar the countdown fills: the small overlay's bar or the end view's bar.
     */
    private ProgressBar showProgress;


    /**
     * Starts continuation when a next video exists: shows the end view in fullscreen or the small
     * overlay with its countdown, then schedules VIDEO_CONTINUE and prefetches the next URL.
     * Without a next video it hides both overlays, leaves fullscreen and shows the end panel.
     */
    private void continuePlay() {
        long id = getContinueVideoID();
        if (id != -1) {
            tv_end_file_name.setText(tvPlayParcel.getTitle());
            pauseContinue = false;
            if (isOnFullscreen) {
                rl_parent_continue.setVisibility(View.GONE);
                showUgcPlayEndView();
            } else {
                tv_continue_next.setText(continueTittle);
                il_ugc_end_view.setVisibility(View.GONE);
                rl_parent_continue.setVisibility(View.VISIBLE);
                showProgress = vdieo_progressbar;
                new Thread(able).start();
            }
            Message msg = new Message();
            msg.what = VIDEO_CONTINUE;
            msg.obj = id;

            // The 5200 ms delay matches the countdown bar, which fills in about 5 seconds.
            mHandler.sendMessageDelayed(msg, 5200);
            // Setting isContinue and isRefresh before the request makes its answer land in
            // nextTvPlayParcel instead of starting playback.
            isContinue = true;
            isRefresh = true;
            nextTvPlayParcel = null;
            continueFindURL(String.valueOf(id), currentQuality);
        }else {
            rl_parent_continue.setVisibility(View.GONE);
            il_ugc_end_view.setVisibility(View.GONE);
            if (isOnFullscreen) {
                backClick();
            }
            rl_parent_end.setVisibility(View.VISIBLE);
        }
    }

    private   String continueTittle = "";

    /**
     * Returns -1 unless mobile playback is allowed or the network is Wi-Fi. The video after the
     * current one in the subject list comes first; failing that, the first recommendation that is
     * not the current video and has no local play record. Example: subject ids [7, 8, 9] with
     * current 8 give 9; with current 9 the recommendations are searched.
     */
    private long getContinueVideoID() {
        long videoID = -1;
        if (AppSettings.isTips() || NetworkUtil.getCurrentNetworkType(mActivity) == NetworkUtil.WIFI) {
            if (subjectDetailView != null && subjectDetailView.getVideos() != null && subjectDetailView.getVideos().size() > 0) {
                for (int i = 0; i < subjectDetailView.getVideos().size(); i++) {
                    if (mVideoID.equals(subjectDetailView.getVideos().get(i).getId() + "")) {
                        if (i != subjectDetailView.getVideos().size() - 1) {
                            continueTittle = subjectDetailView.getVideos().get(i + 1).getTitle();
                            return videoID = subjectDetailView.getVideos().get(i + 1).getId();
                        }
                    }
                }
            }
            // The title of the chosen video is kept in continueTittle for the overlays.
            if (recommentViewParcels != null && recommentViewParcels.size() > 0) {
                for (RecommentViewParcel recommentViewParcel : recommentViewParcels) {
                    if (!mVideoID.equals(recommentViewParcel.getId() + "")) {
                        if(!getVideoIsInHistory(recommentViewParcel.getId())){
                          continueTittle = recommentViewParcel.getTitle();
                          return videoID = recommentViewParcel.getId();
                        }
                    }
                }
            }
        }
        return videoID;
    }

    /**
     * Removes the pending VIDEO_CONTINUE message and zeroes the countdown bar; the running
     * countdown ends when it next reads pauseContinue.
     */
    private void pauseContinue() {
        mHandler.removeMessages(VIDEO_CONTINUE);
        pauseContinue = true;
        if (showProgress != null) {
            showProgress.setProgress(0);
        }
    }

    /**
     * Hides both overlays; when the parcel has an author, it also redraws the bar, marks playback
     * as finished and removes the pending continuation message.
     */
    private void cancelContinue() {
        if (rl_parent_continue != null) {
            rl_parent_continue.setVisibility(View.GONE);
        }
        if (il_ugc_end_view != null) {
            il_ugc_end_view.setVisibility(View.GONE);
        }
        if (mUserVideoParcel != null && mUserVideoParcel.getVideoDetailView().getAuthor() != null) {
            VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
            videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
            EventBus.getDefault().post(videoDetailTopChangeEvent);
            turnOfCompleted = true;
            mHandler.removeMessages(VIDEO_CONTINUE);
        }
    }

    // 连播倒计时进度条
    Runnable able = new Runnable() {
        @Override
        public void run() {
            // Fills the bar in steps of max divided by 500 every 10 ms. Example: max 1000 gives
            // steps of 2, so 500 steps take about 5 seconds. It runs on its own thread and stops
            // early, zeroing the bar, once pauseContinue is set.
            if (showProgress != null) {
                showProgress.setProgress(0);
                int pro = showProgress.getMax();
                try {
                    while (pro != showProgress.getProgress()) {
                        if (pauseContinue) {
                            showProgress.setProgress(0);
                            break;
                        }
                        showProgress.setProgress(pro / 500 + showProgress.getProgress());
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
     * A video counts as watched when any PlayingRecord has its id as episodeSid.
     */
    private boolean getVideoIsInHistory(long id) {

        List<PlayingRecord> records = DataSupport.where("episodeSid = ? ", String.valueOf(id)).find(PlayingRecord.class);
        return records!=null&&records.size()>0;
    }

    private boolean tvResouceIsFromLocal = false;


    /**
     * Returns true when playback may go on: for local sources, when not on mobile data, or when
     * mobile playback was allowed. Otherwise it shows the overlay with the file size, wires its
     * continue button, pauses and returns false.
     */
    private boolean setOnMobileNetNotice(Context context, final boolean isOnNetWorkReceiver) {

        if(tvResouceIsFromLocal){//本地资源
            return true;
        }
        boolean result = true;
        if (NetworkUtil.getCurrentNetworkType(context) == NetworkUtil.CM) {
            if (!AppSettings.isTips()) {
                pbarSmall.setVisibility(View.GONE);
                rl_parent_mobile.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(fileSize)){
                    tv_4g_tittle.setText(getString(R.string.cant_play_4g));
                }else {
                    tv_4g_tittle.setText(getString(R.string.cant_play_mobile) + fileSize);
                }

                tv_4g_continue.setText("继续播放");

                tv_4g_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button counts presses in UserSettings. At count 2 a dialog asks
                        // first: OK enables mobile playback for good and adds one, Cancel sets the
                        // count to 3. Any other count plays directly and adds one. Example: counts
                        // 0 and 1 play straight away, becoming 1 and 2.
                        switch (UserSettings.getInstance().clickEventCount) {
                            case 2:
                                String tittle = mActivity.getString(R.string.cant_play_tittle);
                                String msg = mActivity.getString(R.string.cant_play_message);
                                String ok = mActivity.getString(R.string.cant_play_ok);
                                String cancel = mActivity.getString(R.string.cant_play_cancel);
                                AlertDialogUtils.getAlertDialogWithOKCancelBtn(mActivity, tittle, msg, ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UserSettings.getInstance().clickEventCount = UserSettings.getInstance().clickEventCount + 1;
                                        AppSettings.getInstance();
                                        AppSettings.setTips(true);
                                        dialog.dismiss();
                                        rl_parent_mobile.setVisibility(View.GONE);
                                        if(!isOnNetWorkReceiver){
                                            initVideoUrl();
                                        }
                                        rl_parent_mobile.setVisibility(View.GONE);
                                        pbarSmall.setVisibility(View.VISIBLE);
                                        prePlay();
                                    }
                                }, cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UserSettings.getInstance().clickEventCount = 3;
                                        rl_parent_mobile.setVisibility(View.GONE);
                                        dialog.dismiss();
                                        if(!isOnNetWorkReceiver){
                                            initVideoUrl();
                                        }
                                        rl_parent_mobile.setVisibility(View.GONE);
                                        pbarSmall.setVisibility(View.VISIBLE);
                                        prePlay();
                                    }
                                });
                                break;
                            default:

                                rl_parent_mobile.setVisibility(View.GONE);
                                if (!isOnNetWorkReceiver) {
                                    initVideoUrl();
                                }
                                rl_parent_mobile.setVisibility(View.GONE);
                                pbarSmall.setVisibility(View.VISIBLE);
                                prePlay();
                                UserSettings.getInstance().clickEventCount = UserSettings.getInstance().clickEventCount + 1;
                                break;
                        }
                    }
                });
                result = false;
                pausePlayer();
            }
        }
        return result;
    }

    /**
     * Attaches the controller for the current mode, creating it if needed, then starts the player
     * and resumes danmaku.
     */
    private void prePlay() {
        if (isOnFullscreen) {
            if (mFullscreenController == null) {
                setFullscreenController(tvPlayParcel);
            } else {
                mFullscreenController.setCurrentTVPlayParcel(tvPlayParcel);
            }
            mVideoView.setMediaController(mFullscreenController);
        } else {
            il_ugc_end_view.setVisibility(View.GONE);
            if (mSmallscreenController == null) {
                setSmallScreenController(tvPlayParcel);
            } else {
                mSmallscreenController.setCurrentTVPlayParcel(tvPlayParcel);
            }
            mVideoView.setMediaController(mSmallscreenController);
        }
        mVideoView.startPlay();
        if (mDanmuControl != null) {
            mDanmuControl.resume();
        }
    }

    /**
     * Message code for the continuation hop; pauseContinue and cancelContinue remove it and
     * refreshUI handles it.
     */
    private static final int VIDEO_CONTINUE = 1024;
    public static final int VIDEO_FROM_LOACL = 0;

    /**
     * Starts at TURNON so the first onPrepared shows the controller and fetches danmaku.
     */
    public int toPlay = TURNON;

    /**
     * At the end of a video: counts the final span, marks finished, saves position 10 for the next
     * visit, pauses, and starts continuation only while canContinue is true.
     */
    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            long time = mVideoView.getCurrentPosition();
            if (time >= startTime) {
                totalTime = time - startTime + totalTime;
            }
            startTime = time;
            isFinish = true;
            if(mDanmuControl!=null){
                mDanmuControl.setFlags(isFirstIn, isFinish, isOnFullscreen);
            }
            turnOfCompleted = true;
            savePlayRecord(10);
            pausePlayer();
            if (canContinue) {
                continuePlay();
            }
        }
    };

    /**
     * Replays from 10 ms: hides the end panel and overlays, cancels continuation, and redraws the
     * bar when the parcel has an author.
     */
    private View.OnClickListener onRestartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rl_parent_end.setVisibility(View.GONE);
            cancelContinue();
            mVideoView.seekToPosition(10);
            mVideoView.startPlay();
            il_ugc_end_view.setVisibility(View.GONE);
            rl_parent_continue.setVisibility(View.GONE);
            new ActionEvent(5000005L, mVideoID);
            if (mUserVideoParcel != null && mUserVideoParcel.getVideoDetailView().getAuthor() != null) {
                VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
                videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
                EventBus.getDefault().post(videoDetailTopChangeEvent);
                if (mSmallscreenController != null) {
                }
            }
        }
    };


    /**
     * Any player error releases the danmaku, leaves fullscreen and shows an exit dialog; what 1
     * with extra -2 picks the first dialog, all other codes the media dialog. Returning true marks
     * the error handled.
     */
    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (mDanmuControl != null) {
                mDanmuControl.release();
            }
            if (isOnFullscreen) {
                backClick();
            }
            if (what == 1 && extra == -2) {
                AlertDialogUtils.createVideoDeadErrorDialogExit(mActivity);
            } else {
                AlertDialogUtils.createVideoDeadMediaErrorDialogExit(mActivity);
            }
            return true;
        }
    };

    /**
     * Quality sent with each URL request; the quality methods switch it to "low", "high", "super"
     * or "yuanhua".
     */
    private String currentQuality = "high";

    /**
     * goPlay sets it true for each new video; a VideoPauseContinueEvent marked as a write can turn
     * it off.
     */
    private boolean canContinue = true;

    /**
     * Shows the fullscreen end view with the next title and runs the countdown on its bar.
     */
    public void showUgcPlayEndView() {
        il_ugc_end_view.setVisibility(View.VISIBLE);
        tv_continue_full_next.setText(continueTittle);
        showProgress = progressBar;
        new Thread(able).start();

    }


    /**
     * isRefresh routes a URL answer to nextTvPlayParcel; hasInitPlayer records that initVideoUrl
     * ran at least once.
     */
    private boolean isRefresh = false;
    private boolean hasInitPlayer = false;

    private boolean isContinue = false;
    private M3u8ParcelUpdate nextTvPlayParcel = null;
    private List<VideoFindPlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<>();


    /**
     * Asks for the next video's URL. While isRefresh is true the answer is stored for later, and
     * an empty answer stores the "Error" marker; once the GoFindPlayURLEvent handler has cleared
     * it, a good answer starts playback at once.
     */
    private void continueFindURL(String videoId, String quality) {
        VideoFindPlayUrlTask videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, "VideoDetail" + videoId, new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object parcel) {
                TvPlayParcelUpdate parcelUpdate = (TvPlayParcelUpdate) parcel;
                showControllerProgressBar(false);
                if (parcelUpdate != null && !TextUtils.isEmpty(parcelUpdate.getM3u8ParcelUpdate().getUrl())) {
                    if (isRefresh) {
                        nextTvPlayParcel = parcelUpdate.getM3u8ParcelUpdate();
                    } else {
                        TvPlayParcelUpdate parcelUpdate1 = new TvPlayParcelUpdate();
                        parcelUpdate1.setM3u8ParcelUpdate(parcelUpdate.getM3u8ParcelUpdate());
                        parcelUpdate1.setEpisodeParcelUpdate(null);
                        parcelUpdate1.setSeasonId(mVideoID);
                        parcelUpdate1.setTitle(ugcTitle);
                        parcelUpdate1.setEpisode(currentPlayNum);
                        parcelUpdate1.setFrom(1);
                        parcelUpdate1.setJsonResult(parcelUpdate1.toString());
                        parcelUpdate1.setEpisodeSid(mVideoID);
                        parcelUpdate1.setHeadurl(mUserVideoParcel.getVideoDetailView().getCover());
                        goPlay(parcelUpdate1);
                    }

                } else {
                    if (isRefresh) {
                        if (nextTvPlayParcel == null) {
                            nextTvPlayParcel = new M3u8ParcelUpdate();
                        }
                        nextTvPlayParcel.setUrl("Error");
                    } else {
                        AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                    }
                }
            }

            @Override
            public void onResponseFail(String errorMsg) {
                showControllerProgressBar(false);
                AlertDialogUtils.createVideoParserErrorDialog(mActivity);
            }

            @Override
            public void onResponseError(Exception e) {
                showControllerProgressBar(false);
                AlertDialogUtils.createVideoParserErrorDialog(mActivity);
            }
        }, RrmjApiParams.getFindM3u8ByVideoIdParam(videoId,quality),true);
        videoFindPlayUrlTask.exceute();
        videoFindPlayUrlTaskList.add(videoFindPlayUrlTask);

    }

    private String ugcTitle = "";


    /**
     * Requests a play URL for the current video. It re-arms toPlay, clears turnOfCompleted, shows
     * the spinner and pauses before the request; nothing happens until a parcel has arrived. The
     * task is kept so onDestroy can cancel it.
     */
    private void findPlayURL(String videoId, String quality, final String headerUrl) {
        if(mUserVideoParcel!=null){
            toPlay = TURNON;
            turnOfCompleted = false;

            showControllerProgressBar(true);
            mVideoView.pausePlay();
            VideoFindPlayUrlTask videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, "VideoDetail" + mVideoID, new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object parcel) {
                    TvPlayParcelUpdate parcelUpdate = (TvPlayParcelUpdate) parcel;

                    if (parcelUpdate != null && !TextUtils.isEmpty(parcelUpdate.getM3u8ParcelUpdate().getUrl())) {
                        TvPlayParcelUpdate parcelUpdateN = new TvPlayParcelUpdate();
                        parcelUpdateN.setSeasonId(mVideoID);
                        parcelUpdateN.setTitle(ugcTitle);
                        parcelUpdateN.setEpisode(currentPlayNum);
                        parcelUpdateN.setFrom(1);
                        parcelUpdateN.setJsonResult(parcelUpdate.toString());
                        parcelUpdateN.setEpisodeSid(mVideoID);
                        parcelUpdateN.setM3u8ParcelUpdate(parcelUpdate.getM3u8ParcelUpdate());
                        parcelUpdateN.setEpisodeParcelUpdate(parcelUpdate.getEpisodeParcelUpdate());
                        parcelUpdateN.setHeadurl(mUserVideoParcel.getVideoDetailView().getCover());
                        if (parcelUpdate.getUrlMap() != null) {
                            parcelUpdateN.setUrlMap(parcelUpdate.getUrlMap());
                        }
                        // A source the server reports as local plays without the level check; any
                        // other source goes through checkIsLevelNotEnouth first.
                        checkResourceInLocal = parcelUpdate.isCheckResourceInLocal();
                        if(checkResourceInLocal){
                            goPlay(parcelUpdateN);
                        }else {
                            if(!checkIsLevelNotEnouth()){
                                goPlay(parcelUpdateN);
                            }
                        }

                    } else {
                        showControllerProgressBar(false);
                        AlertDialogUtils.createVideoParserErrorDialogExit(mActivity);
                    }
                }

                @Override
                public void onResponseFail(String errorMsg) {
                    showControllerProgressBar(false);
                    if (!TextUtils.isEmpty(headerUrl)) {
                        pbarSmall.setVisibility(View.GONE);
                    }
                    String playUrl = VideoFindPlayUrlTask.getLocalPlayUrl2(mVideoID, mVideoID);
                    if (!TextUtils.isEmpty(playUrl)) {
                        TvPlayParcelUpdate parcelUpdate = new TvPlayParcelUpdate();
                        M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                        m3u8ParcelUpdate.setUrl(playUrl);
                        parcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                        parcelUpdate.setEpisodeParcelUpdate(null);
                        parcelUpdate.setSeasonId(mVideoID);
                        parcelUpdate.setTitle(ugcTitle);
                        parcelUpdate.setEpisode(currentPlayNum);
                        parcelUpdate.setFrom(1);
                        parcelUpdate.setJsonResult(parcelUpdate.toString());
                        parcelUpdate.setEpisodeSid(mVideoID);
                        goPlay(parcelUpdate);
                    } else {
                        showProgress(false);

                        if (errorMsg != null && errorMsg.equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                        }
                    }
                }

                @Override
                public void onResponseError(Exception e) {
                    try {
                        showControllerProgressBar(false);
                        if (!TextUtils.isEmpty(headerUrl)) {
                            pbarSmall.setVisibility(View.GONE);
                        }
                        String playUrl = VideoFindPlayUrlTask.getLocalPlayUrl2(mVideoID, mVideoID);
                        if (!TextUtils.isEmpty(playUrl)) {//从本地临时查找播放地址
                            TvPlayParcelUpdate parcelUpdate = new TvPlayParcelUpdate();
                            M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                            m3u8ParcelUpdate.setUrl(playUrl);
                            parcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                            parcelUpdate.setEpisodeParcelUpdate(null);
                            parcelUpdate.setSeasonId(mVideoID);
                            parcelUpdate.setTitle(ugcTitle);
                            parcelUpdate.setEpisode(currentPlayNum);
                            parcelUpdate.setFrom(1);
                            parcelUpdate.setJsonResult(parcelUpdate.toString());
                            parcelUpdate.setEpisodeSid(mVideoID);
                            parcelUpdate.setHeadurl(mUserVideoParcel.getVideoDetailView().getCover());
                            goPlay(parcelUpdate);
                        } else {
                            showProgress(false);

                            if (e.getMessage().equals("第三方视频解析失败")) {
                                AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                            } else {
                                AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                            }
                        }
                    } catch (Exception e1) {
                        ErrorReporter.reportError(e,"");
                    }

                }
            }, RrmjApiParams.getFindM3u8ByVideoIdParam(mVideoID, quality),true);
            videoFindPlayUrlTask.exceute();
            videoFindPlayUrlTaskList.add(videoFindPlayUrlTask);
        }
    }

    private boolean checkResourceInLocal = false;


    /**
     * Shows or hides the small spinner; in small-screen mode it also hides the end view.
     */
    private void showControllerProgressBar(boolean isShow) {
        if (isOnFullscreen) {
            if (isShow) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);
            }
        } else {
            il_ugc_end_view.setVisibility(View.GONE);
            if (isShow) {
                pbarSmall.setVisibility(View.VISIBLE);
            } else {
                pbarSmall.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onLocked(boolean isLocked) {
        ((VideoDetailActivity)mActivity).isLocked = isLocked;
    }

    @Override
    public void count(int count) {
        new ActionEvent(5000031L, String.valueOf(mUserVideoParcel.getId()));
    }

    @Override
    public void qualityLow() {
        if(!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())){
            if(!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("low")){
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "low";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality,"");
            }else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        }else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualityHigh() {
        if(!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())){
            if(!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("high")){
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "high";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality,"");
            }else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        }else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualitySuper() {
        if(!TextUtils.isEmpty(tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality())){
            if(!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("super")){
                ToastUtils.showShort(mActivity, R.string.quality_chose_succes);
                currentQuality = "super";
                savePlayRecord(mVideoView.getCurrentPosition());
                findPlayURL(mVideoID, currentQuality,"");
            }else {
                ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
            }
        }else {
            ToastUtils.showShort(mActivity, R.string.quality_chose_fail);
        }
    }

    @Override
    public void qualityReal() {
        if(!tvPlayParcel.getM3u8ParcelUpdate().getCurrentQuality().equals("yuanhua")){
            currentQuality = "yuanhua";
            findPlayURL(mVideoID, currentQuality,"");

        }
    }

    private Bitmap bit;
    @Override
    public void download(int origress, String url) {

    }

    /**
     * Builds share content from the current frame: it returns null when no frame can be read,
     * otherwise saves the frame as a JPEG and reloads it as the thumbnail. The SINA platform gets
     * the tagged text as its title; the others get the title and the brief trimmed to at most 70
     * characters.
     */
    public ShareContent getShareDate(SHARE_MEDIA platform) {
        ShareContent shareContent = new ShareContent();
        if (mVideoView != null) {
            Bitmap bitmap = mVideoView.getCurrentFrame();
            if (bitmap == null) {
                return null;
            }
            try {
                saveBitmap(bitmap, "a.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String desc2 = mUserVideoParcel.getVideoDetailView().getBrief();
        endStrLength = desc2.length();
        if (desc2.contains("From")){
            String cutFrom = desc2.substring(desc2.indexOf("From"),desc2.length());
            if (desc2.length() > 100){
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else if (endStrLength > cutFrom.length() + 27) {
                    endStrLength = endStrLength - (cutFrom.length() + 27);
                }
                cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + cutFrom + " - @DemoPlayapp " + "|播放:";
            } else {
                cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
            }
        }else {
            if (desc2.length() > 100) {
                if (endStrLength > 100) {
                    endStrLength = 70;
                } else if (endStrLength > 27) {
                    endStrLength = endStrLength - 27;
                }
                cutFinalStr = "#DemoPlay#" + desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n", "") + "…@DemoPlayapp " + "|播放:";
            } else {
                cutFinalStr = "#DemoPlay#" + desc2.replace("\\s*|\t|\r|\n", "") + "@DemoPlayapp |播放:";
            }
        }
        if (endStrLength > 100) {
            endStrLength = 70;
        }
        if (platform.equals(SHARE_MEDIA.SINA)) {
            shareContent.text = "";
            shareContent.title = cutFinalStr;
        } else {
            shareContent.title = mUserVideoParcel.getVideoDetailView().getTitle() + " | DemoPlay";
            shareContent.text = desc2.substring(0, endStrLength).replace("\\s*|\t|\r|\n","");
        }
        shareContent.imageUrl = Environment.getExternalStorageDirectory() + "/RRMJ/download/a.jpg";
        bit = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/RRMJ/download/a" +
                ".jpg");
        // The share URL is built from the season id, which the play paths here set to the video
        // id.
        shareContent.url = RrmjApiURLConstant.getVideoShareURL(Long.valueOf(tvPlayParcel.getSeasonId()));
        shareContent.thumbnail = bit;
        return shareContent;
    }

    /**
     * Replaces any file of that name under RRMJ/download on external storage, creating the folder
     * when missing, and writes the bitmap as JPEG at quality 100.
     */
    private void saveBitmap(Bitmap mBitmap, String name) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory() + "/RRMJ/download/" + name);
        if (f.exists()) {
            f.delete();
        }
        if (!f.exists()) {
            File dir = new File(f.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            f.createNewFile();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * After a successful share, the behaviour is reported and the fullscreen controller is hidden.
     */
    public void showSuccess(String from) {
        ToastUtils.showShort(mActivity,"分享成功");
        recordShareBehavior(2);
        onShareSuccess();
    }

    public void showFailedError(String from) {
        ToastUtils.showShort(mActivity,"分享失败");
        onShareFailure();
    }


    @Override
    public void share(int typeNo) {
        SHARE_MEDIA platform = null;
        switch (typeNo) {
            case 0:
                platform = SHARE_MEDIA.QZONE;
                break;
            case 1:
                platform = SHARE_MEDIA.SINA;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 4://复制链接
                ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(RrmjApiURLConstant.getVideoShareURL(Long.valueOf(tvPlayParcel.getSeasonId())));
                ToastUtils.showShort(mActivity,"已成功复制链接!");
                onShareSuccess();
                break;
            case 5:
                platform = SHARE_MEDIA.QQ;
                break;
        }
    }

    /**
     * Posts the share callback with the user's token under a Volley tag that onDestroy cancels;
     * users without a token send nothing.
     */
    private void recordShareBehavior(int type) {
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            String url = RrmjApiURLConstant.getConstantSeasonShareCallbackURL();
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean showMsg, String msg, JsonObject result) {

                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity){

                @Override
                public void onErrorCallback(VolleyError error) {
                }
            };

            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, url, RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token), listener, errorListener);

            CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        }
    }

    public void onShareSuccess() {
        if (mFullscreenController != null) {
            mFullscreenController.hideController();
        }

    }

    public void onShareFailure() {
        if (mFullscreenController != null) {
            mFullscreenController.hideController();
        }
    }

    /**
     * Shared by the three share builders; each run overwrites both before reading them.
     */
    private int endStrLength = 0;
    private String cutFinalStr = "";

    @Override
    public void closeContinue() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_back:
                finishClick();
                break;
            case R.id.tv_desc:
            case R.id.tv_ok:
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivityWithRequestCode(mActivity, GO_LOGIN_REQUEST_CODE);
                } else {
                    ActivityUtils.goMyLevelActivity(mActivity);
                }
                break;
            default:
                break;


        }
    }
}

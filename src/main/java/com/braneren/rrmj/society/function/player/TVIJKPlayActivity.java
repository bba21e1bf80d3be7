/*
 * Plays one source at a time in a landscape, full-screen window. onCreate checks the parcel,
 * builds a FullPlayerController with this activity as its callback, hooks up the player listeners
 * and calls play. Once the player is prepared, the resume point is read from the PlayingRecord
 * table. addWatched and savePlayRecord then track watched time between startTime and the current
 * position, and store the resume point on pause, on completion and before a quality change. A
 * quality change fetches a new address and goes back through play, so the record just saved is
 * what the new source resumes from.
 */
package com.braneren.rrmj.society.function.player;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.event.PlayerAction;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;

import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Full-screen player of a series episode or a film, online or offline.
 * Extras: key_integer (0 a downloaded file, 1 online) and key_parcel (the TvPlayParcelUpdate with
 * the play address). Resumes from the play record, saves it on pause and at the end, and reports
 * the watched time.
 */
public class TVIJKPlayActivity extends BaseActivity implements FullPlayerController.PlayerCallback {
    /**
     * Values of the key_integer extra.
     */
    public static final int FROM_LOCAL = 0;
    public static final int FROM_NETWORK = 1;

    private IjkVideoView mVideoView;
    private FullPlayerController mController;
    private ProgressBar progressBar;
    private TvPlayParcelUpdate playingData;
    private int from;
    /**
     * Set once the video ends; onPause then skips saving, so the near-start record written at
     * completion stays.
     */
    private boolean completed;
    /** Start of the stretch being watched and the time watched so far, in ms. */
    private long startTime;
    /**
     * totalTime grows in addWatched and is reset to 0 by every savePlayRecord.
     */
    private long totalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tvijk_play);
        // A missing extra counts as online play.
        from = getIntent().getIntExtra("key_integer", FROM_NETWORK);
        playingData = getIntent().getParcelableExtra("key_parcel");
        mVideoView = (IjkVideoView) findViewById(R.id.surface_view);
        progressBar = (ProgressBar) findViewById(R.id.pbar_small);
        // Without a parcel or a play address, the screen only shows the exit dialog. mController
        // then stays null, and onPause checks for that.
        if (playingData == null || playingData.getM3u8ParcelUpdate() == null
                || TextUtils.isEmpty(playingData.getM3u8ParcelUpdate().getUrl())) {
            AlertDialogUtils.createVideoParserErrorDialogExit(this);
            return;
        }
        mController = new FullPlayerController(this, mVideoView, this, playingData, this);
        mVideoView.setMediaController(mController);
        if (from == FROM_LOCAL) {
            // A downloaded file offers no download button.
            mController.hideDownloadControls();
        }
        // The listeners are set before play so the first prepare and any error reach this
        // activity.
        mVideoView.setOnPreparedListener(onPreparedListener);
        mVideoView.setOnCompletionListener(onCompletionListener);
        mVideoView.setOnErrorListener(onErrorListener);
        play(playingData);
    }

    private void play(TvPlayParcelUpdate parcel) {
        playingData = parcel;
        // A new source clears the end flag, so onPause saves again.
        completed = false;
        PlayerAction.addPlayerStratEvent(parcel.getEpisodeSid());
        mController.setCurrentTVPlayParcel(parcel);
        mController.setFileName(parcel.getTitle());
        mController.setTvQuality(parcel.getM3u8ParcelUpdate().getCurrentQuality());
        // The clock is set here, once per source.
        mController.setTime(new SimpleDateFormat("hh:mm").format(new Date()));
        // The spinner stays until onPrepared or onError hides it.
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> headers = parcel.getM3u8ParcelUpdate().getExtraHeader();
        // setVideoURI releases any earlier player and prepares the new address with the extra
        // headers.
        mVideoView.setVideoURI(Uri.parse(parcel.getM3u8ParcelUpdate().getUrl()), headers);
        mVideoView.requestFocus();
    }

    private final IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            progressBar.setVisibility(View.GONE);
            // Resume point: the stored position of this episode, if it was played before.
            long position = 0;
            // Without an episode sid there is no record to look up, so play starts at 0.
            if (!TextUtils.isEmpty(playingData.getEpisodeSid())) {
                List<PlayingRecord> find = DataSupport.where("episodeSid = ? ", playingData.getEpisodeSid())
                        .find(PlayingRecord.class);
                if (find != null && find.size() > 0) {
                    // Only the first matching record is used.
                    position = find.get(0).getSeekToPosition();
                }
            }
            // IjkVideoView marks itself prepared before calling this listener, so seekTo acts at
            // once instead of being deferred.
            mVideoView.seekTo(position);
            // Watched time is measured from the resume point: resuming at 120000 ms and pausing at
            // 180000 ms adds 60000 ms.
            startTime = position;
            mController.startPlayback();
        }
    };

    private final IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            completed = true;
            // The last stretch is folded in before the record is written and the time is reported.
            addWatched();
            // The next open starts near the beginning, not at the end.
            savePlayRecord(10);
            mController.showPlayButton();
            // The screen closes once the video ends.
            finish();
        }
    };

    private final IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            progressBar.setVisibility(View.GONE);
            AlertDialogUtils.createVideoDeadMediaErrorDialogExit(TVIJKPlayActivity.this);
            // Returning true marks the error as handled.
            return true;
        }
    };

    private void addWatched() {
        long pos = mVideoView.getCurrentPosition();
        // After a backward seek, pos is below startTime, so nothing is added and pos becomes the
        // new start. For example, a start of 60000 and a pos of 90000 add 30000, and the start
        // becomes 90000.
        if (pos >= startTime) {
            totalTime += pos - startTime;
        }
        startTime = pos;
    }

    /**
     * Stores the resume point, then reports the time watched (uploaded beyond 30 s) and clears it.
     */
    private void savePlayRecord(long position) {
        if (playingData == null) {
            return;
        }
        // The record is written first, then the time is reported.
        PlayRecordUtil.saveOrUpdatePlayingRecord(position, playingData, playingData.getHeadurl());
        long seconds = totalTime / 1000;
        // 45000 ms gives 45 s, which is uploaded with the current time in seconds. 20000 ms gives
        // 20 s, which is not uploaded but still goes to addPlayerTimeEvent.
        if (seconds > 30) {
            CApplication.uploadPlayTime(playingData.getEpisodeSid(), seconds + "",
                    (System.currentTimeMillis() / 1000) + "", playingData.getVideoType());
        }
        if (totalTime > 1) {
            PlayerAction.addPlayerTimeEvent(playingData.getEpisodeSid(), seconds);
        }
        // Cleared so the same stretch is not reported twice.
        totalTime = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After completion the record is already written, and a failed start never built the
        // controller.
        if (mController != null && !completed) {
            if (mVideoView.isPlaying()) {
                addWatched();
            }
            // Pauses the video and hides the controls before the position is read and saved.
            mController.onControlsHidden();
            savePlayRecord(mVideoView.getCurrentPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void refreshUI(Message message) {
    }

    @Override
    public void backClick() {
        // Back only closes the screen; onPause then saves the record.
        finish();
    }

    @Override
    public void menu() {
    }

    @Override
    public void danmuHide(boolean open) {
    }

    @Override
    public void sendDanmu() {
    }

    @Override
    public void onLocked(boolean locked) {
    }

    @Override
    public void count(int episode) {
    }

    @Override
    public void qualityLow() {
        changeQuality("low");
    }

    @Override
    public void qualityHigh() {
        changeQuality("high");
    }

    @Override
    public void qualitySuper() {
        changeQuality("super");
    }

    @Override
    public void qualityReal() {
        changeQuality("yuanhua");
    }

    /**
     * Fetches the episode's address in another quality and plays it from the saved position.
     * A downloaded file has only its own quality.
     */
    private void changeQuality(final String quality) {
        // Local files, and requests for the quality already playing, are refused with a toast.
        if (from == FROM_LOCAL || quality.equals(playingData.getM3u8ParcelUpdate().getCurrentQuality())) {
            ToastUtils.showShort(this, R.string.quality_chose_fail);
            return;
        }
        addWatched();
        // Saved first so that, when the new address is prepared, onPrepared finds this position in
        // the PlayingRecord table and resumes from it.
        savePlayRecord(mVideoView.getCurrentPosition());
        progressBar.setVisibility(View.VISIBLE);
        // Holds the parcel as it was at request time, for the params and for the headurl copied to
        // the reply.
        final TvPlayParcelUpdate request = playingData;
        // The request tag joins the class name and the episode sid. The params carry the episode
        // sid, the season id, the quality name and the user's token.
        new VideoFindPlayUrlTask(this, mHandler, "TVIJKPlayActivity" + request.getEpisodeSid(),
                new IVolleyCallBackImp<TvPlayParcelUpdate>() {
                    @Override
                    public void onResponseSuccess(TvPlayParcelUpdate data) {
                        progressBar.setVisibility(View.GONE);
                        if (data == null || TextUtils.isEmpty(data.getM3u8ParcelUpdate().getUrl())) {
                            ToastUtils.showShort(TVIJKPlayActivity.this, R.string.quality_chose_fail);
                        } else {
                            ToastUtils.showShort(TVIJKPlayActivity.this, R.string.quality_chose_succes);
                            // Keeps the headurl, so later records of the new source store it too.
                            data.setHeadurl(request.getHeadurl());
                            // play swaps the source, and setVideoURI releases the old player.
                            play(data);
                        }
                    }

                    @Override
                    public void onResponseFail(String errorMsg) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShort(TVIJKPlayActivity.this, R.string.quality_chose_fail);
                    }

                    @Override
                    public void onResponseError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShort(TVIJKPlayActivity.this, R.string.quality_chose_fail);
                    }
                }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(request.getEpisodeSid(), request.getSeasonId(),
                quality, UserConfig.getInstance().token)).setTvPlayParcelUpdate(request).exceute();
    }

    @Override
    public void download(int episode, String quality) {
    }

    @Override
    public void share(int what) {
    }
}

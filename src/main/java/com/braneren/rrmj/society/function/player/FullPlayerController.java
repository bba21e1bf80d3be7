/*
 * Full-screen playback controls laid over an IjkVideoView. inflateView builds the layout, keeps
 * references to the bars and status views, and forwards every button to the PlayerCallback, except
 * the lock button, which it handles itself. The locked flag is the shared state: setLocked hides
 * both bars, and showWithTimeout refuses to show the controls while the flag is set, until another
 * lock click or restoreControls clears it. The owning screen pushes clock, battery, quality and
 * network state in through the setters, which do nothing before the views exist.
 */
package com.braneren.rrmj.society.function.player;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.player.ijk.MediaController;
import com.braneren.rrmj.society.function.player.ijk.PlayerControl;

/**
 * Controller of the full-screen player: title, clock, battery and network in the top bar; play,
 * progress, quality, danmaku and lock in the bottom bar. Button clicks go to the PlayerCallback.
 */
public final class FullPlayerController extends MediaController implements PlayerControl {
    private static final int DEFAULT_HIDE_TIMEOUT = 5000;

    private final IjkVideoView player;
    private final Activity activity;
    private final PlayerCallback callback;
    /**
     * Episode handed to download clicks; setCurrentTVPlayParcel replaces it when another source
     * plays.
     */
    private TvPlayParcelUpdate parcel;
    /**
     * Used by showController and startPlayback, and changed with setHideTimeout.
     */
    private int hideTimeout = DEFAULT_HIDE_TIMEOUT;
    /**
     * True while the screen is locked; showWithTimeout reads it and the lock button toggles it.
     */
    private boolean locked;

    /** Play button, progress and times: hidden while the end view shows. */
    public View playControlsView;
    private View topBar;
    private View bottomBar;
    private TextView timeText;
    private TextView batteryText;
    private ImageView networkIcon;
    private TextView qualityText;
    private ImageButton lockButton;
    private View downloadButton;

    public FullPlayerController(Context context, IjkVideoView player, Activity activity,
                                TvPlayParcelUpdate parcel, PlayerCallback callback) {
        super(context);
        this.player = player;
        this.activity = activity;
        this.parcel = parcel;
        this.callback = callback;
    }

    @Override
    protected View inflateView() {
        // The layout is inflated into this controller itself, so every find below searches the
        // controller's own children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.player_controller_full, this);
        topBar = v.findViewById(R.id.mediacontroller_top_bar);
        bottomBar = v.findViewById(R.id.mediacontroller_rl_bottom);
        playControlsView = v.findViewById(R.id.mediacontroller_play_controls);
        timeText = (TextView) v.findViewById(R.id.mediacontroller_time_clock);
        batteryText = (TextView) v.findViewById(R.id.mediacontroller_battery);
        networkIcon = (ImageView) v.findViewById(R.id.mediacontroller_network);
        qualityText = (TextView) v.findViewById(R.id.mediacontroller_tv_quality);
        lockButton = (ImageButton) v.findViewById(R.id.mediacontroller_ibtn_lock);
        // May be absent from the layout, so every use checks it for null.
        downloadButton = v.findViewById(R.id.video_download_image);

        v.findViewById(R.id.video_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.backClick();
            }
        });
        v.findViewById(R.id.video__menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.menu();
            }
        });
        v.findViewById(R.id.mediacontroller_send_danmu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.sendDanmu();
            }
        });
        CheckBox danmu = (CheckBox) v.findViewById(R.id.mediacontroller_cbox_danmu);
        // The checked state is set before the listener is attached, so restoring the saved setting
        // does not call danmuHide.
        danmu.setChecked(AppSettings.getInstance().danmuOpen);
        danmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callback.danmuHide(isChecked);
            }
        });
        v.findViewById(R.id.mediacontroller_tv_quality_normal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.qualityLow();
            }
        });
        v.findViewById(R.id.mediacontroller_tv_quality_high).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.qualityHigh();
            }
        });
        v.findViewById(R.id.mediacontroller_tv_quality_super).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.qualitySuper();
            }
        });
        v.findViewById(R.id.mediacontroller_tv_quality_real).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.qualityReal();
            }
        });
        v.findViewById(R.id.mediacontroller_ll_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share is always reported with what = 0.
                callback.share(0);
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button locks and unlocks, because each click flips the current flag.
                setLocked(!locked);
            }
        });
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parcel can be null when the controller was built without one; the click
                    // then does nothing.
                    if (parcel != null) {
                        callback.download(parcel.getEpisode(), AppSettings.getDownloadChose());
                    }
                }
            });
        }
        // The network icon gets its first state as soon as the views exist.
        updateNetworkIcon();
        return v;
    }

    /**
     * While locked only the lock button shows, and the bars stay hidden.
     */
    private void setLocked(boolean locked) {
        this.locked = locked;
        // The selected state marks the lock button as active.
        lockButton.setSelected(locked);
        topBar.setVisibility(locked ? View.GONE : View.VISIBLE);
        bottomBar.setVisibility(locked ? View.GONE : View.VISIBLE);
        // The screen learns of the change only after both bars are updated.
        callback.onLocked(locked);
    }

    @Override
    public void togglePlayback() {
        // Decides by the player's actual state, then refreshControls brings the controls in line
        // with the new state.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refreshControls();
    }

    public void setCurrentTVPlayParcel(TvPlayParcelUpdate parcel) {
        this.parcel = parcel;
    }

    /**
     * Time the controls stay up; when showing, the countdown starts again from now.
     */
    public void setHideTimeout(int timeout) {
        hideTimeout = timeout;
        // showing comes from MediaController; a hidden controller just keeps the new value for its
        // next show.
        if (showing) {
            show(timeout);
        }
    }

    public void showController() {
        show(hideTimeout);
    }

    public void hideController() {
        hide();
    }

    /**
     * Playback is paused with the controls, as when the screen goes off.
     */
    public void onControlsHidden() {
        pausePlayback();
        hide();
    }

    public void startPlayback() {
        resumePlayback();
        // Playback resumes first, then the controls appear for hideTimeout.
        show(hideTimeout);
    }

    /**
     * Back to the normal controls for a new source: unlocked, with the play controls.
     */
    public void restoreControls() {
        // lockButton is null before inflateView. Only a locked controller is unlocked, so onLocked
        // is not called when nothing changes.
        if (lockButton != null && locked) {
            setLocked(false);
        }
        if (playControlsView != null) {
            playControlsView.setVisibility(View.VISIBLE);
        }
        refreshControls();
    }

    public void hideDownloadControls() {
        if (downloadButton != null) {
            downloadButton.setVisibility(View.GONE);
        }
    }

    public void setTime(String time) {
        if (timeText != null) {
            timeText.setText(time);
        }
    }

    public void setBattery(String percent) {
        if (batteryText != null) {
            // The percent string gets a % appended, so "80" shows as 80%.
            batteryText.setText(percent + "%");
        }
    }

    public void setBatterying(boolean charging) {
        if (batteryText != null) {
            // The selected state marks charging.
            batteryText.setSelected(charging);
        }
    }

    public void setTvQuality(String quality) {
        // Null until inflateView has run.
        if (qualityText == null) {
            return;
        }
        // Only "high" and "super" get their own label; any other value, null included, shows the
        // normal label.
        if ("high".equals(quality)) {
            qualityText.setText(R.string.player_quality_high);
        } else if ("super".equals(quality)) {
            qualityText.setText(R.string.player_quality_super);
        } else {
            qualityText.setText(R.string.player_quality_normal);
        }
    }

    /**
     * Wi-Fi shows selected, mobile data not, and no network hides the icon.
     */
    public void updateNetworkIcon() {
        if (networkIcon == null) {
            return;
        }
        int type = NetworkUtil.getCurrentNetworkType(getContext());
        // The type comes from NetworkUtil: at 0 the icon is hidden, and at 2 it is selected.
        networkIcon.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        networkIcon.setSelected(type == 2);
    }

    public void onNetworkChanged() {
        updateNetworkIcon();
    }

    @Override
    public void showWithTimeout(int timeout, int showPosSet, boolean hideNavigationBar) {
        // While locked, every show request is dropped whatever its timeout, so taps cannot bring
        // the bars back before unlocking.
        if (!locked) {
            super.showWithTimeout(timeout, showPosSet, hideNavigationBar);
        }
    }

    /**
     * What the full-screen player asks of its screen.
     */
    public interface PlayerCallback {
        void backClick();

        void menu();

        void danmuHide(boolean open);

        void sendDanmu();

        void onLocked(boolean locked);

        void count(int episode);

        void qualityLow();

        void qualityHigh();

        void qualitySuper();

        void qualityReal();

        /**
         * episode comes from the current parcel and quality from AppSettings.getDownloadChose.
         */
        void download(int episode, String quality);

        void share(int what);
    }
}

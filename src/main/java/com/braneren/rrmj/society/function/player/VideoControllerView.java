/*
 * Small-screen player controller built on MediaController. inflateView inflates the layout,
 * forwards its four buttons to a ControllerListener and starts in normal mode. Touches above the
 * player's bottom edge go to a GestureDetector: a confirmed single tap toggles the controls, a
 * double tap toggles play and pause, vertical drags at the screen's outer quarters set volume or
 * brightness, and horizontal drags move a seek target. Per-gesture state (startVolume,
 * startBrightness, progressOnDown, scrolling) is captured when a drag starts and reset on
 * ACTION_UP, which also hides the overlay. refreshControls picks continue-mode updates or the
 * base-class refresh depending on continueMode.
 */
package com.braneren.rrmj.society.function.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.utils.old.ScreenBrightnessUtil;
import com.braneren.rrmj.society.common.utils.old.StringUtils;
import com.braneren.rrmj.society.function.player.ijk.MediaController;
import com.braneren.rrmj.society.function.player.ijk.PlayerBridge;
import com.braneren.rrmj.society.function.player.ijk.PlayerControl;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Controller for the small-screen player: gestures adjust volume, brightness
 * and playback position; a continue mode swaps the menu for a close button.
 */
public final class VideoControllerView extends MediaController implements PlayerControl {
    /**
     * Only used by toggleVisibility, and only when showBottomPos is nonzero; it is then passed to
     * showWithTimeout.
     */
    private boolean hideNavigationBar = true;
    /**
     * Timeout handed to showWithTimeout by toggleVisibility, and only when showBottomPos is
     * nonzero.
     */
    private int timeoutInvisible = 3000;
    /**
     * Zero makes toggleVisibility call showDefault; any other value is forwarded to
     * showWithTimeout as showPosSet.
     */
    private int showBottomPos = 0;

    private RelativeLayout container;

    private LinearLayout bottomLayout;
    private boolean bottomHidden = false;

    /**
     * SimpleOnGestureListener also implements the double-tap listener, so this GestureDetector
     * delivers onDoubleTap and onSingleTapConfirmed as well as scrolls.
     */
    public VideoControllerView(final Context context, PlayerBridge player,
                               Activity activity, TvPlayParcelUpdate parcel,ControllerListener listener) {
        super(context);

        this.context = context;
        this.player = player;
        this.activity = activity;
        this.parcel = parcel;
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureListener());


    }

    public void setCurrentTVPlayParcel(TvPlayParcelUpdate parcel) {
        this.parcel = parcel;
    }

    public void setHideNavigationBar(boolean hide) {
        this.hideNavigationBar = hide;
    }

    public void setTimeoutInvisible(int timeout) {
        this.timeoutInvisible = timeout;
    }

    public void setShowBottomPos(int pos) {
        this.showBottomPos = pos;
    }

    /**
     * Refreshing after the state flip keeps the shown play or pause state in step with the player.
     */
    @Override
    public void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refreshControls();
    }

    private ImageButton menuButton;
    private ImageButton fullscreenButton;
    private ImageButton closeContinueButton;

    /**
     * Inflating with this as the root attaches the layout to the controller and returns the
     * controller itself, so each findViewById on v searches the controller's own views.
     */
    @Override
    protected View inflateView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.player_controller_small, this);

        container = (RelativeLayout) v.findViewById(R.id.container);

        this.backButton = (ImageButton) v.findViewById(R.id.video_back);
        this.menuButton = (ImageButton) v.findViewById(R.id.video__menu);
        this.closeContinueButton = (ImageButton) v.findViewById(R.id.ibtn_player_continue_close);
        // The close button stays hidden until setContinueMode(true) shows it in place of the menu
        // button.
        closeContinueButton.setVisibility(View.GONE);
        closeContinueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeContinue();
            }
        });

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.menu();
            }
        });
        volumeBrightnessLayout = v.findViewById(R.id.mediacontroller_operation_volume_brightness);
        operationIcon = (ImageView) v.findViewById(R.id.mediacontroller_operation_bg);
        operationText = (TextView) v.findViewById(R.id.mediacontroller_operation_tv);
        operationText.setVisibility(View.GONE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum is read once here. It scales a drag fraction into volume steps and a step
        // back into a percent.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.finishClick();
            }
        });

        fullscreenButton = (ImageButton) v.findViewById(R.id.ibtn_fullscreen);
        bottomLayout = (LinearLayout) v.findViewById(R.id.mediacontroller_rl_bottom);

        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.fullScreenClick();
            }
        });

        // Called last, after menuButton and closeContinueButton are assigned, so its null checks
        // pass and the menu button becomes visible.
        setContinueMode(false);

        return v;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // A touch below the player's height hides the overlays and the controller (a seek drag
        // lifted there still ends its seek); the gesture detector never sees it.
        if (event.getY() > player.getHeight()) {

            volumeBrightnessLayout.setVisibility(View.GONE);
            operationText.setVisibility(View.GONE);
            if (scrolling && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                endSeek();
                scrolling = false;
            }
            hide();

        } else if (!gestureDetector.onTouchEvent(event)) {

            // 处理手势结束
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // This branch sees a lift only when the detector returns false for it, which
                // GestureListener arranges for taps and for drags.
                case MotionEvent.ACTION_UP:

                    // The -1 sentinels make the next drag read the current system volume and
                    // brightness again instead of reusing this gesture's start values.
                    startVolume = -1;
                    startBrightness = -1;

                    // Clearing first replaces any pending hide with one that runs on the next loop
                    // pass, so the overlay disappears right after the finger lifts.
                    hideHandler.removeMessages(0);
                    hideHandler.sendEmptyMessageDelayed(0, 1);
                    if (scrolling) {
                        endSeek();
                        scrolling = false;
                    }
                    break;
            }
            // Any event the detector did not consume, including the lift handled above, still
            // reaches MediaController's own touch handling.
            result = super.onTouchEvent(event);
        }

        return result;
    }

    /**
     * Progress captured in onDown; each seek step is shown relative to it, so the drag distance
     * since touch-down decides the target.
     */
    private int progressOnDown;
    private View volumeBrightnessLayout;
    private AudioManager audioManager;
    /** 最大声音 **/
    private int maxVolume;
    /** 当前声音 **/
    private int startVolume = -1;
    /** 当前亮度 **/
    private float startBrightness = -1f;
    // 快进提示
    private TextView operationText;

    // 图标
    private ImageView operationIcon;
    private boolean locked = false;
    /**
     * True from the first seek step of a horizontal drag until ACTION_UP, so startSeek and endSeek
     * each run once per drag.
     */
    private boolean scrolling;
    private GestureDetector gestureDetector;
    /**
     * Created with the no-argument constructor during field initialisation, so its messages run on
     * the thread that constructs the view.
     */
    private Handler hideHandler = new Handler() {
        @Override public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is the only one sent, and handling it hides both the overlay and its
                // text.
                case 0:
                    volumeBrightnessLayout.setVisibility(GONE);
                    operationText.setVisibility(GONE);
                    break;
            }
        }
    };

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning false, as onFling's super call also does, leaves ACTION_UP unconsumed, so
         * onTouchEvent's own lift handling runs after taps and drags.
         */
        @Override public final boolean onSingleTapUp(MotionEvent e) {

            return false;
        }

        /**
         * This fires only after the double-tap window passes without a second tap, so a double tap
         * does not also toggle the controls.
         */
        @Override public final boolean onSingleTapConfirmed(MotionEvent e) {
            toggleVisibility();
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Returning true makes the detector report the down as consumed, so super.onTouchEvent
         * does not receive it.
         */
        @Override public final boolean onDown(MotionEvent e) {

            progressOnDown = getProgress();
            return true;
        }

        /**
         * e1 is the touch-down event, so the x and y differences below measure total movement
         * since touch-down. distanceX and distanceY are only the latest step.
         */
        @Override public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            float mOldX = e1.getX(), mOldY = e1.getY();
            float x = e2.getX();
            float y = e2.getY();

            // The zones below are measured against the whole display, not this view. For example,
            // a width of 1080 puts the volume zone at x above 810 and the brightness zone at x
            // below 270.
            Display disp = activity.getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();

            // 纵向滑动调节音量和亮度
            if (Math.abs(x - mOldX) < Math.abs(mOldY - y)) {
                if (mOldY - y > 10 && Math.abs(distanceY) > 0) {

                    // The fraction is positive for an upward drag. For example, on a 1920 px tall
                    // display, dragging up 480 px gives 0.25. Drags starting in the middle half of
                    // the screen change nothing.
                    if (mOldX > windowWidth * 3.0 / 4.0) {
                        // /(1)音量
                        changeVolume((mOldY - y) / windowHeight);
                    } else if (mOldX < windowWidth * 1.0 / 4.0) {// /(2)亮度
                        changeBrightness((mOldY - y) / windowHeight);
                    }
                } else if (y - mOldY > 10 && Math.abs(distanceY) > 0) {

                    if (mOldX > windowWidth * 3.0 / 4.0) {
                        // /(1)音量
                        changeVolume((mOldY - y) / windowHeight);
                    } else if (mOldX < windowWidth * 1.0 / 4.0) {// /(2)亮度
                        changeBrightness((mOldY - y) / windowHeight);
                    }
                }
            } else // 横向滑动调节进度
            {
                // Every 20 px of horizontal movement is one progress unit. For example, a 300 px
                // drag to the right gives +15 and the same drag to the left gives -15.
                if (mOldX - x > 10 && Math.abs(distanceX) > 0) {
                    // 快退
                    playerSeekBy((x - mOldX) / 20);
                } else if (x - mOldX > 10 && Math.abs(distanceX) > 0) {
                    // 快进
                    playerSeekBy((x - mOldX) / 20);
                }

            }

            // Called on every scroll step, including steps inside the dead zones.
            refreshControls();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * A double tap flips play and pause directly, without going through togglePlayback.
         */
        @Override public final boolean onDoubleTap(MotionEvent e) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
            refreshControls();
            return true;
        }

        @Override public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    // 音量
    private void changeVolume(float percent) {
        // The start volume is read only on the first call of a gesture, so each later call sets an
        // absolute level from that start rather than adding to the last step.
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0)
                startVolume = 0;
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
            operationText.setVisibility(View.VISIBLE);
        }

        // For example, with maxVolume 15, startVolume 7 and a fraction of 0.25: (int) 3.75 = 3, so
        // the index is 10 and is then clamped to 0..maxVolume.
        int index = (int) (maxVolume * percent) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // The icon thresholds are absolute volume steps, not shares of maxVolume. For example,
        // index 10 shows volmn_100 and the text "66%" when maxVolume is 15.
        if (index >= 10) {
            operationIcon.setImageResource(R.drawable.volmn_100);
        } else if (index >= 5 && index < 10) {
            operationIcon.setImageResource(R.drawable.volmn_60);
        } else if (index > 0 && index < 5) {
            operationIcon.setImageResource(R.drawable.volmn_30);
        } else {
            operationIcon.setImageResource(R.drawable.volmn_no);
        }
        operationText.setText((int) (((double) index / maxVolume) * 100) + "%");

        // Flags of 0 change the music stream without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    // 亮度
    private void changeBrightness(float percent) {
        // The system value is on a 0..255 scale and is converted to 0..1. A reading of 0 or below
        // is replaced by 0.5, and a tiny positive one by 0.01.
        if (startBrightness < 0) {
            startBrightness = ScreenBrightnessUtil
                    .getSystemBrightness(context) / 255.0f;

            if (startBrightness <= 0) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }

            volumeBrightnessLayout.setVisibility(View.VISIBLE);
            operationText.setVisibility(View.VISIBLE);
        }

        // For example, a system value of 128 gives about 0.502, and a drag fraction of 0.2 makes
        // about 0.702. That result is saved as 179, labelled "70%", and shown with light_80.
        float result = startBrightness + percent;
        if (result > 1) {
            result = 1;
        } else if (result < 0.01f) {
            result = 0.01f;
        }

        ScreenBrightnessUtil.saveBrightness(context,
                (int) ((result) * 255));

        operationText.setText((int) (result * 100) + "%");
        // Each bucket covers 10 percent. Below 10% no branch matches, so the icon keeps whatever
        // it showed before.
        if (result * 100 >= 90) {
            operationIcon.setImageResource(R.drawable.light_100);

        } else if (result * 100 >= 80
                && result * 100 < 90) {
            operationIcon.setImageResource(R.drawable.light_90);

        } else if (result * 100 >= 70
                && result * 100 < 80) {
            operationIcon.setImageResource(R.drawable.light_80);

        } else if (result * 100 >= 60
                && result * 100 < 70) {
            operationIcon.setImageResource(R.drawable.light_70);

        } else if (result * 100 >= 50
                && result * 100 < 60) {
            operationIcon.setImageResource(R.drawable.light_60);

        } else if (result * 100 >= 40
                && result * 100 < 50) {
            operationIcon.setImageResource(R.drawable.light_50);

        } else if (result * 100 >= 30
                && result * 100 < 40) {
            operationIcon.setImageResource(R.drawable.light_40);

        } else if (result * 100 >= 20
                && result * 100 < 30) {
            operationIcon.setImageResource(R.drawable.light_30);

        } else if (result * 100 >= 10
                && result * 100 < 20) {
            operationIcon.setImageResource(R.drawable.light_20);

        }
    }

    // 快进快退，进度范围 0 到 1000
    private void playerSeekBy(float delta) {
        // startSeek runs only on the first step of a drag; onTouchEvent clears scrolling on the
        // lift after calling endSeek.
        if (!scrolling) {
            startSeek();
            scrolling = true;
        }
        // The cast truncates toward zero, so a fraction such as 0.9 gives 0, which shows the
        // rewind icon.
        int offset = (int) delta;
        if (offset > 0) {
            operationIcon.setImageResource(R.drawable.right);
        } else {
            operationIcon.setImageResource(R.drawable.left);
        }
        operationText.setVisibility(View.VISIBLE);
        volumeBrightnessLayout.setVisibility(View.VISIBLE);
        // Only the displayed target is clamped to the 0..1000 progress range. For example, 980 on
        // touch-down plus 40 is shown as 1000.
        if (progressOnDown + offset > 0) {
            if (progressOnDown + offset < 1000) {
                operationText.setText(progressToTimeText(offset + progressOnDown) + "/" + StringUtils.generateTime(player.getDuration()));
            } else {
                operationText.setText(progressToTimeText(1000) + "/" + StringUtils.generateTime(player.getDuration()));
            }
        } else {
            operationText.setText(progressToTimeText(0) + "/" + StringUtils.generateTime(player.getDuration()));
        }
    }

    /**
     * A shown controller is hidden. Otherwise, a nonzero showBottomPos selects the timed show with
     * the configured position, and zero selects the default show.
     */
    public void toggleVisibility() {
        if (showing) {
            hide();
        } else if (this.showBottomPos != 0) {
            showWithTimeout(timeoutInvisible, showBottomPos, hideNavigationBar);
        } else {
            showDefault();
        }
    }

    @Override
    public void hide() {
        refreshControls();
        super.hide();
    }

    @Override
    public void showWithTimeout(int timeout, int showPosSet, boolean hideNavigationBar) {
        if (locked) {
            return;
        }

        super.showWithTimeout(timeout, showPosSet, hideNavigationBar);

        if (!bottomHidden) {
            showBottomBar();
        } else {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        }

        refreshControls();
    }

    @Override
    public void showDefault() {
        if (locked) {
            return;
        }

        super.showDefault();

        if (!bottomHidden) {
            showBottomBar();
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        refreshControls();
    }

    @Override
    public void refreshControls() {
        if (continueMode) {
            updateContinueControls();
        } else {
            super.refreshControls();
        }
    }

    private void showBottomBar() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMediaPlayer(MediaPlayerListener mp) {
        super.setMediaPlayer(mp);
    }

    PlayerBridge player;
    private ImageButton backButton;
    private Activity activity;
    private ControllerListener listener;
    private TvPlayParcelUpdate parcel;// 播放片源信息
    private boolean continueMode = false;
    private Context context;
    private IDanmakuView danmakuView;
    // 切换弹幕暂停状态并切换播放
    private View.OnClickListener danmakuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (danmakuView != null) {
                    if (danmakuView.isPaused()) {
                        danmakuView.resume();
                    } else {
                        danmakuView.pause();
                    }
                }
            } catch (NullPointerException e) {
                Toast.makeText(context, "弹幕初始化失败，请稍后。。。", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            togglePlayback();
            showDefault();
        }
    };

    /**
     * The null checks let this run before inflateView has assigned the buttons; in that case only
     * the flag and the control update take effect. Continue mode swaps the menu button for the
     * close button.
     */
    public void setContinueMode(boolean mode) {
        continueMode = mode;
        if (closeContinueButton != null)
            closeContinueButton.setVisibility(mode ? View.VISIBLE : View.GONE);
        if (menuButton != null)
            menuButton.setVisibility(mode ? View.GONE : View.VISIBLE);

        if (mode) {
            updateContinueControls();
        } else {
            updateNormalControls();
        }
    }

    /**
     * One callback per button: fullscreen, menu, back (finishClick) and continue close. The
     * listener is called on every click without a null check.
     */
    public interface ControllerListener {
        void fullScreenClick();

        void menu();

        void finishClick();

        void closeContinue();
    }



}

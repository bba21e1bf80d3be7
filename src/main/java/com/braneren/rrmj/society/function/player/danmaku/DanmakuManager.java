/*
 * Drives a scrolling comment overlay drawn over an IjkVideoView. The constructor sets up one
 * shared DanmakuContext. bind connects the overlay view, the player and the controller. The view's
 * prepared callback then starts a repeating timer that fetches comments from the server one minute
 * of playback at a time. fetchDanmaku works out that minute from the player position, posts a
 * request tagged "TimerGetDanmaku", and sends each returned entry through addDanmaku. Flags such
 * as segmentStart, seeked, finished and ready are shared by the timer thread, UI callbacks and the
 * other listener classes in this package, so bind must run before the view is prepared or any
 * fetch starts.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.dialog.DanmuDialog;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.FullPlayerController;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;

public final class DanmakuManager {
    /**
     * Set by bind and cleared by release; callers check it for null because network callbacks can
     * still arrive after release.
     */
    public IDanmakuView danmakuView;
    public DanmuDialog mInputDialog;
    DanmakuContext danmakuContext; // 弹幕上下文
    AcFunDanmakuParser parser; // 弹幕解析器
    /**
     * Given in sp and turned into pixels in the constructor; that pixel size is used for every
     * added comment and by the parser in GetDanmakuListener.
     */
    float textSize = 20f;
    public IjkVideoView videoView;
    /**
     * When useRrmjSource is true, videoId is the key sent with fetch and send requests; otherwise
     * seriesId is sent.
     */
    public String videoId = "0";
    public String seriesId = "";
    /**
     * Start of the last requested minute, in player milliseconds, and the point the overlay seeks
     * to once prepared.
     */
    public long segmentStart = 0;
    /**
     * Wall-clock milliseconds, compared with the current time on the first timer tick after a
     * seek.
     */
    public long lastFetchTime = 0;
    long currentTime = 0;
    public boolean enabled = true;
    /**
     * After a seek, the next tick fetches only if at least a minute has passed since
     * lastFetchTime, and fetchDanmaku requests the current minute instead of the next one.
     */
    public boolean seeked = false;
    /**
     * Set by setPlaybackState; stops timer fetches and blocks sending in SendClickListener.
     */
    boolean finished = false;
    boolean ready = false;
    /**
     * Chooses the parameter builder and id for fetch and send, and moves the fetch window one
     * minute ahead.
     */
    public boolean useRrmjSource = false;
    /**
     * release replaces it with a new Timer because a cancelled Timer accepts no more tasks.
     */
    public Timer timer = new Timer();
    FullPlayerController controller;

    /**
     * Tied to the thread that built the manager and passed to the request error listeners.
     */
    public Handler handler = new Handler();
    public Context context;

    public DanmakuManager(BaseActivity context) {
        this.context = context;
        textSize = DisplayUtils.sp2px(this.context, textSize);

        // Right-to-left scrolling comments are limited to 8 rows on screen.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);
        // This one context is used for every comment built in addDanmaku and for the prepare call
        // in GetDanmakuListener, so its duplicate merging, 2x scroll speed and 0.8 text scale
        // apply everywhere.
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3)
                      .setDuplicateMergingEnabled(true)
                      .setScrollSpeedFactor(2f)
                      .setScaleTextSize(0.8f)
                      .setCacheStuffer(new SpannedCacheStuffer(), null)
                      .setMaximumLines(maxLinesPair)
                      .preventOverlapping(overlappingEnablePair);
    }

    /**
     * Stores the three collaborators and installs the prepared callback and the tap handler; the
     * overlay must also be an Android View, because it is cast to one below.
     */
    public final void bind(final IDanmakuView danmakuView, final IjkVideoView videoView,
            final FullPlayerController controller) {
        this.danmakuView = danmakuView;
        this.videoView = videoView;
        this.controller = controller;
        this.danmakuView.showFPS(false);
        this.danmakuView.enableDanmakuDrawingCache(false);

        if (this.danmakuView != null) {
            this.danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {}

                @Override
                public void drawingFinished() {}

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {}

                @Override
                public void prepared() {
                    DanmakuManager.this.danmakuView.start();
                    DanmakuManager.this.danmakuView.seekTo(segmentStart);
                    if (AppSettings.getInstance().danmuOpen) {
                        DanmakuManager.this.danmakuView.show();
                    } else {
                        DanmakuManager.this.danmakuView.hide();
                    }
                    // First tick comes 60 s after prepare, then every 60 s, on the Timer's own
                    // background thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // 在播放过程中
                                if (DanmakuManager.this.danmakuView != null && NetworkUtil.isNetworkAvailable(context)
                                        && !DanmakuManager.this.danmakuView.isPaused()
                                        && DanmakuManager.this.videoView.isPlayingVideo() && !finished) {
                                    // Example: after a seek, with lastFetchTime 30 s ago, the
                                    // difference 30000 is below 60000, so this tick skips the
                                    // fetch.
                                    if (seeked) {
                                        currentTime = System.currentTimeMillis();
                                        if ((currentTime - lastFetchTime) >= 60 * 1000) {
                                            fetchDanmaku();
                                        }
                                    } else {
                                        fetchDanmaku();
                                    }
                                    // Cleared on every tick that passes the checks, so the tick
                                    // after it fetches normally.
                                    seeked = false;
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 60 * 1000, 60 * 1000);
                }
            });
        }
        ((View) this.danmakuView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps toggle playback only after setPlaybackState has marked the manager ready.
                if (ready && DanmakuManager.this.controller != null) {
                    DanmakuManager.this.controller.togglePlayback();
                }
            }
        });
    }

    public final void setPlaybackState(boolean enabled, boolean finished) {
        this.enabled = enabled;
        this.finished = finished;
        // Stays true once set; nothing here resets it.
        ready = true;
    }

    public final void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    /**
     * Skips the pause until the view has finished preparing.
     */
    public final void pauseIfPrepared() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Cancelling and replacing the timer lets a later prepare schedule again, and nulling the view
     * makes pending callbacks skip it.
     */
    public final void release() {
        timer.cancel();
        timer = new Timer();
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Builds a right-to-left comment shown at time ms on the overlay's clock, and returns silently
     * if the context, the created comment or the view is missing.
     */
    public final void addDanmaku(int color, String danmaku, long time, float textSize, int index, boolean is_live) {
        if (danmakuContext == null) {
            return;
        }
        BaseDanmaku danmaku1 = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku1 == null || danmakuView == null) {
            return;
        }
        danmaku1.textColor = color;
        danmaku1.text = danmaku;
        danmaku1.padding = 80;
        danmaku1.priority = 0;
        danmaku1.isLive = is_live;
        danmaku1.setTime(time);
        danmaku1.textSize = textSize;
        danmaku1.index = index;

        final BaseDanmaku finalDanmaku = danmaku1;
        // Only live comments are passed to the view, and each one is added on a new background
        // thread; with is_live false the comment is built but never added.
        if (is_live) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        danmakuView.addDanmaku(finalDanmaku);
                    } catch (Exception e) {
                        System.out.println("弹幕库初始化失败！");
                        // Failures are printed and also sent to ErrorReporter.
                        ErrorReporter.reportError(e, "弹幕库初始化失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * Requests comments for one minute-wide segment of the current video.
     */
    public final void fetchDanmaku() {
        VolleyResponseListener getResponseListener = new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean nextPage, String message, JsonObject jsonObject) {
                //解析数据
                if (nextPage) {
                    JsonArray danmuList = jsonObject.getAsJsonArray("danmuList");
                    if (danmuList != null && danmuList.size() > 0) {
                        int length = danmuList.size();
                        try {
                            for (int i = 0; i < length; i++) {
                                JsonObject danmuJSONObject = danmuList.get(i).getAsJsonObject();

                                String danmakuText = danmuJSONObject.get("d").getAsString();
                                String danmakuParams = danmuJSONObject.get("p").getAsString();
                                // "p" is comma-separated: field 0 is seconds as a decimal and
                                // field 3 is a decimal RGB colour. For "12.5,1,25,16777215", stime
                                // is 12500 ms and the colour is 16777215 | 0xFF000000, which is
                                // opaque 0xFFFFFFFF.
                                String[] danmakuParamArr = danmakuParams.split(",");
                                // Any parse failure jumps to the catch, so entries after a bad one
                                // are not added.
                                if (danmakuParamArr.length > 0) {
                                    long stime = (long) (Double.parseDouble(danmakuParamArr[0]) * 1000);
                                    int color = Integer.parseInt(danmakuParamArr[3]) | 0xFF000000;
                                    addDanmaku(color, danmakuText, stime, textSize, i, true);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("弹幕库初始化失败！");
                        }
                    }
                } else {
                    ToastUtils.show(DanmakuManager.this.context, message, Toast.LENGTH_SHORT);
                }
                // Clears any queued requests with this tag after either branch.
                CApplication.getInstance().cancelPendingRequests("TimerGetDanmaku");
            }
        };
        long offset = 60 * 1000;
        // 根据播放进度计算弹幕段
        if (useRrmjSource && !seeked) {
            // Example: at position 125000 ms, integer division gives 2, so without a seek the RRMJ
            // window is 180000–240000 (the next minute) and otherwise 120000–180000.
            segmentStart = (videoView.getCurrentPosition() / offset + 1) * offset;
        } else {
            segmentStart = (videoView.getCurrentPosition() / offset) * offset;
        }
        long segmentEnd = segmentStart + offset;
        Map<String, String> params;
        if (useRrmjSource) {
            params = RrmjApiParams.getDanmuListParam(videoId, String.valueOf(segmentStart),
                    String.valueOf(segmentEnd));
        } else {
            params = RrmjApiParams.getMeiJeDanmuList(seriesId, String.valueOf(segmentStart),
                    String.valueOf(segmentEnd));
        }
        // Sent as POST; the error callback is empty, so failures are dropped.
        MyVolleyRequest getMyVolleyRequest = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getDanmuListURL(), params, getResponseListener,
                new VolleyErrorListener(context, handler) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                    }
                });
        // The tag lets the response handler cancel other queued fetches.
        CApplication.getInstance().addToRequestQueue(getMyVolleyRequest, "TimerGetDanmaku");
    }
}

/*
 * Drives the danmaku overlay for a video player. It configures a DanmakuContext once, attaches to
 * a danmaku view and the player controllers through bind, and loads comments from the server in
 * one-minute windows tied to the video position. fetchDanmaku loads the first window and prepares
 * the view. When the view reports prepared, a java.util.Timer starts, and each 60-second tick may
 * call fetchTimedDanmaku for more comments; seekDanmaku clears the screen and refetches. The
 * shared position field carries the window start between these steps, and seekPending,
 * lastSeekTime and playbackFinished gate the timer. sendDanmaku posts a user comment and echoes it
 * locally, while release and destroy stop the timer and drop the view.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.dialog.DanmuDialog;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.player.FullPlayerController;
import com.braneren.rrmj.society.function.player.VideoControllerView;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;

/**
 * Class that handles danmaku
 */
public final class DanmakuController {
    /**
     * Chooses what a tap on the danmaku view does: in fullscreen it toggles playback, otherwise it
     * toggles the inline controller's visibility; setFlags sets it.
     */
    boolean fullscreen = false;
    IDanmakuView danmakuView;
    DanmakuContext danmakuContext;
    AcFunDanmakuParser danmakuParser;
    /**
     * Starts at 20 sp and is converted to pixels in the constructor; parsed, fetched and sent
     * comments all use the pixel value.
     */
    float textSize = 20;
    IjkVideoView videoView;
    VideoControllerView playerController;
    FullPlayerController fullscreenController;
    /**
     * Sent as the video id when useNewApi is true; meijuVideoId is sent otherwise.
     */
    public String videoId = "0";
    private String meijuVideoId = "";
    /**
     * Start of the current one-minute comment window in milliseconds. The two fetch methods write
     * it, and the prepared callback and seekDanmaku read it to position the view.
     */
    long position = 0;
    /**
     * After a seek the timer skips fetching until 60000 ms have passed since this time;
     * lastTickTime holds the time of the last tick taken while a seek was pending.
     */
    long lastSeekTime = 0;
    long lastTickTime = 0;
    private boolean seekAllowed = true;
    boolean seekPending = false;
    /**
     * While true, timer ticks stop fetching and the send dialog refuses to send.
     */
    boolean playbackFinished = false;
    DanmuDialog sendDialog;
    Context context;
    /**
     * A cancelled java.util.Timer cannot schedule again, so release swaps in a fresh one while
     * destroy does not.
     */
    Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Selects between the two parameter builders in every request; fetchDanmaku sets it to true
     * and nothing here sets it back.
     */
    private boolean useNewApi = false;

    public DanmakuController(Activity activity) {
        context = activity;

        textSize = DisplayUtils.sp2px(context, textSize);
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Caps right-to-left scrolling comments at 8 lines on screen.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);

        // Built once per controller and reused by every prepare and by addDanmaku's factory;
        // addDanmaku and the fetchDanmaku response both return early if it is null.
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
     * Must run before fetchDanmaku, which calls into videoView and danmakuView. It also installs
     * the prepared callback that starts the refresh timer.
     */
    public final void bind(IDanmakuView view, IjkVideoView videoView,
                           VideoControllerView playerController, FullPlayerController fullscreenController) {
        danmakuView = view;
        this.videoView = videoView;
        this.playerController = playerController;
        this.fullscreenController = fullscreenController;

        // 是否显示FPS
        danmakuView.showFPS(false);
        // 是否开启弹幕缓存
        danmakuView.enableDanmakuDrawingCache(false);
        if (danmakuView != null) {
            // The prepared callback starts the view and schedules the refresh timer, so timed
            // fetches only begin after a prepare has finished.
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public final void prepared() {
                    danmakuView.start();
                    // position is the window start set by fetchDanmaku, e.g. 120000 when playback
                    // was at 125000 ms.
                    danmakuView.seekTo(position);
                    if (AppSettings.getInstance().danmuOpen) {
                        danmakuView.show();
                    } else {
                        danmakuView.hide();
                    }
                    //每60000毫秒请求一次弹幕数据
                    timer.schedule(new TimerTask() {
                        @Override
                        public final void run() {
                            // Runs on the Timer's own thread, first after 60000 ms and then every
                            // 60000 ms. The NullPointerException catch covers fields such as
                            // danmakuView being nulled meanwhile by release or destroy.
                            try {
                                if (danmakuView != null &&
                                        NetworkUtil.isNetworkAvailable(context) &&
                                        !danmakuView.isPaused() &&
                                        DanmakuController.this.videoView.isInPlaybackState() &&
                                        !playbackFinished) {
                                    // seekDanmaku has already fetched the current window, so the
                                    // tick waits for at least 60000 ms after the seek; a seek at
                                    // 10 s and a tick at 50 s give 40000 and the fetch is skipped.
                                    if (seekPending) {
                                        lastTickTime = System.currentTimeMillis();
                                        if (lastTickTime - lastSeekTime >= 60000)
                                            fetchTimedDanmaku();
                                    } else {
                                        fetchTimedDanmaku();
                                    }
                                    // Cleared on every tick that passes the gate, so the next tick
                                    // fetches normally even if this one skipped.
                                    seekPending = false;
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 60000, 60000);
                }

                @Override
                public final void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public final void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public final void drawingFinished() {

                }
            });
        }

        ((View) danmakuView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The same tap either toggles playback or shows and hides the controller,
                // depending on the fullscreen flag.
                if (fullscreen) {
                    if (DanmakuController.this.fullscreenController != null) {
                        DanmakuController.this.fullscreenController.togglePlayback();
                    }
                } else {
                    if (DanmakuController.this.playerController != null) {
                        DanmakuController.this.playerController.toggleVisibility();
                    }
                }
            }
        });
    }

    /**
     * Only swaps the tap targets used by the click listener from bind; the view and the timer are
     * left as they are.
     */
    public final void setControllers(VideoControllerView playerController, FullPlayerController fullscreenController) {
        this.playerController = playerController;
        this.fullscreenController = fullscreenController;
    }

    /**
     * All three flags are replaced together, so callers must pass the current value of any flag
     * they do not mean to change.
     */
    public final void setFlags(boolean seekAllowed, boolean playbackFinished, boolean fullscreen) {
        this.seekAllowed = seekAllowed;
        this.playbackFinished = playbackFinished;
        this.fullscreen = fullscreen;
    }


    /**
     * 处理请求播放弹幕
     */
    public final void fetchDanmaku() {
        // Set before the parameters are built, so every request after this one uses
        // getDanmuListParam and getSendDanmuParam.
        useNewApi = true;
        // 创建响应监听器
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean success, String resultMsg, JsonObject jsonObject) {
                if (success) {
                    JsonArray danmuList = jsonObject.getAsJsonArray("danmuList");

                    try {
                        // Gson's array is serialized back to text and reparsed as an org.json
                        // JSONArray, the type passed to doParse here.
                        final JSONArray array = new JSONArray(danmuList.toString());
                        // The parser subclass applies the pixel textSize and parses the captured
                        // array when the view calls parse during prepare; the view then fires the
                        // prepared callback set in bind.
                        danmakuParser = new AcFunDanmakuParser() {
                            @Override
                            public final Danmakus parse() {
                                danmakuParser.setTextSize(DanmakuController.this.textSize);
                                return danmakuParser.doParse(array);
                            }
                        };
                        // A null context returns before the tag cancel below, leaving the view
                        // unprepared.
                        if (danmakuContext == null)
                            return;
                        danmakuView.prepare(danmakuParser, danmakuContext);
                    } catch (Exception e) {
                        System.out.println("弹幕库初始化失败！");
                    }
                } else {
                    ToastUtils.show(context, resultMsg, Toast.LENGTH_SHORT);
                }
                // After a response is handled, any still-queued request tagged GetDanmaku is
                // dropped.
                CApplication.getInstance().cancelPendingRequests("GetDanmaku");
            }
        };
        // 设置请求体参数
        position = (videoView.getCurrentPosition() / 60000L) * 60000L;
        long end = position + 60000;
        String startTime = String.valueOf(position);
        String endTime = String.valueOf(end);
        Map<String, String> params;
        if (useNewApi) {
            params = RrmjApiParams.getDanmuListParam(videoId, startTime, endTime);
        } else {
            params = RrmjApiParams.getMeiJeDanmuList(meijuVideoId, startTime, endTime);
        }
        MyVolleyRequest volleyRequest = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getDanmuListURL(), params, volleyResponseListener,
                new VolleyErrorListener(context, handler) {
                    @Override
                    public final void onErrorCallback(VolleyError error) {
                        ToastUtils.show(context, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
        // The tag lets destroy and the response listener cancel this request.
        CApplication.getInstance().addToRequestQueue(volleyRequest, "GetDanmaku");
    }

    /**
     * 隐藏弹幕
     */
    public final void hide() {
        if (danmakuView != null) {
            danmakuView.hide();
        }
    }

    /**
     * 显示弹幕
     */
    public final void show() {
        if (danmakuView != null) {
            danmakuView.show();
        }
    }

    /**
     * 暂停弹幕
     */
    public final void pause() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    /**
     * 弹幕已准备好时暂停弹幕
     */
    public final void pauseIfPrepared() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }


    /**
     * 恢复弹幕
     */
    public final void resume() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    /**
     * 释放弹幕
     */
    public final void release() {
        // The view is nulled so later calls become no-ops.
        timer.cancel();
        // A fresh Timer lets a later bind and prepared callback schedule the refresh again.
        timer = new Timer();
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * 释放弹幕并取消所有弹幕请求
     */
    public final void destroy() {
        // Unlike release, this cancels the timer without replacing it, so a later prepared
        // callback on this controller would throw IllegalStateException when it schedules.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (sendDialog != null) {
            sendDialog.cancel();
        }
        timer.cancel();
        // Cancels every request tag this class uses, so no response arrives after teardown.
        CApplication.getInstance().cancelPendingRequests("GetDanmaku");
        CApplication.getInstance().cancelPendingRequests("TimerGetDanmaku");
        CApplication.getInstance().cancelPendingRequests("SendDanmaku");
    }

    /**
     * Builds a right-to-left scrolling comment from the context's factory, with time in
     * milliseconds of video time. It returns without effect if the context, the factory result or
     * the view is null.
     */
    public final void addDanmaku(int textColor, String text, long time, float textSize, int index, boolean isLive) {
        if (danmakuContext == null)
            return;
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.textColor = textColor;
        danmaku.text = text;
        danmaku.padding = 80;
        danmaku.priority = 0;
        danmaku.isLive = isLive;
        danmaku.setTime(time);
        danmaku.textSize = textSize;
        danmaku.index = index;
        // 只有直播弹幕会在子线程中添加
        if (isLive) {
            // A new thread is started for each comment. Exceptions are printed and reported rather
            // than thrown to the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        danmakuView.addDanmaku(danmaku);
                    } catch (Exception e) {
                        System.out.println("弹幕库初始化失败！");
                        ErrorReporter.reportError(e, "弹幕库初始化失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * Acts only when seekAllowed is false. It records the seek time and sets seekPending before
     * fetching, so fetchTimedDanmaku requests the current window rather than the next one, and the
     * timer then holds off for a minute.
     */
    public final void seekDanmaku() {
        if (!seekAllowed) {
            lastSeekTime = System.currentTimeMillis();
            seekPending = true;
            if (danmakuView != null) {
                // Both regular and live comments are removed, so no comment from the old position
                // stays on screen.
                danmakuView.removeAllDanmakus(true);
                danmakuView.removeAllLiveDanmakus();
                // fetchTimedDanmaku sets position before it queues the request, so the seekTo
                // below already uses the new window start.
                fetchTimedDanmaku();
                danmakuView.seekTo(position);
            }
        }
    }

    /**
     * 请求一分钟区间内的弹幕
     */
    public final void fetchTimedDanmaku() {
        // 创建响应监听器
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean success, String resultMsg, JsonObject jsonObject) {
                if (success) {
                    JsonArray danmuList = jsonObject.getAsJsonArray("danmuList");
                    if (danmuList != null) {
                        try {
                            if (danmuList.size() > 0) {
                                for (int i = 0; i < danmuList.size(); i++) {
                                    JsonObject danmuObject = danmuList.get(i).getAsJsonObject();
                                    // p is a comma-separated field list read by position: field 0
                                    // is the time in seconds and field 3 the colour as a decimal
                                    // integer; d holds the text.
                                    String theDanmuArg = danmuObject.get("p").getAsString();
                                    String[] danmuArgs = theDanmuArg.split(",");
                                    // The length check only guards field 0. An entry with fewer
                                    // than four fields throws, and the single catch ends the loop
                                    // for all remaining entries.
                                    if (danmuArgs.length > 0) {
                                        // Seconds become milliseconds: "12.5" gives 12500.
                                        long danmuTime = (long) (Double.parseDouble(danmuArgs[0]) * 1000);
                                        // OR with 0xff000000 forces full alpha: 16777215
                                        // (0xFFFFFF) becomes 0xFFFFFFFF, opaque white.
                                        int danmuColor = Integer.parseInt(danmuArgs[3]) | 0xff000000;
                                        float danmuTextSize = textSize;
                                        String danmuContent = danmuObject.get("d").getAsString();
                                        // The loop index becomes the comment's index, and each
                                        // comment goes through the live path in addDanmaku.
                                        addDanmaku(danmuColor, danmuContent, danmuTime, danmuTextSize, i, true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("弹幕库初始化失败！");
                        }
                    }
                } else {
                    ToastUtils.show(context, resultMsg, Toast.LENGTH_SHORT);
                }
                CApplication.getInstance().cancelPendingRequests("TimerGetDanmaku");
            }
        };
        // 设置请求体参数
        if (useNewApi && !seekPending) {
            position = ((videoView.getCurrentPosition() / 60000L) + 1L) * 60000L;
        } else {
            position = (videoView.getCurrentPosition() / 60000L) * 60000L;
        }
        long end = position + 60000;
        String startTime = String.valueOf(position);
        String endTime = String.valueOf(end);
        Map<String, String> params;
        if (useNewApi) {
            params = RrmjApiParams.getDanmuListParam(videoId, startTime, endTime);
        } else {
            params = RrmjApiParams.getMeiJeDanmuList(meijuVideoId, startTime, endTime);
        }
        MyVolleyRequest volleyRequest = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getDanmuListURL(), params, volleyResponseListener,
                new VolleyErrorListener(context, handler) {
                    @Override
                    public final void onErrorCallback(VolleyError error) {
                        ToastUtils.show(context, error.getMessage(), Toast.LENGTH_SHORT);
                    }
                });
        // Tagged separately from GetDanmaku, so each response listener only drops queued requests
        // of its own kind.
        CApplication.getInstance().addToRequestQueue(volleyRequest, "TimerGetDanmaku");
    }

    /**
     * 处理发送弹幕
     *
     * @param content    内容
     * @param color      颜色
     */
    public final void sendDanmaku(final String content, final int color, boolean send) {
        //统计发送弹幕事件
        try {
            // The statistics event fires only with the new API and when send is false;
            // showSendDialog always passes false. The catch reports any error so that tracking
            // never stops the send.
            if (useNewApi && !send) {
                VideoDetailAction.addVideoDetailPlayerFullDanmuSendEvent(videoId + "");
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, "");
        }
        // 创建响应监听器
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {
            @Override
            public final void getResult(boolean success, String resultMsg, JsonObject jsonObject) {
                if (success) {
                    if (danmakuView != null) {
                        // On success the comment is echoed locally at the view's current time with
                        // the pixel text size, and then the view is resumed.
                        addDanmaku(color, content, danmakuView.getCurrentTime(), textSize, 1, true);
                        videoView.onDanmakuSent();
                        resume();
                    }
                } else {
                    ToastUtils.show(context, resultMsg, Toast.LENGTH_SHORT);
                }
                CApplication.getInstance().cancelPendingRequests("SendDanmaku");
            }
        };
        // 设置请求体参数
        double currentSecond = videoView.getCurrentPosition() / 1000.0;

        Map<String, String> params;
        if (useNewApi) {
            // Colour is sent as its decimal int string, the same form fetchTimedDanmaku parses
            // back from field 3.
            params = RrmjApiParams.getSendDanmuParam(UserConfig.getInstance()
                    .token, videoId, content, String.valueOf(currentSecond), String.valueOf(color));
        } else {
            params = RrmjApiParams.getMeujuSendDanmuParam(UserConfig.getInstance().token, meijuVideoId, content, String.valueOf(currentSecond), String.valueOf(color));
        }
        MyVolleyRequest volleyRequest = new MyVolleyRequest(context, Request.Method.POST,
                RrmjApiURLConstant.getSendDanmuURL(), params, volleyResponseListener,
                new VolleyErrorListener(context, handler) {
                    @Override
                    public final void onErrorCallback(VolleyError error) {
                        new StringBuilder("--->").append(error.getMessage());
                    }
                });
        CApplication.getInstance().addToRequestQueue(volleyRequest, "SendDanmaku");
    }

    /**
     * Each call creates a new dialog and stores it in sendDialog, which destroy cancels.
     */
    public final void showSendDialog() {
        sendDialog = new DanmuDialog(context, new DanmuDialog.DanmuSendListener() {
            @Override
            public final void onClick(View v, String content, int color, EditText editText) {
                switch (v.getId()) {
                    case R.id.button_sendDanmuBtn:
                        // A finished video blocks sending with a toast, and the dialog stays open.
                        if (playbackFinished) {
                            ToastUtils.show(context, "视频已看完", Toast.LENGTH_SHORT);
                        } else {
                            if (sendDialog != null) {
                                // The keyboard is hidden before the dialog is dismissed, while the
                                // edit text still has its window token.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 隐藏键盘
                                sendDialog.dismiss();
                            }
                            sendDanmaku(content, color, false);
                        }
                        break;
                }
            }
        });
        sendDialog.setCanceledOnTouchOutside(true);
        // Requested before show, since a window feature must be set before the dialog's content is
        // created.
        sendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = sendDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        sendDialog.show();
        //设置弹窗的宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = sendDialog.getWindow().getAttributes();
        p.width = display.getWidth();
        window.setAttributes(p);
    }
}

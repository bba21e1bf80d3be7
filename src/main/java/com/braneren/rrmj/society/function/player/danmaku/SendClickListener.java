/*
 * Sends a comment the user typed in the input dialog. When the send button is tapped, it refuses
 * if the video is finished, hides the keyboard and closes the dialog, then posts the text, the
 * player position in seconds and the colour under the tag "SendDanmaku". On success, the comment
 * appears locally at the overlay's current time, and both playback and the overlay resume.
 * useRrmjSource chooses the id and parameter builder, as in fetchDanmaku.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.dialog.DanmuDialog;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.util.Map;

public final class SendClickListener implements DanmuDialog.DanmuSendListener {
    private final DanmakuManager manager;

    public SendClickListener(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void onClick(View view, final String content, final int color, EditText sendEditText) {
        // Only the send button is handled; taps on other views do nothing.
        switch (view.getId()) {
            case R.id.button_sendDanmuBtn:
                if (manager.finished) {
                    ToastUtils.show(manager.context, "视频已看完", Toast.LENGTH_SHORT);
                    break;
                }
                // The keyboard is hidden with the edit text's window token before the dialog
                // closes.
                if (manager.mInputDialog != null) {
                    InputMethodManager imm = (InputMethodManager) manager.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(sendEditText.getWindowToken(), 0);
                    manager.mInputDialog.dismiss();
                }
                // A local class so the callback can capture content and colour for showing the
                // comment locally.
                final class SendResponseListener extends VolleyResponseListener {
                    SendResponseListener(Context context) {
                        super(context);
                    }

                    @Override
                    public void getResult(boolean nextPage, final String message, final JsonObject jsonObject) {
                        if (nextPage) {
                            // The view may have been released while the request was pending.
                            if (manager.danmakuView != null) {
                                // Passed as live so addDanmaku actually adds it, timed at the
                                // overlay's clock rather than the player's.
                                manager.addDanmaku(color, content, manager.danmakuView.getCurrentTime(),
                                    manager.textSize, 1, true);
                                manager.videoView.resumePlayback();
                                if (manager.danmakuView != null) {
                                    manager.danmakuView.resume();
                                }
                            }
                        } else {
                            ToastUtils.show(manager.context, message, Toast.LENGTH_SHORT);
                        }
                        CApplication.getInstance().cancelPendingRequests("SendDanmaku");
                    }
                }
                VolleyResponseListener sendResponseListener = new SendResponseListener(manager.context);
                // Milliseconds to seconds, e.g. 83500 becomes 83.5 and is sent as "83.5"; the
                // colour goes out as the int's signed decimal string.
                double videoPositon = (double) manager.videoView.getCurrentPosition() / 1000d;
                Map<String, String> paramsMap;
                if (manager.useRrmjSource) {
                    paramsMap = RrmjApiParams.getSendDanmuParam(UserConfig.getInstance().token, manager.videoId,
                            content, videoPositon + "", color + "");
                } else {
                    paramsMap = RrmjApiParams.getMeujuSendDanmuParam(UserConfig.getInstance().token,
                            manager.seriesId, content, videoPositon + "", color + "");
                }
                MyVolleyRequest sendDanmuRequest = new MyVolleyRequest(manager.context, Request.Method.POST,
                        RrmjApiURLConstant.getSendDanmuURL(), paramsMap, sendResponseListener,
                        new VolleyErrorListener(manager.context, manager.handler) {
                            @Override
                            public void onErrorCallback(VolleyError error) {
                                new StringBuilder("--->").append(error.getMessage());
                            }
                        });
                // The tag lets the response handler cancel other queued sends.
                CApplication.getInstance().addToRequestQueue(sendDanmuRequest, "SendDanmaku");
                break;
        }
    }
}

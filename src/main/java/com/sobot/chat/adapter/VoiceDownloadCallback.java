/*
 * Receives the result of downloading a voice file. Failure and progress are only logged. Success
 * plays the file through the adapter at the click listener's position, using its holder's voice
 * image. The click and scroll positions are used only in the log lines.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.sobot.chat.utils.HttpManager;
import com.sobot.chat.utils.LogUtil;

import java.io.File;

final class VoiceDownloadCallback implements HttpManager.FileCallback {
    final VoiceDownloadClickListener parent;
    final int clickPosition;
    final int scrollTop;
    final AnimationDrawable animation;

    VoiceDownloadCallback(VoiceDownloadClickListener parent, int clickPosition, int scrollTop, AnimationDrawable animation) {
        this.parent = parent;
        this.clickPosition = clickPosition;
        this.scrollTop = scrollTop;
        this.animation = animation;
    }

    @Override
    public void onFailure(Exception e, String msg) {
        // 在这里 收到的操作是失败
        LogUtil.i(" 收到的语音的操作： fail    " + msg + "---" + "arg1:", e);
    }

    @Override
    public void onProgress(int progress) {
        // 在这里收到的是进度
        LogUtil.i("收到的语音的进度：" + progress);
    }

    @Override
    public void onSuccess(File result) {
        LogUtil.i("下载语音的位置：" + result);
        LogUtil.i("scrollPos:" + "我点击的位置" + clickPosition + "---scrollTop:" + scrollTop);
        LogUtil.i("sobot---555" + parent.extra);

        LogUtil.i("播放 我接受的语音文件的路径：" + result.toString());
        // 播放语音
        parent.adapter.playVoiceMessage(parent.position, result.toString(), animation, parent.holder.voiceImage, 0);
    }
}

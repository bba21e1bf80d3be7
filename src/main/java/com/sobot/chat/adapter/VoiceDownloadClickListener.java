/*
 * Plays a voice message that may first need downloading. A click starts the voice animation and
 * builds a file under the fixed /sdcard/Record/ directory from the stored file name. If the file
 * exists it is played directly; otherwise the URL is downloaded into it and VoiceDownloadCallback
 * plays it on success.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.utils.HttpManager;
import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;

import java.io.File;
import java.io.IOException;

final class VoiceDownloadClickListener implements View.OnClickListener {
    final ChatMessageAdapter.VoiceHolder holder;
    final String url;
    final String fileName;
    final String extra;
    final int position;
    final ChatMessageAdapter adapter;
    VoiceDownloadClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.VoiceHolder holder, String url, String fileName, String extra, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.url = url;
        this.fileName = fileName;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // 在这里要播放消息
        holder.voiceImage.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_voice_to_icon"));
        // The cast holds only if the drawable resource set just above is an animation list.
        final AnimationDrawable animation = (AnimationDrawable) holder.voiceImage.getDrawable();
        // 执行动画
        animation.start();
        LogUtil.i("下载语音动画的path:" + url);
        // These casts require the adapter's context to be the chat activity. Both values reach the
        // callback only for logging.
        final int clickPos = ((SobotChatActivity) adapter.context).clickPosition;
        final int scrollPos = ((SobotChatActivity) adapter.context).scrollPosition;
        LogUtil.i("voice path:/sdcard/Record/  " + url);
        File file = new File("/sdcard/Record/" + fileName);
        // A file name that resolves outside the record directory, such as "../x", stops the
        // animation and does nothing else.
        if (!isInRecordDir(file)) {
            animation.stop();
            return;
        }
        /**
         * 判断文件是否存在
         */
        if (!file.exists()) {
            // The file is the download target; playback waits for onSuccess.
            HttpManager.getInstance().download(url, file, new VoiceDownloadCallback(this, clickPos, scrollPos, animation));
        } else {
            // 播放
            adapter.playVoiceMessage(position, "/sdcard/Record/" + fileName, animation, holder.voiceImage, 0);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test. The trailing separator stops a sibling such as /sdcard/RecordX from matching. If
     * either path cannot be resolved, the method returns false.
     */
    private static boolean isInRecordDir(File file) {
        try {
            String base = new File("/sdcard/Record/").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Resets a voice message's UI when playback ends. It marks the message at the stored position as
 * not playing, stops the shared VoicePlayer, stops the animation and sets a still image that
 * depends on direction.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.VoicePlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final int position;
    final ChatMessageAdapter adapter;
    final AnimationDrawable animation;
    final int direction;
    final ImageView imageView;

    AudioCompletionListener(ChatMessageAdapter adapter, int position, AnimationDrawable animation, int to, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.animation = animation;
        direction = to;
        this.imageView = imageView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        // position is an index captured when the listener was built, so it must still refer to the
        // same message in dataList.
        adapter.dataList.get(position).isVoicePlaying = false;
        VoicePlayer.getInstance().stop();

        LogUtil.i("----语音播放完毕----");
        // 语音播放完毕，停止动画，修改动画背景
        animation.stop();
        // 0 selects the send-side frame and 1 the receive-side frame; any other value leaves the
        // stopped animation as it is. VoiceToClickListener and the download path pass 0, and the
        // two VoiceFrom listeners pass 1.
        if (direction == 0) {
            // 发出来的
            imageView.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_pop_voice_send_anime_3"));

        } else if (direction == 1) {
            // 接收的
            imageView.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_pop_voice_receive_anime_3"));
        }

    }
}

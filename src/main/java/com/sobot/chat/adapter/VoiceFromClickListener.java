/*
 * Plays an incoming voice message on click. It sets the from-icon animation on the holder's voice
 * image, marks the message at position as playing and starts the animation. It then asks the
 * adapter to play messageContent with direction 1, so completion shows the receive-side frame.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;

final class VoiceFromClickListener implements View.OnClickListener {
    final ChatMessageAdapter.VoiceHolder holder;

    final String messageContent;
    final int position;
    final ChatMessageAdapter adapter;

    VoiceFromClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.VoiceHolder holder, int position, String messageContent) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.messageContent = messageContent;
    }

    @Override
    public final void onClick(View v) {
        // 在这里要播放消息
        holder.voiceImage.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_voice_from_icon"));
        AnimationDrawable animation = (AnimationDrawable) holder.voiceImage.getDrawable();
        // The flag is set before playback starts, and AudioCompletionListener clears it when
        // playback ends.
        adapter.dataList.get(position).isVoicePlaying = true;
        // 执行动画
        animation.start();
        LogUtil.i("sobot---222" + messageContent);
        adapter.playVoiceMessage(position, messageContent, animation, holder.voiceImage, 1);
    }
}

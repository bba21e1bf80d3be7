/*
 * Plays an outgoing voice message on click. It sets the to-icon animation on the holder's image,
 * marks the message as playing and starts the animation. It then plays messageContent with
 * direction 0, so completion shows the send-side frame.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;

final class VoiceToClickListener implements View.OnClickListener {
    final ChatMessageAdapter.VoiceHolder holder;

    final String messageContent;
    final int position;
    final ChatMessageAdapter adapter;

    VoiceToClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.VoiceHolder holder, int position, String messageContent) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.messageContent = messageContent;
    }

    @Override
    public final void onClick(View v) {
        // 在这里要播放消息
        holder.voiceImage.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_voice_to_icon"));
        adapter.dataList.get(position).isVoicePlaying = true;
        // The cast needs the drawable set just above to be an animation list, or it throws
        // ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) holder.voiceImage.getDrawable();
        animation.start();
        LogUtil.i("sobot---222" + messageContent);
        adapter.playVoiceMessage(position, messageContent, animation, holder.voiceImage, 0);
    }
}

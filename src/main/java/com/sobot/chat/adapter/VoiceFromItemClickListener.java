/*
 * Plays a voice clip shown inside a text item. It sets the from-icon animation on the item's audio
 * picture, starts it and plays messageContent with direction 1. Unlike the other play listeners,
 * it does not set isVoicePlaying on the message.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.utils.LogUtil;
import com.sobot.chat.utils.ResourceUtils;

final class VoiceFromItemClickListener implements View.OnClickListener {
    final ChatMessageAdapter.TextHolder holder;
    final String messageContent;
    final int position;
    final ChatMessageAdapter adapter;

    VoiceFromItemClickListener(ChatMessageAdapter adapter, ChatMessageAdapter.TextHolder holder,
                               String messageContent, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.messageContent = messageContent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.audioPicture.setImageResource(ResourceUtils.getIdByName(adapter.context, "drawable", "sobot_voice_from_icon"));
        AnimationDrawable animation = (AnimationDrawable) holder.audioPicture.getDrawable();
        animation.start();
        LogUtil.i("sobot---222" + messageContent);
        adapter.playVoiceMessage(position, messageContent, animation, holder.audioPicture,
                1);

    }
}

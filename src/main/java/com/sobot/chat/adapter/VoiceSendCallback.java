/*
 * Resend action for a failed voice message. It sets voiceSendStatus to 1, refreshes the list, and
 * then asks the chat activity to send a hand-built JSON string holding the voice content, the id
 * and the duration.
 */
package com.sobot.chat.adapter;

import com.sobot.chat.activity.SobotChatActivity;

final class VoiceSendCallback implements ChatMessageAdapter.ResendCallback {
    final String messageContext;
    final String messageId;
    final String duration;
    final ChatMessageAdapter adapter;
    final int position;

    VoiceSendCallback(ChatMessageAdapter adapter, int position, String messageContext, String messageId,
                      String duration) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.messageContext = messageContext;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override
    public final void resend() {
        adapter.dataList.get(position).voiceSendStatus = 1;
        adapter.notifyDataSetChanged();
        if (adapter.context != null) {
            // 点击重新发送
            ((SobotChatActivity) adapter.context).sendMessage("{\"context\":\""
                    + messageContext + "\",\"id\":\""
                    + messageId + "\" ,\"duration\":\""
                    + duration + "\"}", 2, 3, "");
        }
    }
}

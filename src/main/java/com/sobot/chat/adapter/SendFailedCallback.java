/*
 * Resend action for a failed text message. It sets the message's sendStatus to 403, refreshes the
 * list, and then asks the chat activity to send the message again as a JSON payload that holds the
 * text and the id.
 */
package com.sobot.chat.adapter;

import com.sobot.chat.activity.SobotChatActivity;

import org.json.JSONObject;

final class SendFailedCallback implements ChatMessageAdapter.ResendCallback {
    final ChatMessageAdapter adapter;

    final int position;
    final String messageContext;
    final String messageId;

    SendFailedCallback(ChatMessageAdapter adapter, int position, String messageContext, String messageId) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.messageContext = messageContext;
        this.messageId = messageId;
    }

    @Override
    public final void resend() {
        adapter.dataList.get(position).sendStatus = 403;
        adapter.notifyDataSetChanged();
        if (adapter.context != null) {
            // 点击重新发送
            ((SobotChatActivity) adapter.context).sendMessage("{\"context\":"
                    + JSONObject.quote(messageContext) + ",\"id\":\""
                    + messageId + "\"}", 3, 3, "");
        }
    }
}

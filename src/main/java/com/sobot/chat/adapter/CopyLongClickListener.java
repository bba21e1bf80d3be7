/*
 * On a long press of an answer message, shows a copy popup for the answer text, but only when the
 * answer has no rich-more URL. Returning false leaves the event unconsumed, so the view's default
 * long-click handling may still run.
 */
package com.sobot.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sobot.chat.api.model.ChatMessage;

final class CopyLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final int position;
    CopyLongClickListener(ChatMessageAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final boolean onLongClick(View v) {
        ChatMessage chatMessage = adapter.dataList.get(position);
        if (TextUtils.isEmpty(chatMessage.answer.richmoreurl)) {
            ChatMessageAdapter.showCopyPopup(adapter, v, chatMessage.answer.msg);
        }
        return false;
    }
}

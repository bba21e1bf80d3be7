/*
 * A timer task that resends the message at the stored position with true as the last argument. The
 * message id and content are read when the task runs, on the timer's thread, not when it is
 * scheduled.
 */
package com.sobot.chat.adapter;

import java.util.TimerTask;

final class ResendMessageTask extends TimerTask {
    final ChatMessageAdapter adapter;
    final int position;
    ResendMessageTask(ChatMessageAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void run() {
        adapter.resendMessage(adapter.context, adapter.dataList.get(position).messageId,
                adapter.dataList.get(position).messageContent.content, true);
    }
}

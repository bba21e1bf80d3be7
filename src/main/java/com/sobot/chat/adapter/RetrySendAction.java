package com.sobot.chat.adapter;

/**
 * Resends through the adapter, never resetting the timer because resetTimer is fixed to false.
 */
final class RetrySendAction implements ChatMessageAdapter.ResendCallback {
    final String messageId;
    final String content;
    final boolean resetTimer;
    final ChatMessageAdapter adapter;
    RetrySendAction(ChatMessageAdapter adapter, String messageId, String content) {
        super();
        this.adapter = adapter;
        this.messageId = messageId;
        this.content = content;
        resetTimer = false;
    }

    @Override
    public final void resend() {
        // No list state is changed here; the adapter handles everything.
        adapter.resendMessage(adapter.context, messageId, content, resetTimer);
    }
}

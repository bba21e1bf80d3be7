package com.sobot.chat.adapter;

/**
 * Resends through the adapter, always as non-voice because isVoice is fixed to false.
 */
final class RetrySendAction implements ChatMessageAdapter.ResendCallback {
    final String messageContext;
    final String messageId;
    final boolean isVoice;
    final ChatMessageAdapter adapter;
    RetrySendAction(ChatMessageAdapter adapter, String messageContext, String messageId) {
        super();
        this.adapter = adapter;
        this.messageContext = messageContext;
        this.messageId = messageId;
        isVoice = false;
    }

    @Override
    public final void resend() {
        // No list state is changed here; the adapter handles everything.
        adapter.resendMessage(adapter.context, messageContext, messageId, isVoice);
    }
}

/*
 * Handles the resend dialog's buttons. Value 0 runs the resend callback and then dismisses the
 * dialog; every other value only dismisses it.
 */
package com.sobot.chat.adapter;

import com.sobot.chat.widget.ReSendDialog;

final class ResendDialogListener implements ReSendDialog.OnButtonClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.ResendCallback callback;
    final ReSendDialog dialog;

    ResendDialogListener(ChatMessageAdapter adapter, ChatMessageAdapter.ResendCallback callback, ReSendDialog dialog) {
        super();
        this.adapter = adapter;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int value) {
        if (value == 0) {
            callback.resend();
        }
        dialog.dismiss();
    }
}

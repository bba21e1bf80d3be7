// Stand-in for the Sobot customer-service chat SDK: copies a message's text from the long-press menu.
package com.sobot.chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

final class CopyTextClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String text;
    final PopupWindow popupWindow;

    CopyTextClickListener(ChatMessageAdapter adapter, String text, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.text = text;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        popupWindow.dismiss();
    }
}

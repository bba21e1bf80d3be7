/*
 * On click it logs the content and asks the hosting chat activity to connect. The adapter's
 * context must be that activity, or the cast throws ClassCastException.
 */
package com.sobot.chat.adapter;

import android.view.View;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.utils.LogUtil;

final class ConnectClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String content;

    ConnectClickListener(ChatMessageAdapter adapter, String content) {
        super();
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        LogUtil.i("发送连接---->" + content);
        ((SobotChatActivity) adapter.context).connect();
    }
}

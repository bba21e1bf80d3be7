// Stand-in for the Sobot customer-service chat SDK: the chat entry (callers' name a_2): a(context, info) opens the
// chat, a(context, mode, text) sets how the chat title shows.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.display.TitleType;
import com.sobot.chat.api.model.f;
import com.sobot.chat.utils.SpUtils;

public class a_2 {
    public static void a(Context context, f info) {
        Intent intent = new Intent(context, SobotChatActivity.class);
        intent.putExtra(SobotChatActivity.EXTRA_INFO, info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void a(Context context, TitleType mode, String text) {
        SpUtils.saveIntData(context, SobotChatActivity.SP_TITLE_MODE, mode.code);
        SpUtils.saveStringData(context, SobotChatActivity.SP_TITLE_TEXT, text);
    }
}

// Stand-in for the Sobot customer-service chat SDK: HTML helpers of the chat adapter.
package com.sobot.chat.utils;

import android.content.Context;

public final class HtmlTools {
    private final Context context;

    public HtmlTools(Context context) {
        this.context = context;
    }
}

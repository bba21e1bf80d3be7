// Stand-in for the Sobot customer-service chat SDK: view helpers.
package com.sobot.chat.utils;

import android.view.View;

public final class ViewUtils {
    @SuppressWarnings("deprecation")
    public static void clearBackground(View view) {
        if (view != null) {
            view.setBackgroundDrawable(null);
        }
    }
}

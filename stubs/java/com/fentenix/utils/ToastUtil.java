// Stand-in for the FenteNix pay/account SDK: short toasts.
package com.fentenix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    public static void showMessage(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showText(Context context, String msg) {
        showMessage(context, msg);
    }
}

// Stand-in for the Sobot customer-service chat SDK: a toast whose hiding can be posted (handler, hideRunnable).
package com.sobot.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class CustomToast {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Toast toast;
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };
    private final int duration;

    private CustomToast(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    /** duration in milliseconds. */
    public static CustomToast makeText(Context context, String text, int duration) {
        return new CustomToast(Toast.makeText(context, text, Toast.LENGTH_SHORT), duration);
    }

    public void show() {
        toast.show();
        handler.postDelayed(hideRunnable, duration);
    }
}

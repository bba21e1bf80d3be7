// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message): the push service is not rebuilt.
// Settings are kept; registration, enable/disable and alias calls answer that the service failed,
// on the main looper, as the SDK does when it cannot reach its server. No message is ever delivered
// (only a test may hand one to the app's handlers).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    static final String NO_SERVICE = "push service not available";

    private static PushAgent sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * Empty here. In the Umeng push SDK, each launched activity calls this so the push service can
     * count daily active users.
     */
    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setPushCheck(boolean check) {
    }

    /**
     * The Umeng SDK turns its own log output on or off here; this stub ignores the flag.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handlers the app set, for a test that delivers a message itself. */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void register(final IUmengRegisterCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NO_SERVICE);
            }
        });
    }

    public void enable(IUmengCallback callback) {
        fail(callback);
    }

    public void disable(IUmengCallback callback) {
        fail(callback);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        fail(callback);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        fail(callback);
    }

    private void fail(final IUmengCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NO_SERVICE);
            }
        });
    }

    private void fail(final UTrack.ICallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(false, NO_SERVICE);
            }
        });
    }
}

/*
 * Starts one StubServer for the whole run, on the first onCreate, and points the app's debug URL
 * at it before CApplication starts up. The static fields keep the server across the app instances
 * the runner creates for each test. On termination, it cancels every pending Volley request, both
 * in the shared RRVolley queue and in CApplication's private queue, and stops the latter.
 */
package com.braneren.rrmj.society.function.old.ui;

import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.stub.server.StubServer;

import com.android.volley.RequestQueue;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The app as started after the backend stand-in was saved as the server (MyServerActivity's
 * setting_debug_url). One stand-in serves the whole run, as the runner keeps the app's statics.
 */
public class StandInApplication extends CApplication {
    public static StubServer server;
    public static String serverUrl;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = new StubServer(StubServer.loadStore(null));
                serverUrl = server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Saved as MyServerActivity saves it. The settings object outlives each test's app in the
        // runner, so it is written through the settings themselves.
        AppSettings.init(this);
        // Set before super.onCreate, so the app's own startup already reads the server's URL.
        AppSettings.setDebugUrl(serverUrl);
        super.onCreate();
    }

    /**
     * The runner ends each test's app here. Requests still on their way are cancelled, so that no
     * answer of this test reaches the next test's main looper (RRVolley's queue outlives the app).
     */
    @Override
    public void onTerminate() {
        RRVolley.getInstance().getRequestQueue().cancelAll(request -> true);
        try {
            // The field is private to CApplication, so it is read through reflection; if it is
            // absent, every app end fails with IllegalStateException.
            Field own = CApplication.class.getDeclaredField("requestQueue");
            own.setAccessible(true);
            RequestQueue queue = (RequestQueue) own.get(this);
            if (queue != null) {
                queue.cancelAll(request -> true);
                queue.stop();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }
}

package com.braneren.rrmj.society.function.old.ui;

import android.content.Context;

import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.stub.server.StubServer;

import java.io.IOException;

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
        getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("setting_debug_url", serverUrl).commit();
        // The settings object outlives an app of an earlier test class: save through it, as MyServerActivity does.
        if (AppSettings.getInstance() != null) {
            AppSettings.setDebugUrl(serverUrl);
        }
        super.onCreate();
    }
}

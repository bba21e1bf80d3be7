package com.braneren.rrmj.society.function.old.ui;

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
        // Saved as MyServerActivity saves it. The settings object outlives each test's app in the
        // runner, so it is written through the settings themselves.
        AppSettings.init(this);
        AppSettings.setDebugUrl(serverUrl);
        super.onCreate();
    }
}

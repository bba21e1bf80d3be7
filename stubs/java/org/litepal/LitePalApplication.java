// Stand-in for LitePal's LitePalApplication (org.litepal): the Application the app's CApplication extends;
// it keeps the application context that DataSupport opens its SQLite database with.
package org.litepal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        // Before any instance exists this gives null, which DataSupport then passes on as the
        // database context, whereas LitePal throws a GlobalException.
        return sContext;
    }
}

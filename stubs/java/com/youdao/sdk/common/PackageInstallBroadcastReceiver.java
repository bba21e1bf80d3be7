// Stand-in for the Youdao native-ad SDK: hears app installs after an ad download (registered at run time).
package com.youdao.sdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PackageInstallBroadcastReceiver extends BroadcastReceiver {
    private static PackageInstallBroadcastReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new PackageInstallBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(registered, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

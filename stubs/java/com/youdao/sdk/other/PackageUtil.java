// Stand-in for the Youdao native-ad SDK: tells whether an app is installed.
package com.youdao.sdk.other;

import android.content.Context;
import android.content.pm.PackageManager;

final class PackageUtil {
    static boolean isInstalled(String packageName, Context context) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

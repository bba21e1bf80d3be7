// Stand-in for the FenteNix pay/account SDK: tells whether an app is installed.
package com.fentenix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtil {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Looks up PackageInfo through the context from ContextHolder, and gives this app's version name.
 * It falls back to an empty string when either the package or its version name is missing.
 */
package com.braneren.rrmj.society.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.braneren.rrmj.society.common.ui.ContextHolder;

/**
 * Version of an installed package, this app's by default.
 */
public class AppVersion {

    /** A null package name asks for this app's own package. Returns null when it is not installed. */
    public static PackageInfo getPackageInfo(String packageName) {
        Context context = ContextHolder.getContext();
        try {
            // Flags of 0 ask for the basic package info only, with no extra data such as
            // activities or signatures.
            return context.getPackageManager().getPackageInfo(
                    packageName == null ? context.getPackageName() : packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(null);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}

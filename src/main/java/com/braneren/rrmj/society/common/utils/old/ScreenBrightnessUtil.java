/*
 * Reads and writes the system brightness setting through the content resolver. A missing setting
 * reads as 0, and a write without the permission is dropped.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;
import android.provider.Settings;

/**
 * The system screen brightness, 0..255.
 */
public class ScreenBrightnessUtil {

    public static int getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static void saveBrightness(Context context, int brightness) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (SecurityException e) {
            // WRITE_SETTINGS not granted: the window's brightness still changes.
        }
    }
}

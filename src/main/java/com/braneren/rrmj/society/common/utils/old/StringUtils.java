/*
 * Formats a millisecond duration as a clock string.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.util.Locale;

public class StringUtils {

    /** A duration in milliseconds as "mm:ss", or "hh:mm:ss" from one hour. */
    public static String generateTime(long millis) {
        // Fractions of a second are dropped. Example: 3725000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, giving 01:02:05. 59999 ms gives 00:59.
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}

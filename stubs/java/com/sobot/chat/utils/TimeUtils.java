// Stand-in for the Sobot customer-service chat SDK: chat time formats. Times are "yyyy-MM-dd HH:mm:ss" text or
// seconds since the epoch as text.
package com.sobot.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** Seconds since the epoch (as text) in the given pattern; "" when not a number. */
    public static String formatSeconds(String seconds, String pattern) {
        try {
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(s * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /** A full time text in seconds since the epoch; 0 when it does not parse. */
    public static long toSeconds(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.getDefault()).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /** A time of today's chat as "HH:mm". */
    public static String formatChatTime(String time, String unused) {
        return formatSeconds("" + toSeconds(time), "HH:mm");
    }

    /** A voice duration ("mm:ss" or seconds) in whole seconds. */
    public static String formatVoiceTime(String duration) {
        if (duration == null) {
            return "0";
        }
        try {
            int colon = duration.indexOf(':');
            if (colon >= 0) {
                return String.valueOf(Integer.parseInt(duration.substring(0, colon).trim()) * 60
                        + Integer.parseInt(duration.substring(colon + 1).trim()));
            }
            return String.valueOf(Math.round(Double.parseDouble(duration.trim())));
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}

/*
 * Formats server time text for display in a pattern the caller chooses, using the Chinese locale
 * both to parse and to format.
 */
package com.braneren.rrmj.society.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for display.
 */
public class DateUtils {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    /**
     * time is a server time: epoch milliseconds as digits, or a "yyyy-MM-dd HH:mm:ss" text. Text
     * that is neither comes back unchanged.
     */
    public static String formatDate(String time, String format) {
        if (time == null) {
            return "";
        }
        Date date;
        // Any run of digits is taken as epoch milliseconds. A run too large for a long makes
        // parseLong throw NumberFormatException.
        if (time.matches("\\d+")) {
            date = new Date(Long.parseLong(time));
        } else {
            try {
                // A new formatter per call means no SimpleDateFormat is shared. parse accepts text
                // that only begins with a matching date and ignores the rest.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            } catch (ParseException e) {
                return time;
            }
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}

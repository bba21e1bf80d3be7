package com.braneren.rrmj.society.common.utils;

import android.text.TextUtils;

import java.util.Locale;

public class StringUtils {

    /** Counts of ten thousand or more are shown in units of 万 with one decimal, e.g. 12345 -> 1.2万. */
    public static String changeMonthUnit(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            double value = Double.parseDouble(count);
            if (value >= 10000) {
                return String.format(java.util.Locale.CHINA, "%.1f万", value / 10000);
            }
            return String.valueOf((long) value);
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** True for null, empty, and the text "null". */
    public static boolean isStringNull(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /** Text of any value; null gives "". */
    public static String asString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A title for a label: null gives "", the rest is trimmed. */
    public static String format(String s) {
        return s == null ? "" : s.trim();
    }

    /** Text for a TextView; null gives "". */
    public static String safeText(String s) {
        return s == null ? "" : s;
    }

    /** Text for a TextView; null and the text "null" give "". */
    public static String toDisplayText(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /** An id that came through a double ("12.0") back to its integer text ("12"). */
    public static String formatId(String id) {
        if (id != null && id.endsWith(".0")) {
            return id.substring(0, id.length() - 2);
        }
        return id;
    }

    /** Counts from ten thousand up are shown in 万 with one decimal: 12345 -> "1.2万". */
    public static String formatCount(long count) {
        if (count >= 10000) {
            return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }

    public static String formatCount(String count) {
        if (isEmpty(count)) {
            return "0";
        }
        try {
            return formatCount((long) Double.parseDouble(count));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** Cuts s to at most max characters, ending a cut text with suffix. null gives "". */
    public static String truncate(String s, int max, String suffix) {
        if (s == null) {
            return "";
        }
        if (s.length() <= max) {
            return s;
        }
        return s.substring(0, max) + suffix;
    }
}

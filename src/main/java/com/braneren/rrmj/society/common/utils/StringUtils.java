package com.braneren.rrmj.society.common.utils;

import android.text.TextUtils;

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
}

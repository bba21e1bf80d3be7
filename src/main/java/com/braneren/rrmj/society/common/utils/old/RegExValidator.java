/*
 * Null-safe checks of strings against precompiled email and all-digit patterns.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.util.regex.Pattern;

public class RegExValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** True when s is made of digits only (not empty). */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }
}

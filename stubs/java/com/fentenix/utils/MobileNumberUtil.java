// Stand-in for the FenteNix pay/account SDK: checks a mainland China mobile number (11 digits, 13x-19x).
package com.fentenix.utils;

import java.util.regex.Pattern;

public final class MobileNumberUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}

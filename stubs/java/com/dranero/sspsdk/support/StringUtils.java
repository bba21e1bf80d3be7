// Stand-in for the dranero SSP ad SDK's missing parts: the empty-string check.
package com.dranero.sspsdk.support;

public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

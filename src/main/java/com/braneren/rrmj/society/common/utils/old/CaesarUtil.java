package com.braneren.rrmj.society.common.utils.old;

/**
 * Caesar cipher: letters and digits are shifted by KEY places within their own range.
 */
public class CaesarUtil {
    private static final int KEY = 3;

    public static String caesarEncryption(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                out.append((char) ('a' + (c - 'a' + KEY) % 26));
            } else if (c >= 'A' && c <= 'Z') {
                out.append((char) ('A' + (c - 'A' + KEY) % 26));
            } else if (c >= '0' && c <= '9') {
                out.append((char) ('0' + (c - '0' + KEY) % 10));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}

/*
 * Hashes text with MD5 or SHA-1 through MessageDigest and renders the bytes as hex.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex digests of UTF-8 text.
 */
public class SimpleMD5 {

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            // A null text throws at getBytes before any hashing happens.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte into 0..255, so it prints as two digits.
                // For example, byte -1 gives ff and byte 10 gives 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

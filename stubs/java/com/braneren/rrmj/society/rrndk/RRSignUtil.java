// Stand-in for the product's native request signer (package rrndk, a JNI library that is not in the
// repo): the Authentication header is the SHA-256 hex of token, request path and the device's
// ANDROID_ID, joined with '&'.
package com.braneren.rrmj.society.rrndk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RRSignUtil {

    private RRSignUtil() {
    }

    public static String getSignString(String token, String path, Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String text = token + "&" + path + "&" + device;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

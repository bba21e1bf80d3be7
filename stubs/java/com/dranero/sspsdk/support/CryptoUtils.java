// Stand-in for the dranero SSP ad SDK's missing parts: the SSP request encoding (DES, hex) and MD5 signs.
package com.dranero.sspsdk.support;

import com.dranero.sspsdk.log.LogUtils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request encoding of the SSP protocol: the "q" parameter is DES (ECB, PKCS5 padding) of the
 * UTF-8 text, keyed by the first 8 bytes of the key (zero-filled when shorter), written as
 * lower-case hex; signs are lower-case hex MD5.
 */
public class CryptoUtils {
    private static final String TAG = "CryptoUtils";

    public static String desEncrypt(String data, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            return toHex(cipher.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "加密失败：" + e);
            return "";
        }
    }

    public static String md5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "md5失败：" + e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}

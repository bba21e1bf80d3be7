/*
 * Hashes a string with MD5 and returns the digest as uppercase hex: 32 characters for the 16-byte
 * digest. AppDownloader uses it to name its files.
 */
package com.youdao.sdk.other;

import java.security.MessageDigest;

public final class Md5Utils {

    public static final String md5(String message) {
        char[] digits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
        };
        try {
            // getBytes uses the platform's default charset, so non-ASCII input can hash
            // differently under different defaults.
            byte[] messageBytes = message.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(messageBytes);
            byte[] digestBytes = md.digest();
            int digestLength = digestBytes.length;
            /* 每个字节用16进制表示的话，使用两个字符，所以生成的十六进制数的字符串长度是2倍的直接倍数长。*/
            char result[] = new char[digestLength * 2];
            int i, j;
            j = 0;
            for (i = 0; i < digestLength; i++) {
                byte uberByte = digestBytes[i];
                // Writes the high nibble, then the low one. For example, byte 0xA7 (-89) gives 'A'
                // then '7'; the mask after the unsigned shift drops the sign-extended bits.
                result[j++] = digits[uberByte >>> 4 & 0xf];
                result[j++] = digits[uberByte & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

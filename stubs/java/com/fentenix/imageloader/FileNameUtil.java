// Stand-in for the FenteNix pay/account SDK: the cache file name of an image URL (MD5 of the URL).
package com.fentenix.imageloader;

import java.security.MessageDigest;

final class FileNameUtil {
    static String fromUrl(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}

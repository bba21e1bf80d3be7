// Stand-in for the FenteNix pay/account SDK: box decorations and chunking for long log messages.
package com.fentenix.log.dump;

import java.util.ArrayList;
import java.util.List;

public final class DumpUtils {
    private static final int CHUNK = 3072;

    public static String decoration(int kind) {
        switch (kind) {
            case 1:
                return "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";
            case 2:
                return "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";
            case 3:
                return "\u2551 ";
            case 4:
                return "\u2551 [";
            case 5:
                return "] ";
            default:
                return "";
        }
    }

    public static List<String> splitMessage(String msg) {
        List<String> chunks = new ArrayList<String>();
        for (int i = 0; i < msg.length(); i += CHUNK) {
            chunks.add(msg.substring(i, Math.min(msg.length(), i + CHUNK)));
        }
        return chunks;
    }
}

// Stand-in for the FenteNix pay/account SDK: debug logging, written through Log2.
package com.fentenix.debug;

import com.fentenix.log.Log2;

public final class DebugLog {
    public static void debugText(String tag, String msg) {
        Log2.debugText(tag, msg);
    }
}

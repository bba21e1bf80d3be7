// Stand-in for the FenteNix pay/account SDK: debug logging, written through LogUtils.
package com.fentenix.debug;

import com.fentenix.log.LogUtils;

public final class DebugLog {
    public static void debugText(String tag, String msg) {
        LogUtils.debugText(tag, msg);
    }
}

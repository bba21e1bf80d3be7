// Stand-in for the FenteNix pay/account SDK: records an event; there is no statistics service, the event is logged.
package com.fentenix.utils;

import com.fentenix.log.Log2;

import java.util.Map;

public final class StatisticsUtil {
    public static void onEvent(String event, Map<String, String> params) {
        Log2.debugText("StatisticsUtil", event + (params == null ? "" : " " + params));
    }
}

// Stand-in for the FenteNix pay/account SDK: records an event; there is no statistics service, the event is logged.
package com.fentenix.utils;

import com.fentenix.log.LogUtils;

import java.util.Map;

public final class StatisticsUtil {
    public static void onEvent(String event, Map<String, String> params) {
        LogUtils.debugText("StatisticsUtil", event + (params == null ? "" : " " + params));
    }
}

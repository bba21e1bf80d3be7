// Stand-in for the Youdao native-ad SDK: the data of one served ad (callers' name e): its values by key
// and its impression tracker URL.
package com.youdao.sdk.nativeads;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<String, Object> values = new HashMap<String, Object>();
    private String impressionTracker;

    public Object a(String key) {
        return values.get(key);
    }

    public String i() {
        return impressionTracker;
    }
}

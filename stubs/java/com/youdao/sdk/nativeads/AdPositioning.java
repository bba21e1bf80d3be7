// Stand-in for the Youdao native-ad SDK: where ads go in a list.
package com.youdao.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public final class AdPositioning {
    public static final class ClientPositioning {
        public final List<Integer> positions = new ArrayList<Integer>();
        public int interval;
    }
}

// Stand-in for the Youdao native-ad SDK: ad request parameters (callers' name j; built by j.a_2).
package com.youdao.sdk.nativeads;

import java.util.EnumSet;

public class j {
    public final String keywords;
    public final EnumSet<?> desiredAssets;

    j(a_2 builder) {
        this.keywords = builder.a;
        this.desiredAssets = builder.b;
    }

    /** Builder: a = keywords, b = the wanted assets; a() builds. */
    public static final class a_2 {
        public String a;
        public EnumSet<?> b;

        public j a() {
            return new j(this);
        }
    }
}

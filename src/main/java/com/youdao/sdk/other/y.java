/*
 * Callback that starts a request for the given string and context, sending its outcome to a z
 * built from the stored string and listener; every failure path reports an empty ad response to
 * the listener.
 */
package com.youdao.sdk.other;

import android.content.Context;

import com.youdao.sdk.nativeads.g;
import com.youdao.sdk.nativeads.q;

final class y implements az.a_2 {
    private final String a;
    private final q.b_2 b;

    y(String str, q.b_2 listener) {
        this.a = str;
        this.b = listener;
    }

    @Override
    public final void a(String str, Context context) {
        com.youdao.sdk.nativeads.o.a_2 request = new com.youdao.sdk.nativeads.o.a_2(context, str, new z(context, this.a, this.b));
        // An exception while starting the request is reported to the listener instead of
        // propagating.
        try {
            request.n();
        } catch (Exception e) {
            this.b.onNativeFail(g.EMPTY_AD_RESPONSE);
        }
    }

    @Override
    public final void a() {
        this.b.onNativeFail(g.EMPTY_AD_RESPONSE);
    }
}

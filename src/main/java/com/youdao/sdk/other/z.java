/*
 * Receives an ad-data request's outcome: on success it puts the data in an h, with tracking values
 * in a map, and hands it to the listener; on failure it forwards the error code unchanged.
 */
package com.youdao.sdk.other;

import android.content.Context;

import com.youdao.sdk.nativeads.b_2;
import com.youdao.sdk.nativeads.e;
import com.youdao.sdk.nativeads.g;
import com.youdao.sdk.nativeads.h;
import com.youdao.sdk.nativeads.q;

import java.util.HashMap;
import java.util.Map;

final class z implements b_2.a_2 {
    private final Context a;
    private final String b;
    private final q.b_2 c;

    z(Context context, String adUnitId, q.b_2 listener) {
        this.a = context;
        this.b = adUnitId;
        this.c = listener;
    }

    @Override
    public final void a(e adData) {
        Map<String, Object> hashMap = new HashMap<>();
        // Map keys are the w fields of l's IMPRESSION_URL and CLICKTHROUGH_URL; the click value is
        // read from the ad data under "clktracker".
        hashMap.put(l.IMPRESSION_URL.w, adData.i());
        hashMap.put(l.CLICKTHROUGH_URL.w, adData.a("clktracker"));
        this.c.onNativeLoad(new h(this.a, this.b, adData, new aa(this), hashMap));
    }

    @Override
    public final void a(g errorCode) {
        this.c.onNativeFail(errorCode);
    }
}

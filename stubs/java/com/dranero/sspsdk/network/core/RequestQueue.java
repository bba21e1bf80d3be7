// Stand-in for the dranero SSP ad SDK's missing parts: the SDK's Volley request queue.
package com.dranero.sspsdk.network.core;

import com.android.volley.Cache;
import com.android.volley.Network;

/**
 * The SDK's request queue (Volley's), made and started by EmarVolley.
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}

// Stand-in for the dranero SSP ad SDK's missing parts: makes the SDK's Volley request queue.
package com.dranero.sspsdk.network.tools;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dranero.sspsdk.network.core.RequestQueue;

import java.io.File;

/**
 * Makes the SDK's Volley request queue.
 */
public class EmarVolley {
    // 磁盘缓存目录，在应用的缓存目录下
    private static final String CACHE_DIR = "sspsdk_volley";

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}

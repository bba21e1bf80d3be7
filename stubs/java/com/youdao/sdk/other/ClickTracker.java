// Stand-in for the Youdao native-ad SDK: keeps the state of clicked download ads.
package com.youdao.sdk.other;

import android.content.Context;

import com.youdao.sdk.nativeads.h;

import java.util.HashMap;
import java.util.Map;

public final class ClickTracker {
    /** A clicked download ad. state: 0 failed/none, 1 downloading, 2 done, 3 stopped, 4 cancelled. */
    public static class AdConfig {
        public h nativeAd;
        public String bid;
        public String downloadUrl;
        public int state;
        public int totalSize;
        public int downloadedSize;
        public int networkMode;
        String title;
        String slotId;
        String variantId;

        public String getTitle() {
            return title;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getVariantId() {
            return variantId;
        }

        public String getUniqueKey() {
            return downloadUrl;
        }

        public boolean isDownloading() {
            return state == 1;
        }

        public boolean isCanceled() {
            return state == 4;
        }
    }

    private static final ClickTracker instance = new ClickTracker();
    private final Map<String, AdConfig> configs = new HashMap<String, AdConfig>();

    public static ClickTracker getInstance() {
        return instance;
    }

    public synchronized void update(Context context, AdConfig config) {
        configs.put(config.getUniqueKey(), config);
    }
}

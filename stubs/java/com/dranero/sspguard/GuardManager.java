// Stand-in for the dranero SSP ad SDK's missing parts: the guard module SdkManager starts; init has nothing to start.
package com.dranero.sspguard;

import android.content.Context;

/**
 * The SSP SDK's guard module, started by SdkManager on a worker thread. Its own work is not in
 * the sources, so init has nothing to start.
 */
public class GuardManager {
    private static final GuardManager instance = new GuardManager();

    private GuardManager() {
    }

    public static GuardManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}

// Stand-in for the Youdao native-ad SDK: forwards interstitial events as broadcasts.
package com.youdao.sdk.nativeads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class InterstitialForwardingBroadcastReceiver extends BroadcastReceiver {
    public static void broadcastAction(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

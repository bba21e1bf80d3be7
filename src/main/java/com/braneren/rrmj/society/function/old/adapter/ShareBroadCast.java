/*
 * Reads the "data" string extra of each broadcast it receives into a local variable.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShareBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
    }
}

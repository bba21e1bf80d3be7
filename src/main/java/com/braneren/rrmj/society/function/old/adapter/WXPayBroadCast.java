/*
 * Receiver whose onReceive only reads the "data" string extra from the incoming intent into a
 * local variable.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WXPayBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("data");
    }

}

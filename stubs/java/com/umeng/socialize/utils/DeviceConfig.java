// Stand-in for the Umeng share SDK's DeviceConfig (com.umeng.socialize.utils): holds the application
// context, set when UMShareAPI.get is called.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}

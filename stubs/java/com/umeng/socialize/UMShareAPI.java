// Stand-in for the Umeng share/OAuth SDK's UMShareAPI (com.umeng.socialize): third-party sign-in is not
// rebuilt. Authorizing and fetching a profile answer onCancel on the main looper, as the SDK does when the
// user backs out of the platform's sign-in; deleting an authorization (none is ever stored) completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        DeviceConfig.context = context.getApplicationContext();
        return sInstance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        cancel(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        cancel(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /**
     * Empty here. In the Umeng SDK, the activity's onActivityResult must pass its results on
     * through this method so that a platform's sign-in or share result reaches the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void cancel(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform, action);
            }
        });
    }
}

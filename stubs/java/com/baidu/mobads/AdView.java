// Stand-in for the Baidu ad SDK's banner AdView (com.baidu.mobads): the SDK starts loading when the view
// is built; the stand-in serves no ad and answers the listener's onAdFailed on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    /**
     * Empty here; the Baidu SDK keeps this app id for its ad requests.
     */
    public static void setAppSid(Context context, String appSid) {
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the AK (360) ad SDK's NativeAd (com.ak.android.engine.nav): one native ad. The stand-in
// serves none.
package com.ak.android.engine.nav;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public interface NativeAd {
    JSONObject getContent();

    void onAdClick(Activity activity, View view);

    void onAdShowed(View view);
}

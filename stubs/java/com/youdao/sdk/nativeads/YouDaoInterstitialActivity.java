// Stand-in for the Youdao native-ad SDK: the full-screen ad screen. No ad is served: it shows nothing
// and closes when its image is clicked.
package com.youdao.sdk.nativeads;

import android.app.Activity;

public class YouDaoInterstitialActivity extends Activity {
    public void onImageClicked() {
        finish();
    }
}

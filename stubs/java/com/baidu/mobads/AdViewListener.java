// Stand-in for the Baidu ad SDK's AdViewListener (com.baidu.mobads).
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}

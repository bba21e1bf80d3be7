// Stand-in for the Youdao native-ad SDK: a source of ad positions.
package com.youdao.sdk.nativeads;

public interface PositioningSource {
    interface Listener {
        void onLoad(AdPositioning.ClientPositioning positioning);
    }

    void loadPositions(String adUnitId, Listener listener);
}

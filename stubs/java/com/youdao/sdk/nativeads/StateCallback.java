// Stand-in for the Youdao native-ad SDK: hears a state change.
package com.youdao.sdk.nativeads;

public interface StateCallback {
    void onStateChanged(boolean changed);
}

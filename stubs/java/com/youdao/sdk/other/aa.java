// Stand-in for the Youdao native-ad SDK: the ad's event listener handed to the native response (callers' name aa).
package com.youdao.sdk.other;

public final class aa {
    final z owner;

    aa(z owner) {
        this.owner = owner;
    }
}

// Stand-in for the Youdao native-ad SDK: why no ad came (callers' name g; role NativeErrorCode).
package com.youdao.sdk.nativeads;

public enum g {
    EMPTY_AD_RESPONSE
}

// Stand-in for the Baidu ad SDK's NativeErrorCode (com.baidu.mobad.feeds).
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}

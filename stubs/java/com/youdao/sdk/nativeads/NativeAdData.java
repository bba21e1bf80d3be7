// Stand-in for the Youdao native-ad SDK: what a native ad offers.
package com.youdao.sdk.nativeads;

import com.youdao.sdk.other.AbstractNativeAd;

import java.util.Map;
import java.util.Set;

public interface NativeAdData {
    String getTitle();

    String getSourceInfo();

    String getText();

    Set<String> getTags();

    String getIconUrl();

    String getImageUrl();

    String getClickUrl();

    String getCallToAction();

    Double getStarRating();

    int getTimeout();

    Object getExtra(String key);

    Map<String, Object> getExtras();

    boolean isClickable();

    boolean hasVideo();

    void setListener(AbstractNativeAd.NativeAdCallback callback);
}

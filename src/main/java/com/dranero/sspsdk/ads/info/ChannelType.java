/*
 * Pairs each ad channel with an integer code and a short string prefix, read through getValue and
 * getMessage; the codes are 4, 5, 6 and 9, so they are not contiguous indices.
 */
package com.dranero.sspsdk.ads.info;

/**
 * 渠道商类型
 */
public enum  ChannelType {
    // 默认
    DEFAULT_TYPE(4, "ssp__"),

    // Q媒体
    QQ_CHANNEL_TYPE(5, "ssp_q__"),

    // 百度
    BAIDU_CHANNEL_TYPE(6, "ssp_bd__"),

    AK360_CHANNEL_TYPE(9, "ssp_ak__");

    private int value;
    private String message;

    ChannelType(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getValue() {
        return this.value;
    }

}

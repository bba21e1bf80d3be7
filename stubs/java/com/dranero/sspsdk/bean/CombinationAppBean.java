// Stand-in for the dranero SSP ad SDK's missing parts: an aggregated app id (channel to app id).
package com.dranero.sspsdk.bean;

/**
 * 聚合应用id：渠道(ch)对应的应用id(key)
 */
public class CombinationAppBean {
    private String ch;
    private String key;

    public String getCh() {
        return ch;
    }

    public String getKey() {
        return key;
    }
}

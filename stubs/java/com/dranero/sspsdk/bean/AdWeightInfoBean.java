// Stand-in for the dranero SSP ad SDK's missing parts: one channel of an ad place (platform, its ad place id, ad type).
package com.dranero.sspsdk.bean;

/**
 * 广告位的一个渠道：平台(4 ssp, 5 Q媒体, 6 百度, 9 ak360)、渠道的广告位id和广告类型
 */
public class AdWeightInfoBean {
    private int platform;
    private String id;
    private int type;

    public int getPlatform() {
        return platform;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}

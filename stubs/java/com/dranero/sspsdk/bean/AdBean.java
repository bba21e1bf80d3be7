// Stand-in for the dranero SSP ad SDK's missing parts: the ad request's (getad) answer.
package com.dranero.sspsdk.bean;

import java.util.List;

/**
 * 广告请求(getad)返回的数据
 */
public class AdBean extends BasicRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String message;
        // 广告列表
        private List<AdInfoBean> adList;
        // 默认广告，其他渠道都失败时使用
        private List<AdInfoBean> defaultAd;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<AdInfoBean> getAdList() {
            return adList;
        }

        public List<AdInfoBean> getDefaultAd() {
            return defaultAd;
        }
    }
}

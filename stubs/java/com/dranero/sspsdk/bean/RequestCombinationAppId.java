// Stand-in for the dranero SSP ad SDK's missing parts: the app id list request's (getkeys) answer.
package com.dranero.sspsdk.bean;

import java.util.List;

/**
 * 应用id列表(getkeys)返回的数据
 */
public class RequestCombinationAppId extends BasicRequestBean {
    private List<CombinationAppBean> data;

    public List<CombinationAppBean> getData() {
        return data;
    }
}

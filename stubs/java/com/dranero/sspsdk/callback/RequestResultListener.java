// Stand-in for the dranero SSP ad SDK's missing parts: the network request callback.
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.bean.BasicRequestBean;

/**
 * 网络请求的回调。失败时result为服务器返回的数据，没有时为null
 */
public interface RequestResultListener<T extends BasicRequestBean> {
    void onRequestSuccess(T result);

    void onRequestFailed(Exception e, T result);
}

// Stand-in for the dranero SSP ad SDK's missing parts: the ad callback the app implements.
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.bean.AdNativeInfoBean;

import java.util.List;

/**
 * 广告回调，由应用层实现
 */
public interface AdListener {
    void onDataLoadSuccess(List<AdNativeInfoBean> list);

    void onDataLoadAdFailed(int code, String message);

    void onAdViewShow();

    void onAdViewClick();

    void onAdClose();
}

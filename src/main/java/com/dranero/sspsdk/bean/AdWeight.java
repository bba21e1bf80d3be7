/*
 * Models the response of the remote ad configuration request. It holds a status string, an error
 * code, a message and a time, plus the AdWeightInfoBean entries in data and the placement settings
 * in customize. getStatus and setStatus override BasicRequestBean's versions and use this class's
 * own status field.
 */
package com.dranero.sspsdk.bean;

import java.util.List;

/**
 * 远程加载接口返回的广告配置信息(起始)
 */

public class AdWeight extends BasicRequestBean {
    private List<AdWeightInfoBean> data;
    private String msg;
    private String time;
    private int error_code;
    private String status;
    private AdPlaceConfigBean customize;

    public List<AdWeightInfoBean> getData() {
        return data;
    }

    public void setData(List<AdWeightInfoBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public AdPlaceConfigBean getCustomize() {
        return customize;
    }

    public void setCustomize(AdPlaceConfigBean customize) {
        this.customize = customize;
    }

    /**
     * Includes status, data, msg, time and error_code but not customize; data is printed through
     * each element's own toString.
     */
    @Override
    public String toString() {
        return "AdWeight{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", error_code=" + error_code +
                '}';
    }
}

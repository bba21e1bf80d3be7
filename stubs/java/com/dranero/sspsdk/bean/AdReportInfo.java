// Stand-in for the dranero SSP ad SDK's missing parts: one ad's report state.
package com.dranero.sspsdk.bean;

/**
 * 一个广告的上报状态
 */
public class AdReportInfo {
    // 是否已上报展现
    private boolean reportPv;

    public boolean isReportPv() {
        return reportPv;
    }

    public void setReportPv(boolean reportPv) {
        this.reportPv = reportPv;
    }
}

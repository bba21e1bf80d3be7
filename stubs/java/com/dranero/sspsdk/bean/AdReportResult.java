// Stand-in for the dranero SSP ad SDK's missing parts: the report request's answer.
package com.dranero.sspsdk.bean;

/**
 * 上报请求返回的数据
 */
public class AdReportResult extends BasicRequestBean {
}

// Stand-in for the dranero SSP ad SDK's missing parts: the download-finished notice.
package com.dranero.sspsdk.callback;

/**
 * 下载完成的通知
 */
public interface DownloadFinishNotifyListener {
    void notifyDownloadFinish();
}

package com.dranero.sspsdk.callback;

/**
 * 下载完成的通知
 */
public interface DownloadFinishNotifyListener {
    void notifyDownloadFinish();
}

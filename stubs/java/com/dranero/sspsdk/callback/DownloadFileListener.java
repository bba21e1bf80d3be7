// Stand-in for the dranero SSP ad SDK's missing parts: the callback when a download task ends.
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.network.download.DownloadInfo;

/**
 * 下载任务结束的回调
 */
public interface DownloadFileListener {
    void notifyDownloadError(DownloadInfo downloadInfo);

    void notifyDownloadFinish(DownloadInfo downloadInfo);
}

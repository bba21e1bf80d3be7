/*
 * Wraps one DownloadVideoParcel as the EventBus event that DownloadDataUtils posts after a parcel
 * is updated or deleted.
 */
package com.braneren.rrmj.society.common.download;

import com.braneren.rrmj.society.common.db.DownloadVideoParcel;

/**
 * 下载服务EventBus
 */
public final class DownloadParcelEvent {
    private DownloadVideoParcel videoParcel;

    public DownloadParcelEvent(DownloadVideoParcel videoParcel) {
        this.videoParcel = videoParcel;
    }

}

/*
 * Wraps one DownloadManager2 enqueue call so it can be posted to any thread or executor. The task
 * is fixed at construction, and each run call enqueues it again.
 */
package com.braneren.rrmj.society.common.download;

/**
 * Runnable that enqueues one captured task with DownloadManager2 when run.
 */
public final class DownloadTaskRunnable implements Runnable {
    final DownloadTaskModle modle;

    public DownloadTaskRunnable(DownloadTaskModle downloadTaskModle) {
        this.modle = downloadTaskModle;
    }

    @Override
    public final void run() {
        DownloadManager2.getInstance().enqueue(this.modle);
    }
}

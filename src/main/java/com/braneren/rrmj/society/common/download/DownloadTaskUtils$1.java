package com.braneren.rrmj.society.common.download;

/**
 * Runnable that enqueues one captured task with DownloadManager2 when run.
 */
public final class DownloadTaskUtils$1 implements Runnable {
    final DownloadTaskModle val$modle;

    public DownloadTaskUtils$1(DownloadTaskModle downloadTaskModle) {
        this.val$modle = downloadTaskModle;
    }

    @Override
    public final void run() {
        DownloadManager2.getInstance().enqueue(this.val$modle);
    }
}

/*
 * Handles callbacks from the sequential m3u8 segment queue built by FileDownloadService and
 * advances the parcel that currently has status 1. Completion, error and warning callbacks act
 * only when the task's listener is the service's current downloadQueue, so tasks from earlier
 * queues are ignored. A finished segment under 1024 bytes fails the whole parcel. Otherwise
 * completeCount and a rounded percentage are saved, and once completeCount reaches childCount the
 * playlist is parsed again, rewritten to local paths and handed to checkDownloadComplete. A
 * segment that fails for a reason other than lack of space is cancelled and restarted as a
 * standalone task whose listener repeats the same counting.
 */
package com.braneren.rrmj.society.common.download;

import android.content.ContentValues;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.io.File;
import java.math.BigDecimal;

import org.litepal.crud.DataSupport;

/**
 * m3u8分段下载的监听
 */
final class M3u8SegmentListener extends ForwardingDownloadListener {
    /**
     * Gives access to the shared downloadQueue field and to the service's package-level methods
     * for finishing or failing a parcel.
     */
    final FileDownloadService service;

    /**
     * Receives the service's previous downloadQueue value and passes it to the superclass
     * constructor.
     */
    M3u8SegmentListener(FileDownloadService service, FileDownloadListener queueSetListener) {
        super(queueSetListener);
        this.service = service;
    }

    /**
     * Only forwards to the superclass; the parcel's state does not change during retries.
     */
    @Override protected void retry(BaseDownloadTask task, Throwable e, int retryTimes, int soFarBytes) {
        super.retry(task, e, retryTimes, soFarBytes);
        if (task.getListener() == service.downloadQueue) {
            // 错误重试
            new StringBuilder("createM3U8Listener-retry-").append(task.getFilename());
        }
    }

    @Override protected void completed(final BaseDownloadTask task) {
        if (task.getListener() != service.downloadQueue) {
            return;
        }
        String taskFileName = task.getFilename();// 取index
        // The index comes from the file name set when the segment was queued; for example id7.ts
        // gives 7. The tag set on the task is not read.
        String count = taskFileName.substring(taskFileName.indexOf("id") + 2, taskFileName.indexOf(".ts"));
        int index = Integer.valueOf(count);
        new StringBuilder("createM3U8Listener-completed-path-").append(task.getPath());
        // The parcel is found by its status 1 rather than carried with the task.
        final DownloadVideoParcel parcel = service.getDownloadingParcel();
        if (parcel != null) {
            File file = new File(task.getPath());
            // A segment under 1024 bytes is treated as a bad response. All downloads pause, the
            // file is deleted, and the parcel goes into the same failed state (status 4, action
            // 172) as a failed URL lookup.
            if (FileSizeUtils.getDirSizeB(file) < 1024) {// 已经下载完的大小小于1k
                new StringBuilder("createM3U8Listener-completed-size is too small-").append(FileSizeUtils.getDirSizeB(file));
                FileDownloader.getImpl().pauseAll();
                DownloadDataUtils.deleteRecursively(file);// 删除文件
                ToastUtils.showShort(service.getApplicationContext(), "下载地址失败，继续其他下载");
                parcel.setDownloadStatus(4);
                parcel.setAction(172);
                DownloadDataUtils.updateParcelStatus(parcel);
                if (parcel != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("action", parcel.getAction());
                        DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
                service.cancelDownloadTask(parcel);
                service.startNextDownload();
            } else {
                String currentKey = task.getPath();
                currentKey = currentKey.substring(0, currentKey.lastIndexOf('/'));
                currentKey = currentKey.substring(currentKey.lastIndexOf('/') + 1);// 获取父目录名
                // Only segments whose parent folder is named tvkey.episode, the default localKey
                // from onStartCommand, are counted, so a segment of another parcel does not
                // advance this one.
                if (currentKey.equals(parcel.getTvkey() + "." + parcel.getEpisode())) {
                    // A fresh download always counts. A reused file counts only if index + 1 is
                    // above the current count; for example a reused id4.ts counts when
                    // completeCount is 4 or less.
                    if (!task.isReusedOldFile()) {
                        parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                        new StringBuilder("createM3U8Listener-completed-getCompleteCount-").append(parcel.getCompleteCount());
                    } else if (index + 1 > parcel.getCompleteCount()) {
                        parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                        new StringBuilder("createM3U8Listener-old_completed-getCompleteCount-").append(parcel.getCompleteCount());
                    }
                    // For example, 3 of 8 segments give 37.5, saved as 38 after HALF_UP rounding.
                    // A childCount of 0 with a positive count gives infinity and is saved as 0.
                    double downloadProgress = 100 * (parcel.getCompleteCount() / (double) parcel.getChildCount());
                    if (Double.isInfinite(downloadProgress)) {
                        parcel.setDownloadProgress(0);
                    } else {
                        parcel.setDownloadProgress(new BigDecimal(downloadProgress).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue());
                    }
                    if (parcel != null) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("downloadProgress", parcel.getDownloadProgress());
                            values.put("completeCount", parcel.getCompleteCount());
                            DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                            DownloadDataUtils.postParcelEvent(parcel);
                        } catch (Exception ex) {
                            ex.getMessage();
                        }
                    }
                    boolean downAll = false;
                    new StringBuilder("checkEndAll-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                    // The playlist is parsed again here because writeLocalM3u8 needs AllLineToList
                    // and HttpLineToList filled. If parsing fails, the parcel stays unfinished.
                    if (parcel.getChildCount() == parcel.getCompleteCount()) {// 全部完成
                        downAll = true;
                        DownloadVideoParcel parsedParcel = service.parseM3u8File(parcel);
                        if (parsedParcel == null) {
                            downAll = false;
                        } else {
                            FileDownloadService.writeLocalM3u8(parsedParcel);
                            service.checkDownloadComplete(parsedParcel);
                        }
                    }
                    if (!downAll) {
                        new StringBuilder("createM3U8Listener-finish-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                        // If the last index (childCount - 1) completes but the parcel is not
                        // finished, startDownload fetches the playlist and its segments again.
                        if (index == parcel.getChildCount() - 1) {
                            service.startDownload(parcel);// 尝试下载
                        }
                    }
                }
            }
        }
    }

    /**
     * An out-of-space error fails the parcel with status 4 and action 172 and moves on to the next
     * one. Any other error cancels the segment's queued task and starts a standalone task for the
     * same URL and id<index>.ts path.
     */
    @Override protected void error(BaseDownloadTask task, Throwable e) {
        if (task.getListener() != service.downloadQueue) {
            return;
        }
        if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
            ToastUtils.showShort(service.getApplicationContext(), "储存空间不足");
        }
        new StringBuilder("createM3U8Listener-error-").append(task.getFilename());
        String taskFileName = task.getFilename();// 取index
        String count = taskFileName.substring(taskFileName.indexOf("id") + 2, taskFileName.indexOf(".ts"));
        final int index = Integer.valueOf(count);
        final DownloadVideoParcel parcel = service.getDownloadingParcel();
        if (parcel != null) {
            if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                ToastUtils.showShort(service.getApplicationContext(), "储存空间不足");
                ToastUtils.showShort(service.getApplicationContext(), "下载地址失败，继续其他下载");
                parcel.setDownloadStatus(4);
                parcel.setAction(172);
                DownloadDataUtils.updateParcelStatus(parcel);
                if (parcel != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("action", parcel.getAction());
                        DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
                service.cancelDownloadTask(parcel);
                service.startNextDownload();
            } else {
                // index is 0-based, as in the file name, and so matches the segment's position in
                // HttpLineToList.
                FileDownloader.getImpl().create(parcel.HttpLineToList.get(index)).setPath(parcel.getLocalPath() + "id" + index + ".ts", false).cancel();// 先取消原任务
                FileDownloader.getImpl().create(parcel.HttpLineToList.get(index)).setPath(parcel.getLocalPath() + "id" + index + ".ts", false).setListener(new ForwardingDownloadListener(null) {
                    // Repeats the queue listener's completion counting without the 1024-byte
                    // check. This task's callbacks are not filtered by downloadQueue because the
                    // task has its own listener.
                    @Override protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        new StringBuilder("createM3U8Listener-completed-").append(task.getFilename());
                        final DownloadVideoParcel parcel = service.getDownloadingParcel();
                        if (parcel != null) {
                            String currentKey = task.getPath();
                            currentKey = currentKey.substring(0, currentKey.lastIndexOf('/'));
                            currentKey = currentKey.substring(currentKey.lastIndexOf('/') + 1);// 获取父目录名
                            if (currentKey.equals(parcel.getTvkey() + "." + parcel.getEpisode())) {
                                if (!task.isReusedOldFile()) {
                                    parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                                    new StringBuilder("createM3U8Listener-completed-getCompleteCount-").append(parcel.getCompleteCount());
                                } else if (index + 1 > parcel.getCompleteCount()) {
                                    parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                                    new StringBuilder("createM3U8Listener-old_completed-getCompleteCount-").append(parcel.getCompleteCount());
                                }
                                double downloadProgress = 100 * (parcel.getCompleteCount() / (double) parcel.getChildCount());
                                if (Double.isInfinite(downloadProgress)) {
                                    parcel.setDownloadProgress(0);
                                } else {
                                    parcel.setDownloadProgress(new BigDecimal(downloadProgress).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue());
                                }
                                if (parcel != null) {
                                    try {
                                        ContentValues values = new ContentValues();
                                        values.put("downloadProgress", parcel.getDownloadProgress());
                                        values.put("completeCount", parcel.getCompleteCount());
                                        DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                                        DownloadDataUtils.postParcelEvent(parcel);
                                    } catch (Exception ex) {
                                        ex.getMessage();
                                    }
                                }
                                boolean downAll = false;
                                new StringBuilder("checkEndAll-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                                if (parcel.getChildCount() == parcel.getCompleteCount()) {// 全部完成
                                    downAll = true;
                                    DownloadVideoParcel parsedParcel = service.parseM3u8File(parcel);
                                    if (parsedParcel == null) {
                                        downAll = false;
                                    } else {
                                        FileDownloadService.writeLocalM3u8(parsedParcel);
                                        service.checkDownloadComplete(parsedParcel);
                                    }
                                }
                                if (!downAll) {
                                    new StringBuilder("createM3U8Listener-finish-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                                    if (index == parcel.getChildCount() - 1) {
                                        service.startDownload(parcel);// 尝试下载
                                    }
                                }
                            }
                        }
                    }

                    // A second failure of the same segment fails the whole parcel. Here parcel is
                    // the one captured when the first error happened.
                    @Override protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                            ToastUtils.showShort(service.getApplicationContext(), "储存空间不足");
                        }
                        ToastUtils.showShort(service.getApplicationContext(), "下载地址失败，继续其他下载");
                        parcel.setDownloadStatus(4);
                        parcel.setAction(172);
                        DownloadDataUtils.updateParcelStatus(parcel);
                        if (parcel != null) {
                            try {
                                ContentValues values = new ContentValues();
                                values.put("action", parcel.getAction());
                                DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }
                        service.cancelDownloadTask(parcel);
                        service.startNextDownload();
                    }
                }).start();// 重新下载失败的分段
            }
        }
    }

    /**
     * Only builds a log string for tasks of the current queue; it does not change the parcel's
     * state.
     */
    @Override protected void warn(BaseDownloadTask task) {
        if (task.getListener() != service.downloadQueue) {
            return;
        }
        new StringBuilder("createM3U8Listener-warn-").append(task.getFilename());
    }
}

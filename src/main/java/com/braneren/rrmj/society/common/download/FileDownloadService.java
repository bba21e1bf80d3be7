/*
 * Runs a background service that downloads video parcels one at a time and keeps their state both
 * in LitePal rows and in an in-memory map keyed by URL. onStartCommand fills in each parcel's key,
 * folder and file name, merges it into the map through updateParcelMap, and then dispatchAction
 * starts, queues, pauses or deletes it according to its action code. Starting goes through
 * startDownload, which first resolves "RRMJ"-prefixed URLs with VideoFindPlayUrlTask, and then
 * through realStartDownload, which hands the URL to FileDownloader. A plain file is finished by
 * checkDownloadComplete, while an m3u8 playlist is parsed and its segments are fetched in order
 * under M3u8SegmentListener, which shares the downloadQueue field and calls back into this
 * service. Pause, delete and failure paths, and completion while parcels remain, call
 * startNextDownload, which starts another parcel only when none has status 1.
 */
package com.braneren.rrmj.society.common.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.crud.DataSupport;

public class FileDownloadService extends Service implements StorageConstants {
    // 分段队列的下载监听
    FileDownloadListener downloadQueue;
    // 下载单个任务 url
    private List<VideoFindPlayUrlTask> playUrlTasks = new ArrayList<>();
    // 数据库缓存
    private ConcurrentHashMap<String, DownloadVideoParcel> downloadParcels = new ConcurrentHashMap<>();
    // 网络监听
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            if (!AppSettings.getInstance().isNotWifiDownload()) {
                if (NetworkUtil.getCurrentNetworkType(context) == NetworkUtil.CM) {
                    DownloadVideoParcel downloadingParcel = getDownloadingParcel();// 如果当前有下载中的视频
                    if (downloadingParcel != null) {
                        downloadingParcel.setDownloadStatus(2);// 标识停止
                        DownloadDataUtils.updateParcelStatus(downloadingParcel);// 更新数据库
                    }
                    // pauseAll also halts m3u8 segment queues, which have no single task belonging
                    // to the parcel.
                    FileDownloader.getImpl().pauseAll();//停止所有的下载
                }
            }
        }
    };

    /**
     * The map is filled from the database before the receiver is registered, so the receiver's
     * lookup of the downloading parcel sees the restored rows.
     */
    @Override public void onCreate() {
        super.onCreate();
        // 从数据库读取未完成的任务
        List<DownloadVideoParcel> data = DownloadDataUtils.queryUnfinishedParcels();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {// 以url为键缓存
                // Parcels sharing a URL overwrite each other, so only the last one per URL stays
                // cached.
                downloadParcels.put(data.get(i).getUrl(), data.get(i));
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);// 注册网络监听
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads a parcelable list under "key_parcel_list" and handles each entry in order. Every
     * return is START_NOT_STICKY, so the system does not recreate a killed service with a null
     * intent.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        List<DownloadVideoParcel> list = intent.getParcelableArrayListExtra("key_parcel_list");
        for (DownloadVideoParcel downData : list) {
            new StringBuilder("onStartCommand-downData-").append(downData);
            if (downData != null) {// 初始化
                if (TextUtils.isEmpty(downData.getLocalKey())) {// 唯一标识
                    // The key is tvkey + "." + episode; for example tvkey 123 and episode 4 give
                    // "123.4". M3u8SegmentListener matches segment folder names against this same
                    // form.
                    downData.setLocalKey(downData.getTvkey() + "." + downData.getEpisode());
                }
                if (TextUtils.isEmpty(downData.getLocalPath())) {// 路径
                    // The default folder is <save path>/RRMJ/download/<seasonId>/<localKey>/. It
                    // ends with a slash because file names are appended to it directly.
                    downData.setLocalPath(AppSettings.getSavePath() + "/RRMJ/download/" + downData.getSeasonId() + "/" + downData.getLocalKey() + "/");
                }
                // Every incoming parcel starts as a plain .mp4. startDownload switches it to .m3u8
                // only after the resolved URL turns out to be a playlist.
                downData.setM3u8File(false);
                downData.setFileName(downData.getLocalKey() + ".mp4");

                DownloadVideoParcel parcel = updateParcelMap(downData);// 更新视频对象
                dispatchAction(parcel);
            } else {// 数据空了
                // A null entry ends the loop, so later parcels in the same list are not
                // dispatched.
                return START_NOT_STICKY;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Returns the instance that later steps should act on. A parcel that matches no cached
     * localKey and no cached URL is saved with status 0, posted as an event and returned
     * unchanged. Otherwise the first cached entry with the same tvkey takes the incoming URL and
     * action and is re-keyed under that URL.
     */
    private DownloadVideoParcel updateParcelMap(DownloadVideoParcel param) {
        if (param == null) {
            return null;
        }
        DownloadVideoParcel paramParcel = null;
        if (param != null) {
            // Matches by localKey first, because the same episode can arrive with a URL that
            // differs from the cached one; the cached copy adopts the new URL.
            for (DownloadVideoParcel parcel : downloadParcels.values()) {
                if (parcel.getLocalKey().equals(param.getLocalKey())) {
                    parcel.setUrl(param.getUrl());
                    paramParcel = parcel;
                    break;
                }
            }
        }
        if (paramParcel == null && !downloadParcels.containsKey(param.getUrl())) {// 如果缓存容器里面没有这个对象,就添加进去存数据库
            DownloadVideoParcel downData = param;
            new StringBuilder("updateMapData-save-").append(downData.getFileName()).append("-action-").append(downData.getAction());
            downData.setDownloadStatus(0);
            downloadParcels.put(downData.getUrl(), downData);
            if (downData != null) {
                try {
                    downData.save();
                    DownloadDataUtils.postParcelEvent(downData);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            return downData;
        } else {// 改动作
            DownloadVideoParcel mapData;
            // Removing keys while iterating is allowed here because the map is a
            // ConcurrentHashMap. Entries with a null tvkey are dropped from the map, and the
            // incoming parcel's row is deleted.
            for (String key : downloadParcels.keySet()) {
                mapData = downloadParcels.get(key);
                if (mapData.getTvkey() != null) {
                    if (mapData.getTvkey().equals(param.getTvkey())) {
                        if (!key.equals(param.getUrl())) {
                            mapData.setUrl(param.getUrl());
                            DownloadDataUtils.updateParcelUrl(param);
                            new StringBuilder("updateMapData--mapData.update-url==").append(param.getUrl());
                            new StringBuilder("updateMapData-mapData-update-ur-").append(mapData.getFileName()).append("-action-").append(mapData.getAction());
                        }
                        mapData.setAction(param.getAction());
                        downloadParcels.remove(key);
                        downloadParcels.put(param.getUrl(), mapData);
                        return mapData;
                    }
                } else {
                    downloadParcels.remove(key);
                    DownloadDataUtils.deleteParcel(param);
                }
            }
            // Reached only when no cached entry shares the tvkey; it falls back to the entry
            // stored under the incoming URL and gives it the new action.
            mapData = downloadParcels.get(param.getUrl());
            mapData.setAction(param.getAction());
            new StringBuilder("updateMapData-changeAction-").append(mapData.getFileName()).append("-action-").append(mapData.getAction());
            return mapData;
        }
    }

    /**
     * Action 168 or 169 starts the parcel if no parcel has status 1; otherwise the parcel is
     * marked status 5, unless it is the running one. Action 172 cancels the parcel if it is
     * running and sets status 2. Action 167 cancels it if running and removes it from the map and
     * the database. Pause and delete then call startNextDownload, and any other code does nothing.
     */
    private void dispatchAction(DownloadVideoParcel parcel) {
        new StringBuilder("checkActionToDownloadOperate-filename").append(parcel.getFileName()).append("-action-").append(parcel.getAction());
        DownloadVideoParcel downloadingParcel;
        switch (parcel.getAction()) {
            case 168:
            case 169:// 开始或者继续下载
                downloadingParcel = getDownloadingParcel();
                if (downloadingParcel == null) {// 如果没正在下载的
                    parcel.setDownloadStatus(1);
                    // The status is also set on the map's instance in case it is a different
                    // object from parcel. This lookup needs an entry under parcel's current URL.
                    downloadParcels.get(parcel.getUrl()).setDownloadStatus(1);
                    DownloadDataUtils.updateParcelStatus(parcel);
                    // Status 1 has to be set before startDownload. Later listeners find this
                    // parcel through getDownloadingParcel, and realStartDownload's completed()
                    // ignores the parcel unless its status is 1.
                    startDownload(parcel);
                } else {// 有正在下载的
                    if (!isCurrentDownloading(parcel)) {// 不是正在下载的设置为等待下载
                        parcel.setDownloadStatus(5);
                        downloadParcels.get(parcel.getUrl()).setDownloadStatus(5);
                        DownloadDataUtils.updateParcelStatus(parcel);
                    }
                }
                break;
            case 172:// 暂停
                if (isCurrentDownloading(parcel)) {// 是正在下载的停止
                    cancelDownloadTask(parcel);
                }
                parcel.setDownloadStatus(2);
                downloadParcels.get(parcel.getUrl()).setDownloadStatus(2);
                DownloadDataUtils.updateParcelStatus(parcel);
                startNextDownload();
                break;
            case 167:// 删除
                if (isCurrentDownloading(parcel)) {// 是正在下载的停止
                    cancelDownloadTask(parcel);
                }
                downloadParcels.remove(parcel.getUrl());
                DownloadDataUtils.deleteParcel(parcel);
                startNextDownload();
                break;
        }
    }

    /**
     * Returns the first cached parcel with status 1, or null. dispatchAction sets status 1 only
     * when this returns null.
     */
    final DownloadVideoParcel getDownloadingParcel() {
        for (String key : downloadParcels.keySet()) {
            DownloadVideoParcel parcel = downloadParcels.get(key);
            if (parcel.getDownloadStatus() == 1) {
                return parcel;
            }
        }
        return null;
    }

    /**
     * Compares by localKey rather than URL, so a parcel whose URL was replaced is still recognised
     * as the running one.
     */
    private boolean isCurrentDownloading(DownloadVideoParcel downData) {
        if (downData != null) {
            DownloadVideoParcel parcel = getDownloadingParcel();
            if (parcel != null && downData.getLocalKey().equals(parcel.getLocalKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A URL starting with "RRMJ" is not fetched directly. VideoFindPlayUrlTask first looks up a
     * playable URL, and on success the parcel is re-keyed, switched to .m3u8 with completeCount 0
     * if the URL is a playlist, and passed to realStartDownload. Any failure marks it status 4
     * with action 172, cancels it and moves on to the next parcel.
     */
    final void startDownload(final DownloadVideoParcel parcel) {

        new StringBuilder("startDownloadCheckURL-name-").append(parcel.getLocalKey()).append("-url-").append(parcel.getUrl());
        if (parcel.getUrl().startsWith("RRMJ")) {// 根据标识获取m3u8的链接再开始下载
            // The request parameters depend on whether seasonId equals tvkey: if so the lookup is
            // by video id, otherwise by episode and season with the user's token, and the last
            // constructor argument carries the same test.
            VideoFindPlayUrlTask playUrlTask = new VideoFindPlayUrlTask(getApplicationContext(), new Handler(), "FileDownloadService" + parcel.getLocalKey(), new IVolleyCallBackImp() {
                @Override public void onResponseSuccess(Object response) {
                    TvPlayParcelUpdate parcelUpdate = (TvPlayParcelUpdate) response;
                    // An empty resolved URL goes through onResponseFail, so it gets the same
                    // failure handling as a failed request.
                    if (!TextUtils.isEmpty(parcelUpdate.getM3u8ParcelUpdate().getUrl())) {
                        DownloadVideoParcel downData = parcel;
                        // The entry is removed under the old key before the URL changes; the put
                        // below stores it under the new one.
                        downloadParcels.remove(downData.getUrl());
                        downData.setUrl(parcelUpdate.getM3u8ParcelUpdate().getUrl());
                        if (CommonUtils.isM3U8FileURL(downData.getUrl())) {
                            downData.setM3u8File(true);
                            downData.setFileName(downData.getLocalKey() + ".m3u8");
                            // The segment count restarts at 0 because a new playlist is about to
                            // be downloaded and parsed.
                            downData.setCompleteCount(0);
                            if (downData != null) {
                                try {
                                    ContentValues values = new ContentValues();
                                    values.put("m3u8File", downData.isM3u8File());
                                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", downData.getLocalKey());
                                    DownloadDataUtils.postParcelEvent(downData);
                                } catch (Exception ex) {
                                    ex.getMessage();
                                }
                            }
                        }
                        downloadParcels.put(parcel.getUrl(), downData);
                        DownloadDataUtils.updateParcelUrl(downData);
                        realStartDownload(downData);
                    } else {
                        onResponseFail(null);
                    }
                }

                @Override public void onResponseError(Exception error) {
                    ToastUtils.showShort(getApplicationContext(), "下载地址失败，继续其他下载");
                    // Status 4 with action 172 leaves the parcel in a paused, failed state.
                    // cancelDownloadTask and startNextDownload then move on to the next parcel.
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
                    cancelDownloadTask(parcel);
                    startNextDownload();
                }

                @Override public void onResponseFail(String response) {
                    ToastUtils.showShort(getApplicationContext(), "下载地址失败，继续其他下载");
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
                    cancelDownloadTask(parcel);
                    startNextDownload();
                }
            }, parcel.getSeasonId().equals(parcel.getTvkey()) ? RrmjApiParams.getFindM3u8ByVideoIdParam(parcel.getTvkey(), parcel.getDownloadQuality()) : RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(parcel.getTvkey(), parcel.getSeasonId() + "", parcel.getDownloadQuality(),
                    UserConfig.getInstance().token), parcel.getSeasonId().equals(parcel.getTvkey()));
            playUrlTask.exceute();
            // Kept so that onDestroy can cancel the lookup if it is still pending.
            playUrlTasks.add(playUrlTask);
        } else {// 直接下载
            realStartDownload(parcel);
        }
    }

    /**
     * Creates one FileDownloader task for the parcel's URL, written to localPath + fileName with
     * up to 5 automatic retries. On completion a plain file is checked by checkDownloadComplete,
     * while an .m3u8 file is parsed and its segments are queued. Progress is saved here only for
     * plain files, because M3u8SegmentListener counts m3u8 progress per segment.
     */
    private void realStartDownload(final DownloadVideoParcel parcel) {
        new StringBuilder("realStartDownload-name-").append(parcel.getLocalKey()).append("-url-").append(parcel.getUrl());
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(parcel.getUrl());
        downloadTask.setAutoRetryTimes(5);
        downloadTask.setPath(parcel.getLocalPath() + parcel.getFileName(), false).setListener(new ForwardingDownloadListener(null) {

            @Override protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // A parcel that was paused or stopped (any status other than 1) before the
                // transfer finished is left alone.
                if (parcel.getDownloadStatus() != 1) {
                    return;
                }
                if (!parcel.isM3u8File()) {
                    checkDownloadComplete(parcel);
                } else {// m3u8文件
                    DownloadVideoParcel videoParcel;
                    videoParcel = parseM3u8File(parcel);
                    // If parsing fails, the parcel's row is deleted and the download restarts from
                    // the parcel's current URL.
                    if (videoParcel == null) {
                        DownloadDataUtils.deleteParcel(parcel);
                        startDownload(parcel);
                    } else {// 开始下载里面的分段视频
                        // The field has to be set before the queue set is built, because
                        // FileDownloadQueueSet attaches this listener to every task, and segment
                        // callbacks compare against the field.
                        downloadQueue = new M3u8SegmentListener(FileDownloadService.this, downloadQueue);
                        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadQueue);
                        List<BaseDownloadTask> tasks = new ArrayList<>();
                        for (int i = 0; i < videoParcel.HttpLineToList.size(); i++) {
                            BaseDownloadTask segmentTask = FileDownloader.getImpl().create(videoParcel.HttpLineToList.get(i));
                            segmentTask.setAutoRetryTimes(5);
                            // Segment i is saved as id<i>.ts in the parcel folder, tagged i + 1;
                            // for example the third URL becomes id2.ts with tag 3.
                            // M3u8SegmentListener reads the index back from this file name, and
                            // writeLocalM3u8 uses the same names.
                            tasks.add(segmentTask.setTag(Integer.valueOf(i + 1)).setPath(videoParcel.getLocalPath() + "id" + i + ".ts", false));
                        }
                        queueSet.disableCallbackProgressTimes();
                        queueSet.setAutoRetryTimes(1);
                        // Segments download one after another with no progress callbacks, so
                        // completions follow playlist order and the last index marks the end of
                        // the queue.
                        queueSet.downloadSequentially(tasks);
                        queueSet.start();
                    }
                }
            }

            @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                if (!parcel.isM3u8File()) {// 视频才用这个下载监听更新数据
                    new StringBuilder("startDownloadCheckURL-getSpeed-").append(task.getSpeed()).append("KB/s");
                    parcel.setFileLength(totalBytes);
                    // The value is a percentage; for example 512 of 2048 bytes gives 25.0. The
                    // cast to double stops the division from truncating to 0.
                    parcel.setDownloadProgress(100 * (soFarBytes / (double) (totalBytes)));// 设置进度
                    ContentValues values = new ContentValues();
                    values.put("downloadProgress", parcel.getDownloadProgress());
                    // Progress and length are saved in two separate row updates, each followed by
                    // its own event.
                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    DownloadDataUtils.postParcelEvent(parcel);
                    ContentValues lengthValues = new ContentValues();
                    lengthValues.put("fileLength", Double.valueOf(parcel.getFileLength()));// 改变文件大小
                    DataSupport.updateAll(DownloadVideoParcel.class, lengthValues, "localKey = ?", parcel.getLocalKey());
                    DownloadDataUtils.postParcelEvent(parcel);
                }
            }

            @Override protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                // An HTTP error is taken as an expired URL. The URL is looked up again with the
                // same parameters as in startDownload, and a new non-m3u8 URL is saved and passed
                // back through startDownload.
                if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadHttpException) {// URL失效,重新获取地址
                    ToastUtils.showShort(getApplicationContext(), "下载地址过期，重新开始下载");
                    VideoFindPlayUrlTask playUrlTask = new VideoFindPlayUrlTask(getApplicationContext(), new Handler(), "FileDownloadService" + parcel.getLocalKey(), new IVolleyCallBackImp() {
                        @Override public void onResponseSuccess(Object response) {
                            TvPlayParcelUpdate parcelUpdate = (TvPlayParcelUpdate) response;
                            // Only a non-m3u8 result restarts the parcel here. An m3u8 result
                            // marks it failed.
                            if (!CommonUtils.isM3U8FileURL(parcelUpdate.getM3u8ParcelUpdate().getUrl())) {
                                parcel.setUrl(parcelUpdate.getM3u8ParcelUpdate().getUrl());
                                DownloadDataUtils.updateParcelUrl(parcel);
                                startDownload(parcel);
                            } else {
                                onResponseFail(null);
                            }
                        }

                        @Override public void onResponseError(Exception error) {
                            ToastUtils.showShort(getApplicationContext(), "下载地址失败，继续其他下载");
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
                            cancelDownloadTask(parcel);
                            startNextDownload();
                        }

                        @Override public void onResponseFail(String response) {
                            ToastUtils.showShort(getApplicationContext(), "下载地址失败，继续其他下载");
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
                            cancelDownloadTask(parcel);
                            startNextDownload();
                        }
                    }, parcel.getSeasonId().equals(parcel.getTvkey()) ? RrmjApiParams.getFindM3u8ByVideoIdParam(parcel.getTvkey(), parcel.getDownloadQuality()) : RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(parcel.getTvkey(), parcel.getSeasonId() + "", parcel.getDownloadQuality
                            (), UserConfig.getInstance().token), parcel.getSeasonId().equals(parcel.getTvkey()));
                    playUrlTask.exceute();
                    playUrlTasks.add(playUrlTask);
                } else {
                    // An out-of-space error shows an extra message and then follows the same
                    // failure path as any other error.
                    if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                        ToastUtils.showShort(getApplicationContext(), "储存空间不足");
                    }
                    ToastUtils.showShort(getApplicationContext(), "下载地址失败，继续其他下载");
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
                    cancelDownloadTask(parcel);
                    startNextDownload();
                }
            }
        }).start();
    }

    /**
     * A plain file is cancelled by building a task with the same URL and path, which targets the
     * running one. An m3u8 parcel has many segment tasks, so every download is paused instead.
     */
    static void cancelDownloadTask(DownloadVideoParcel parcel) {
        if (!parcel.isM3u8File()) {
            FileDownloader.getImpl().create(parcel.getUrl()).setPath(parcel.getLocalPath() + parcel.getFileName(), false).cancel();
        } else {
            FileDownloader.getImpl().pauseAll();
        }
    }

    /**
     * The parcel counts as done when FileSizeUtils.getDirSize reports more than 1 for its folder.
     * It then leaves the map with status 3, completeCount equal to childCount and progress 100
     * saved, and the service either stops itself when the map is empty or starts the next parcel.
     * Otherwise the action is reset to 169 and the parcel is dispatched again.
     */
    final void checkDownloadComplete(DownloadVideoParcel downData) {
        if (FileSizeUtils.getDirSize(new File(downData.getLocalPath())) > 1) {
            downloadParcels.remove(downData.getUrl());
            downData.setDownloadStatus(3);
            downData.setCompleteCount(downData.getChildCount());// 下载进度
            downData.setDownloadProgress(100);
            if (downData != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("downloadStatus", downData.getDownloadStatus());
                    values.put("completeCount", downData.getChildCount());
                    values.put("downloadProgress", downData.getDownloadProgress());
                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", downData.getLocalKey());
                    DownloadDataUtils.postParcelEvent(downData);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            if (downloadParcels.size() == 0) {
                stopSelf();
            } else {
                startNextDownload();
            }
        } else {// 文件大小低于标准的,重新下载
            downData.setAction(169);
            downData = updateParcelMap(downData);
            // Status 2 is set before dispatch so that getDownloadingParcel no longer returns this
            // parcel and the 169 action can start it again.
            downData.setDownloadStatus(2);
            dispatchAction(downData);
        }
    }

    /**
     * Does nothing while a parcel has status 1. Otherwise it takes the first row from
     * DownloadDataUtils.queryFinishedParcels, sets action 168 and runs it through updateParcelMap
     * and dispatchAction.
     */
    final void startNextDownload() {
        if (getDownloadingParcel() == null) {
            List<DownloadVideoParcel> finishedList = DownloadDataUtils.queryFinishedParcels();
            if (finishedList != null && finishedList.size() > 0) {
                finishedList.get(0).setAction(168);
                dispatchAction(updateParcelMap(finishedList.get(0)));
            }
        }
    }

    /**
     * Reads the downloaded playlist as UTF-8. Every line goes into AllLineToList, and each
     * non-empty line not starting with "#EXT" is also made absolute and added to HttpLineToList.
     * childCount becomes the number of those URL lines, and any exception returns null.
     */
    final DownloadVideoParcel parseM3u8File(DownloadVideoParcel parcel) {
        try {
            DownloadDataUtils.makeDirectory(parcel.getLocalPath());// 调用时就创建目录吧
            File fileInfo = new File(parcel.getLocalPath() + parcel.getFileName());
            InputStreamReader read = new InputStreamReader(new FileInputStream(fileInfo), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt;
            String relativeUrl;
            parcel.AllLineToList.clear();
            parcel.HttpLineToList.clear();
            String httpUrl = parcel.getUrl();
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (lineTxt.length() > 0 && !(lineTxt.startsWith("#EXT"))) {
                    String hostUrl = httpUrl.replace("http://", "").replace("HTTP://", "").replace("https://", "").replace("HTTPS://", "");// 去掉协议头的m3u8地址
                    String scheme = httpUrl.toLowerCase().startsWith("https://") ? "https://" : "http://";
                    if (!(lineTxt.startsWith("http://") || lineTxt.startsWith("https://"))) {// 不是http相对路径
                        // A line starting with "/" keeps only the host part of the playlist URL;
                        // for example /seg/1.ts gives host/seg/1.ts.
                        if (lineTxt.startsWith("/")) { // 绝对路径
                            int Index = hostUrl.indexOf("/");
                            if (Index == -1) {
                                relativeUrl = hostUrl + lineTxt;
                            } else {
                                relativeUrl = hostUrl.substring(0, Index) + lineTxt;
                            }
                        } else { // 相对路径
                            // Any other line replaces the playlist's file name; for example
                            // seg1.ts gives host/a/seg1.ts.
                            int Index = hostUrl.lastIndexOf("/");
                            if (Index == -1) {
                                relativeUrl = hostUrl + "/" + lineTxt;
                            } else {
                                relativeUrl = hostUrl.substring(0, Index + 1) + lineTxt;
                            }
                        }
                        // The scheme put back is https only if the playlist URL used https;
                        // otherwise it is http.
                        lineTxt = scheme + relativeUrl;
                    }
                    parcel.HttpLineToList.add(lineTxt);
                    parcel.AllLineToList.add(lineTxt);
                } else {
                    parcel.AllLineToList.add(lineTxt);
                }
            }
            new StringBuilder("readM3U8DescFile-childCount").append(parcel.HttpLineToList.size());
            parcel.setChildCount(parcel.HttpLineToList.size());
            if (parcel != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("childCount", parcel.getChildCount());
                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    DownloadDataUtils.postParcelEvent(parcel);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            // The parcel is put again under its current URL so the map holds this instance with
            // its lists filled.
            downloadParcels.put(parcel.getUrl(), parcel);
            read.close();
            bufferedReader.close();
        } catch (IOException e) {
            new StringBuilder("readM3U8DescFile-IOException-").append(e.toString());
            return null;
        } catch (Exception e) {
            new StringBuilder("readM3U8DescFile-Exception-").append(e.toString());
            return null;
        }
        return parcel;
    }

    /**
     * Rewrites the playlist file in place so it points at local segments. The n-th line starting
     * with "http" in AllLineToList becomes localPath + "id" + n + ".ts", and every other line is
     * copied, each followed by a newline. With two segment URLs, for example, the first becomes
     * .../id0.ts and the second .../id1.ts. It must run after parseM3u8File, which fills both
     * lists and makes relative lines absolute.
     */
    static void writeLocalM3u8(DownloadVideoParcel parcel) {
        int httpCount = 0;
        List<String> downList = new ArrayList<>();
        for (int i = 0; i < parcel.HttpLineToList.size(); i++) {
            downList.add(i, parcel.getLocalPath() + "id" + i + ".ts");
        }
        StringBuffer fileStr = new StringBuffer();
        for (int k = 0; k < parcel.AllLineToList.size(); k++) {
            if (httpCount < parcel.HttpLineToList.size() && parcel.AllLineToList.get(k).startsWith("http")) {// 保证数组下标不越界
                parcel.AllLineToList.set(k, downList.get(httpCount));
                httpCount++;
            }
            fileStr.append(parcel.AllLineToList.get(k));
            fileStr.append("\n");
        }
        try {
            File m3u8File = new File(parcel.getLocalPath() + parcel.getFileName());
            if (!m3u8File.exists()) {
                File dir = new File(m3u8File.getParent());
                dir.mkdirs();
                m3u8File.createNewFile();
            }
            FileOutputStream outStream = new FileOutputStream(m3u8File);
            outStream.write(fileStr.toString().getBytes());
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and cancels every kept URL lookup;
     * FileDownloader tasks are not touched here.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        for (VideoFindPlayUrlTask task : playUrlTasks) {
            if (task != null) {
                task.onCancel();
            }
        }
    }
}

/*
 * Runs the app's video download queue on top of FileDownloader. Each DownloadTaskModle carries an
 * action code that this class changes and saves through LitePal. The singleton constructor binds
 * the download service, converts old DownloadVideoParcel rows and loads activeTasks and
 * finishedTasks from the database. enqueue builds a task tagged with its model and starts it only
 * when no model has action 171; otherwise the model waits with 170. Completion, error and pause
 * callbacks call startNextWaiting, which starts the first waiting model. Models with a placeholder
 * url first look up a play url, and playlist-backed models are split into child tasks whose
 * progress an M3u8TaskListener adds up on the parent.
 */
package com.braneren.rrmj.society.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.download.listener.DownloadCallback;
import com.braneren.rrmj.society.common.download.listener.NoOpDownloadListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class DownloadManager2 {

    /**
     * Lazily created by getInstance; every callback and queue method works on the lists held by
     * this one object.
     */
    private static DownloadManager2 instance;
    private static final String TAG = DownloadManager2.class.getSimpleName();
    /**
     * Models whose action is not 174, loaded in the constructor and extended by createTask.
     * getRunningTask and startNextWaiting scan it in list order, so earlier entries run first.
     */
    public List<DownloadTaskModle> activeTasks;
    /**
     * Global callback notified alongside each model's own getDownloadListener(); every call site
     * checks it for null, so it may be left unset.
     */
    public DownloadCallback listener;
    /**
     * Models with action 174. Completion handlers move a model here from activeTasks.
     */
    public List<DownloadTaskModle> finishedTasks;
    /**
     * FileDownloader task id to task object, filled by createTask. startNextWaiting can start only
     * models whose task is in this map.
     */
    private SparseArray<BaseDownloadTask> downloadTasks;
    /**
     * Pauses downloads on connectivity changes. It is registered only while the FileDownloader
     * service is connected.
     */
    private BroadcastReceiver networkReceiver;

    /**
     * Registers and unregisters networkReceiver as the download service connects and disconnects.
     */
    private FileDownloadConnectListener connectivityListener;

    /**
     * Shared listener for single-file tasks made by createTask; child tasks of a split download
     * use M3u8TaskListener instead.
     */
    private NoOpDownloadListener taskListener;
    /**
     * Parent model taskID to the M3u8TaskListener that receives its child tasks' callbacks.
     * Reusing it keeps lastfraction for that parent across restarts.
     */
    private SparseArray<FileDownloadListener> queueListeners;
    /**
     * Marks a model whose url must be looked up before downloading. checkNetworkAndStart tests
     * url.startsWith(placeholderUrl), and the HTTP error handlers put it back.
     */
    private static String placeholderUrl = "RRMJ";
    private Context context;

    /**
     * Completed single-file downloads shorter than this many bytes are treated as errors, e.g. an
     * 800-byte file is deleted and reported.
     */
    private final long minFileSize = 1024;

    /**
     * Order matters here: listeners are built before the service is bound, and migrateParcels runs
     * before the two queries so converted rows land in activeTasks or finishedTasks.
     */
    private DownloadManager2() {
        downloadTasks = new SparseArray<BaseDownloadTask>();
        queueListeners = new SparseArray<FileDownloadListener>();

        taskListener = new NoOpDownloadListener() {

            // createTask overwrites the model's taskID with each new task, so a callback from an
            // older task tagged with the same model no longer matches. Such callbacks get null and
            // are ignored.
            private DownloadTaskModle resolveTask(BaseDownloadTask task) {
                DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
                if (modle.getTaskID() != task.getId()) {
                    Log.v(TAG, "error with task id");
                    modle = null;
                }
                return modle;
            }

            // Forwards the connect notice only when both byte counts are non-negative.
            @Override
            protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "pending " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = "
                            + soFarBytes + "; totalBytes = " + totalBytes);
                }
                if (modle != null && soFarBytes >= 0 && totalBytes >= 0) {
                    if (listener != null) {
                        listener.onTaskConnected(modle, soFarBytes, totalBytes);
                    }
                    if (modle.getDownloadListener() != null) {
                        modle.getDownloadListener().onTaskConnected(modle, soFarBytes, totalBytes);
                    }
                }
            }

            @Override
            protected final void started(BaseDownloadTask task) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "started " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID());
                    if (listener != null) {
                        listener.onTaskStart(modle);
                    }
                    if (modle.getDownloadListener() != null) {
                        modle.getDownloadListener().onTaskStart(modle);
                    }
                }
            }

            // Reports onTaskStart, as started does, so a listener may see that call twice for one
            // download.
            @Override
            protected final void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "connected " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes" +
                            " = " + soFarBytes + "; totalBytes = " + totalBytes);
                    if (listener != null) {
                        listener.onTaskStart(modle);
                    }
                    if (modle.getDownloadListener() != null) {
                        modle.getDownloadListener().onTaskStart(modle);
                    }
                }
            }

            // Single-file progress is stored as a fraction, e.g. 512 of 2048 bytes gives 0.25.
            // Playlist models are skipped here because their progress comes from M3u8TaskListener.
            @Override
            protected final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "progress " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = "
                            + soFarBytes + "; totalBytes = " + totalBytes);

                    if (!modle.isM3u8File()) {
                        modle.setDownloadProgress((float) soFarBytes / totalBytes);

                        if (listener != null) {
                            listener.onTaskProgress(modle, soFarBytes, totalBytes);
                        }
                        if (modle.getDownloadListener() != null) {
                            modle.getDownloadListener().onTaskProgress(modle, soFarBytes, totalBytes);
                        }
                    }
                }
            }

            // Only logs; resolveTask's result is not used.
            @Override
            protected final void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                Log.d(TAG, "retry  retryingTimes = " + retryingTimes + "; soFarBytes = " + soFarBytes + "; ex = " + ex);
                resolveTask(task);
            }

            // The 173 check reports each failure once; later errors on a model already at 173 do
            // nothing. After reporting, the next waiting model is started.
            @Override
            protected final void error(BaseDownloadTask task, Throwable e) {
                Log.d(TAG, "error");
                if (task != null && e != null) {
                    Log.i(TAG, "error = " + e.getMessage());
                    DownloadTaskModle modle = resolveTask(task);
                    if (modle != null) {
                        if (173 != modle.getAction()) {
                            modle.setAction(173);
                            // A url reset here makes the next checkNetworkAndStart fetch a play
                            // url again instead of retrying the old one.
                            if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadHttpException) {
                                // FileDownloadHttpException errors reset the url to placeholderUrl so that a later start
                                // resolves a fresh play url.
                                modle.setUrl(placeholderUrl);
                            } else if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                                ToastUtils.showShort(context, "储存空间不足");
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (e instanceof IOException) {
                                    ToastUtils.showShort(context.getString(R.string.setting_tittle_io_error));
                                }
                            }
                            if (listener != null) {
                                listener.onTaskError(modle, e);
                            }
                            if (modle.getDownloadListener() != null) {
                                modle.getDownloadListener().onTaskError(modle, e);
                            }
                            startNextWaiting();
                        }
                    }
                }
            }

            // Marks the model 172 but does not save it; pauseTask and pauseCurrent save the state
            // themselves.
            @Override
            protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "paused mytest " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = "
                            + soFarBytes + "; totalBytes = " + totalBytes + "; action status = " + modle.getAction());
                    modle.setAction(172);
                    if (listener != null) {
                        listener.onTaskPause(modle);
                    }
                    if (modle.getDownloadListener() != null) {
                        modle.getDownloadListener().onTaskPause(modle);
                    }
                }
            }

            // Finishes a single-file task, or, for a playlist model, parses the downloaded
            // playlist and starts its parts. Nothing happens if no active model is waiting or
            // running.
            @Override
            protected final void completed(BaseDownloadTask task) {
                DownloadTaskModle modle = resolveTask(task);
                if (modle != null) {
                    Log.d(TAG, "completed " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID());

                    // true when no task is waiting or running
                    boolean isPauseQueue = true;
                    // A model just paused or errored by pauseAll has left 170 and 171. If no other
                    // model is left in those states, this completion is not processed.
                    for (DownloadTaskModle taskModle : activeTasks) {
                        Log.i(TAG, "isPauseQueue  " + taskModle.getName() + "_" + taskModle.getEpisode() + " action  = " + taskModle.getAction());
                        if (170 == taskModle.getAction() || 171 == taskModle.getAction()) {
                            isPauseQueue = false;
                            break;
                        }
                    }
                    if (isPauseQueue) {
                        Log.d(TAG, "downladNext m3u8task == null || isPauseQueue");
                    } else {
                        // For an m3u8 model this task fetched only the playlist; its entries
                        // become child tasks, and the parent finishes in
                        // M3u8TaskListener.completed.
                        if (modle.isM3u8File()) {
                            File playlistFile = new File(modle.getLocalPath() + modle.getFileName());
                            HashMap<String, String> files = PlaylistParser.getInstance().parseM3u8File(modle, playlistFile);
                            startM3u8Tasks(modle, files);
                        } else {
                            File file = new File(modle.getLocalPath() + modle.getFileName());

                            // A file that does not exist passes this check and is marked finished.
                            if (file.exists() && file.length() < minFileSize) {
                                error(task, new Throwable(context.getString(R.string.dl_file_size_error)));
                                deleteRecursively(file);
                            } else {
                                // Moves the model from activeTasks to finishedTasks and drops its
                                // queue listener before saving, so getRunningTask no longer sees
                                // it when startNextWaiting runs.
                                modle.setHolder(null);
                                modle.setAction(174);
                                finishedTasks.add(modle);
                                activeTasks.remove(modle);
                                queueListeners.remove(modle.getTaskID());

                                DownloadManager2.saveTask(modle);
                                // Subscribers receive the finished DownloadTaskModle itself as the
                                // EventBus event.
                                DownloadManager2.postEvent(modle);

                                if (listener != null) {
                                    listener.onTaskComplete(modle);
                                    listener.onQueueEmpty();
                                }
                                if (modle.getDownloadListener() != null) {
                                    modle.getDownloadListener().onTaskComplete(modle);
                                }
                            }
                            // Runs after both the size error and a normal finish, so the queue
                            // moves on in either case.
                            startNextWaiting();
                        }

                    }
                }
            }
        };
        // Switches on the type that NetworkUtil reports; any type other than the three listed is
        // ignored.
        networkReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(Context context, Intent intent) {
                Log.i(TAG, "--setting net status = " + AppSettings.getInstance().isNotWifiDownload());
                // No network, or mobile data while isNotWifiDownload is off, pauses all tasks;
                // nothing in this receiver resumes them.
                switch (NetworkUtil.getCurrentNetworkType(context)) {
                    case NetworkUtil.NONE:
                        Log.i(TAG, "--NetworkUtil.NONE");
                        pauseAll();
                        break;
                    case NetworkUtil.CM:
                        Log.i(TAG, "--NetworkUtil.CM");
                        if (!AppSettings.getInstance().isNotWifiDownload()) {
                            pauseAll();
                        }
                        break;
                    case NetworkUtil.WIFI:
                        Log.i(TAG, "--NetworkUtil.WIFI");
                        break;
                }
            }
        };

        // Used by the receiver registration, toasts and resource lookups below; it is the
        // application context from CApplication.
        context = CApplication.getContext();

        // Binding and listener setup happen only when the service is not yet connected. A
        // connected service at this point means networkReceiver is not registered here.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();

            if (connectivityListener != null) {
                FileDownloader.getImpl().removeServiceConnectListener(connectivityListener);
            }

            // Ties the receiver's lifetime to the service connection so it is unregistered only
            // after it has been registered on connect.
            connectivityListener = new FileDownloadConnectListener() {
                @Override
                public final void connected() {
                    Log.i(TAG, "===> networkChanged: connected");
                    IntentFilter mFilter = new IntentFilter();
                    mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    context.registerReceiver(networkReceiver, mFilter);
                }

                @Override
                public final void disconnected() {
                    Log.i(TAG, "===> networkChanged: disconnected");

                    context.unregisterReceiver(networkReceiver);
                }
            };
            FileDownloader.getImpl().addServiceConnectListener(connectivityListener);
        }
        // Converted parcels are saved as models first, so both queries below include them.
        migrateParcels();
        activeTasks = DataSupport.where("action <> ?", String.valueOf(174)).find(DownloadTaskModle.class);
        finishedTasks = DataSupport.where("action = ?", String.valueOf(174)).find(DownloadTaskModle.class);
    }

    /**
     * Copies the model's extra headers onto the task, skipping any entry whose name or value is
     * null. The task's tag must be a DownloadTaskModle.
     */
    private static void applyHeaders(BaseDownloadTask task) {
        Map<String, String> headers = ((DownloadTaskModle) task.getTag()).getExtraHeader();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (name != null && value != null) {
                    task.addHeader(name, value);
                }
            }
        }
    }

    /**
     * Headers have to be added before start, since they go out with the request.
     */
    private static void prepareAndStart(BaseDownloadTask task) {
        applyHeaders(task);
        task.start();
    }

    /**
     * Each map entry becomes one child task, with the key as url and the value as file path. Every
     * child is tagged with the parent model, so the shared queue listener updates the parent.
     * childCount is the entry count, and completeCount starts at 0 for M3u8TaskListener.completed
     * to count up.
     */
    private void startM3u8Tasks(DownloadTaskModle modle, Map<String, String> files) {
        Object[] keys = files.keySet().toArray();
        int count = keys.length;
        modle.setChildCount(count);
        modle.setCompleteCount(0);
        // Reuses the parent's listener when one exists, keeping its lastfraction, and otherwise
        // stores a new one under the parent's taskID.
        FileDownloadListener queueListener = queueListeners.get(modle.getTaskID());
        if (queueListener == null) {
            queueListener = new M3u8TaskListener();
            queueListeners.put(modle.getTaskID(), queueListener);
        }
        Log.e(TAG, "FileDownloadListener queueListener = " + queueListener);
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueListener);
        List<BaseDownloadTask> tasks = new ArrayList<BaseDownloadTask>();
        for (int i = 0; i < count; i++) {
            // Child tasks get their listener from the queue set rather than from setListener.
            BaseDownloadTask task = FileDownloader.getImpl().create((String) keys[i]).setPath(files.get(keys[i]), false).setTag(modle);
            applyHeaders(task);
            tasks.add(task);

            modle.getTaskSizeMap().clear();
            modle.getTaskSizeMap().put(tasks.get(i).getId(), 0);
        }
        // disableCallbackProgressTimes() is skipped only when the model is both a QQ source and has a '|' in its url.
        if (!isQqSource(modle) || !hasMultipleUrls(modle)) {
            queueSet.disableCallbackProgressTimes();
        }
        // downloadTogether runs the children in parallel rather than one after another.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    /**
     * Double-checked creation under the class lock; the first call also binds the service and
     * reads the database.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * FileDownloader.setup must run before FileDownloader.getImpl is used, which the constructor
     * does, so this is expected before the first getInstance.
     */
    public static void init(Context context) {
        FileDownloader.setup(context);
    }

    /**
     * Synchronized so two enqueues cannot both see no running model and start at once. The task is
     * always created and registered, even when it only waits.
     */
    public final synchronized void enqueue(DownloadTaskModle modle) {
        BaseDownloadTask task = createTask(modle);

        DownloadTaskModle currentTask = getRunningTask();
        if (currentTask == null) {
            checkNetworkAndStart(task);
        } else {
            // Waiting models are saved with 170; startNextWaiting later starts the first such
            // model after the running one stops.
            modle.setAction(170);
            DownloadManager2.saveTask(modle);
            if (listener != null) {
                listener.onTaskPause(modle);
                listener.onQueueEmpty();
            }
        }
    }

    /**
     * Each model goes through enqueue in list order, so with nothing running the first one starts
     * and the rest wait with 170.
     */
    public final void enqueueAll(List<DownloadTaskModle> tasks) {
        for (DownloadTaskModle taskModle : tasks) {
            enqueue(taskModle);
        }
    }

    /**
     * FileDownloader.pauseAll pauses every task the library runs, not only the one for the running
     * model.
     */
    final void pauseCurrent() {
        DownloadTaskModle currentTask = getRunningTask();
        if (currentTask != null) {
            currentTask.setAction(172);
            DownloadManager2.saveTask(currentTask);
        }

        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Every active model is set to 172 and saved, whatever its previous action, including 170 and
     * 173. Afterwards startNextWaiting finds nothing to start.
     */
    public final void pauseAll() {
        if (getRunningTask() != null) {
            pauseCurrent();
        }
        for (DownloadTaskModle taskModle : activeTasks) {
            taskModle.setAction(172);
            Log.i(TAG, " PAUSE taskModle.getAction =  " + taskModle.getAction());
            DownloadManager2.saveTask(taskModle);
        }
        if (listener != null) {
            listener.onQueueEmpty();
        }
    }

    /**
     * The model is marked 172 and saved before the library pause, so the pause callbacks and
     * startNextWaiting already see it as stopped. startNextWaiting then starts the first waiting
     * model.
     */
    final void pauseTask(DownloadTaskModle task) {
        task.setAction(172);
        DownloadManager2.saveTask(task);
        if (listener != null) {
            listener.onTaskPause(task);
        }
        // Pausing by the parent's taskID stops only a single-file task; child tasks of a split
        // download are reached through the queue listener below.
        FileDownloader.getImpl().pause(task.getTaskID());

        // For split downloads, the parent's queue listener is also handed to FileDownloader.pause.
        if (task.isM3u8File() || isQqSource(task) || hasMultipleUrls(task)) {
            FileDownloader.getImpl().pause(queueListeners.get(task.getTaskID()));
        }
        startNextWaiting();
    }

    /**
     * Starts a task, or looks up its play url first. With no network, or mobile data while
     * isNotWifiDownload is off, it only shows a toast and returns without changing the model's
     * action. A null task is skipped after these checks.
     */
    private void checkNetworkAndStart(BaseDownloadTask task) {
        if (NetworkUtil.getCurrentNetworkType(context) == NetworkUtil.NONE) {
            ToastUtils.show(context, context.getString(R.string.net_invalid), Toast.LENGTH_SHORT);
            return;
        }
        if (NetworkUtil.CM == NetworkUtil.getCurrentNetworkType(context)) {
            if (!AppSettings.getInstance().isNotWifiDownload()) {
                ToastUtils.show(context, context.getString(R.string.moblenet_not_download), Toast.LENGTH_LONG);
                return;
            }
        }
        if (task != null) {
            final BaseDownloadTask currentTask = task;
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            // Set before any lookup or start, so getRunningTask treats this model as running from
            // here on, even while its url is still being fetched.
            modle.setAction(171);
            // A url starting with placeholderUrl has no usable address yet. The error handlers
            // reset url to it on FileDownloadHttpException, so the next start looks the play url up again.
            if (modle.getUrl().startsWith(placeholderUrl)) {
                // Handles the play url lookup for placeholder models. Failure and error both set
                // 173, notify the global listener and move to the next waiting model.
                UrlResolveCallback callback = new UrlResolveCallback() {

                    @Override
                    public void onSuccess(final DownloadTaskModle taskModle) {
                        Log.d(TAG, "onSuccess");
                        // true when no task is waiting or running
                        boolean isPauseQueue = true;

                        // If the queue was paused or emptied while the lookup ran, no model is at
                        // 170 or 171 and the resolved task is not started.
                        for (DownloadTaskModle downloadModel : activeTasks) {
                            Log.i(TAG, "isPauseQueue  " + downloadModel.getName() + "_" + downloadModel.getEpisode() + " action  = " + downloadModel.getAction
                                    ());
                            if (170 == downloadModel.getAction() || 171 == downloadModel.getAction()) {
                                isPauseQueue = false;
                                break;
                            }
                        }
                        Log.i(TAG, " isPauseQueue() = " + isPauseQueue);
                        if (!isPauseQueue) {
                            // A source equal to the string ignoring case, or a url containing '|',
                            // means the local file is read with parseQqFile. A non-empty result is
                            // split into child tasks; an empty one starts the task as a single
                            // download.
                            if (taskModle.getSource() != null && taskModle.getSource().toUpperCase().equals("QQ")) {
                                File playlistFile = new File(taskModle.getLocalPath() + taskModle.getFileName());
                                Map<String, String> files = PlaylistParser.getInstance().parseQqFile(playlistFile);

                                if (!files.isEmpty()) {
                                    DownloadManager2.saveTask(taskModle);
                                    startM3u8Tasks(taskModle, files);
                                } else {
                                    prepareAndStart(currentTask);
                                }

                            } else if (hasMultipleUrls(taskModle)) {
                                File playlistFile = new File(taskModle.getLocalPath() + taskModle.getFileName());
                                Map<String, String> files = PlaylistParser.getInstance().parseQqFile(playlistFile);

                                if (!files.isEmpty()) {
                                    DownloadManager2.saveTask(taskModle);
                                    startM3u8Tasks(taskModle, files);
                                } else {
                                    prepareAndStart(currentTask);
                                }
                            } else {
                                // Other models go through restartTask, which builds a new task
                                // from the model rather than reusing currentTask.
                                restartTask(currentTask, taskModle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(DownloadTaskModle taskModle, String message) {
                        Log.e(TAG, "onFailure");
                        taskModle.setAction(173);
                        if (listener != null) {
                            listener.onTaskError(taskModle, new Exception(message));
                        }
                        startNextWaiting();
                    }

                    @Override
                    public void onError(DownloadTaskModle taskModle, Exception e) {
                        Log.e(TAG, "onFailure");
                        taskModle.setAction(173);
                        if (listener != null) {
                            listener.onTaskError(taskModle, e);
                        }
                        startNextWaiting();
                    }

                };
                PlaylistParser parser = PlaylistParser.getInstance();
                DownloadTaskModle playTask = (DownloadTaskModle) task.getTag();
                // When seasonId equals tvkey the lookup uses the video-id parameters; otherwise it
                // sends the episode parameters together with the user token. The same test is
                // passed as the last argument.
                parser.playUrlTask = new VideoFindPlayUrlTask(context, new Handler(), PlaylistParser.TAG + playTask.getLocalKey(),
                        new PlayUrlResponseCallback(parser, playTask, callback),
                        playTask.getSeasonId().equals(playTask.getTvkey())
                                ? RrmjApiParams.getFindM3u8ByVideoIdParam(playTask.getTvkey(), playTask.getDownloadQuality())
                                : RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(playTask.getTvkey(), "" + playTask.getSeasonId(),
                                playTask.getDownloadQuality(), UserConfig.getInstance().token),
                        playTask.getSeasonId().equals(playTask.getTvkey()));
                // The lookup runs asynchronously; its outcome reaches the UrlResolveCallback
                // through PlayUrlResponseCallback.
                parser.playUrlTask.exceute();

            } else {
                // The global listener gets onTaskPause before the start, even though the model is
                // now 171.
                if (listener != null) {
                    listener.onTaskPause(modle);
                }
                // Same split-or-single choice as in the lookup callback, applied to a model whose
                // url is already usable.
                if (isQqSource(modle)) {
                    File playlistFile = new File(modle.getLocalPath() + modle.getFileName());
                    Map<String, String> files = PlaylistParser.getInstance().parseQqFile(playlistFile);

                    if (!files.isEmpty()) {
                        DownloadManager2.saveTask(modle);
                        startM3u8Tasks(modle, files);
                    } else {
                        prepareAndStart(task);
                    }

                } else if (hasMultipleUrls(modle)) {
                    File playlistFile = new File(modle.getLocalPath() + modle.getFileName());
                    Map<String, String> files = PlaylistParser.getInstance().parseQqFile(playlistFile);

                    if (!files.isEmpty()) {
                        DownloadManager2.saveTask(modle);
                        startM3u8Tasks(modle, files);
                    } else {
                        prepareAndStart(task);
                    }
                } else {
                    prepareAndStart(task);
                }
            }
        }

    }

    // drops the old task and starts a fresh one for the resolved play url
    private void restartTask(BaseDownloadTask currentTask, DownloadTaskModle task) {
        // The old task's entries are removed by its id before createTask gives the model a new id,
        // so neither map keeps a stale entry.
        int taskId = currentTask.getId();
        downloadTasks.remove(taskId);
        queueListeners.remove(taskId);
        checkNetworkAndStart(createTask(task));
    }

    /**
     * Converts each legacy DownloadVideoParcel into a DownloadTaskModle and deletes the parcel, so
     * each row is converted only once.
     */
    private void migrateParcels() {
        List<DownloadVideoParcel> parcels = DataSupport.findAll(DownloadVideoParcel.class);
        for (DownloadVideoParcel video : parcels) {
            // Download status 3 maps to action 174 and every other status to 172, so unfinished
            // legacy downloads come back paused.
            DownloadTaskModle taskModle = new DownloadTaskModle(video.getTvkey(), video.getSeasonId(), video.getName(), video.getEnName(), video
                    .getHeadurl(), video.getEpisode(), video.getUrl(), video.getDownloadStatus() == 3 ? 174 : 172, video
                    .getPlayUrl(), video.getDownloadQuality());

            taskModle.setFileName(video.getFileName());
            taskModle.setFileLength(video.getFileLength());
            taskModle.setM3u8File(video.isM3u8File());
            // Legacy progress is stored as a percentage, e.g. 45 becomes 0.45.
            taskModle.setDownloadProgress((double) video.getDownloadProgress() / 100d);

            // Only finished downloads keep their local path; partial files from other statuses are
            // deleted.
            if (video.getDownloadStatus() == 3) {
                taskModle.setLocalPath(video.getLocalPath());
            } else {
                deleteRecursively(new File(video.getLocalPath()));
            }
            video.delete();
            DownloadManager2.saveTask(taskModle);
        }
    }

    /**
     * Does nothing while a model is at 171. Otherwise it takes the first model in activeTasks with
     * action 170.
     */
    private void startNextWaiting() {
        if (getRunningTask() == null) {
            DownloadTaskModle next = null;

            if (getRunningTask() == null) {
                Iterator<DownloadTaskModle> iterator = activeTasks.iterator();

                while (iterator.hasNext()) {
                    DownloadTaskModle downloadModel = iterator.next();
                    if (downloadModel.getAction() == 170) {
                        next = downloadModel;
                        break;
                    }
                }
            }
            if (next != null) {
                // A model loaded from the database has no entry in downloadTasks until createTask
                // runs for it in this session. SparseArray.get then returns null, and
                // checkNetworkAndStart skips the null task.
                checkNetworkAndStart(downloadTasks.get(next.getTaskID()));
            }
        }
    }

    /**
     * Returns the first active model with action 171, or null when none has it.
     */
    public final DownloadTaskModle getRunningTask() {
        DownloadTaskModle currentTask = null;

        Iterator<DownloadTaskModle> iterator = activeTasks.iterator();

        while (iterator.hasNext()) {
            DownloadTaskModle downloadModel = iterator.next();
            if (downloadModel.getAction() == 171) {
                currentTask = downloadModel;
                break;
            }
        }
        return currentTask;
    }

    /**
     * Creates the FileDownloader task for a model, links both ways through taskID and tag, records
     * it in downloadTasks and saves the model. The caller decides when to start it.
     */
    private BaseDownloadTask createTask(DownloadTaskModle modle) {
        Log.i(TAG, "task url = " + modle.getUrl());

        // The path is localPath and fileName joined directly, with no separator added between
        // them.
        BaseDownloadTask task = FileDownloader.getImpl().create(modle.getUrl()).setPath(modle.getLocalPath() + modle.getFileName(), false);
        // Asks FileDownloader for at most 100 progress callbacks over the download.
        task.setCallbackProgressTimes(100);
        task = task.setListener(taskListener);

        // The model's taskID now names this task; resolveTask uses it to ignore callbacks from
        // earlier tasks.
        modle.setTaskID(task.getId());
        task.setTag(modle);
        downloadTasks.put(task.getId(), task);
        // A model already in activeTasks, for example on a restart, is not added again and gets no
        // new queue listener here.
        if (!activeTasks.contains(modle)) {
            activeTasks.add(modle);
            if (modle.isM3u8File()) {
                queueListeners.put(modle.getTaskID(), new M3u8TaskListener());
            }
        }
        DownloadManager2.saveTask(modle);
        return task;
    }

    /**
     * Posts the model object itself on the default EventBus; subscribers to DownloadTaskModle
     * receive it.
     */
    public static void postEvent(DownloadTaskModle modle) {
        EventBus.getDefault().post(modle);
    }

    /**
     * Persists the model's current fields through LitePal's save.
     */
    public static void saveTask(DownloadTaskModle modle) {
        modle.save();
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false
     * without removing the rest. A plain file is deleted directly, and a missing path returns
     * false.
     */
    final boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Compares the source ignoring case; a null source gives false.
     */
    private static boolean isQqSource(DownloadTaskModle taskModle) {
        return ((taskModle.getSource() != null) ? taskModle.getSource().toUpperCase().equals("QQ") : false);
    }

    /**
     * A '|' anywhere in the url counts; a null url gives false.
     */
    private static boolean hasMultipleUrls(DownloadTaskModle taskModle) {
        return ((taskModle.getUrl() != null) ? taskModle.getUrl().contains("|") : false);
    }

    /**
     * Result of the play url lookup started in checkNetworkAndStart.
     */
    public interface UrlResolveCallback {
        void onFailure(DownloadTaskModle taskModle, String message);

        void onError(DownloadTaskModle taskModle, Exception e);

        void onSuccess(DownloadTaskModle taskModle);
    }

    /**
     * Receives callbacks from every child task of one parent model and turns them into parent
     * progress, pause, error and completion. Child tasks carry the parent as their tag, and the
     * fields here belong to that parent.
     */
    private final class M3u8TaskListener extends FileDownloadListener {

        private int m3u8TaskTotalCount = 0;
        private int m3u8TaskFinishCount = 0;
        /**
         * Last summed-bytes ratio added to the parent's progress, so each progress callback adds
         * only the change since the previous one.
         */
        private double lastfraction = 0;

        /**
         * Only models that pass isQqSource or hasMultipleUrls forward connect and progress
         * notices; plain m3u8 children report only completion, pause and errors.
         */
        @Override
        protected final void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();

            Log.d(TAG, "qt pending " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID
                    () + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
            if (isQqSource(modle) || hasMultipleUrls(modle)) {

                if (listener != null) {
                    listener.onTaskConnected(modle, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        protected final void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();

            Log.d(TAG, "qt connected " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);

            if (isQqSource(modle) || hasMultipleUrls(modle)) {
                if (listener != null) {
                    listener.onTaskStart(modle);
                }
            }
        }

        @Override
        protected final void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i(TAG, "qt progress url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt progress " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes + "; file total size = " + modle.getFileLength());
            if (isQqSource(modle) || hasMultipleUrls(modle)) {
                // Records this child's bytes under its own id so sumSizes covers all children that
                // have reported.
                modle.getTaskSizeMap().put(task.getId(), soFarBytes);

                double p1 = modle.getDownloadProgress();
                double p2 = sumSizes(modle) / modle.getFileLength();
                Log.i(TAG, " p1  = " + p1 + ";   --- p2 = " + p2 + ";   p1 + p2 = " + (p1 + p2));
                // Adds only the change in the ratio, e.g. stored 0.25 with ratios 0.05 then 0.08
                // gives 0.30 and then 0.33.
                modle.setDownloadProgress(p1 + p2 - lastfraction);
                lastfraction = p2;
                if (listener != null) {
                    listener.onTaskProgress(modle, soFarBytes, totalBytes);
                }
            }
        }

        /**
         * Only logs; completion is handled in completed.
         */
        @Override
        protected final void blockComplete(BaseDownloadTask task) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();

            Log.d(TAG, "qt blockComplete " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID());

        }

        /**
         * Only logs the retry.
         */
        @Override
        protected final void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            Log.d(TAG, "qt retry  retryingTimes = " + retryingTimes + "; soFarBytes = " + soFarBytes + "; ex = " + ex);
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();

            Log.d(TAG, "qt retry " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID() + "; soFarBytes = " + soFarBytes + "; retryingTimes = " + retryingTimes);

        }

        /**
         * Synchronized on this listener because sibling children of one parent can finish
         * concurrently; this keeps the read-increment-write of completeCount in step. Progress
         * becomes the finished share, e.g. the third of four children gives 0.75.
         */
        @Override
        protected final synchronized void completed(BaseDownloadTask task) {

            Log.i(TAG, "qt completed url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt completed " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID());

            // The finished child's byte entry drops to 0 and lastfraction resets, so the next
            // progress delta starts from the bytes of unfinished children only.
            if (isQqSource(modle) || hasMultipleUrls(modle)) {
                lastfraction = 0;
                modle.getTaskSizeMap().put(task.getId(), 0);
            }
            m3u8TaskTotalCount = modle.getChildCount();
            m3u8TaskFinishCount = modle.getCompleteCount() + 1;
            modle.setCompleteCount(m3u8TaskFinishCount);
            modle.setDownloadProgress((float) m3u8TaskFinishCount / m3u8TaskTotalCount);

            Log.i(TAG, "qt completed m3u8TaskFinishCount = " + m3u8TaskFinishCount + "; m3u8TaskTotalCount = " + m3u8TaskTotalCount);
            // Only when every child has finished does the parent move to finishedTasks, get saved
            // and let the next waiting model start; before that only a progress notice goes out.
            if (m3u8TaskFinishCount == m3u8TaskTotalCount) {

                modle.setHolder(null);
                modle.setAction(174);
                finishedTasks.add(modle);
                activeTasks.remove(modle);
                queueListeners.remove(modle.getTaskID());

                DownloadManager2.saveTask(modle);
                DownloadManager2.postEvent(modle);
                if (listener != null) {
                    listener.onTaskComplete(modle);
                    listener.onQueueEmpty();
                }

                // The PlaylistParser save used depends on the same source and url tests that chose
                // the playlist format.
                if (isQqSource(modle)) {
                    PlaylistParser.getInstance().saveQqFile();
                    Log.i(TAG, "005completed file is complete ; saveQqFile");
                } else if (hasMultipleUrls(modle)) {
                    PlaylistParser.getInstance().saveQqFile();
                    Log.i(TAG, "006completed file is complete ; saveM3u8File");
                } else {
                    PlaylistParser.getInstance().saveM3u8File();
                    Log.i(TAG, "004completed file is complete ; saveM3u8File");
                }

                startNextWaiting();
            } else {
                if (listener != null) {
                    listener.onTaskProgress(modle, m3u8TaskFinishCount, m3u8TaskTotalCount);
                }
            }
        }

        /**
         * Callbacks with negative byte counts are ignored.
         */
        @Override
        protected final void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i(TAG, "qt onPaused");

            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt paused " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
            if (soFarBytes >= 0 && totalBytes >= 0) {
                Log.d(TAG, "qt paused " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                        .getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);

                if (isQqSource(modle) || hasMultipleUrls(modle)) {
                    // An error state stays as 173, so a pause that follows an error does not hide
                    // it.
                    if (173 != modle.getAction()) {
                        modle.setAction(172);
                    }
                    // Applies the latest byte delta to the stored progress without updating
                    // lastfraction.
                    modle.setDownloadProgress(modle.getDownloadProgress() + sumSizes(modle) / modle.getFileLength() - lastfraction);

                    if (listener != null) {
                        listener.onTaskPause(modle);
                    }

                }
            }
        }

        /**
         * The first child error stops the whole parent: pauseCurrent pauses every FileDownloader
         * task and marks the running model 172, and the parent is then set to 173. Later sibling
         * errors see 173 and are ignored.
         */
        @Override
        protected final void error(BaseDownloadTask task, Throwable e) {
            Log.i(TAG, "qt error =  " + e.getMessage());
            Log.i(TAG, "qt error url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();

            Log.d(TAG, "qt error " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID());

            if (173 != modle.getAction()) {

                pauseCurrent();
                modle.setAction(173);
                if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadHttpException) {
                    // On FileDownloadHttpException errors the downloaded files are deleted and the url is reset, so the
                    // next start resolves it again.
                    deleteRecursively(new File(modle.getLocalPath() + modle.getFileName()));
                    Log.d(TAG, "file delete");
                    modle.setUrl(placeholderUrl);
                } else if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                    ToastUtils.showShort(context, "储存空间不足");
                } else {
                    ToastUtils.showShort(context, "error : " + e.getMessage());
                }
                if (listener != null) {
                    listener.onTaskError(modle, e);
                }
                startNextWaiting();

            }
        }

        /**
         * Only logs the warning.
         */
        @Override
        protected final void warn(BaseDownloadTask task) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt warn " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle
                    .getTaskID());
        }

        /**
         * Adds up the latest per-child byte counts recorded in the parent's task size map.
         */
        private long sumSizes(DownloadTaskModle modle) {
            long size = 0;
            Collection<Integer> collection = modle.getTaskSizeMap().values();

            for (Object s : collection)
                size += (Integer) s;

            return size;
        }

    }
}

/*
 * Rebuilds the list of finished downloads from what is on disk, running the directory scan on a
 * background thread. restoreDownloads walks the download root. Entries named "sid.episode" are
 * old-layout episode folders; other entries are season folders, which checkSeasonFiles walks.
 * findCompletedFile decides whether a folder holds a finished video. For each finished episode not
 * already in DownloadManager2.finishedTasks, fetchEpisodeDetail asks the server for its season and
 * registers a completed task. The pendingCount field counts requests still in flight, so that
 * whichever callback finishes last hides the progress UI, shows the toast and refreshes the
 * adapter.
 */
package com.braneren.rrmj.society.function.me.download;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.download.DownloadDataUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.download.DownloadManager2;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.download.adapter.DownloadedAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/*
 * 恢复下载数据异步处理类
 */
public final class DownloadRecoveryTask extends AsyncTask<Object, Object, Object> {
    /**
     * Marks an episode found inside a season folder, which is registered where it already lies.
     */
    private final int FLAG_SEASON = 0;
    /**
     * Marks an old-layout episode folder under the download root, which fetchEpisodeDetail copies
     * into its season folder before registering.
     */
    private final int FLAG_EPISODE = 1;

    /** activity **/
    private BaseActivity activity;
    /**
     * Number of season-detail requests not yet answered; incremented in fetchEpisodeDetail and
     * decremented in both the success and error callbacks, so reaching zero means recovery is
     * over.
     */
    private int pendingCount;
    private DownloadedAdapter adapter;

    public DownloadRecoveryTask(BaseActivity activity, DownloadedAdapter adapter) {
        this.activity = activity;
        this.pendingCount = 0;
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        AppSettings.getInstance();
        // The scan root is the configured save path plus "/RRMJ/download/", the same layout
        // fetchEpisodeDetail and DownloadedAdapter build paths from.
        restoreDownloads(AppSettings.getSavePath() + "/RRMJ/download/"); // 恢复下载内容
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
    }

    @Override
    protected void onPostExecute(Object result) {
    }

    @Override
    protected void onCancelled() {
        // Hides the progress indicator so it does not stay up when the task is cancelled.
        if (activity != null) {
            activity.showProgress(false);
        }
    }

    /**
     * Returns false when the root folder is missing or the scan throws; in both cases it hides
     * progress itself, and the throwing case also shows a failure toast. Returns true otherwise,
     * with request results arriving later through the callbacks.
     */
    private boolean restoreDownloads(String dirName) {
        try {
            File sdCardDir = new File(dirName);
            if (!sdCardDir.exists()) {
                activity.showProgress(false);
                return false;
            }
            File[] files = sdCardDir.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                // A dot in the name marks the old "sid.episode" layout. For example, "1234.5"
                // gives sid "1234" and episode 5. A part after the dot that is not a number makes
                // Integer.valueOf throw, which aborts the whole scan through the catch below.
                if (fileName.indexOf(".") != -1) {// 是否有旧的路径
                    new StringBuilder().append(file.getPath()).append(" has old path");
                    String completedFileName = findCompletedFile(file);
                    if (!TextUtils.isEmpty(completedFileName)) {
                        String sid = fileName.substring(0, fileName.indexOf('.'));
                        new StringBuilder().append(file.getName()).append(" has completed");
                        if (isNotInDownloadTasks(sid)) {// 若不在已完成队列中，则恢复该任务
                            new StringBuilder().append("updateLocalData-").append(dirName).append("-").append(file.getName()).append("-").append(sid);
                            fetchEpisodeDetail(sid, Integer.valueOf(file.getName().substring(file.getName().indexOf('.') + 1)).intValue(), FLAG_EPISODE, file.getPath(), completedFileName);
                        }
                    } else {
                        new StringBuilder().append(file.getName()).append(" no completed");
                    }
                } else {// 没有旧的路径
                    new StringBuilder().append(file.getPath()).append(" has new path");
                    // A name without a dot is taken as a season folder whose children are episode
                    // folders.
                    checkSeasonFiles(file.getPath());
                }
            }
            UserSettings.getInstance();
            // Cleared only when the whole scan finished without an exception.
            UserSettings.setFirstDownloadInfo(false);
        } catch (Exception e) {
            ToastUtils.showShort("恢复数据失败");
            activity.showProgress(false);
            return false;
        }

        // When no request was issued, no callback will ever hide the progress indicator, so it is
        // done here.
        if (pendingCount == 0) {
            activity.showProgress(false);
        }
        return true;
    }

    /**
     * 找出季文件夹内所有已完成下载的数据
     */
    private void checkSeasonFiles(final String dirName) {
        try {
            File dir = new File(dirName);
            File[] files = dir.listFiles();
            if (0 < files.length) {
                for (File file : files) {
                    String sid = file.getName().substring(0, file.getName().indexOf('.'));
                    // The contains test is a plain substring match on the whole path, and it
                    // returns from the method, so no later child of this folder is checked either.
                    if (dirName.indexOf(sid) != -1) {// 文件夹路径已包含sid时停止
                        return;
                    }
                    String completedFileName = findCompletedFile(file);
                    if (!TextUtils.isEmpty(completedFileName)) {
                        new StringBuilder().append(file.getName()).append(" has completed");
                        if (isNotInDownloadTasks(sid)) {// 若不在已完成队列中，则恢复该任务
                            new StringBuilder().append("checkSeasonFiles-").append(dirName).append("-").append(file.getName()).append("-").append(sid);
                            // The season folder itself, not the episode folder, is passed as the
                            // path under FLAG_SEASON.
                            fetchEpisodeDetail(sid, Integer.valueOf(file.getName().substring(file.getName().indexOf('.') + 1)).intValue(), FLAG_SEASON, dirName, completedFileName);
                        }
                    } else {
                        new StringBuilder().append(file.getName()).append(" no completed");
                    }
                }
            }
        } catch (Exception e) {
            new StringBuilder().append("checkSeasonFiles-e-").append(e.toString());
        }
    }

    /**
     * 判断该sid是否不在已完成下载队列中
     */
    private static boolean isNotInDownloadTasks(final String sid) {
        List<DownloadTaskModle> downloadTasks = DownloadManager2.getInstance().finishedTasks;
        for (DownloadTaskModle vo : downloadTasks) {
            if (vo.getTvkey().equals(sid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 找出文件夹内已完成下载的文件名
     */
    private static String findCompletedFile(File file) {
        String fileName = null;
        File[] files = file.listFiles();// 找出文件夹内所有下载的文件
        if (files != null && files.length > 0) {
            for (File file2 : files) {
                if (file2.getName().indexOf(file.getName()) == -1) {
                    continue;// 不是同一集
                }
                if (file2.getName().endsWith("mp4") && file2.length() > 1024) {// 已完成mp4
                    fileName = file2.getName();
                    break;
                } else if (file2.getName().endsWith("m3u8") && isM3u8Complete(file2)) {// 已完成m3u8
                    fileName = file2.getName();
                    break;
                } else if (file2.getName().endsWith("qq") && isQqComplete(file2)) {// 已完成qq
                    fileName = file2.getName();
                    break;
                }
            }
        }
        return fileName;
    }

    /**
     * Every non-empty line not starting with "#EXT" must end in ".ts", otherwise the result is
     * false at once. The count of such lines plus one for the playlist itself must equal the
     * number of files in the folder. For example, 3 segment lines in a folder holding 3 .ts files
     * and the playlist gives 4 == 4, which is complete.
     */
    private static boolean isM3u8Complete(File file) {
        if (file.getName().indexOf("19510") != -1) {
            new StringBuilder().append(file.getPath()).append(" has new path");
        }
        boolean isComplete = false;
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(in);
            String line = null;
            int tag = 0;
            while ((line = br.readLine()) != null) {
                if (line.length() > 0 && !line.startsWith("#EXT")) {
                    tag++;
                    if (!line.endsWith(".ts")) {
                        return isComplete;
                    }
                }
            }
            tag++;

            if (tag == file.getParentFile().listFiles().length) {
                isComplete = true;
            }
        } catch (Exception e) {
            new StringBuilder().append("checkM3U8Completed-e-").append(e.toString());
        }
        return isComplete;
    }

    /**
     * Same rule as the m3u8 check, but lines starting with "http" are skipped and every other
     * non-empty line must end in ".mp4". For example, 2 such lines plus the list file must match a
     * folder of 3 files.
     */
    private static boolean isQqComplete(File file) {
        boolean isComplete = false;
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            BufferedReader br = new BufferedReader(in);
            String line = null;
            int tag = 0;
            while ((line = br.readLine()) != null) {
                if (line.length() > 0 && !line.startsWith("http")) {
                    tag++;
                    if (!line.endsWith(".mp4")) {
                        return isComplete;
                    }
                }
            }
            tag++;

            if (tag == file.getParentFile().listFiles().length) {
                isComplete = true;
            }
        } catch (Exception e) {
            new StringBuilder().append("checkQQCompleted-e-").append(e.toString());
        }
        return isComplete;
    }


    /** 获取专辑信息 **/
    private void fetchEpisodeDetail(final String sid, final int episode, final int flag, final String path, final String fileName) {
        // Counted before the request is queued, so the final decrement cannot reach zero early.
        pendingCount++;// 记录请求数目
        final VolleyResponseListener listener = new VolleyResponseListener(this.activity) {
            @Override
            public void getResult(boolean success, String failJsonObject, JsonObject successJsonObject) {
                new StringBuilder().append("getMsgByEpisode-result-").append(sid).append("-").append(success).append("-").append(failJsonObject).append("-").append(successJsonObject.toString());
                if (success) {
                    Gson gson = new Gson();
                    // Expects a "seasonDetail" object in the response body and maps it onto
                    // SeasonDetailParcel.
                    SeasonDetailParcel vo = gson.fromJson(successJsonObject.get("seasonDetail").getAsJsonObject(), SeasonDetailParcel.class);

                    // 新增本地下载专辑数据（固定项）
                    DownloadTaskModle task = new DownloadTaskModle(sid, vo.getId() + "", vo.getTitle(), "", vo.getHorizontalUrl(), episode, path, 170, path, AppSettings.getDownloadChose());

                    // Old layout: the folder is copied to download/<seasonId>/<sid>.<episode>/.
                    // Only when the copy succeeds is the task rebuilt to point at the season
                    // folder and the old folder deleted. On failure the task keeps the old path.
                    if (flag == FLAG_EPISODE) {
                        // 旧数据处理
                        String newPath = AppSettings.getSavePath() + "/RRMJ/download/" + vo.getId() + "/" + sid + "." + episode + "/";
                        boolean copied = DownloadDataUtils.copyDirectory(path, newPath);
                        if (copied) {
                            String seasonPath = AppSettings.getSavePath() + "/RRMJ/download/" + vo.getId();
                            task = new DownloadTaskModle(sid, vo.getId() + "", vo.getTitle(), "", vo.getHorizontalUrl(), episode, seasonPath, 170, seasonPath, AppSettings.getDownloadChose());
                            DownloadDataUtils.deleteRecursively(new File(path));
                        }
                    }

                    // 完成本地下载专辑数据（动态项）
                    task.setFileName(fileName);
                    // 174 is the code DownloadingAdapter shows as completed, replacing the 170
                    // (waiting) given to the constructor.
                    task.setAction(174);

                    // 根据文件类型设置来源
                    if (fileName.endsWith("qq")) {
                        task.setSource("QQ");
                    } else {
                        task.setSource("other");
                    }

                    // 新数据处理
                    DownloadManager2 manager = DownloadManager2.getInstance();
                    // Persists the task, adds it to the in-memory finished list that
                    // isNotInDownloadTasks reads, and posts an event for listeners.
                    DownloadManager2.saveTask(task);
                    manager.finishedTasks.add(task);
                    DownloadManager2.postEvent(task);
                }
                // Decremented whether or not success is true, so a failed response still counts as
                // answered.
                pendingCount--;
                // Only the last callback to finish decides the toast and the flag. If the last one
                // is an error, the error toast is shown even when earlier requests succeeded.
                if (pendingCount == 0 && activity != null) {
                    activity.showProgress(false);
                    UserSettings.setFirstDownloadInfo(false);
                    ToastUtils.showShort(activity, activity.getString(R.string.download_recovery_data_success));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Drops any other queued request that carries the same per-sid tag.
                CApplication.getInstance().cancelPendingRequests("CheckLoadFileTask" + sid);
            }
        };

        final MyVolleyRequest request = new MyVolleyRequest(this.activity, Request.Method.POST, RrmjApiURLConstant.getSeasonDetailByEpisodeSidURL(), RrmjApiParams.getSeasonDetailByEpisodeParam(sid), listener, new VolleyErrorListener(this.activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                new StringBuilder().append("getMsgByEpisode-error-").append(sid).append("-").append(episode).append("-").append(path).append("-").append(error.getMessage());
                pendingCount--;
                if (pendingCount == 0 && activity != null) {
                    activity.showProgress(false);
                    ToastUtils.showShort(activity, activity.getString(R.string.download_recovery_data_error));
                    // The error path sets the flag back to true, opposite to the success path.
                    UserSettings.setFirstDownloadInfo(true);
                }
                CApplication.getInstance().cancelPendingRequests("CheckLoadFileTask" + sid);
            }
        });

        // 将该请求加入全局请求队列
        CApplication.getInstance().addToRequestQueue(request, "CheckLoadFileTask" + sid);
    }
}

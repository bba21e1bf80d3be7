/*
 * Keeps one table of running DownloadTask transfers, keyed by task id joined with file name, and
 * cancels transfers by that same key. At most four can be registered at once. startDownload
 * installs DownloadEventNotifier as the listener on first use when none was set.
 */
package com.dranero.sspsdk.network.download;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.dranero.sspsdk.callback.DownloadFileListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DownloadTaskManager {

	private static final DownloadTaskManager instance = new DownloadTaskManager();

	public static DownloadTaskManager getInstance() {
		return instance;
	}

	private DownloadFileListener listener;

	private ConcurrentMap<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();

	public void setListener(DownloadFileListener listener) {
		this.listener = listener;
	}

	public void cancelDownload(DownloadInfo downloadInfo) {
		// The long id and the file name concatenate as a string; for example, id 42 and game.apk
		// give the key 42game.apk.
		DownloadTask task = tasks.get(downloadInfo.getId() + downloadInfo.getFileName());
		if(task != null) {
			task.cancel(true);
		}
		tasks.remove(downloadInfo.getId() + downloadInfo.getFileName());
	}

	public boolean startDownload(DownloadInfo downloadInfo, Context context) {
		return startDownload(downloadInfo, context, null);
	}

	// 返回是否开始下载，同时进行的任务已达4个时返回false
	public boolean startDownload(DownloadInfo downloadInfo, Context context, Handler handler) {
		boolean ret = false;
		if (listener == null) {
			instance.setListener(DownloadEventNotifier.getInstance(context));
		}
		if (downloadInfo != null) {
			// A fifth start while four entries are still registered only shows a toast and returns
			// false.
			if (tasks.size() < 4) {
				DownloadTask task = new DownloadTask(downloadInfo, context, handler);
				tasks.put(downloadInfo.getId() + downloadInfo.getFileName(), task);
				task.execute();
				ret = true;
			} else {
				Toast.makeText(context, "请先完成当前任务吧!", Toast.LENGTH_SHORT).show();
			}
		}
		return ret;
	}

	public DownloadFileListener getListener() {
		return listener;
	}

}

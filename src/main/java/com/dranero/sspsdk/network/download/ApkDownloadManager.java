/*
 * Starts APK downloads for ad clicks and shows their progress in a notification. submitDownload
 * builds a DownloadInfo from the ad with createTask and hands it to DownloadTaskManager. Only if
 * DownloadTaskManager accepts it does submitDownload register a DownloadThread in the static tasks
 * table and start it. The thread re-posts a percent notification until its running flag drops.
 * onDownloadFinished reaches the thread by file name through finishDownload and marks the task
 * state 2. removeTask stops the thread and, for states 0 and 1, deletes the file and cancels the
 * transfer. The singleton's context and handler come from getInstance.
 */
package com.dranero.sspsdk.network.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.callback.DownloadFinishNotifyListener;
import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.support.ApkInstaller;
import com.dranero.sspsdk.support.StorageDirUtils;
import com.dranero.sspsdk.support.StringUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;
import java.util.UUID;

/**
 * 专门用于处理APK下载的类。
 */

public class ApkDownloadManager {
	private Context context;
	/**
	 * Stays null until getInstance gets a non-null handler; removeTask then sends it a message
	 * whose obj is the removed task's name.
	 */
	private Handler handler;
	/**
	 * Built once when the class loads, so every getInstance call returns and reconfigures this
	 * same object.
	 */
	private static final ApkDownloadManager instance = new ApkDownloadManager();

	/**
	 * Keyed by APK file name, so a second task with the same file name replaces the first entry.
	 */
	final static Hashtable<String,DownloadThread> tasks = new Hashtable<String,DownloadThread>();
	

	/**
	 * 构造DownloadManager实例对象，系统只需要一个，所以采用单例模式。
	 */
	private ApkDownloadManager() {
	}

	/**
	 * 根据广告信息创建下载任务，点击地址为空时返回null。
	 * 
	 * @param context
	 * @param bean
	 * @return
	 */
	private static DownloadInfo createTask(Context context, AdInfoBean bean) {
		// Returns null when the click URL is empty. Otherwise the task id is the current time in
		// milliseconds.
		DownloadInfo task = new DownloadInfo();
		// Stays true unless the click URL is empty; at the end it decides between the filled task
		// and null.
		boolean result = true;
		if (StringUtils.isEmpty(bean.getClick_url())) {
			result = false;
		} else {
			// The ad title becomes the task name, which is shown in toasts and sent to the handler
			// by removeTask.
			String name = bean.getTitle();

			String url = bean.getClick_url();
			String lowCaseUrl = "";
			String fileName="";
			
			// The name is taken after whichever comes last: an encoded slash "%2f" (3 chars) or
			// "/" (1 char). For example, ".../dl%2FGame.apk" gives "game.apk". The URL is
			// lowercased first, so "%2F" matches too.
			if (url.contains(".apk")) {		
				lowCaseUrl = url.toLowerCase();
				// If the URL has neither separator, both indexes are -1, so index is -1, charLen
				// is 1 and substring(0) takes the whole lowercased URL; that name is then replaced
				// by a UUID name if it is over 20 characters.
				int first = lowCaseUrl.lastIndexOf("%2f");
				int second = lowCaseUrl.lastIndexOf("/");

				int index = 0;
				int charLen = 1;
				if (first > second) {
					index = first;
					charLen = 3;
				} else {
					index = second;
					charLen = 1;
				}
				// A URL ending in the separator leaves an empty file name.
				if (lowCaseUrl.length() > (index + charLen)) {
					// The name keeps anything after the separator, such as a query string, and is
					// lowercase because it is cut from lowCaseUrl.
					fileName = lowCaseUrl.substring((index + charLen), lowCaseUrl.length());
				}else{
					fileName ="";
				}
				
				// Names over 20 characters, and URLs without ".apk", get a random UUID name ending
				// in ".apk" instead.
				if (fileName.length() > 20) {
					fileName = UUID.randomUUID().toString() + ".apk";
				}
				
			}else{
				fileName = UUID.randomUUID().toString() + ".apk";
			}		

			// Together with the file name, this id forms the key DownloadTaskManager stores the
			// transfer under; for example, id 42 and game.apk give 42game.apk.
			task.setId(System.currentTimeMillis());
			task.setUrl(url);
			task.setFileName(fileName);
			task.setName(name);
			task.setDestination(StorageDirUtils.getStorageDir(context));
			task.setDownload_log_url(bean.getFeedback_down_address());
		}

		if (!result)
			task = null;
		return task;
	}

	/**
	 * 返回DownloadManager实例。 <br>
	 * 如果handler不为null, 则使用新的handler
	 * 
	 * @param handler
	 * @return
	 */
	public static ApkDownloadManager getInstance(Context context, Handler handler) {
		// A null handler keeps the previous one. The context is replaced on every call.
		if (handler != null)
			instance.setHandler(handler);
		instance.setContext(context);
		return instance;
	}



	/**
	 * 登记下载任务。
	 * 
	 * @param context
	 *            上下文的Context
	 * @param task
	 *            任务
	 * @param silent
	 *            如果值为false, 则提示并启动下载线程；否则, 只登记任务
	 */
	public static void startTask(Context context, DownloadInfo task,
			boolean silent) {
		// The thread is built even for a silent task, but it is started only when the task is not
		// silent.
		DownloadThread thread = new DownloadThread(context, task);
		// Registered even when silent, so finishDownload and removeTask can find it by file name.
		DownloadThread previous = tasks.put(task.getFileName(), thread);
		// A thread already held under this file name has its running flag cleared, so its loop
		// posts once more and then exits within about 100 ms.
		if (previous != null)
			previous.running = false;
		if (!silent) {
			// A null task name leaves only the fixed suffix in the toast.
			String hit = task.getName() == null ? "" : task.getName();
			hit += "准备下载, 请稍候...";
			Toast.makeText(context, hit, Toast.LENGTH_SHORT).show();
			// This thread only refreshes the progress notification; the transfer itself is started
			// through DownloadTaskManager.
			thread.start();
		}
	}
	

	/**
	 * Deletes the file at destination plus file name, then cancels the transfer. An exception in
	 * either step is swallowed, and one thrown by the delete also skips the cancel.
	 */
	public static void deleteTask(DownloadInfo task) {
		try {
			ApkInstaller.deleteFile(task.getDestination() + task.getFileName());
			DownloadTaskManager.getInstance().cancelDownload(task);
		} catch (Exception ex) {

		}
	}

	/**
	 * 删除某个任务, 并清理已经下载的文件, 同时取消下载通知。 如是任务正在进行, 则终止任务运行。
	 * 
	 * @param id
	 * @param fileName
	 */
	public void removeTask(final int id,final String fileName) {
		// Runs off the calling thread, and any exception inside is swallowed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					boolean b = false;
					// The lookup uses the file name, the same key startTask registered the thread
					// under.
					DownloadThread thread = tasks.get(fileName);
					if (thread != null) {
						b = true;
						// Ends the notification loop, which then cancels its notification.
						thread.running = false;
						// Only tasks in state 0 or 1 are dropped and their file deleted. A task in
						// state 1 is set to 0 afterwards.
						if (thread.task.getDownloadState() == 0) {
							tasks.remove(fileName);
							deleteTask(thread.task);
						}
						// A task in state 2, set by finish, keeps its entry and file here; only
						// its notification loop is stopped.
						if (thread.task.getDownloadState() == 1)
						{
							tasks.remove(fileName);
							deleteTask(thread.task);
							thread.task.setDownloadState(0);
						}
					}
					// The handler gets the task name only when a task was found under this file
					// name.
					if (b) {
						if (handler != null) {
							Message msg = new Message();
							msg.obj = thread.task.getName();
							handler.sendMessage(msg);
						}
						tasks.remove(String.valueOf(id)+fileName);
					}
				} catch (Exception ex) {

				}
			}
		}).start();
	}

	/**
	 * 设置Context属性。
	 * 
	 * @param context
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置Handler属性。
	 * 
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 提交下载任务，启动下载.
	 */
	public boolean submitDownload(Context context, AdInfoBean bean,
			DownloadFinishNotifyListener notifyListener) {
		// createTask returns null for an empty click URL, in which case nothing starts and false
		// is returned.
		DownloadInfo task = createTask(context, bean);
		boolean downloadStarted = false;
		if (task != null) {
			try {
				// onDownloadFinished calls this listener once finishDownload has run without an
				// exception.
				task.setNotifyListener(notifyListener);
				// The progress thread and toast start only if DownloadTaskManager reports the
				// download as started.
				boolean isDownloading = DownloadTaskManager.getInstance()
						.startDownload(task, context);
				if (isDownloading) {
					startTask(context, task, false);
					String hit = task.getName() == null ? "" : task.getName();
					hit += "准备下载, 请稍候...";
					Toast.makeText(context, hit, Toast.LENGTH_SHORT).show();
					downloadStarted = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return downloadStarted;
	}

	/**
	 * 判断 目标文件是否已经下载完成
	 * 
	 * @param task
	 * @return
	 */
	public static boolean isDownloaded(Context context, DownloadInfo task) {
		if (task != null) {
			// The path is destination, separator, then file name.
			String localFileName = task.getDestination() + File.separator
					+ task.getFileName();
			LogUtils.logDebug("localFileName=" + localFileName);
			// Validity is decided by ApkInstaller.isArchiveValid on the joined path; a null task
			// gives false.
			return ApkInstaller.isArchiveValid(context,localFileName);
		} else {
			return false;
		}
	}

	/**
	 * Runs when a transfer completes: it finishes the notification thread, then tells the task's
	 * listener. Any exception, including one from finishDownload, is swallowed and also skips the
	 * listener call.
	 */
	public void onDownloadFinished(DownloadInfo downloadInfo) {
		try {
			finishDownload(downloadInfo.getFileName());
			if (downloadInfo.getNotifyListener() != null) {
				downloadInfo.getNotifyListener().notifyDownloadFinish();
			}
		} catch (Exception ex) {

		}
		StringBuilder sb = new StringBuilder();
		sb.append("下载完成");

		sb.append("fileName=").append(downloadInfo.getFileName());
	}
	
	/**
	 * Finishes the thread registered under this file name and leaves the entry in the table. If
	 * the table is non-empty but holds no thread for this name, thread is null and the
	 * NullPointerException reaches the caller.
	 */
	public static void finishDownload(final String fileName){
		if(tasks!=null){
			// Holding the table lock keeps the lookup and finish from interleaving with other
			// synchronized use of the table.
			synchronized(tasks){
				// An empty table makes the call a no-op.
				if(tasks.size()>0){
					DownloadThread thread = tasks.get(fileName);
					thread.finish();				
				}
			}
		}
	}
	
	/**
	 * Posts and refreshes one task's progress notification. Its running flag is cleared from other
	 * threads by startTask, removeTask and finish, and the loop in run reads it every 100 ms.
	 */
	public static class DownloadThread extends Thread {
		public DownloadInfo task;

		public boolean running = true;

		private Context context;

		private NotificationManager notificationManager;

		public DownloadThread(Context context, DownloadInfo task) {
			this.context = context;
			this.task = task;
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		/**
		 * Marks the task as state 2 and ends the notification loop.
		 */
		private void finish() {
			try {
				running = false;
				// State 2 marks the task as finished; removeTask then leaves its entry and file in
				// place.
				if (this.task.getDownloadState() != 2)
					this.task.setDownloadState(2);
				// Under /data/, the folder and the file get mode 775, so other apps can read them.
				if (task.getDestination().contains("/data/")) {
					String command = "chmod 775 " + task.getDestination();
					Runtime runtime = Runtime.getRuntime();
					try {
						runtime.exec(command);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					command = "chmod 775 " + task.getDestination()
							+ task.getFileName();
					runtime = Runtime.getRuntime();
					try {
						runtime.exec(command);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				isDownloaded(context, task);
			} catch (Exception ex) {

			}
		}

		@Override
		public void run() {
			try {
				Notification.Builder builder = new Notification.Builder(context);
				builder.setSmallIcon(android.R.drawable.stat_sys_download);				
				builder.setAutoCancel(true);

				// A random id in 0..9999 serves as the notification id and as the request code of
				// both PendingIntents. Their different actions keep the two intents separate.
				int notifyDownloadingID = new Random().nextInt(10000);

				Intent notifyCancelIntent = new Intent("com.dranero.escore.sdk.NOTIFY_DOWNLOADING_CANCEL");
				Bundle bleDownLoadCancel = new Bundle();
				bleDownLoadCancel.putInt("notify_downloading_id", notifyDownloadingID);
				notifyCancelIntent.putExtras(bleDownLoadCancel);
				PendingIntent pendingCancelIntent = PendingIntent
						.getBroadcast(context, notifyDownloadingID,
								notifyCancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

					Intent notifyClearIntent = new Intent("com.dranero.escore.sdk.NOTIFY_CANCEL");
					Bundle bleClear = new Bundle();
					bleClear.putString("notify_clear", "notify_clear_all");
					bleClear.putInt("notify_clear_id", notifyDownloadingID);
					notifyClearIntent.putExtras(bleClear);
					PendingIntent pendingClearIntent = PendingIntent
							.getBroadcast(context, notifyDownloadingID,
									notifyClearIntent,
									PendingIntent.FLAG_UPDATE_CURRENT);
					// Tapping the notification sends the clear broadcast carrying this
					// notification id.
					builder.setContentIntent(pendingClearIntent);

				// Refreshes the percent every 100 ms. Running is checked after the update, so at
				// least one notification is shown before exit.
				while (true) {
					SystemClock.sleep(100);
					String percent = "正在下载, 当前已下载"
							+ task.getPercent() + "%";
					builder.setContentTitle(task.getFileName()).setContentText(
							percent);
					// Posting under the same id replaces the earlier notification instead of
					// adding a new one.
					notificationManager.notify(notifyDownloadingID,builder.getNotification());
					if (!running)
						break;
				}
				// An exception thrown inside the loop skips this cancel, so the last posted
				// notification stays.
				if (!running)
					notificationManager.cancel(notifyDownloadingID);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}


}

/*
 * Provides thin entry points to the DownloadManager2 singleton: queueing tasks on the main thread,
 * pausing them, and deleting them along with their folders, database rows and in-memory list
 * entries. Each delete returns true only when both the database delete and the list removal
 * succeed. Whether the files were actually removed does not affect the result.
 */
package com.braneren.rrmj.society.common.download;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

import android.os.Handler;
import android.os.Looper;

public final class DownloadTaskUtils {

	/**
	 * The list is read later on the main thread (the manager's play url lookup and its listener
	 * need it), so any change the caller makes before the task runs is seen by enqueueAll.
	 */
	public static void addTasks(final List<DownloadTaskModle> tasks) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DownloadManager2.getInstance().enqueueAll(tasks);
			}
		});
	}
	
	public static void pauseTask(final DownloadTaskModle modle) {
		DownloadManager2.getInstance().pauseTask(modle);
	}

	/**
	 * Pauses the task first, then deletes its files and its row. Removal from activeTasks matches
	 * by localKey. onQueueEmpty fires whenever a listener is set.
	 */
	public static boolean deleteTask(DownloadTaskModle modle) {
		DownloadManager2 manager = DownloadManager2.getInstance();
		manager.pauseTask(modle); //暂停任务

		File dir = new File(modle.getLocalPath());
		manager.deleteRecursively(dir);
		
		boolean delete = modle.delete() != 0;
		modle.setHolder(null);
		boolean remove = manager.activeTasks.remove(modle);
		if (manager.listener != null) {
			manager.listener.onQueueEmpty();
		}
		return delete && remove;
	}
	
	/**
	 * Follows the same steps as deleteTask but on finishedTasks, without pausing or notifying.
	 */
	public static boolean removeCompletedTask(DownloadTaskModle modle) {
		DownloadManager2 manager = DownloadManager2.getInstance();
		File dir = new File(modle.getLocalPath());
		manager.deleteRecursively(dir);
		
		boolean delete = modle.delete() != 0;
		modle.setHolder(null);
		boolean remove = manager.finishedTasks.remove(modle);
		return delete && remove;
	}
	
	/**
	 * Deletes the parent of localPath, which the full constructor makes the season folder. It then
	 * deletes every row with this seasonId and removes each matching finishedTasks entry through
	 * the iterator, which avoids ConcurrentModificationException.
	 */
	public static boolean deleteSeasonTasks(DownloadTaskModle modle) {
		DownloadManager2 manager = DownloadManager2.getInstance();
		File dir = new File(modle.getLocalPath()).getParentFile();
		manager.deleteRecursively(dir);
		
		int delete = DataSupport.deleteAll(DownloadTaskModle.class, "seasonId = ?", modle.getSeasonId());
		Iterator<DownloadTaskModle> cursor = manager.finishedTasks.iterator();
		boolean removed = false;
		while (cursor.hasNext()) {
			DownloadTaskModle item = cursor.next();
			if (modle.getSeasonId().equals(item.getSeasonId())) {
				cursor.remove();
				removed = true;
			}
		}
		return delete != 0 && removed;
	}
}

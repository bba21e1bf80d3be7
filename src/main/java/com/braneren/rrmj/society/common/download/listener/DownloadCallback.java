package com.braneren.rrmj.society.common.download.listener;

import com.braneren.rrmj.society.common.download.DownloadTaskModle;

/**
 * 下载回调函数接口
 */
public interface DownloadCallback {
	/**
	 * 任务完成
	 * @param task	下载的任务
	 */
	void onTaskComplete(DownloadTaskModle task);

	/**
	 * 任务下载时调用
	 * @param task	下载的任务
	 * @param soFarBytes	已下载的字节数
	 * @param totalBytes	总的字节数
	 */
	void onTaskProgress(DownloadTaskModle task, int soFarBytes, int totalBytes);

	/**
	 * 任务开始存储时调用
	 * @param task	下载的任务
	 */
	void onTaskStart(DownloadTaskModle task);

	/**
	 * 任务失败时回调
	 * @param task	下载的任务
	 * @param e	错误异常
	 */
	void onTaskError(DownloadTaskModle task, Throwable e);

	/**
	 * 任务暂停时回调
	 * @param task	下载的任务
	 */
	void onTaskPause(DownloadTaskModle task);
	/**
	 * 任务重试前调用
	 * @param task	下载的任务
	 * @param soFarBytes	已下载的字节数
	 * @param totalBytes	总的字节数
	 */
	void onTaskRetry(DownloadTaskModle task,int soFarBytes, int totalBytes);
	/**
	 * 任务等待前调用
	 * @param task	下载的任务
	 * @param soFarBytes	已下载的字节数
	 * @param totalBytes	总的字节数
	 */
	void onTaskConnected(DownloadTaskModle task, int soFarBytes, int totalBytes);

	/**
	 * 下载队列空了
	 */
	void onQueueEmpty();
}

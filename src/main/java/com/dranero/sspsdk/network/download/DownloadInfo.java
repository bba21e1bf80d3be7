/*
 * Mutable record of one download: where to fetch it from, where to write it, how far it has got
 * and, if it failed, why. DownloadTask fills in the byte counts, percentage and exception while it
 * runs. A null exception afterwards is what marks success. clone copies fields shallowly, so the
 * log URL list and the listener are shared with the copy.
 */
package com.dranero.sspsdk.network.download;

import com.dranero.sspsdk.callback.DownloadFinishNotifyListener;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ Description: 实体类，用于记录下载信息
 *
 */
public class DownloadInfo  implements Serializable, Cloneable{
	
	private static final long serialVersionUID = -7173982657471215283L;
	/**
	 * DownloadEventNotifier narrows this to int when it removes a failed task.
	 */
	private long id;
	
	private String fileName;
	
	private String destination;
	
	private DownloadFinishNotifyListener notifyListener;
	
	/**
	 * DownloadTask sets this on any failure. It stays null when the download completes or was
	 * already complete.
	 */
	private Throwable exception;

	private long startTime;

	private long finishTime;

	/**
	 * Bytes present in the file so far, including any kept from an earlier partial download.
	 */
	private long currentBytes;

	/**
	 * DownloadTask chooses this as the larger of the response Content-Length and resourceSize.
	 */
	private long totalBytes;

	/**
	 * Expected size supplied beforehand. It wins when the server reports a smaller or unknown (-1)
	 * length.
	 */
	private long resourceSize;
	
	/**
	 * 百分比，范围0.0时1.0
	 */
	private double percentage;
	
	private int percent;
	
	private int downloadState;
	
	private String url;
	
	private String name;
	
	private List<String> download_log_url;
	
	public DownloadInfo() {
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public DownloadFinishNotifyListener getNotifyListener() {
		return notifyListener;
	}

	public void setNotifyListener(
			DownloadFinishNotifyListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	public Throwable getException() {
		return exception;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public long getCurrentBytes() {
		return currentBytes;
	}

	public void setCurrentBytes(long currentBytes) {
		this.currentBytes = currentBytes;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getResourceSize() {
		return resourceSize;
	}

	public void setResourceSize(long resourceSize) {
		this.resourceSize = resourceSize;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
		// The cast truncates rather than rounds: 0.456 gives 45 and 0.999 gives 99, so percent
		// reaches 100 only at exactly 1.0.
		percent=(int) (percentage *100);
	}

	public int getPercent() {
		return percent;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getDownload_log_url() {
		return download_log_url;
	}

	public void setDownload_log_url(List<String> download_log_url) {
		this.download_log_url = download_log_url;
	}

}

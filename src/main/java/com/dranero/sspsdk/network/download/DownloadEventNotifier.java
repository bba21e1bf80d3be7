/*
 * Singleton listener that passes download outcomes on to ApkDownloadManager. An error removes the
 * task by id and file name. A finished download is handed on whole.
 */
package com.dranero.sspsdk.network.download;

import android.content.Context;

import com.dranero.sspsdk.callback.DownloadFileListener;

public class DownloadEventNotifier implements DownloadFileListener{
	private Context context;
	
	private static volatile DownloadEventNotifier instance=null;
	
	public static DownloadFileListener getInstance(Context context){
		if(instance==null){
			synchronized (DownloadEventNotifier.class) {
				if(instance==null){
					instance=new DownloadEventNotifier();
				}
			}
			// This is reached only when instance was null on entry, so the context from the first
			// call sticks and later calls' contexts are ignored.
			instance.setContext(context);
		}
		return instance;
	}
	
	private void setContext(Context context) {
		this.context=context;
	}


	@Override
	public void notifyDownloadError(DownloadInfo downloadInfo) {
		// The long id is narrowed to int for removal, so ids outside int range wrap.
		ApkDownloadManager.getInstance(context, null).removeTask((int)downloadInfo.getId(), downloadInfo.getFileName());
	}


	@Override
	public void notifyDownloadFinish(DownloadInfo downloadInfo) {
		ApkDownloadManager.getInstance(context, null).onDownloadFinished(downloadInfo);
	}

}

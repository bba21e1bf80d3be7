/*
 * Reacts to DownloadManager broadcasts. When a download finishes, it asks the system to open the
 * file as an Android package. When the user taps the notification, it opens the system downloads
 * screen. Both paths first check that some activity can handle the intent. If none resolves or the
 * start fails, they show a short toast telling the user where to look.
 */
package com.braneren.rrmj.society.common.net.old.alarm;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braneren.rrmj.society.common.utils.old.ToastUtils;

public class DownloadAPKReceiver extends BroadcastReceiver {

	
	/**
	 * 处理DownloadManager的广播消息,安装下载好的APK文件以及查看下载的文件
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 下载完成
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			// The download id defaults to 0 when the extra is missing, and the resulting Uri goes
			// straight to installApk.
			installApk(context, dm.getUriForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)));
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
        	intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        	 Intent intent2 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        	 // NEW_TASK is needed because a receiver's Context is not an Activity.
        	 intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	 //check if this activity exists
        	 if(intent2.resolveActivity(context.getPackageManager()) != null){//存在
                 try {
                     context.startActivity(intent2);
                     // Returning skips the fallback toast, while a failed start falls through to
                     // it.
                     return;
                 } catch (ActivityNotFoundException e) {
                 }
             }
        	 //not exist 
        	ToastUtils.showShort(context, "请确认是否启用了系统的下载管理器,查看路径:设置->应用程序->下载管理器");
        }
	}
	
	private void installApk(Context ctx,Uri packageURI){
		// The package-archive MIME type is what routes this view intent to the installer.
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(packageURI, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //验证是否有符合这个意图的活动.
        //如果没有activity,抛异常
        if(intent.resolveActivity(ctx.getPackageManager()) != null){//存在
            try {
                ctx.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
            }
        }
        ToastUtils.showShort(ctx, "请检查安装包是否存在,查看路径:文件管理->Download文件夹");
	}

}

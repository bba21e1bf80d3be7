/*
 * Opens the system package installer for an APK file after checking that the package manager can
 * parse it. A file that fails the check is announced in a long toast and deleted.
 */
package com.dranero.sspsdk.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class ApkInstaller {

	//install
	public static boolean installApk(Context paramContext, String paramString) {
		// Returns true whenever the file exists, even when it was rejected and deleted. Returns
		// false when it is missing or any step throws.
		try {
			boolean isSuc;
			File file = new File(paramString);
			Intent localIntent = new Intent();
			// The new-task flag lets startActivity work from a context that is not an activity.
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setAction("android.intent.action.VIEW");
			if (file.exists()) {
				if (isArchiveValid(paramContext,file.getAbsolutePath())) {
					localIntent.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					paramContext.startActivity(localIntent);
					isSuc = true;
				} else {
					isSuc = true;
					Toast.makeText(paramContext, "文件解析出错，请重新下载", Toast.LENGTH_LONG).show();
					deleteFile(file.getAbsolutePath());
				}
			} else {
				isSuc = false;
			}
			return isSuc;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return file.delete();
	}

	/**
	 * Treats the file as valid unless parsing returns null; an exception during the check leaves
	 * the result true.
	 */
	public static boolean isArchiveValid(Context paramContext,String path){
		boolean isSat = true;
		try{
			PackageManager packageManager = paramContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if (packageInfo == null) {
				isSat = false;
			}
		}catch (Exception e){
		}
		return isSat;
	}
}

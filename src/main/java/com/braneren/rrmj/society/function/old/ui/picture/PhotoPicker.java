/*
 * Offers a two-item dialog that either launches the camera with a fresh temporary JPEG as its
 * output or opens the local picture selector. On the camera path, the target file's absolute path
 * is stored in the static photoPath, so the caller can find the photo when the result for request
 * code 187 arrives. The album path goes through ActivityUtils with request code 170. photoList and
 * photoPath are process-wide static state, and clearPhotoState resets them.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * photo picker
 *
 */
@SuppressWarnings("deprecation")
public final class PhotoPicker {
	public static ArrayList<String> photoList = new ArrayList<String>();
	/**
	 * Holds null after a failed temp-file creation and an empty string after clearPhotoState.
	 */
	public static String photoPath;

	public static void showPhotoSourceDialog(final Activity activity, final int number) {
		Context darkContext = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
		String[] kindNames = new String[] { "相机拍摄", "本地相册" };
		ArrayAdapter<String> caregoryAdapter = new ArrayAdapter<String>(darkContext, android.R.layout.simple_list_item_1, kindNames);
		AlertDialog.Builder builder = new AlertDialog.Builder(darkContext);
		builder.setTitle("选择图片");
		builder.setSingleChoiceItems(caregoryAdapter, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0: // 拍照
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					try {
						String	timestamp = "IMG_"+new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())+"_";
						// configure
						FileLocator locator = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) ? new PicturesFileLocator() : new DcimFileLocator();
						File dir = null;
						if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
							dir = locator.locate("update");
							// mkdirs returns false when the folder already exists, so dir drops to
							// null only when the folder still does not exist afterwards.
							if (!dir.mkdirs() && !dir.exists()) {
								dir = null;
							}
						}
						// With dir null, createTempFile uses the default temporary-file directory;
						// it inserts random characters between the timestamp prefix and ".jpg".
						File photoFile = File.createTempFile(timestamp, ".jpg", dir);
						photoPath = photoFile.getAbsolutePath();
						photoPath = photoFile.getAbsolutePath();
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
					} catch (IOException e) {
						// Error occurred while creating the File
						e.printStackTrace();
						// The intent below is still started, just without EXTRA_OUTPUT.
						photoPath = null;
					}
					activity.startActivityForResult(intent,187);
					break;
				case 1: // 本地相册
					ActivityUtils.goSelectLocalPictureActivity(activity, number, 170,0);
					break;
				}
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public static void clearPhotoState(){
		if (photoList != null) {
			photoList.clear();
		}
		if (!TextUtils.isEmpty(photoPath)) {
			photoPath = "";
		}
	}
	
	public static int getPhotoCount(){
		return photoList != null ? photoList.size() : 0;
	}
}

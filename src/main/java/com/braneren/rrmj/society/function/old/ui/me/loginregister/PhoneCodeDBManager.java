/*
 * Puts the bundled phone_code database on disk under the app's data directory so SQLiteDatabase
 * can open it by path. The constructor sets the static dbDirectory from the package name, and
 * PhoneCodeActivity reads that static to build the path. An instance therefore has to be created
 * before the path is used. openOrCopyDatabase streams the raw resource into the path only when no
 * file exists there yet.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.braneren.rrmj.society.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 手机号码数据库
 */
public class PhoneCodeDBManager {
	//数据库config
	public static String dbDirectory;
	private static String packageName;
	private Context	context;
    // 设置缓存大小
	private final int BUFFER_SIZE		 = 400000;

	SQLiteDatabase database;
	/**
	 * 手机号码数据库
	 * @param context 上下文
	 */
	public PhoneCodeDBManager(Context context){
		this.context= context;
		try {
			packageName = context.getPackageName();
			// Builds the path as "/data", then the platform data directory, then the package name.
			dbDirectory	= "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final SQLiteDatabase openOrCopyDatabase(String outFilename) {
		 if(!(new File(outFilename)).exists()){
			 InputStream is	= context.getResources().openRawResource(R.raw.phone_code);
			 try {
	             FileOutputStream fos = new FileOutputStream(outFilename);
	             byte[] buffer	= new byte[BUFFER_SIZE];
	             int count		= 0;
	             // read returns -1 at the end of the stream, so the loop stops once nothing more
	             // is read.
	             while ((count = is.read(buffer)) > 0) {
	                 fos.write(buffer, 0, count);
	             }
	             fos.close();
	             is.close();
             	 return SQLiteDatabase.openOrCreateDatabase(outFilename, null);
			 } catch (FileNotFoundException e) {
	             e.printStackTrace();
             } catch (IOException e) {
	             e.printStackTrace();
	             // A partly written copy would be taken for the database on every later start.
	             new File(outFilename).delete();
             }
		 }
		 return database;
	}
}

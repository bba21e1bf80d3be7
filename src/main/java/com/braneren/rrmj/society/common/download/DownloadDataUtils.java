/*
 * Reads and writes download records through LitePal and keeps the files on disk in step with them.
 * Queries return null when LitePal throws. Parcel updates and deletes match rows by localKey and
 * end with postParcelEvent, so EventBus subscribers hear of a change only after the row is
 * written. The other helpers delete, create and copy directories and shorten text for display.
 */
package com.braneren.rrmj.society.common.download;

import android.content.ContentValues;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.db.DownloadVideoParcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.litepal.crud.DataSupport;

import de.greenrobot.event.EventBus;

public final class DownloadDataUtils {
    /**
     * Returns the first row whose tvkey matches. Returns null when tvkey is null or empty, when
     * nothing matches, or when the query throws.
     */
    public static DownloadTaskModle findTaskByTvkey(String tvkey){
        if (TextUtils.isEmpty(tvkey)) {
            return null;
        }
        DownloadTaskModle task = null;
        try{
            List<DownloadTaskModle> tasks = DataSupport.where("tvkey = ?", tvkey).find(DownloadTaskModle.class);
            if (tasks != null && tasks.size() > 0) {
                task = tasks.get(0);
            } else {
                task = null;
            }
        }catch (Exception e){
           e.getMessage();
        }
        return task;
    }

    /**
     * Returns parcels whose downloadStatus column equals 5, with the value bound as the string
     * "5", or null if the query throws.
     */
    public static List<DownloadVideoParcel> queryFinishedParcels() {
        List<DownloadVideoParcel> parcels = null;
        try {
            parcels = DataSupport.where("downloadStatus = ?", "5").find(DownloadVideoParcel.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return parcels;
    }

    /**
     * Returns every parcel whose downloadStatus is not 3, which includes the status-5 rows from
     * queryFinishedParcels, or null if the query throws.
     */
    public static List<DownloadVideoParcel> queryUnfinishedParcels() {
        List<DownloadVideoParcel> parcels = null;
        try {
            parcels = DataSupport.where("downloadStatus <> ?", "3").find(DownloadVideoParcel.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return parcels;
    }
    
    /**
     * Returns tasks whose action column is not 174, or null if the query throws.
     */
    public static List<DownloadTaskModle> queryActiveTasks() {
        List<DownloadTaskModle> tasks = null;
        try {
            tasks = DataSupport.where("action <> ?", "174").find(DownloadTaskModle.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return tasks;
    }

    /**
     * Writes only the url column, to every parcel row with this localKey, then posts the event. A
     * null parcel does nothing, and exceptions are caught here rather than passed on.
     */
    public static void updateParcelUrl(DownloadVideoParcel parcel) {
        try {
            if (parcel != null) {
                ContentValues values = new ContentValues();
                values.put("url", parcel.getUrl());
                DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                postParcelEvent(parcel);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Works like updateParcelUrl but writes only downloadStatus.
     */
    public static void updateParcelStatus(DownloadVideoParcel parcel) {
        try {
            if (parcel != null) {
                ContentValues values = new ContentValues();
                values.put("downloadStatus", parcel.getDownloadStatus());
                DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                postParcelEvent(parcel);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * modle must not be null. Any exception reaches the caller, and no event is posted.
     */
    public static void updateTaskChecked(DownloadTaskModle modle) {
        ContentValues values = new ContentValues();
        values.put("isChecked", modle.isChecked());
        DataSupport.updateAll(DownloadTaskModle.class, values, "localKey = ?", modle.getLocalKey());
    }

    /**
     * Removes the row first, then the files, and posts the event last. localPath must be non-null,
     * because new File(null) throws NullPointerException.
     */
    public static void deleteParcel(DownloadVideoParcel parcel) {
        File deleteFile = new File(parcel.getLocalPath());
        new StringBuilder("lanmo取消下载的东西").append(deleteFile.getName()).append("          0===    ").append(deleteFile.length());
        DataSupport.deleteAll(DownloadVideoParcel.class, "localKey = ?", parcel.getLocalKey());
        deleteRecursively(deleteFile);
        postParcelEvent(parcel);
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * A path that does not exist is left alone. If listFiles returns null, it only attempts to
     * delete the directory itself.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }

                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        }
    }
    
    /**
     * mkdir creates only the last path segment, so the parent must already exist. Failures are
     * ignored.
     */
    public static void makeDirectory(String strPath){
    	try {
			File fileOne = new File(strPath);
			if(!fileOne.exists()){
				fileOne.mkdir();
			}
		} catch (Exception e) {
		}
    }

    /**
     * Creates newPath and all its parents, then copies the files and recurses into subdirectories.
     * Returns false if anything at this level throws, for example when oldPath is not a directory
     * and list returns null.
     */
    public static boolean copyDirectory(String oldPath, String newPath) {
        boolean isok=false;
        try {
            (new File(newPath)).mkdirs();
            File oldDir = new File(oldPath);
            String[] file = oldDir.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // Prevents a doubled separator when oldPath already ends with one.
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }
                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if (temp.isDirectory()) {
                    copyDirectory(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            }
            isok=true;
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
        }
        return isok;
    }

    public static void postParcelEvent(DownloadVideoParcel videoParcel) {
        EventBus.getDefault().post(new DownloadParcelEvent(videoParcel));
    }

    /**
     * Keeps the first maxLength-3 characters, then "...", then the last 3. For example,
     * "abcdefghij" with maxLength 6 gives "abc...hij". Null input or a maxLength of 0 or less
     * gives "". Input no longer than maxLength comes back unchanged. A maxLength below 3 with
     * longer input makes substring throw.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellipsis = "...";
        if (input == null || maxLength <= 0)
            return "";
        if (input.length() > maxLength) {
            input = input.substring(0, maxLength - 3) + ellipsis + input.substring(input.length() - 3);
        }
        return input;
    }

}

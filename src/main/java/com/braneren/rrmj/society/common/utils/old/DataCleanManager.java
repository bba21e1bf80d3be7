package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache and files folders.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /** Total size of dir's files, e.g. "1.50MB". */
    public static String getCacheSize(File dir) {
        return FileSizeUtils.FormetFileSize(FileSizeUtils.getDirSizeB(dir));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}

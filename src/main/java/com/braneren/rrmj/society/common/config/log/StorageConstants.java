/*
 * Storage constants: the external storage state, read once when the interface initializes, plus
 * RRMJ-relative paths for cached images and APKs.
 */
package com.braneren.rrmj.society.common.config.log;

import android.os.Environment;

import java.io.File;

public interface StorageConstants {

    String EXTERNAL_STORAGE_STATE = Environment.getExternalStorageState();

    String APP_DIR = File.separator + "RRMJ";

    String IMAGE_CACHE_DIR = "RRMJ" + File.separator + "cache/image";
    String APK_DIR = "RRMJ" + File.separator + "apk";

}

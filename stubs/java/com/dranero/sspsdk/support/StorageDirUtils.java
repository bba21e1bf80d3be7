// Stand-in for the dranero SSP ad SDK's missing parts: the folder of the SDK's files.
package com.dranero.sspsdk.support;

import android.content.Context;

import java.io.File;

/**
 * Folder of the SDK's files (ad weight caches, downloaded APKs).
 */
public class StorageDirUtils {
    private static final String DIR_NAME = "sspsdk";

    /**
     * The app's external files folder, or its internal one when there is no external storage. The
     * path ends with a separator.
     */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(DIR_NAME);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DIR_NAME);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

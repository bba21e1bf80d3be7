/*
 * Gives a per-installation id. On first use it writes a random UUID to a file in the app's files
 * folder, then caches the file's text in a static field for all later calls. The method is
 * synchronized, so two threads cannot both create the file or race on the cache.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this installation: a random UUID kept in the app's files folder.
 */
public class InstallationUtils {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                // The file is read back even right after it is written, so the cached value always
                // matches what is on disk.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes, "UTF-8");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}

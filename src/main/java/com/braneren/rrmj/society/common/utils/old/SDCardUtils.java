/*
 * Lists storage root folders by taking the app's external files folders and cutting each one back
 * to the part before /Android/data/.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SDCardUtils {

    /** Roots of the external storages that are mounted (the primary one first). */
    public static List<String> getFilePath(Context context) {
        List<String> paths = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            // An entry is null when that storage is unavailable; such entries are skipped along
            // with any that are not mounted.
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int android = path.indexOf("/Android/data/");
            // Example: /storage/emulated/0/Android/data/x/files becomes /storage/emulated/0. A
            // path without the marker is kept whole.
            paths.add(android > 0 ? path.substring(0, android) : path);
        }
        return paths;
    }
}

/*
 * Resolves a relative path inside the shared public Pictures directory.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * PICTURE File Locator
 * 
 */
public final class PicturesFileLocator extends FileLocator {
    /**
     * That public-directory call needs API 8, which is why PhotoPicker uses this locator only from
     * FROYO on.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public final File locate(String path) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path);
    }
}

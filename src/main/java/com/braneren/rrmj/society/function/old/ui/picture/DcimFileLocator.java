/*
 * Builds a File under the external storage root's "dcim" folder, appending the given relative
 * path.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.os.Environment;

import java.io.File;

/**
 * DCIM Flie Locator
 */
public final class DcimFileLocator extends FileLocator{
    @Override
    public final File locate(String path) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + path);
    }
}

// Stand-in for bither's NativeUtil (net.bither.util), a libjpeg-turbo JNI compressor: compressBitmap(bitmap,
// path) writes the bitmap to the file as JPEG with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 90;

    public static void compressBitmap(Bitmap bitmap, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

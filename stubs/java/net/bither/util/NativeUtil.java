// Stand-in for bither's NativeUtil (net.bither.util), a libjpeg-turbo JNI compressor: a(bitmap, path)
// (compressBitmap in the library) writes the bitmap to the file as JPEG with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    private static final int QUALITY = 90;

    public static void a(Bitmap bitmap, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

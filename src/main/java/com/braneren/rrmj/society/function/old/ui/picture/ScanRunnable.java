/*
 * Deletes the image cache directory, then queries the external MediaStore for JPEG and PNG images,
 * newest DATE_TAKEN first. It posts the resulting Cursor to the scanner's handler, which hands it
 * to the scanner's CursorListener on that handler's thread; from then on, that listener holds the
 * cursor.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.utils.old.IOUtils;

final class ScanRunnable implements Runnable {
	final ImageScanner scanner;
	
	ScanRunnable(ImageScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {
		IOUtils.delete(StorageConstants.EXTERNAL_STORAGE_STATE
				+ StorageConstants.IMAGE_CACHE_DIR);
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// The selection has two placeholders that match the two MIME types in order, and the null
		// projection returns every column.
		Cursor cursor = scanner.context
				.getContentResolver()
				.query(mImageUri,
						null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_TAKEN + " Desc ");
		Message message = scanner.scanHandler.obtainMessage();
		message.obj = cursor;
		scanner.scanHandler.sendMessage(message);
	}
}

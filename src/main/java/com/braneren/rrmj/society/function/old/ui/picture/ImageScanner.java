/*
 * Passes a Cursor from an image scan to a listener through a Handler. The Handler is created in
 * the constructor, so it uses the Looper of the thread that built the scanner, and handleMessage
 * calls cursorListener there. cursorListener must be assigned before a message arrives. The
 * handler holds the scanner only weakly, so a pending message does not keep it alive.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ImageScanner {
	Context context;
	CursorListener cursorListener;
	ScanHandler scanHandler;
	
	public ImageScanner(Context context) {
		this.context = context;
		this.scanHandler = new ScanHandler(this);
	}

	public interface CursorListener {
		void onCursorLoaded(Cursor cursor);
	}

	protected static final class ScanHandler extends Handler {

		private WeakReference<ImageScanner> scannerRef = null;

		public ScanHandler(ImageScanner scanner) {
			this.scannerRef = new WeakReference<ImageScanner>(scanner);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			final ImageScanner scanner = scannerRef.get();
			Cursor cursor = (Cursor) msg.obj;
			scanner.cursorListener.onCursorLoaded(cursor);
		}
	}
}

/*
 * Reports upload progress for a multipart HTTP body. writeTo hands the parent MultipartEntity a
 * CountingOutputStream instead of the real stream. Every byte of the encoded body then passes
 * through that stream, and the listener gets a running total after each write.
 */
package com.braneren.rrmj.society.common.net.old.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class MultiPartWithProgressEntity extends MultipartEntity {

	private final ProgressListener listener;

	public MultiPartWithProgressEntity(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	public MultiPartWithProgressEntity(HttpMultipartMode mode, ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public MultiPartWithProgressEntity(HttpMultipartMode mode, String boundary, Charset charset,ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// A new counter is made on each call, so writing the entity again restarts the count from
		// 0.
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	/**
	 * 计算上传字节数
	 *
	 */
	public static class CountingOutputStream extends FilterOutputStream{

		private final ProgressListener listener;
		private long transferred;

		public CountingOutputStream(OutputStream out,ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(byte[] buffer, int offset, int length) throws IOException {
			// This override sends a chunk to the wrapped stream in one call; FilterOutputStream's
			// default would forward it byte by byte.
			out.write(buffer, offset, length);
			this.transferred += length;
			if (listener != null) {
				// The value passed is cumulative, not a delta: writes of 4096 and then 100 bytes
				// report 4096 and then 4196.
				listener.transferred(this.transferred);
			}
		}

		@Override
		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			this.transferred++;
			if (listener != null) {
				listener.transferred(this.transferred);
			}
		}

	}

	public static interface ProgressListener {
		/**
		 * Called on the writing thread once per write call, with the total number of bytes sent so
		 * far.
		 */
		void transferred(long num);
	}
}

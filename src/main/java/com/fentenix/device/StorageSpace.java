/*
 * Captures a directory's filesystem capacity by reading block size and total and available block
 * counts through StatFs, then multiplying them into byte counts.
 */
package com.fentenix.device;

import android.os.StatFs;

import java.io.File;

public final class StorageSpace {
	public long availableBytes;
	private File file;
	private long totalBytes;

	/**
	 * Any failure, including a null dir, leaves both counts at 0. With 4096-byte blocks and 1000
	 * available, availableBytes is 4,096,000.
	 */
	public static StorageSpace fromFile(File dir) {
		StorageSpace space = new StorageSpace();
		space.file = dir;
		try {
			StatFs statFs = new StatFs(dir.getAbsolutePath());
			long blockSize = statFs.getBlockSize();
			long blockCount = statFs.getBlockCount();
			long availableBlocks = statFs.getAvailableBlocks();
			space.totalBytes = (blockSize * blockCount);
			space.availableBytes = (blockSize * availableBlocks);
		} catch (Exception e) {
			space.availableBytes = 0L;
			space.totalBytes = 0L;
		}
		return space;
	}

	/**
	 * Formats as [path : available / total], with NULL when no file is set.
	 */
	@Override
	public final String toString() {
		Object[] args = new Object[3];
		args[0] = (this.file == null ? "NULL" : this.file
				.getAbsolutePath());
		args[1] = Long.valueOf(this.availableBytes);
		args[2] = Long.valueOf(this.totalBytes);
		return String.format("[%s : %d / %d]", args);
	}
}

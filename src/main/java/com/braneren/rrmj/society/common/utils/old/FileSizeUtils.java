package com.braneren.rrmj.society.common.utils.old;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders, and the display of sizes and counts.
 */
public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** Size in bytes of a file, or of all files below a folder. A missing file is 0. */
    public static long getDirSizeB(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                size += getDirSizeB(f);
            }
        }
        return size;
    }

    /** Size in megabytes of a file or folder. */
    public static double getDirSize(File file) {
        return getDirSizeB(file) / 1024.0 / 1024.0;
    }

    /** Size of the file or folder at path in the unit sizeType (SIZETYPE_B..GB). */
    public static double getFileOrFilesSize(String path, int sizeType) {
        long bytes = getDirSizeB(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                return bytes / 1048576.0;
            case SIZETYPE_GB:
                return bytes / 1073741824.0;
            default:
                return bytes;
        }
    }

    /** Bytes as text in the largest fitting unit, two decimals: 1536 -> "1.50KB", 0 -> "0B". */
    public static String FormetFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (bytes == 0) {
            return "0B";
        } else if (bytes < 1024) {
            return df.format((double) bytes) + "B";
        } else if (bytes < 1048576) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1073741824) {
            return df.format(bytes / 1048576.0) + "MB";
        }
        return df.format(bytes / 1073741824.0) + "GB";
    }

    /** Counts for display: below 10000 as they are, then in 万 and 亿 with one decimal. */
    public static String formatNumber(double count) {
        if (count < 10000) {
            return String.valueOf((long) count);
        } else if (count < 100000000) {
            return new DecimalFormat("#0.0").format(count / 10000) + "万";
        }
        return new DecimalFormat("#0.0").format(count / 100000000) + "亿";
    }
}

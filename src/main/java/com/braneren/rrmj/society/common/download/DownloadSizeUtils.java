/*
 * Calls PlaylistParser.getInstance, then returns PlaylistParser.loadQqFile(url) unchanged.
 */
package com.braneren.rrmj.society.common.download;

import java.util.Map;

public final class DownloadSizeUtils {
	
	public static Map<Integer, String> loadTaskSizes(String url) {
		PlaylistParser.getInstance();
		return PlaylistParser.loadQqFile(url);
	}
}

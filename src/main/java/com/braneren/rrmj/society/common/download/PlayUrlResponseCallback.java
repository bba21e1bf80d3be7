/*
 * Turns a play-URL lookup response into download settings on a DownloadTaskModle and reports the
 * result through a DownloadManager2.UrlResolveCallback. A successful response picks one of three
 * storage forms: an .m3u8 playlist, a .qq list of part URLs written by
 * PlaylistParser.saveMapToFile, or a single .mp4. It then copies the referer and extra headers and
 * calls onSuccess, while errors and failures are passed straight on.
 */
package com.braneren.rrmj.society.common.download;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

import java.io.File;
import java.util.Map;

final class PlayUrlResponseCallback extends IVolleyCallBackImp {
	final PlaylistParser parser;
	final DownloadTaskModle task;
	final DownloadManager2.UrlResolveCallback callback;

	PlayUrlResponseCallback(PlaylistParser parser, DownloadTaskModle task,
	                        DownloadManager2.UrlResolveCallback callback) {
		this.parser = parser;
		this.task = task;
		this.callback = callback;
	}

    //noinspection unchecked
    @Override
	public final void onResponseSuccess(Object obj) {
		TvPlayParcelUpdate update = (TvPlayParcelUpdate) obj;
		// With an empty m3u8 URL, onFailure is called.
		if (!TextUtils.isEmpty(update.getM3u8ParcelUpdate().getUrl())) {
			task.setSource(update.getSource());
			task.setUrl(update.getM3u8ParcelUpdate().getUrl());

			String filename;
			if (CommonUtils.isM3U8FileURL(task.getUrl())) {
				// first url is m3u8 file
				task.setM3u8File(true);
				filename = task.getLocalKey() + ".m3u8";//保存
				task.setFileName(filename);
			} else {
				String id = task.getSource();
				Map mapsJson = update.getUrlMap();
				// Because && binds before ||, the URL map must be non-empty, and then either the
				// source must equal QQ in any letter case or the URL must contain "|"; for
				// example, source "qq" with one map entry takes this branch.
				if (!mapsJson.isEmpty() && (id != null && id.toUpperCase().equals("QQ") || task.getUrl().contains("|"))) {
					if (id != null && id.toUpperCase().equals("QQ")) {
						task.setFileLength(update.getM3u8ParcelUpdate().getTotalSize());
					} else {
						task.setFileLength(update.getM3u8ParcelUpdate().getSize());
					}
					new StringBuilder(" QQ setFileLength = ").append(update.getM3u8ParcelUpdate().getTotalSize());
					filename = task.getLocalKey() + ".qq";
					File selFile = PlaylistParser.saveMapToFile(mapsJson, task.getLocalPath() + filename);
					// If the map cannot be written, the file name stays unset on the task.
					if (selFile != null) {
						task.setFileName(filename);
					}
				} else {
					task.setM3u8File(false);
					filename = task.getLocalKey() + ".mp4";//保存
					task.setFileName(filename);
				}
			}

			String referer = update.getM3u8ParcelUpdate().getNeedreferer();
			if (!TextUtils.isEmpty(referer)) task.setReferer(referer);

			Map<String, String> extraHeader = update.getM3u8ParcelUpdate().getExtraHeader();//设置额外请求头
			if (extraHeader != null && !extraHeader.isEmpty()) {
				task.setExtraHeader(extraHeader);
			}

			// The callback receives the same task object, which has now been changed in place.
			callback.onSuccess(task);
		} else {
			callback.onFailure(task, "empty play url");
		}
	}

	@Override
	public final void onResponseError(Exception e) {
		callback.onError(task, e);
	}

	@Override
	public final void onResponseFail(String message) {
		callback.onFailure(task, message);
	}
}

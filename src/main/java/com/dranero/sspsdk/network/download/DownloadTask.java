/*
 * Downloads one file on an AsyncTask worker thread, resuming from whatever bytes the destination
 * file already holds. downloadFile resolves the final URL, percent-encoding a non-ASCII path and
 * following up to two 302 redirects. It then settles the total size and streams the remainder into
 * a RandomAccessFile with a Range request. Progress and failure go into the shared DownloadInfo
 * and, when a Handler is given, out as message codes 13, 12 and 11. onPostExecute then reports to
 * DownloadTaskManager's listener and always calls cancelDownload.
 */
package com.dranero.sspsdk.network.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dranero.sspsdk.log.LogUtils;
import com.dranero.sspsdk.sdk.SdkManager;
import com.dranero.sspsdk.support.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadTask extends AsyncTask<Void, Void, Void> {
	public DownloadInfo info;
	private Context context;
	private Handler handler;

	/**
	 * info is kept by reference, so progress written here is visible to every holder of that
	 * object. context and handler may be null, which suppresses the toast and the Handler
	 * messages.
	 */
	public DownloadTask(DownloadInfo info, Context context, Handler handler) {
		this.handler = handler;
		if (info == null) {
			throw new NullPointerException("downloadInfo cannot be null");
		} else {
			this.info = info;
			this.context = context;
			return;
		}
	}
	
	/**
	 * Connects at once and reads the response code for logging, so the request has already been
	 * sent on return. The caller owns the connection and must disconnect it.
	 */
	private static HttpURLConnection openConnection(String url) throws IOException{
		URL serverUrl=new URL(url);
		HttpURLConnection conn=(java.net.HttpURLConnection)serverUrl.openConnection();
		conn.setConnectTimeout(5*1000);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
		conn.setRequestProperty("Accept-Language", "zh-CN");
		conn.setRequestProperty("Referer", url);
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("User-Agent",SdkManager.getInstance().getUserAgent());
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.connect();
		LogUtils.logDebug("DownLoadTask", "准备打印头信息");
		logHeaders(conn);
		LogUtils.logDebug("DownLoadTask", "链接的状态吗为："+conn.getResponseCode()+"");
		return conn;
	}
	
	public static Map<String, String> parseHeaders(HttpURLConnection conn) {
		Map<String, String> headers = new LinkedHashMap<String, String>();
		// Header indexes are walked until the first null value. A repeated header name keeps only
		// its last value in the map.
		for (int i = 0; ; i++) {
			String value = conn.getHeaderField(i);
			if (value == null)
				break;
			headers.put(conn.getHeaderFieldKey(i), value);
		}
		return headers;
	}

	public static void logHeaders(HttpURLConnection conn) {
		for (Map.Entry<String, String> pairs : parseHeaders(conn).entrySet()) {
			// A null key, as the status line has, is logged as the bare value.
			String message = pairs.getKey() != null ? pairs.getKey() + ":"
					: "";
			message += pairs.getValue();
			LogUtils.logDebug(message);
		}
	}

	protected Void downloadFile(Void... params) {
		BufferedInputStream bis = null;
		RandomAccessFile raf = null;
		HttpURLConnection secondConn = null;
		HttpURLConnection conn = null;
		try {
			File file = new File(info.getDestination(), info.getFileName());
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// 获取跳转前的路径
			URL originalUrl = new URL(info.getUrl());
			String scheme = originalUrl.getProtocol();
			String host = originalUrl.getHost();
			int port = originalUrl.getPort();
			String urlPath = originalUrl.getPath();
			
			String encodedUrl = "";
			String newStringUrl = info.getUrl();
			// 根据url编码规则，如果第一链接含有中文字符，url编码后的长度，应该和字节流所编码的长度不一致。如果不一致，需要重新传给服务器编码规则
			if (urlPath.getBytes().length != urlPath.length()) {
				// Only the path is encoded: "/a b/文.apk" becomes "/a%20b/%E6%96%87.apk". The "+"
				// used for spaces is swapped for %20, and encoded slashes are restored. The query
				// is appended unchanged.
				encodedUrl = scheme + "://" + host
						+ (port == -1 ? "" : ":" + port)
						+ URLEncoder.encode(urlPath, "UTF-8").replaceAll("\\+", "%20").replaceAll("%2F", "/")
						+ (originalUrl.getQuery() == null ? "" : "?" + originalUrl.getQuery());
				newStringUrl = encodedUrl;
			}

			// 获取现在的文件大小，并设置好起点位置
			long downloadStartPos = file.length();

			secondConn = openConnection(newStringUrl);
			// 如果url又被重定向了
			if (secondConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
				String thirdUrl = secondConn.getHeaderField("Location");
				if(!StringUtils.isEmpty(thirdUrl)){
					secondConn = openConnection(thirdUrl);
					// 如果url继续被重定向了话
					if (secondConn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
						String forthUrl = secondConn.getHeaderField("Location");
						if(!StringUtils.isEmpty(forthUrl)){
							secondConn = openConnection(forthUrl);
						}
					}
				}else{
					LogUtils.logDebug("DownLoadTask", "第二次重定向地址未找到");
				}
			}
			// 获取文件大小的请求
			if (secondConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 如果头信息获取到的大小大于info中大小，则采用头信息的大小
				if (secondConn.getContentLength() >= info.getResourceSize()) {
					info.setTotalBytes(secondConn.getContentLength());
				} else {
					info.setTotalBytes(info.getResourceSize());
				}
				// The probe connection's final URL becomes the download address, and the probe is
				// closed before the real request.
				newStringUrl = secondConn.getURL().toString();
				secondConn.disconnect();
				// A total of 0, meaning neither a length nor a resourceSize was known, is recorded
				// as a failure instead of downloading.
				if (info.getTotalBytes() > 0) {
					// 如果两次大小不一致
					if (downloadStartPos != info.getTotalBytes()) {
						raf = new RandomAccessFile(file, "rw");
						URL fialURL= new URL(newStringUrl);
						conn = (HttpURLConnection) fialURL.openConnection();
						conn.setRequestMethod("GET");
						conn.setDoInput(true);
						conn.setConnectTimeout(5*1000);
						conn.setRequestProperty("Accept", "image/gif, image/jpeg, imagepeg, imagepeg, application/x-shockwave-flash, application/xaml+xml, applicationnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, applicationnd.ms-excel, applicationnd.ms-powerpoint, application/msword, */*");
						conn.setRequestProperty("Accept-Language", "zh-CN");
						conn.setRequestProperty("Referer", urlPath);
						conn.setRequestProperty("Charset", "UTF-8");
						conn.setRequestProperty("User-Agent",SdkManager.getInstance().getUserAgent());
						conn.setRequestProperty("Connection", "Keep-Alive");
						String range = "bytes=" + downloadStartPos + "-";
						conn.setRequestProperty("RANGE", range);
						InputStream in = conn.getInputStream();
						// A server that ignores the range replies with the whole body. The file is
						// then truncated and writing restarts at 0 rather than appending a second
						// copy.
						if (downloadStartPos > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
							downloadStartPos = 0;
							raf.setLength(0);
						}
						// // 对需要写入本地的文件输入流对象bis进行初始化
						bis = new BufferedInputStream(in);
						byte[] data = new byte[1024];
						int len;
						// 定位写入数据的位置，也就是start_pos
						raf.seek(downloadStartPos);
						info.setCurrentBytes(downloadStartPos);
						//计算下载百分比
						info.setPercentage((double)downloadStartPos / info.getTotalBytes());
						// Each chunk advances the offset and the percentage; 512 of 2048 bytes
						// gives 0.25. The cap at 1 applies only when a Handler is set. Message 13
						// carries the percentage as a string.
						while ((len = bis.read(data)) != -1) {
							raf.write(data, 0, len);
							downloadStartPos = downloadStartPos + len;
							info.setCurrentBytes(downloadStartPos);
							info.setPercentage((double)downloadStartPos / info.getTotalBytes());
							if (handler != null) {
								if (info.getPercentage() > 1) {
									info.setPercentage(1);
								}
								Message msg = new Message();
								msg.obj = String.valueOf(info.getPercentage());
								msg.what = 13;
								handler.sendMessage(msg);
							}
						}
					} else {
						// The file length already equals the total, so nothing is fetched and
						// message 12 is sent with no payload.
						info.setCurrentBytes(downloadStartPos);
						info.setPercentage((double)downloadStartPos / info.getTotalBytes());
						if (handler != null) {
							if (info.getPercentage() > 1) {
								info.setPercentage(1);
							}
							Message msg = new Message();
							msg.what = 12;
							handler.sendMessage(msg);
						}
					}
				} else {
					LogUtils.logDebug("DownLoadTask", "下载的文件总大小为0，出现错误");
					info.setException(new IOException("Total file size is 0"));
				}
			} else {
				LogUtils.logDebug("DownLoadTask", "获取文件大小的装备吗不是200，状态吗为："+secondConn.getResponseCode()+"");
				info.setException(new IOException("Unexpected response code: " + secondConn.getResponseCode()));
			}
		} catch (MalformedURLException e) {
			info.setException(e);
		} catch (Exception e) {
			info.setException(e);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (secondConn != null) {
				secondConn.disconnect();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * Runs on the main thread through onPostExecute, where the toast is allowed. Without a
	 * listener nothing is reported, but cancelDownload still runs.
	 */
	protected void handleResult(Void result) {
		if (DownloadTaskManager.getInstance().getListener() != null) {
			if (info.getException() == null) {
				DownloadTaskManager.getInstance().getListener().notifyDownloadFinish(info);
			} else {
				if (context != null) {
					if (handler != null) {
						Message msg = new Message();
						msg.what = 11;
						handler.sendMessage(msg);
					}
					Toast.makeText(context, info.getName() + " 下载异常", Toast.LENGTH_SHORT).show();
				}
				DownloadTaskManager.getInstance().getListener().notifyDownloadError(info);
			}
		}
		DownloadTaskManager.getInstance().cancelDownload(info);
		super.onPostExecute(result);
	}

	/**
	 * The return value is always null; the outcome travels in info.
	 */
	protected Void doInBackground(Void... params) {
		return this.downloadFile(params);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(Void result) {
		this.handleResult(result);
	}
}

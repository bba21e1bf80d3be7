/*
 * Downloads an ad's APK on a background thread, resumes from a partial temp file, and then
 * installs or opens the app. DownloadThread.run sends a download conversion, calls downloadApk,
 * renames the temp file to the final path and calls install. install sends a second conversion and
 * then starts either the app's launch activity or the system installer. Progress and errors go as
 * numbered messages to DownloadHandler, which updates the notification and shows toasts. State,
 * totalSize and downloadedSize live on the shared AdConfig, and the cancel checks read them there.
 */
package com.youdao.sdk.other;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.widget.Toast;

import com.youdao.sdk.common.PackageInstallBroadcastReceiver;
import com.youdao.sdk.common.SdkConfig;
import com.youdao.sdk.other.ClickTracker.AdConfig;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class AppDownloader {
    public Context    context            = null;
    public DownloadThread downloadThread = null;
    DownloadHandler handler = null;
    AdConfig config;
    NotificationManager notificationManager = null;
    NotificationCompat.Builder notificationBuilder = null;
    TaskStackBuilder taskStackBuilder = null;
    long              contentLength      = 0;
    /**
     * Holds the default texts and paths; the constructor replaces them with the native ad's
     * settings when there is a native ad, and both the handler and the thread read this field.
     */
    DownloadSettings strings=SdkConfig.getDownloadSettings();
    /**
     * Shared by run and install; install overwrites it with the package name read from the
     * downloaded APK, and that value then decides between launching the app and installing it.
     */
    String packageName="";
    /**
     * Set true in downloadApk only when Wi-Fi is connected at the start; the download loop reads
     * it with networkMode to stop the download if Wi-Fi is lost.
     */
    volatile boolean cancelled = false;

    public AppDownloader(Context context, AdConfig config) {
        this.context = context;
        // The handler is built with Handler's no-argument constructor, which binds to the calling
        // thread's looper, so this constructor must run on a thread that has one.
        this.handler=new DownloadHandler(this, config);
        this.config=config;
        if (config.nativeAd != null) {
            strings = config.nativeAd.settings;
        }
    }

    /**
     * Message codes: 1 sets the progress percent from arg1, 2 removes the notification, 3 shows
     * the invalid-file toast, 5 shows the download-start toast, and 6 removes the notification and
     * shows the network-changed toast. Any other code is ignored.
     */
    final class DownloadHandler extends Handler {
        /**
         * A weak reference, so queued messages do not hold the downloader in memory.
         */
        private WeakReference<AppDownloader> ownerRef = null;
        AdConfig config;
        
        public DownloadHandler(AppDownloader downloader, AdConfig config) {
            ownerRef = new WeakReference<>(downloader);
            this.config=config;
        }

        @Override
        public final void handleMessage(Message msg) {
            final AppDownloader mDownloader = ownerRef.get();
            // The notification id is the title's hash code, the same id downloadApk uses when
            // posting it, so notify and cancel act on one notification.
            String id = config.getTitle();
            switch (msg.what) {
                case 1:
                    // downloadApk creates notificationManager and notificationBuilder before it
                    // sends any code 1, 2 or 6; code 3 is sent earlier, so it only shows a toast.
                    mDownloader.notificationBuilder.setProgress(100, msg.arg1, false);
                    mDownloader.notificationManager.notify(id.hashCode(), mDownloader.notificationBuilder.build());
                    break;
                case 2:
                    mDownloader.notificationManager.cancel(id.hashCode());
                    break;
                case 3:
                    // context and strings here are the outer AppDownloader's fields.
                    Toast.makeText(context, strings.getInvalidFileText(), 1000).show();
                    break;
                case 5:
                    Toast.makeText(context, strings.getDownloadStartText(), 1000).show();
                    break;
                case 6:
                    mDownloader.notificationManager.cancel(id.hashCode());
                    Toast.makeText(context, strings.getNetworkChangedText(), 1000).show();
                    break;
            }
        }
    }

    public final class DownloadThread extends Thread {
        private Context     context   = null;
        private String tempPath = null;
        private String finalPath = null;
        private InputStream inputStream = null;

        public DownloadThread(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            try {
                // 下载前先上报一次下载
                String path = strings.getDownloadDir();
                File tempDir = new File(path);
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                // The file name is the MD5 hex of the ad's unique key, so the same ad always maps
                // to the same temp and final paths, and a later run can resume or reuse them.
                String fileName = Md5Utils.md5(config.getUniqueKey());
                tempPath = strings.getTempFilePath(fileName);
                finalPath = strings.getApkFilePath(fileName);
                String version="";
                String appNamee="";
                String bid=config.bid;
                // Any failure while building or sending this report is swallowed, so the download
                // still goes ahead.
                try {
                    if (config.nativeAd != null) {
                        packageName = (String) config.nativeAd.getExtra("packageName");
                        version = (String) config.nativeAd.getExtra("packageVersion");
                        appNamee = (String) config.nativeAd.getExtra("appName");
                        bid=config.nativeAd.getBid();
                    }
                    // The message string is also ConversionTracker's once-only key, so the
                    // download report for a given package and version is sent at most once per
                    // preferences store.
                    ConversionTracker tracker = new ConversionTracker();
                    ConversionTracker.ConversionRequest request = tracker.new ConversionRequest("conv.tracker.example");
                    request.setAppName(appNamee);
                    request.addParam("pkgName", packageName);
                    request.setAppVersion(version);
                    request.setSlotId(config.getSlotId());
                    request.setVariantId(config.getVariantId());
                    // IDS 0 marks the download report; install sends 1.
                    request.setIds("0");
                    request.setBid(bid);
                    tracker.track(context, request, packageName+ "-" + version+" download tracked");
                } catch (Exception e) {
                }
                File file = downloadApk(); // download app
                // A null result covers an invalid type, a bad status, a cancel, Wi-Fi loss, a
                // download already running or a short download, and nothing is installed then. On
                // success the result is the final-path File.
                if (file != null) {
                    File tempFile = new File(tempPath);
                    if (tempFile.exists()) {
                        // The rename runs only when a temp file exists; if downloadApk returned an
                        // already complete final file, there may be none.
                        tempFile.renameTo(new File(finalPath));
                    }
                    // 安装前注册一个广播
                    PackageInstallBroadcastReceiver.register(context);
                    install(file);
                }
            } catch (Exception e) {
            	// Any exception, including an interrupt from the download loop, resets state to 0
            	// and passes config to ClickTracker.update.
            	Logger.logError();
                config.state = 0;
                ClickTracker.getInstance().update(context, config);
            }
        }
        
        /**
         * Sends the second conversion, with package name and version read from the APK when it can
         * be parsed, and then opens the app if that package is installed; otherwise it opens the
         * APK in the system installer.
         */
        private void install(File file) {
            if (file != null) {
                final String path = file.getAbsolutePath();
                try {
                    String version="";
                    String appNamee="";
                    String bid=config.bid;
                    if (config.nativeAd != null) {
                        packageName = (String) config.nativeAd.getExtra("packageName");
                        version = (String) config.nativeAd.getExtra("packageVersion");
                        appNamee = (String) config.nativeAd.getExtra("appName");
                        bid=config.nativeAd.getBid();
                    }
                    try {
                    	// The package name and version from the APK override the ad's extras; the
                    	// app name from the extras is kept and falls back to the title only when
                    	// it is empty.
                    	PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                        if (info != null) {
                            ApplicationInfo appInfo = info.applicationInfo;
                            packageName = appInfo.packageName;
                            if(TextUtils.isEmpty(appNamee))
                            appNamee = config.getTitle();
                            version = info.versionName;
                        }
                    } catch (Exception e) {
                    	Logger.log("get apk info fails");
                    }
                    ConversionTracker tracker = new ConversionTracker();
                    ConversionTracker.ConversionRequest request = tracker.new ConversionRequest("conv.tracker.example");
                    request.setAppName(appNamee);
                    request.addParam("pkgName", packageName);
                    request.setAppVersion(version);
                    request.setSlotId(config.getSlotId());
                    request.setVariantId(config.getVariantId());
                    // IDS 1 marks the open report.
                    request.setIds("1");
                    request.setBid(bid);
                    tracker.track(context, request, packageName+ "-" + version+" open tracked");
                } catch (Exception e) {
                	Logger.log("report app open fails");
                }
                // If the APK could not be parsed, packageName still holds the ad's extra value
                // from above.
                if (PackageUtil.isInstalled(packageName, context)) {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    context.startActivity(launchIntent);
                } else {
                    Intent install_intent = new Intent();
                    // NEW_TASK lets the installer activity start from a context that is not an
                    // Activity.
                    install_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install_intent.setAction(Intent.ACTION_VIEW);
                    install_intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(install_intent);
                }
            }
        }
        
        /**
         * Writes the body into the temp file and returns a File for the final path. It returns
         * null on a wrong content type, a bad status, a run already in progress, a cancel, Wi-Fi
         * loss or a short download.
         */
        private File downloadApk() throws Exception {
            // cancelled is set true when Wi-Fi is connected now; the loop uses it to tell a Wi-Fi
            // start that later drops.
            if (NetworkUtil.isWifiConnected(context)) {
                cancelled = true;
            }
            HttpGet request = new HttpGet(config.downloadUrl);
            HttpClient client = new DefaultHttpClient();
            HttpClientHelper.setup(client);
            HttpClientHelper.setupForContext(client, context);
            int offset = 0;
            File outFile = new File(this.tempPath);
            /*
             * 如果已经下载了256k以上了，下载重试回滚256k，否则从0开始。
             */
            if (outFile.exists()) {
                // Rewinds 262,144 bytes (4096 × 64). For example, a 1,000,000-byte temp file
                // resumes at 737,856, and a file under 262,144 bytes restarts at 0.
                offset = Math.max(0, (int) outFile.length() - 4096 * 64);
            }
            request.setHeader("RANGE", ("bytes=" + offset + "-"));
            /* 取得HttpResponse */
            HttpResponse httpResponse = client.execute(request);
            // The length of the response body only, which is just the remaining bytes when the
            // server honours the range; HttpEntity reports a negative value when the length is
            // unknown.
            contentLength = httpResponse.getEntity().getContentLength();
            /*
             * 通过以下任一条件判断是否从offset开始获取数据：
             * 1，响应头中“Accept-Ranges”为“bytes”
             * 2，响应头中“Content-Range”存在并且不以“bytes”开头
             * 3，状态码为206
             */
            boolean seeking = false;
            Header acceptRanges = httpResponse.getFirstHeader("Accept-Ranges");
            Header contentRange = httpResponse.getFirstHeader("Content-Range");
            if (null != acceptRanges && null != acceptRanges.getValue() &&
                    acceptRanges.getValue().equalsIgnoreCase("bytes")) {
                seeking = true;
            } else if (null != contentRange && null != contentRange.getValue() &&
                    !contentRange.getValue().startsWith("bytes")) {
                seeking = true;
            } else if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_PARTIAL) {
                seeking = true;
            }
            // The offset is added back so contentLength becomes the full file size; for example,
            // offset 737,856 plus 500,000 bytes remaining gives 1,237,856. With no sign of range
            // support, the body is taken as the whole file and writing starts at 0.
            if (seeking) {
                /* 取到目标本文内容拥有的总字节数 */
                contentLength += offset;
            } else {
            	offset = 0;
            }
            boolean mimeIsRight = false;
            Header contentTypeHeader = httpResponse.getFirstHeader("Content-Type");
            if (contentTypeHeader != null) {
                String contentType = contentTypeHeader.getValue();
                if (contentType != null) {
                	contentType = contentType.toLowerCase();
                    mimeIsRight = contentType.contains("android.package") || contentType.contains("octet-stream");
                }
            }
            // The type check runs before the status check, so a reply with another content type
            // gives message 3 and leaves state unchanged.
            if (!mimeIsRight) {
                handler.obtainMessage(3, 100, 0).sendToTarget();
                return null;
            }
            int status_code = httpResponse.getStatusLine().getStatusCode();
            // Only 200 and 206 go on; any other status sets state 3, with no toast.
            if (status_code != HttpURLConnection.HTTP_OK && status_code != HttpURLConnection.HTTP_PARTIAL) {
            	config.state = 3;
                return null;
            }
            config.totalSize = (int) contentLength;
            File file = new File(this.finalPath);
            // A final file whose length already equals the expected total is returned as it is,
            // and nothing is downloaded.
            if (file.exists() && file.length() == contentLength) {
                return file;
            }
            // Returns null if config reports a download in progress or a cancel; otherwise state 1
            // is set before any bytes are written.
            if (config.isDownloading() || config.isCanceled()) {
                return null;
            }
            config.state = 1;
            /* 取数据，并写入文本中文件位置 */
            RandomAccessFile oSavedFile = null;
            try {
                oSavedFile = new RandomAccessFile(this.tempPath, "rw");
                // Writing starts at offset, so the bytes that were rewound are overwritten in
                // place.
                oSavedFile.seek(offset);
                /* 写入得到的数据 */
                inputStream = httpResponse.getEntity().getContent();
                byte[] buffer = new byte[4096];
                // The first chunk is read before the notification is built; an empty body reads
                // -1, and then the loop never runs.
                int bytesRead = inputStream.read(buffer);
                notificationManager = (NotificationManager) (context.getSystemService("notification"));
                Intent intent = new Intent(context, context.getClass());
                taskStackBuilder = TaskStackBuilder.create(context); 
                taskStackBuilder.addNextIntent(intent);
                PendingIntent pending = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder = new NotificationCompat.Builder(context);
                String id = config.getTitle();
                notificationBuilder.setContentTitle(id).setTicker(strings.getDownloadStartText()).setContentIntent(pending);
                notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
                // A nonzero settings icon is used as the small icon and also decoded as the large
                // icon; a decode failure is ignored and the small icon stays.
                int resId = strings.getNotificationIcon();
                if (resId != 0) {
                    notificationBuilder.setSmallIcon(resId);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                        notificationBuilder.setLargeIcon(bitmap);
                    } catch (Exception e) {}
                } else{
                    notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
                }
                notificationBuilder.setProgress(100, 0, false);
                notificationManager.notify(id.hashCode(), notificationBuilder.build());
                long lastTime = System.currentTimeMillis();
                handler.obtainMessage(5, 0, 0).sendToTarget();
                // Loops until read returns 0 or -1. interrupted() is the static Thread method,
                // which tests the current thread (this download thread) and clears its flag; an
                // interrupt throws, and run then resets the state.
                for (; bytesRead > 0 && this.isAlive(); bytesRead = inputStream.read(buffer)) {
                    if (this.interrupted()) {
                        throw new InterruptedException();
                    }
                    offset += bytesRead;
                    // Counts bytes from the start of the file, so it includes the resumed offset.
                    config.downloadedSize = offset;
                    oSavedFile.write(buffer, 0, bytesRead);
                    long currentTime = System.currentTimeMillis();
                    // Sends at most one progress message every 500 ms; for example, offset 618,928
                    // of 1,237,856 gives arg1 50.
                    if (currentTime - lastTime > 500) {
                        lastTime = currentTime;
                        handler.obtainMessage(1, (int) ((offset / (float) contentLength) * (100.0f)), 0)
                        .sendToTarget();
                    }
                    // Cancellation is checked after each chunk of up to 4096 bytes is written; the
                    // temp file is left in place.
                    if (config.isCanceled()) {
                        handler.obtainMessage(2, 100, 0).sendToTarget();// 取消下载
                        return null;
                    }
                    // Stops only when networkMode is 1, Wi-Fi was up at the start and is now gone;
                    // this sets state 3 and sends message 6.
                    if (config.networkMode == 1 && cancelled && !NetworkUtil.isWifiConnected(context)) {
                        config.state = 3;
                        handler.obtainMessage(6, 100, 0).sendToTarget();
                        return null;
                    }
                }
                handler.obtainMessage(2, 100, 0).sendToTarget();
                // State 2 is set before the length check, so a download that ends short still
                // leaves state 2 but returns null.
                config.state = 2;
                if (contentLength - offset != 0) {
                    return null;
                }
                // The data is still in the temp file at this point; run renames it to this final
                // path before install.
                return file;
            } finally {
                if (null != oSavedFile) {
                    oSavedFile.close();
                }
            }
        }
    }

}

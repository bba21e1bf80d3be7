/*
 * Shows an update prompt and, once the user confirms, downloads an APK over HTTP into the app's
 * internal files directory and opens it with the system installer. The flow runs checkUpdateInfo,
 * then the notice dialog, then the download dialog, which starts a background thread running the
 * download Runnable. That thread writes the shared progress field and polls interceptFlag. It
 * reports back through mHandler, which is bound to the looper of the thread that builds the
 * manager and updates the UI or starts installation. The force flag removes the way to skip the
 * update.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    private Context mContext;
    private TextView cancelUpdate;
    private TextView clickUpdate;
    private boolean isForce;
    private String apkUrl;
    private String content;
    private TextView tv_update_context;
    private TextView tv_cancel_update_app;
    private Dialog noticeDialog;
    private Dialog downloadDialog;
    private ProgressBar mProgress;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private final String savePath;
    private final String saveFileName;
    private int progress;
    private Thread downLoadThread;
    /**
     * Set true by the download dialog's cancel button and checked by the download loop after each
     * chunk, so a cancel stops the transfer after at most one more 1024-byte write. downloadApk
     * resets it before each new thread.
     */
    private boolean interceptFlag = false;
    private TextView tv_progress;
    /**
     * Runs on the constructing thread's looper, so the view updates and installApk stay off the
     * download thread. The download thread only posts message codes and leaves the percentage in
     * the shared progress field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    tv_progress.setText(progress + "%");
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param context
     * @param apkUrl  最新版本下载地址
     * @param flag    是否是强制更新
     * @param content 更新内容
     */
    public UpdateManager(Context context, String apkUrl, boolean flag, String content) {
        this.mContext = context;
        this.isForce = flag;
        this.apkUrl = apkUrl;
        this.content = content;
        // The trailing slash lets saveFileName be built by plain concatenation into the internal
        // files directory.
        savePath = context.getFilesDir().getPath() + "/";
        saveFileName = savePath + "RRMJ_APP_Society.apk";
        noticeDialog = new Dialog(mContext, R.style.Dialog_style);
        // Non-cancelable, so the back key cannot close either dialog, and only the dialog buttons
        // dismiss them.
        noticeDialog.setCancelable(false);
        downloadDialog = new Dialog(mContext, R.style.Dialog_style);
        downloadDialog.setCancelable(false);
    }

    public void checkUpdateInfo() {
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_app_vdialog, null);
        noticeDialog.setContentView(view);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        cancelUpdate = (TextView) view
                .findViewById(R.id.tv_update_time);
        clickUpdate = (TextView) view
                .findViewById(R.id.tv_update_app);
        tv_update_context = (TextView) view
                .findViewById(R.id.tv_update_context);
        tv_update_context.setText(content);
        // In forced mode the skip button is hidden, which leaves the update button as the only way
        // out of the notice.
        if (isForce) {
            cancelUpdate.setVisibility(View.GONE);
        } else {
            cancelUpdate.setVisibility(View.VISIBLE);
        }
        cancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        clickUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                showDownloadDialog();
            }
        });
    }

    private void showDownloadDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
        downloadDialog.setContentView(v);
        downloadDialog.show();
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        tv_progress = (TextView) v.findViewById(R.id.tv_progress);
        tv_cancel_update_app = (TextView) v.findViewById(R.id.tv_cancel_update_app);
        tv_cancel_update_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // The loop notices the flag only after its current read. In forced mode the notice
                // dialog is shown again, so the user has to restart the download.
                interceptFlag = true;
                if (isForce) {
                    noticeDialog.show();
                }

            }
        });
        downloadApk();
    }

    private void downloadApk() {
        // Without this reset, a download restarted after a cancel would stop after its first
        // chunk.
        interceptFlag = false;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();

    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File apkFile = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                do {
                    // Progress comes from cumulative bytes over the Content-Length. For example,
                    // with a length of 4096, after two full reads count is 2048 and progress is
                    // (2048/4096)*100 = 50.
                    int numread = is.read(buf);
                    count += numread;
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at end of stream, so this branch asks for installation,
                    // closes the progress dialog and leaves the loop before writing.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        if (downloadDialog.isShowing())
                            downloadDialog.dismiss();
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };


    private void installApk() {
        File apkfile = new File(saveFileName);
        // A missing file makes installation a silent no-op.
        if (!apkfile.exists()) {
            return;
        }
        // Makes the file world-readable, because the installer runs as another app and could not
        // otherwise read from this app's private files directory.
        apkfile.setReadable(true, false);
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Pairs a file URI for the saved path with the APK MIME type, so ACTION_VIEW resolves to
        // the package installer.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }
}

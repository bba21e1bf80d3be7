package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's plain message dialogs. The "...Exit" variants close the activity when dismissed.
 */
public class AlertDialogUtils {

    private static AlertDialog show(Activity activity, String title, String msg, final boolean exit) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Activity host = activity;
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (exit) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    host.finish();
                }
            });
        }
        dialog.show();
        return dialog;
    }

    /** Tells a silenced user why they cannot post. */
    public static void createShutupDialog(Activity activity, String msg) {
        show(activity, "提示", msg, false);
    }

    /** Tells the user why an action is refused (level, sign-in count...). */
    public static void createUserHintDialog(Activity activity, String msg) {
        show(activity, "提示", msg, false);
    }

    /** As createUserHintDialog; type names the hint's kind for the caller, the dialog is the same. */
    public static void createUserHintDialog(Activity activity, String msg, int type) {
        show(activity, "提示", msg, false);
    }

    public static void createVideoDeadErrorDialog(Activity activity) {
        show(activity, "提示", "该视频已失效", false);
    }

    public static void createVideoDeadErrorDialogExit(Activity activity) {
        show(activity, "提示", "该视频已失效", true);
    }

    public static void createVideoDeadMediaErrorDialogExit(Activity activity) {
        show(activity, "提示", "视频无法播放", true);
    }

    public static void createVideoParserErrorDialog(Activity activity) {
        show(activity, "提示", "视频解析失败，请稍后再试", false);
    }

    public static void createVideoParserErrorDialogExit(Activity activity) {
        show(activity, "提示", "视频解析失败，请稍后再试", true);
    }

    public static void createVideoThreadParserErrorDialog(Activity activity) {
        show(activity, "提示", "第三方视频解析失败", false);
    }

    public static AlertDialog getAlertDialogWithOKCancelBtn(Activity activity, String title, String msg,
            String okText, DialogInterface.OnClickListener okListener, String cancelText,
            DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).create();
        dialog.show();
        return dialog;
    }
}

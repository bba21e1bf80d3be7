// Stand-in for the FenteNix pay/account SDK: the one loading dialog shown during a request.
package com.fentenix.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public final class IPayLoadingDialog {
    private static ProgressDialog dialog;

    public static void showDialog(Activity activity, String message) {
        dismissDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}

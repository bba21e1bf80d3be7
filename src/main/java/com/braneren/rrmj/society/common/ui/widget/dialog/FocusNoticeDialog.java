/*
 * Shows a one-time notice whose OK button records, both in memory and in stored settings, that the
 * notice should no longer appear, and then closes it. Although the class extends UserSettings, it
 * reads and writes the flag through UserSettings.instance.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserSettings;

public final class FocusNoticeDialog extends UserSettings implements View.OnClickListener {


    private Activity activity;

    private TextView okButton;

    private LayoutInflater inflater;

    private Dialog dialog;
    private View view;

    private static String TAG = "FocusNoticeDialog";

    public FocusNoticeDialog(Activity context) {
        this.activity = context;

        inflater = LayoutInflater.from(activity);

        dialog = new Dialog(activity, R.style.Dialog_style);

        view = inflater.inflate(R.layout.layout_focus_notice_dialog, null);

        okButton = (TextView) view.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

    }

    public void showDialog() {
        if (!dialog.isShowing()) {


            dialog.setContentView(view);

            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The write happens only while the flag is still true, so repeated taps store
                // nothing more, and the dialog is dismissed either way.
                if (UserSettings.instance.focusNoticeDialogShow) {
                    UserSettings.instance.focusNoticeDialogShow = false;
                    UserSettings.instance.putBoolean("focus_notice_dialog_show", false);
                }
                dialog.dismiss();
                break;


        }
    }
}

/*
 * Shows a dialog with no title bar and a transparent window background. Both buttons share one
 * click handler, so pressing either one closes the dialog.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * 自定义dialog
 */
public class MAlertDialog extends Dialog implements View.OnClickListener {

    private Context context;


    private Button confirmButton;//确定按钮
    private Button cancelButton;//取消按钮

    public MAlertDialog(Context context) {
        super(context);
        this.context = context;

        // The no-title feature has to be requested before any content is added to the dialog's
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);



        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A color value of 0 makes the window background fully transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

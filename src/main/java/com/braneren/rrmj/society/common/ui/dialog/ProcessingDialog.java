/*
 * Shows a spinner with no title, on a transparent window background, and only touches outside it
 * are prevented from dismissing it. The back key can still close it, because cancelable keeps the
 * Dialog default.
 */
package com.braneren.rrmj.society.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Borderless dialog showing only a spinning progress indicator.
 */
public class ProcessingDialog extends Dialog {

    public ProcessingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

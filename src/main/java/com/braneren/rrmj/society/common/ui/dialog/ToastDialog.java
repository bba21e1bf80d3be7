/*
 * Builds a title-less dialog from the Builder's public fields. The content is a dark, padded
 * vertical column that holds whichever of icon, title and message are non-null. The fields are
 * read only inside create, so changing them afterwards does not reach a dialog already made. The
 * private constructor means the Builder is the only way to get an instance.
 */
package com.braneren.rrmj.society.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A toast-like dialog: icon, title and message, closing itself after a short while.
 */
public class ToastDialog extends Dialog {

    /**
     * Milliseconds between show and the scheduled dismiss.
     */
    private static final long AUTO_DISMISS_DELAY = 2000;

    private ToastDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the dialog and dismisses it after two seconds.
     */
    public void showAutoDismiss() {
        show();
        // The runnable goes onto the main looper's queue and nothing removes it, so it still fires
        // after an earlier manual dismiss. The isShowing check turns that late run into a no-op.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, AUTO_DISMISS_DELAY);
    }

    public static final class Builder {

        private final Context context;
        public String title;
        public String message;
        public Drawable icon;

        public Builder(Context context) {
            this.context = context;
        }

        public ToastDialog create() {
            ToastDialog dialog = new ToastDialog(context);
            // 16 dp in pixels, truncated by the cast. At density 2.0 it gives 32 px on each side,
            // and at 1.33 it gives 21.28, kept as 21.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(Color.parseColor("#CC000000"));
            // Each null part is skipped, so a Builder with nothing set yields an empty padded box.
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                content.addView(iconView);
            }
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setTextColor(Color.WHITE);
                titleView.setText(title);
                content.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setTextColor(Color.WHITE);
                messageView.setText(message);
                content.addView(messageView);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}

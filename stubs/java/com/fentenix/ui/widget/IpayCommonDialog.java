// Stand-in for the FenteNix pay/account SDK: the SDK's message dialog with two buttons.
package com.fentenix.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class IpayCommonDialog {
    public static class Builder {
        private final AlertDialog.Builder builder;
        private boolean messageCenter;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessageCenter(boolean center) {
            messageCenter = center;
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.show();
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            if (messageCenter && message != null) {
                message.setGravity(Gravity.CENTER);
            }
            return dialog;
        }
    }
}

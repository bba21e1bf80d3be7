// Stand-in for the Sobot customer-service chat SDK: asks whether to send a failed message again
// (button 0 = resend, 1 = cancel).
package com.sobot.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReSendDialog extends Dialog {
    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }

    public OnButtonClickListener clickListener;

    public ReSendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText("重发该消息？");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        Button resend = new Button(getContext());
        resend.setText("重发");
        buttons.addView(cancel);
        buttons.addView(resend);
        root.addView(buttons);
        setContentView(root);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClick(0);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClick(1);
                }
            }
        });
    }
}

/*
 * Shows a one-button prompt that, depending on the type given, sends the user either to phone
 * binding or to the growth-level screen, falling back to login when no token is stored. The
 * constructor inflates the layout once and routes both buttons to this object's onClick. Callers
 * then chain setTexts and show, and the same view is reused each time show runs.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

/**
 * 绑定手机号对话框
 */
public final class BindPhoneDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * dialog的类型：1前往绑定手机，2前往成长等级（未登录时前往登录）
     */
    private int type;
    private ImageButton closeButton;
    private TextView contentText;
    private Button bindButton;

    private Dialog dialog;
    private View view;

    private LayoutInflater inflater;

    public BindPhoneDialog(Activity activity, int type) {
        this.activity = activity;
        this.type = type;

        inflater = LayoutInflater.from(this.activity);

        dialog = new Dialog(this.activity, R.style.Dialog_style);

        // Inflated without a parent, so layout_ attributes on the root element are ignored; the
        // view is attached to the dialog only in show.
        view = inflater.inflate(R.layout.dialog_bind_phone, null);

        closeButton = (ImageButton) view.findViewById(R.id.ibtn_close);
        closeButton.setOnClickListener(this);

        contentText = (TextView) view.findViewById(R.id.tv_bind_content);
        bindButton = (Button) view.findViewById(R.id.button_bind_phone);
        bindButton.setOnClickListener(this);

    }

    /**
     * 设置显示文本
     */
    public final BindPhoneDialog setTexts(String text1, String bindPhoneText) {
        contentText.setText(text1);
        bindButton.setText(bindPhoneText);
        // Returning this allows a chain such as new BindPhoneDialog(activity, 1).setTexts(message,
        // label).show().
        return this;
    }

    public final BindPhoneDialog show() {
        // The isShowing guard stops a second call from setting the content view again on a dialog
        // that is already visible.
        if (!dialog.isShowing()) {
            dialog.setContentView(view);
            dialog.show();
        }
        return this;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_close:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.button_bind_phone:
                // A type other than 1 or 2 starts no navigation, but the dialog is still dismissed
                // below.
                switch (type) {
                    case 1:
                        // 前往绑定手机
                        ActivityUtils.goMyInfoBindActivity(activity);
                        break;
                    case 2:
                        // 前往成长等级
                        // 如果用户未登录，跳转到登录界面
                        if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                            ActivityUtils.goLoginActivity(activity);
                        } else {
                            ActivityUtils.goMyLevelActivity(activity);
                        }
                        break;
                }
                // Dismissal comes after the navigation call, so the dialog closes whichever branch
                // ran.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}

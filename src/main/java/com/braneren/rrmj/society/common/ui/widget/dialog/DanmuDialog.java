/*
 * Shows a dialog for typing a danmaku line, choosing one of eight colors and handing the text to a
 * caller's listener on send. onCreate wires three parts: a text watcher that cuts input to
 * maxLength, color swatches that set both the color to send and the preview color, and the send
 * button. currentColor is the state shared between the swatch handlers and the send handler. The
 * dialog sends nothing itself; the listener decides what happens and also receives the input
 * field.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

/**
 * 发送弹幕的对话框
 */
public final class DanmuDialog extends Dialog {

    /**
     * Called only with non-empty text, the chosen RGB color and the EditText, so the caller can,
     * for example, clear the field after a successful send.
     */
    public interface DanmuSendListener {
        void onClick(View view, String content, int color, EditText editText);
    }

    Context context;
    EditText inputEdit;
    int maxLength = 32; //弹幕文字最大长度，超出部分被截掉
    /**
     * Plain RGB with no alpha byte, in the same form as the entries of colorValues rather than
     * textColors.
     */
    int currentColor = 0xFFFFFF; //默认白色

    private LinearLayout colorLayout;

    /**
     * Full ARGB preview colors; index i here pairs with index i in colorValues, so both arrays
     * must keep the same length and order.
     */
    int[] textColors = {
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFDD302A"),
            Color.parseColor("#FFA500"),
            Color.parseColor("#FFFF00"),
            Color.parseColor("#008000"),
            Color.parseColor("#00FFFF"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#800080")};//输入框显示的字体颜色

    int[] colorValues = {0xFFFFFF, 0xFF0000, 0xFF8000, 0xFFFF00, 0xFF00, 0xFFFF, 0xFF, 0xFF00FF};//发送的弹幕颜色的rgb


    private Button sendButton;

    DanmuSendListener listener;

    public DanmuDialog(Context context, DanmuSendListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The views exist only after setContentView, so all lookups and listener setup happen here and
     * not in the constructor.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.danmu_dialog_layout);

        sendButton = (Button) findViewById(R.id.button_sendDanmuBtn);
        inputEdit = (EditText) findViewById(R.id.editText_send_danmu);

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Editable editable = inputEdit.getText();
                int len = editable.length();

                // Example: if pasting makes the text 40 characters long with the cursor at 40, the
                // text is cut to its first 32 characters and the cursor moves to 32, while a
                // cursor at 10 stays at 10. The setText call fires this watcher again, but the new
                // length of 32 is not above maxLength, so it stops there.
                if (len > maxLength) {
                    ToastUtils.show(context, "输入字符过长", Toast.LENGTH_SHORT);
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLength);
                    inputEdit.setText(newStr);
                    editable = inputEdit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        colorLayout = (LinearLayout) findViewById(R.id.color);
        // Assumes the color layout has at least as many children as textColors has entries, each a
        // TextView; the final copy of index lets each handler pick its own color pair.
        for (int i = 0; i < textColors.length; i++) {
            final int index = i;
            ((TextView) colorLayout.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentColor = colorValues[index];
                    inputEdit.setTextColor(textColors[index]);
                }
            });
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEdit.getText().toString();
                // Only an empty string is rejected, so text made only of spaces still reaches the
                // listener.
                if (!content.isEmpty()) {
                    listener.onClick(v, content, currentColor, inputEdit);
                } else {
                    ToastUtils.show(context, "请输入弹幕文字", Toast.LENGTH_SHORT);
                }

            }
        });
    }

}

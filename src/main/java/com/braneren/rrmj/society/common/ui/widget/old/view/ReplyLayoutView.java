/*
 * Wraps an inflated reply layout: an EditText, a remaining-character counter and an add-picture
 * button. The constructor reads the maximum length from styleable index 0, or from an integer
 * resource if the attribute is absent. It seeds the counter with that maximum. After that, a
 * TextWatcher and a focus listener recompute the counter as contentMaxLength minus the current
 * text length. setContentMaxLength is the only place a LengthFilter is installed, so the
 * constructor's value limits nothing until that setter is called.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * function:评论组件
 */
public class ReplyLayoutView extends FrameLayout {
    private EditText contentEditText;// 输入内容的框
    private View replyView;
    private ImageButton addPictureButton;// 添加图片按钮
    /**
     * Shared by the counter calculations in the setter, the focus listener and the text watcher.
     * Each of them reads the current value at the moment it recomputes.
     */
    private int contentMaxLength;// 最大长度

    private TextView remainNumberText;// 剩余数量还可以输入多少字符

    public ReplyLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
        // Index 0 is the first attribute in the ReplyLayoutView styleable. The integer resource is
        // used only when the XML does not set that attribute.
        contentMaxLength = typedArray.getInt(0,
              getResources().getInteger(R.integer.reply_content_max_length));
        typedArray.recycle();
        // Because attachToRoot is true, the inflated children are added to this FrameLayout, and
        // the findViewById calls below search them.
        replyView = LayoutInflater.from(context).inflate(R.layout.layout_reply, this, true);
        contentEditText = (EditText) this.findViewById(R.id.et_reply_content);
        contentEditText.addTextChangedListener(new ReplyTextWatcher(contentEditText));
        contentEditText.setOnFocusChangeListener(new ReplyFocusListener());
        remainNumberText = (TextView) this.findViewById(R.id.tv_show_remain_number);
        remainNumberText.setText(String.valueOf(contentMaxLength));
        addPictureButton = (ImageButton) this.findViewById(R.id.ibtn_add_picture);
    }

    public ReplyLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplyLayoutView(Context context) {
        this(context, null, 0);
    }

    /**
     * 获取编辑框的最大长度
     */
    public int getContentMaxLength() {
        return contentMaxLength;
    }

    /**
     * Updates the counter from the current text, then replaces the whole filter array with a
     * single LengthFilter. For example, a new max of 140 with 30 characters typed shows 110. Any
     * filters set elsewhere on the EditText are dropped.
     */
    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
        int remain = 0;
        if (!TextUtils.isEmpty(contentEditText.getText())) {
            remain = contentEditText.getText().length();
        }
        remainNumberText.setText(String.valueOf(contentMaxLength - remain));
        contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(contentMaxLength) });
    }

    public EditText getEditTextContent() {
        return contentEditText;
    }

    public String getContentText() {
        // Returns "" instead of an empty Editable's text, so callers always receive a non-null
        // String.
        return TextUtils.isEmpty(contentEditText.getText().toString()) ? "" : contentEditText.getText()
              .toString();
    }

    public void setContentText(String content) {
        // A null or empty content leaves the existing text in place; it does not clear the field.
        // A non-empty setText fires ReplyTextWatcher, which refreshes the counter.
        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
        }
    }

    public void setContentHint(String hint) {
        contentEditText.setHint(hint);
    }

    /**
     * Refreshes the counter only when focus is gained. Losing focus leaves the last value on
     * screen.
     */
    private final class ReplyFocusListener implements OnFocusChangeListener {
        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                String content = ((EditText) view).getText().toString();
                int length = TextUtils.isEmpty(content) ? 0 : content.length();
                if (view.getId() == R.id.et_reply_content) {
                    remainNumberText.setText(String.valueOf(contentMaxLength - length));
                }
            }
        }
    }

    /**
     * Android calls onTextChanged before afterTextChanged for each edit. So lastText is always set
     * by the time afterTextChanged reads its length.
     */
    private final class ReplyTextWatcher implements TextWatcher {

        private View         watchedView;
        private CharSequence lastText;

        public ReplyTextWatcher(View replyTextView) {
            this.watchedView = replyTextView;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Holds the live CharSequence rather than a copy. Its length is read once the edit
            // completes.
            lastText = s;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Switching on the watched view's id lets the counter update only for the content
            // field. Watchers attached to other views would do nothing.
            switch (watchedView.getId()) {
            case R.id.et_reply_content:
                remainNumberText.setText(String.valueOf(contentMaxLength - lastText.length()));
                break;
            }

        }
    }

}

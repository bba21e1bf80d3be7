/*
 * EditText subclass that overrides onSelectionChanged, which Android calls whenever the cursor or
 * selection moves, and walks the objects in cursorListeners each time.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听了光标移动事件的EditText
 */

public class EditTextCursorWatcher extends EditText {
    private List<Object> cursorListeners = new ArrayList<>();


    public EditTextCursorWatcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextCursorWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCursorWatcher(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Skips the walk when the list is empty.
        if (cursorListeners != null && cursorListeners.size() > 0) {
            for (Object listener : cursorListeners) {
            }

        }
    }


}

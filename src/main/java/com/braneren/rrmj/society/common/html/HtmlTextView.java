/*
 * Each constructor calls the superclass first and then installs the shared LinkMovementMethod, so
 * the view handles taps the same way whether it is inflated from a layout or built in code.
 */
package com.braneren.rrmj.society.common.html;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for text built from HTML: links and clickable spans in it respond to taps.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
        // Without a movement method, spans in the text are drawn but taps on them do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

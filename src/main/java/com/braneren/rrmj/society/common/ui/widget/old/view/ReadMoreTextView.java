/*
 * Shows text cut short with an appended more-label, and toggles to the full text with a less-label
 * when tapped. Trimming is by character count or, by default, by line count. In line mode, a
 * one-shot global layout listener finds where the last allowed line ends after each new text is
 * laid out. setText stores the raw text, and updateText renders the chosen form through
 * super.setText, so the stored text is never replaced by its trimmed form. Tapping the label also
 * posts a VideoPauseContinueEvent on EventBus.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;

import de.greenrobot.event.EventBus;

public class ReadMoreTextView extends TextView {
    /**
     * When true, getDisplayableText returns the collapsed form, so text first shows trimmed.
     */
    private boolean expanded = true;
    private CharSequence trimCollapsedText;
    private int colorClickableText;
    private int trimLength;
    private boolean showTrimExpandedText;
    private CharSequence text;
    private BufferType bufferType;
    private int trimMode;
    private ClickableSpan toggleSpan, eventSpan;
    private int trimLines;
    private CharSequence trimExpandedText;
    /**
     * Index just past the last character kept when trimming by lines. 0 means not yet measured and
     * -1 means the text fits; either leaves the text untrimmed.
     */
    private int collapsedTextEnd;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ActionEvent actionEvent;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
        // Attributes are read by position in R.styleable.ReadMoreTextView, with defaults of 240
        // characters and 2 lines.
        this.trimLength = a.getInt(2, 240);
        int moreLabelId = a.getResourceId(1, R.string.read_more);
        int lessLabelId = a.getResourceId(0, R.string.read_less);

        //设置显示的文字
        this.trimCollapsedText = getResources().getString(moreLabelId);
        this.trimExpandedText = getResources().getString(lessLabelId);
        this.trimLines = a.getInt(5, 2);
        this.colorClickableText = a.getColor(4,
                ContextCompat.getColor(context, R.color.accent));
        this.showTrimExpandedText = a.getBoolean(3, true);
        // 0 trims by lines, 1 trims by length
        this.trimMode = a.getInt(6, 0);

        a.recycle();

        eventSpan = new EventToggleSpan();
        toggleSpan = new ToggleSpan();

        if (trimMode == 0) {
            ViewTreeObserver vto = getViewTreeObserver();
            // Runs after the first layout, and after the layout that follows each new text, to
            // find where line trimLines ends. setTrimMode(0) after construction adds no listener.
            vto.addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing itself first makes the listener run once per registration;
                        // setText re-adds it for each new text.
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    try {
                        if (ReadMoreTextView.this.trimLines == 0) {
                            // With 2 trim lines, collapsedTextEnd becomes the end of line index 1;
                            // with 0 it is the end of the first line; when the text fits, it is
                            // -1.
                            collapsedTextEnd = getLayout().getLineEnd(0);
                        } else if (ReadMoreTextView.this.trimLines > 0 && getLineCount() > ReadMoreTextView.this.trimLines) {
                            collapsedTextEnd = getLayout().getLineEnd(ReadMoreTextView.this.trimLines - 1);
                        } else {
                            collapsedTextEnd = -1;
                        }
                    } catch (Exception e) {
                        // If measuring fails, for example while getLayout() is still null, the
                        // trace is printed and collapsedTextEnd keeps its previous value.
                        e.printStackTrace();
                    }
                    // updateText goes through super.setText, so this neither re-adds the listener
                    // nor resets collapsedTextEnd.
                    updateText();
                }
            });
        }
        // Renders whatever text is stored, now that the trim settings have been read.
        updateText();


    }

    private void updateText() {
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod delivers taps to the ClickableSpans, and the transparent highlight
        // hides the tint of a pressed span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    private CharSequence getDisplayableText() {
        CharSequence charSequence = text;
        if (trimMode == 1) {
            if (charSequence != null && charSequence.length() > trimLength) {
                charSequence = expanded ? getCollapsedText() : getExpandedText();
            }
        } else if (trimMode == 0) {
            if (charSequence != null && collapsedTextEnd > 0) {
                charSequence = expanded ? getCollapsedText() : getExpandedText();
            }
        }
        return charSequence;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        this.bufferType = type;
        // Resetting to 0 shows the full text until the listener measures the new layout.
        if (trimMode == 0 && layoutListener != null) {
            collapsedTextEnd = 0;
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        updateText();
    }


    private CharSequence getCollapsedText() {
        int lessLength = text.length();
        switch (trimMode) {
            case 0:
                // Reserves room for "... " (4 characters), the label and one more character. A
                // line end of 80 with a 9-character label keeps 66 characters; a negative result
                // falls back to trimLength + 1.
                lessLength = collapsedTextEnd - (trimCollapsedText.length() + 4 + 1);
                if (lessLength < 0) {
                    lessLength = trimLength + 1;
                }
                break;
            case 1:
                // Keeps trimLength + 1 characters, 241 for the default, clamped to the text length
                // below.
                lessLength = trimLength + 1;
                break;
        }

        if (lessLength > text.length()) {
            lessLength = text.length();
        }
        SpannableStringBuilder s;
        s = new SpannableStringBuilder(text, 0, lessLength)
                .append("... ")
                .append(trimCollapsedText);
        return applySpans(s, trimCollapsedText);
    }

    private CharSequence getExpandedText() {
        if (showTrimExpandedText) {
            SpannableStringBuilder s = new SpannableStringBuilder(text, 0, text.length())
                    .append(trimExpandedText);
            return applySpans(s, trimExpandedText);
        }
        return text;
    }

    private CharSequence applySpans(SpannableStringBuilder s, CharSequence trimText) {
        // The body span runs from 0 to where the label starts, and the event span covers the
        // label. A tap anywhere toggles, but only a tap on the label posts the event.
        s.setSpan(toggleSpan, 0, s.length() - trimText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(eventSpan, s.length() - trimText.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        updateText();
    }

    /**
     * Read by EventToggleSpan at draw time; like the label and line setters, it does not re-render
     * the text by itself.
     */
    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    public void setTrimMode(int trimMode) {
        // Changes only which branch getDisplayableText takes; the layout listener exists only if
        // the mode was 0 at construction.
        this.trimMode = trimMode;
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
    }

    private final class ToggleSpan extends ClickableSpan {

        @Override public final void onClick(View widget) {
            expanded = !expanded;
            updateText();
        }

        @Override public final void updateDrawState(TextPaint ds) {
            // Not calling super skips ClickableSpan's default link color and underline, so the
            // body is drawn in a fixed gray.
            ds.setColor(Color.parseColor("#555555"));
        }
    }

    //点击出展示更多按钮需要执行的事件
    private final class EventToggleSpan extends ClickableSpan {

        @Override public final void onClick(View widget) {
            EventBus.getDefault().post(new VideoPauseContinueEvent());
            expanded = !expanded;
            updateText();
        }

        @Override public final void updateDrawState(TextPaint ds) {
            ds.setColor(colorClickableText);
        }
    }
}

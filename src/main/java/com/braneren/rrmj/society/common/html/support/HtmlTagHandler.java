/*
 * Html.fromHtml passes each tag it does not handle itself to handleTag, once on opening and once
 * on closing, along with the text built so far. hr is answered on its opening call alone. code
 * needs both calls, and a private Start marker span carries the start position from the first call
 * to the second.
 */
package com.braneren.rrmj.society.common.html.support;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.TypefaceSpan;

import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import org.xml.sax.XMLReader;

/**
 * Tags of article HTML that Html.fromHtml leaves out: code is set in a monospace font, hr becomes
 * a line break.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * The activity argument is not kept; the handler holds no state between tags.
     */
    public HtmlTagHandler(BaseActivity activity) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the opening hr call appends a newline; its closing call adds nothing.
        if ("hr".equalsIgnoreCase(tag)) {
            if (opening) {
                output.append('\n');
            }
        } else if ("code".equalsIgnoreCase(tag)) {
            mark(opening, output, new TypefaceSpan("monospace"));
        }
    }

    /** Opening: marks where the tag starts. Closing: spans the text since that mark. */
    private static void mark(boolean opening, Editable output, Object span) {
        int length = output.length();
        if (opening) {
            // A zero-width SPAN_MARK_MARK marker at the current end records where the code text
            // begins; text appended after it leaves the marker at that spot.
            output.setSpan(new Start(), length, length, Spannable.SPAN_MARK_MARK);
            return;
        }
        Start[] starts = output.getSpans(0, length, Start.class);
        // A closing tag with no recorded start is ignored.
        if (starts.length == 0) {
            return;
        }
        // The last marker returned is taken as the open one and removed, so each opening marker is
        // used by at most one closing tag.
        Start start = starts[starts.length - 1];
        int where = output.getSpanStart(start);
        output.removeSpan(start);
        // A tag with nothing between its opening and closing gets no span; the marker is still
        // removed.
        if (where != length) {
            output.setSpan(span, where, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static final class Start {
    }
}

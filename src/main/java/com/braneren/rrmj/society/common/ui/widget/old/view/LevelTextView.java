/*
 * Shows a numeric level as text over a badge background chosen by level band, with padding and
 * text color set to suit each badge; setLevel is the only way to change it after construction.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

public class LevelTextView extends TextView {

    private Context context;

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Starts with the lowest band's badge so the view has a background before setLevel is
        // called.
        setBackgroundResource(R.drawable.ic_grade_1_3);
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTextView(Context context) {
        this(context, null);
    }

    public void setLevel(int level) {
        // Bands are 0–3, 4–6, 7–9, 10–12 and 13–15. A level outside 0–15 keeps the previous
        // background, padding and color but still shows its number, so 20 shows "20" on whichever
        // badge was last set.
        if (level >= 0 && level <= 3) {
            setBackgroundResource(R.drawable.ic_grade_1_3);
            setPadding(0, 0, 0, 10);
            setTextColor(0xFFFFFFFF);
        } else if (level >= 4 && level <= 6) {
            setBackgroundResource(R.drawable.ic_grade_4_6);
            setPadding(0, 0, 2, 0);
            setTextColor(0xFFAA5801);
        } else if (level >= 7 && level <= 9) {
            setBackgroundResource(R.drawable.ic_grade_7_9);
            setPadding(0, 0, 0, 0);
            setTextColor(0xFFAA5801);
        } else if (level >= 10 && level <= 12) {
            setBackgroundResource(R.drawable.ic_grade_10_12);
            setPadding(0, 0, 0, 0);
            setTextColor(0xFFAA5801);
        } else if (level >= 13 && level <= 15) {
            setBackgroundResource(R.drawable.ic_grade_13_15);
            setPadding(0, 0, 0, 0);
            setTextColor(0xFFAA5801);
        }

        setText(String.valueOf(level));
    }
}

/*
 * Shows a level as "LV" plus the number, centered in white over a fixed badge drawable, and hides
 * itself when the level is not positive.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

public class LevelView extends TextView {

    private Context context;

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackground(getResources().getDrawable(R.drawable.level_icon));
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLevel(int level) {

        // Level 5 shows "LV5". Zero or a negative level sets GONE, and a later positive level only
        // changes the text, leaving visibility as it is.
        if (level > 0) {
            setText("LV" + level);
        } else {
            setVisibility(GONE);
        }
    }
}

/*
 * Draws the 27 index entries in equal rows down the view's height and turns touch positions into
 * row indexes. It reports a letter to the listener only when the touched row changes. mChoose
 * holds the last reported row between events and is reset to -1 when the gesture ends, so touching
 * the same letter again reports it anew.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a list: "#" and A to Z from top to bottom; touching or sliding over it
 * reports each letter reached.
 */
public class LetterListView extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means no row is current, so the first touch of a gesture always reports.
     */
    private int mChoose = -1;

    public LetterListView(Context context) {
        super(context);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.parseColor("#8c8c8c"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height, with its baseline at the bottom of its
        // row. For example, 540 px high gives 20 px rows, and "A" sits at y = 40.
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * i + rowHeight, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses the same row height as onDraw. For example, y = 45 in a 540 px view gives 45 / 540
        // * 27 = 2.25, which is row 2, "B". Positions below the view give indexes of 27 or more,
        // which the check below skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Every down and move event is consumed, so the bar keeps receiving the rest of
                // the gesture.
                return true;
            default:
                // Any other action, such as up or cancel, ends the gesture and clears the current
                // row.
                mChoose = -1;
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}

/*
 * Forces a square RelativeLayout whose side equals the width it resolves from its measure spec,
 * ignoring the height spec for the final size.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 宽度和高度保持一致
        // getDefaultSize with 0 returns the spec size for EXACTLY or AT_MOST and 0 for
        // UNSPECIFIED, so an unspecified width gives a 0 by 0 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width as an EXACTLY spec in both directions makes RelativeLayout size itself
        // and its children to a square. For example, width exactly 300 with height at most 500
        // gives 300 by 300.
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }

}

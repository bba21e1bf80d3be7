/*
 * Arranges children left to right and wraps to a new line when the next child, margins included,
 * would pass the width inside the padding. onMeasure sums the line heights and takes the widest
 * line to size itself when a dimension is not EXACTLY. onLayout repeats the same wrapping with the
 * measured sizes, records each line's views and height in lines and lineHeights, and places the
 * lines row by row.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
	/**
	 * Rebuilt on every onLayout pass; lines.get(i) holds the views of row i and lineHeights.get(i)
	 * its height including margins.
	 */
	protected List<List<View>> lines = new ArrayList<>();
	protected List<Integer> lineHeights = new ArrayList<>();

	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int lineWidth = 0;
		int lineHeight = 0;
		int currLineWith = 0;
		int currLineHeight = 0;
		int childCount = getChildCount();
		// Example: with 300 px inside the padding and children 120, 120 and 100 wide, the first
		// two share a line (240). The third would make 340, so it starts a second line. The height
		// is the sum of each line's tallest child.
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE) {
				// A GONE last child still has to close the current line; otherwise that line's
				// width and height would be left out of the totals.
				if (i == childCount - 1) {
					lineWidth = Math.max(currLineWith, lineWidth);
					lineHeight += currLineHeight;
				}
				continue;
			}
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
			int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// 如果一行放不下，则换行
			if (currLineWith + childWidth > (width - getPaddingLeft() - getPaddingRight())) {
				//计算最大行宽
				lineWidth = Math.max(lineWidth, currLineWith);
				currLineWith = childWidth;
				lineHeight += currLineHeight;
				currLineHeight = childHeight;
			} else {
				currLineWith += childWidth;
				currLineHeight = Math.max(currLineHeight, childHeight);
			} if (i == childCount - 1) {
				lineWidth = Math.max(currLineWith, lineWidth);
				lineHeight += currLineHeight;
			}
		}
		// EXACTLY keeps the given size; AT_MOST and UNSPECIFIED use padding plus content, with no
		// clamping to an AT_MOST limit.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : getPaddingLeft() + lineWidth + getPaddingRight(),
				heightMode == MeasureSpec.EXACTLY ? height : getPaddingTop() + lineHeight + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		lines.clear();
		lineHeights.clear();
		int width = getWidth();
		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == View.GONE) continue;
			MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
			int childWidth = childView.getMeasuredWidth();
			int childHeight = childView.getMeasuredHeight();
			// 如果一行放不下，则换行
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				lineHeights.add(lineHeight);
				lines.add(lineViews);
				lineWidth = 0;
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(childView);
		} lineHeights.add(lineHeight);
		lines.add(lineViews);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineNum = lines.size();
		for (int i = 0; i < lineNum; i++) {
			lineViews = lines.get(i);
			lineHeight = lineHeights.get(i);
			for (int j = 0; j < lineViews.size(); j++) {
				View childView = lineViews.get(j);
				if (childView.getVisibility() == View.GONE) continue;
				MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				childView.layout(lc, tc, lc + childView.getMeasuredWidth(), tc + childView.getMeasuredHeight());
				left += childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			left = getPaddingLeft();
			top += lineHeight;
		}
	}

	/**
	 * All three overrides give children MarginLayoutParams, which the casts in onMeasure and
	 * onLayout require.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

}

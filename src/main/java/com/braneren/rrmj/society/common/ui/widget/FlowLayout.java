/*
 * Lays out item views in wrapped rows. onMeasure assigns visible children to FlowRow rows from
 * left to right, starts a new row when the next child would overflow the content width, and stops
 * at maxLines rows. onLayout then places each row aligned left, centre or right according to
 * layoutMode, centring items vertically within the row's height when the row has room. setItemList
 * inflates one item per label and, while a click listener is set, toggles selection on click,
 * recording selected positions and labels in the map returned by getSelectedMap.
 */
package com.braneren.rrmj.society.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends LinearLayout {

    /**
     * Gap in pixels after each item in a row; verticalSpacing is the gap between rows.
     */
    private int horizontalSpacing = 20;
    private int verticalSpacing = 20;
    boolean needsLayout = true;
    /**
     * Running width of currentRow during onMeasure, including the spacing reserved after each
     * placed item.
     */
    private int currentRowWidth = 0;
    private final List<FlowRow> rows = new ArrayList<FlowLayout.FlowRow>();
    private FlowRow currentRow = null;
    /**
     * Children that do not fit within this many rows get no row and are not placed.
     */
    private int maxLines = Integer.MAX_VALUE;
    // 1 = left, 2 = center, 3 = right
    private int layoutMode = 1;

    private int itemLayout = R.layout.item_interest_choose;
    /**
     * Selected child indexes mapped to their labels; filled by item clicks and cleared by
     * setItemList.
     */
    ArrayMap<Integer, String> selectedItems = new ArrayMap<Integer, String>();
    FlowItemClickListener itemClickListener;

    /**
     * Has no methods; setting any instance is what enables selection toggling on item clicks.
     */
    public static interface FlowItemClickListener {

    }

    public FlowLayout(Context context) {
        super(context, null);
    }

    /**
     * Index 0 of the FlowLayout styleable supplies the alignment, defaulting to left; the
     * one-argument constructor skips this, so there layoutMode stays left unless set in code.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 从元素获取全部的属性（数组包含在<declare-styleable>中）
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);

        // 获取指定属性
        layoutMode = a.getInt(0, 1);

        // 回收集合
        a.recycle();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayoutSafely();
        }
    }

    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestLayoutSafely();
        }
    }

    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestLayoutSafely();
        }
    }

    @Override
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * The setters post requestLayout through ViewUtils.runOnUiThread instead of calling it
     * directly.
     */
    private void requestLayoutSafely() {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Determine our own width and height limits
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingRight() - getPaddingLeft();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom();

        // Determine whether the width and height are explicitly constrained
        // by the parent view.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children are measured AT_MOST the available size even when the parent's size is exact,
        // so they take their natural width rather than filling the row.
        int myWidthSpec = widthMode;
        int myHeightSpec = heightMode;
        if (widthMode == MeasureSpec.EXACTLY) {
            myWidthSpec = MeasureSpec.AT_MOST;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            myHeightSpec = MeasureSpec.AT_MOST;
        }

        // Clear the current row list
        rows.clear();
        // Rows are rebuilt from scratch on every measure pass.
        currentRow = new FlowRow();
        currentRowWidth = 0;

        // Loop through the children, allocating them to rows.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, myWidthSpec),
                    MeasureSpec.makeMeasureSpec(heightSize, myHeightSpec));

            if (currentRow == null) {
                currentRow = new FlowRow();
            }

            final int childWidth = child.getMeasuredWidth();
            currentRowWidth += childWidth;

            // It fits in the current row
            if (currentRowWidth <= widthSize) {
                currentRow.addView(child);
                currentRowWidth += horizontalSpacing;
                if (currentRowWidth >= widthSize) {
                    // A false result means maxLines rows are full, so the remaining children are
                    // not measured or assigned.
                    if (!startNewRow()) {
                        break;
                    }
                }

            } else {
                // If this is the only View in the row, add and start a new
                // row
                if (currentRow.getViewCount() == 0) {
                    // An item wider than the whole row still gets a row of its own, so oversized
                    // items are kept.
                    currentRow.addView(child);
                    if (!startNewRow()) {
                        break;
                    }

                    // Start a new row and add the View to it
                } else {
                    if (!startNewRow()) {
                        break;
                    }
                    currentRow.addView(child);
                    currentRowWidth += childWidth + horizontalSpacing;
                }
            }
        }

        // Add the last row to the row list
        if (currentRow != null && currentRow.getViewCount() > 0
                && !rows.contains(currentRow)) {
            // The contains check skips a row that startNewRow already added before the loop broke
            // off.
            rows.add(currentRow);
        }

        // Determine our final dimensions
        int desiredWidth = 0;
        int desiredHeight = 0;
        // The width is always the size offered by the parent; only the height is derived from the
        // rows.
        desiredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Get the total height of all rows
        final int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            // Rows 40 and 50 high with spacing 20 and no padding need 40 + 50 + 20 = 110, and
            // resolveSize then fits that to the parent's spec.
            desiredHeight += rows.get(i).height;
        }

        // Add vertical spacing
        desiredHeight += verticalSpacing * Math.max(rowCount - 1, 0);

        // Add padding
        desiredHeight += getPaddingTop() + getPaddingBottom();

        // Make sure we respect containing LinearLayouts and other parent views
        desiredHeight = resolveSize(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, final int l, final int t,
                            final int r, final int b) {

        if (needsLayout && !changed) {
            return;
        }
        needsLayout = false;

        // Position and layout all the children
        int left = getPaddingLeft();
        int top = getPaddingTop();

        final int rowCount = rows.size();

        // Layout each row
        for (int rowNum = 0; rowNum < rowCount; rowNum++) {
            final FlowRow row = rows.get(rowNum);
            final int viewCount = row.getViewCount();
            // Free space left in the row after the items and the gaps between them: content width
            // 300, items 100 and 120, spacing 20 leave 300 - 220 - 20 = 60, so centre mode shifts
            // the row by 30 and right mode by 60.
            final int extraWidth = (getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight() - row.width)
                    - horizontalSpacing * (viewCount - 1);

            switch (layoutMode) {
                case 1:
                default:
                    break;
                case 3:
                    // right
                    left += extraWidth;
                    break;
                case 2:
                    // center
                    left += extraWidth / 2;
                    break;
            }

            // Position each view
            if (extraWidth >= 0) {

                int additionalWidthPerView = (int) (extraWidth / viewCount + 0.5);

                for (int viewNum = 0; viewNum < viewCount; viewNum++) {
                    final View view = row.views.get(viewNum);
                    final int childWidth = view.getMeasuredWidth();
                    final int childHeight = view.getMeasuredHeight();

                    // Shorter items are centred in the row's height, rounded to nearest: in a
                    // 50-high row a 41-high item gets a top of 5.
                    int childrenTop = (int) ((row.height - childHeight) / 2.0 + 0.5);
                    if (childrenTop < 0) {
                        childrenTop = 0;
                    }
                    view.getLayoutParams().width = childWidth;
                    if (additionalWidthPerView > 0) {
                        view.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    }
                    view.layout(left, top + childrenTop, left
                                    + childWidth,
                            top + childrenTop + childHeight);
                    left += childWidth + horizontalSpacing;
                }
            } else if (viewCount == 1) {

                // Only one view on this row, so left align it
                final View singleView = row.views.get(0);
                // A lone item wider than the content area is placed at the current left,
                // top-aligned, at its full measured width.
                int singleViewLeft = left;
                final int childHeightOfSingleView = singleView
                        .getMeasuredHeight();
                int childrenTopOfSingleView;
                childrenTopOfSingleView = top;
                singleView.layout(singleViewLeft, childrenTopOfSingleView,
                        singleViewLeft + singleView.getMeasuredWidth(),
                        childrenTopOfSingleView
                                + childHeightOfSingleView);
            }

            // Each row starts below the previous one plus the vertical gap, back at the left
            // padding.
            top += row.height + verticalSpacing;
            left = getPaddingLeft();
        }
    }

    /**
     * Closes the current row; once maxLines rows exist it opens no new one and returns false, so
     * with maxLines 2 the second call returns false.
     */
    private boolean startNewRow() {
        rows.add(currentRow);
        if (rows.size() < maxLines) {
            currentRow = new FlowRow();
            currentRowWidth = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * width is the sum of measured child widths without spacing; height is that of the tallest
     * child.
     */
    final class FlowRow {
        int width = 0;
        int height = 0;
        List<View> views = new ArrayList<View>();

        public final void addView(View view) {
            this.views.add(view);
            this.width += view.getMeasuredWidth();

            final int childHeight = view.getMeasuredHeight();
            height = height >= childHeight ? height : childHeight;
        }

        public final int getViewCount() {
            return this.views.size();
        }
    }


    /**
     * Rebuilds every child from the labels using itemLayout; a label whose layout fails to inflate
     * is skipped, so a child's index can differ from its label's index.
     */
    public void setItemList(final List<String> labelList) {
        removeAllViews();
        selectedItems.clear();

        for (int i = 0; i < labelList.size(); i++) {
            int layout = itemLayout;
            final String title = labelList.get(i);
            View item = ViewUtils.inflateOrNull(getContext(), layout);
            if (item != null) {
                TextView titleTv = (TextView) item.findViewById(R.id.tv_item);
                if (titleTv != null) {
                    titleTv.setText(StringUtils.format(title));
                }

                addView(item);
                final int index = getChildCount() - 1;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection toggles only while a click listener is set, and the map key is
                        // the child index captured when the item was added.
                        if (itemClickListener != null) {
                            v.setSelected(!v.isSelected());
                            if (v.isSelected()) {
                                selectedItems.put(index, title);
                            } else {
                                selectedItems.remove(Integer.valueOf(index));
                            }
                        }
                    }
                });
            }
        }
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Returns the live map, which later clicks and setItemList keep changing.
     */
    public ArrayMap<Integer, String> getSelectedMap() {
        return selectedItems;
    }

    public void setFlowItemClickListener(FlowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

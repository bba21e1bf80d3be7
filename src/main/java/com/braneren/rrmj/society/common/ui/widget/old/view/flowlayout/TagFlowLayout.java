/*
 * Rebuilds its children from a TagAdapter. Every call first removes all views, then adds one view
 * per item of adapter.data in list order, built by adapter.getView.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * FlowLayout whose children are the views a TagAdapter makes for its items.
 */
public class TagFlowLayout extends FlowLayout {


    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Null data leaves the layout empty. The adapter itself must not be null.
        if (adapter.data == null) {
            return;
        }
        for (int i = 0; i < adapter.data.size(); i++) {
            addView(adapter.getView(this, i, adapter.data.get(i)));
        }
    }
}

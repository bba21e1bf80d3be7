/*
 * Puts another view into the exact slot a content view holds in its parent, keeping that view's
 * layout params and child index, and can swap the content view back. The first showView call
 * records the parent, params and index, and later calls reuse them. The content view must
 * therefore already sit in its final place when the first swap happens.
 */
package com.shizhefei.view.placeholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewSwapper {

    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private View originalView;
    private View currentView;
    private int childIndex;

    public ViewSwapper(View contentView) {
        this.originalView = contentView;
    }

    public final void restore() {
        showView(originalView);
    }

    public final void showView(View view) {
        // If the content view has no parent, the activity's content frame is used instead. The
        // index search then finds no match, and childIndex stays 0.
        if (parent == null) {
            layoutParams = originalView.getLayoutParams();
            if (originalView.getParent() != null) {
                parent = (ViewGroup) originalView.getParent();
            } else {
                parent = (ViewGroup) originalView.getRootView().findViewById(
                        android.R.id.content);
            }
            int count = parent.getChildCount();
            for (int index = 0; index < count; index++) {
                if (originalView == parent.getChildAt(index)) {
                    childIndex = index;
                    break;
                }
            }
            currentView = originalView;
        }

        currentView = view;

        // Showing the view that already fills the slot does nothing. Otherwise the view is first
        // detached from any other parent, because addView fails for a view that already has one.
        if (parent.getChildAt(childIndex) != view) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(view);
            }
            parent.removeViewAt(childIndex);
            parent.addView(view, childIndex, layoutParams);
        }
    }

    public final View inflateLayout(int layoutId) {
        // Inflating with no parent drops the root layout params from the file. showView applies
        // the stored params of the content view instead.
        return LayoutInflater.from(originalView.getContext()).inflate(layoutId,
                null);
    }
}

/*
 * Per-frame animator callback. On each update it passes its ExpandableLayout and target view to
 * ExpandableLayout.updateFromAnimation, then calls requestLayout on the target so the change is
 * measured and drawn in the next layout pass.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.animation.ValueAnimator;
import android.view.View;

final class ExpandableLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandableLayout expandableLayout;
    final View target;

    ExpandableLayoutUpdateListener(ExpandableLayout expandableLayout, View target) {
        this.expandableLayout = expandableLayout;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        ExpandableLayout.updateFromAnimation(expandableLayout, target);
        target.requestLayout();
    }
}

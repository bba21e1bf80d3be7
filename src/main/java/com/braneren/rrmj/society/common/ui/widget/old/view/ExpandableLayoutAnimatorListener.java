/*
 * Animator callback tied to an ExpandableLayout and one target view. When the animation ends it
 * calls ExpandableLayout.collapse on the target, and its start, repeat and cancel callbacks do
 * nothing.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.animation.Animator;
import android.view.View;

final class ExpandableLayoutAnimatorListener implements Animator.AnimatorListener {
    final ExpandableLayout expandableLayout;
    final View target;

    ExpandableLayoutAnimatorListener(ExpandableLayout expandableLayout, View target) {
        this.expandableLayout = expandableLayout;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ExpandableLayout.collapse(target);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }
}

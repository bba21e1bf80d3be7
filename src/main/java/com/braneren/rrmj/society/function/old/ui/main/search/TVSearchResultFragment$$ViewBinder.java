/*
 * Butter Knife binder for TVSearchResultFragment. bind casts the target and builds a
 * BoundUnbinder, whose constructor looks up the required LinearLayout ll_tab_line in source and
 * stores it in the fragment's field.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class TVSearchResultFragment$$ViewBinder<T extends TVSearchResultFragment> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        TVSearchResultFragment fragment = (TVSearchResultFragment) target;
        return new BoundUnbinder<>(fragment, finder, source);
    }

    protected static final class BoundUnbinder<T extends TVSearchResultFragment> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the reference to the fragment is dropped; the fragment's ll_tab_line field
            // keeps its view.
            target = null;
        }

        protected BoundUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ll_tab_line = finder.findRequiredViewAsType(source, R.id.ll_tab_line, "field 'll_tab_line'", LinearLayout.class);
        }
    }
}

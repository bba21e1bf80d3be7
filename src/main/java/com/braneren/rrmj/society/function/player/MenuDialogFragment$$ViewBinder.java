/*
 * Binds and unbinds the three menu rows of MenuDialogFragment. bind casts the target and builds a
 * FragmentUnbinder, whose constructor looks up each required LinearLayout by id in source and
 * stores it in the matching fragment field. If a view is missing, findRequiredViewAsType fails and
 * uses the description string to name the field.
 */
package com.braneren.rrmj.society.function.player;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class MenuDialogFragment$$ViewBinder<T extends MenuDialogFragment> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        MenuDialogFragment fragment = (MenuDialogFragment) target;
        return new FragmentUnbinder<>(fragment, finder, source);
    }

    protected static final class FragmentUnbinder<T extends MenuDialogFragment> implements Unbinder {
        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.llNoInterests = finder.findRequiredViewAsType(source, R.id.ll_menu_interests, "field 'llNoInterests'", LinearLayout.class);
            target.llShare = finder.findRequiredViewAsType(source, R.id.ll_menu_share, "field 'llShare'", LinearLayout.class);
            target.llCancel = finder.findRequiredViewAsType(source, R.id.ll_menu_cancel, "field 'llCancel'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind call finds target already null and returns, so clearing the fields
            // is harmless to repeat.
            if (target == null) {
                return;
            }
            target.llNoInterests = null;
            target.llShare = null;
            target.llCancel = null;
            target = null;
        }
    }
}

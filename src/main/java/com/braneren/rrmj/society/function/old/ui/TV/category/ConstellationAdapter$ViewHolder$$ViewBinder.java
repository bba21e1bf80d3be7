/*
 * Binds the single text view of a ConstellationAdapter row. bind casts the target holder, and the
 * unbinder's constructor looks up R.id.text in the source and stores it in mText, failing if that
 * view is absent. unbind clears only the unbinder's reference to the holder, not mText.
 */
package com.braneren.rrmj.society.function.old.ui.TV.category;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ConstellationAdapter$ViewHolder$$ViewBinder<T extends ConstellationAdapter.ViewHolder> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        ConstellationAdapter.ViewHolder holder = (ConstellationAdapter.ViewHolder) target;
        return new ConstellationViewHolderUnbinder<>(holder, finder, source);
    }

    protected static final class ConstellationViewHolderUnbinder<T extends ConstellationAdapter.ViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }
        protected ConstellationViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        }
    }
}

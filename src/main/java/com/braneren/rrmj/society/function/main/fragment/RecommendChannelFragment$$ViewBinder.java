/*
 * Binds the fragment's two update-notice views by resource id when bind is called. The returned
 * unbinder only drops its own reference to the fragment on unbind and leaves the fragment's view
 * fields set.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendChannelFragment$$ViewBinder<T extends RecommendChannelFragment> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Fragment Unbinder.
     */
    protected static final class FragmentUnbinder<T extends RecommendChannelFragment> implements Unbinder {

        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The field name is passed so that a missing view, or one of the wrong type, fails
            // with a message that names the field.
            target.tvUpdateNotify = finder.findRequiredViewAsType(source, R.id.tv_update_notify, "field 'tvUpdateNotify'", TextView.class);
            target.llUpdateNotify = finder.findRequiredViewAsType(source, R.id.ll_tv_update_notify, "field 'llUpdateNotify'", LinearLayout.class);
        }
    }
}

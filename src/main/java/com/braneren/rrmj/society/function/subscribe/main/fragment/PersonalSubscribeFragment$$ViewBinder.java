/*
 * Binds PersonalSubscribeFragment's fl_fragment field: bind creates a FragmentUnbinder, whose
 * constructor looks up R.id.fl_fragment in the source as a required FrameLayout and assigns it.
 * unbind only drops the reference to the fragment.
 */
package com.braneren.rrmj.society.function.subscribe.main.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class PersonalSubscribeFragment$$ViewBinder<T extends PersonalSubscribeFragment> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, final T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static final class FragmentUnbinder<T extends PersonalSubscribeFragment> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected FragmentUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the finder's error message when the view is missing.
      target.fl_fragment = finder.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    }
  }
}

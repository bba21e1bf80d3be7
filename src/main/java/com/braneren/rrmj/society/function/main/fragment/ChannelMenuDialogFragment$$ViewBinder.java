/*
 * Connects ChannelMenuDialogFragment to its layout. bind casts the target and builds a ViewBinding
 * whose constructor finds the three menu rows by id. It stores them in the fragment's
 * llNoInterests, llShare and llCancel fields. Unbinding drops only the binding's target reference
 * and leaves those fields set.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelMenuDialogFragment$$ViewBinder<T extends ChannelMenuDialogFragment> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    ChannelMenuDialogFragment fragment = (ChannelMenuDialogFragment) target;
    return new ViewBinding<>(fragment, finder, source);
  }

  protected static final class ViewBinding<T extends ChannelMenuDialogFragment> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // The view with id ll_menu_interests is the one stored in llNoInterests, which the fragment
      // wires to the not-interested action.
      target.llNoInterests = finder.findRequiredViewAsType(source, R.id.ll_menu_interests, "field 'llNoInterests'", LinearLayout.class);
      target.llShare = finder.findRequiredViewAsType(source, R.id.ll_menu_share, "field 'llShare'", LinearLayout.class);
      target.llCancel = finder.findRequiredViewAsType(source, R.id.ll_menu_cancel, "field 'llCancel'", LinearLayout.class);
    }
  }
}

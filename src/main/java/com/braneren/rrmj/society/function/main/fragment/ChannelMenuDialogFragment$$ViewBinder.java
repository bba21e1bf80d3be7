package com.braneren.rrmj.society.function.main.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.braneren.rrmj.society.R;

public class ChannelMenuDialogFragment$$ViewBinder<T extends ChannelMenuDialogFragment> implements c_2 {
  @Override public Unbinder a(b_2 finder, Object target, Object source) {
    ChannelMenuDialogFragment fragment = (ChannelMenuDialogFragment) target;
    return new ViewBinding<>(fragment, finder, source);
  }

  protected static final class ViewBinding<T extends ChannelMenuDialogFragment> implements Unbinder {
    protected T target;

    protected ViewBinding(final T target, b_2 finder, Object source) {
      this.target = target;

      target.llNoInterests = finder.a(source, R.id.ll_menu_interests, "field 'llNoInterests'", LinearLayout.class);
      target.llShare = finder.a(source, R.id.ll_menu_share, "field 'llShare'", LinearLayout.class);
      target.llCancel = finder.a(source, R.id.ll_menu_cancel, "field 'llCancel'", LinearLayout.class);
    }
  }
}

package com.braneren.rrmj.society.function.main.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.braneren.rrmj.society.R;

public class ChannelManagerFragment$$ViewBinder<T extends ChannelManagerFragment> implements c_2 {
  @Override public Unbinder a(b_2 finder, Object target, Object source) {
    ChannelManagerFragment fragment = (ChannelManagerFragment) target;
    return new ViewBinding<>(fragment, finder, source);
  }

  protected static final class ViewBinding<T extends ChannelManagerFragment> implements Unbinder {
    protected T target;

    protected ViewBinding(final T target, b_2 finder, Object source) {
      this.target = target;

      target.rv_channel_manager = finder.a(source, R.id.rv_channel_manager, "field 'rv_channel_manager'", RecyclerView.class);
    }
  }
}

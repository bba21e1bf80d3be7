/*
 * Connects ChannelManagerFragment to its layout. bind casts the target and builds a ViewBinding.
 * The ViewBinding constructor finds the RecyclerView by id in source and stores it in the
 * fragment's rv_channel_manager field. Unbinding drops only the binding's own target reference, so
 * the fragment field still holds the view.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ChannelManagerFragment$$ViewBinder<T extends ChannelManagerFragment> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    ChannelManagerFragment fragment = (ChannelManagerFragment) target;
    return new ViewBinding<>(fragment, finder, source);
  }

  protected static final class ViewBinding<T extends ChannelManagerFragment> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.rv_channel_manager = finder.findRequiredViewAsType(source, R.id.rv_channel_manager, "field 'rv_channel_manager'", RecyclerView.class);
    }
  }
}

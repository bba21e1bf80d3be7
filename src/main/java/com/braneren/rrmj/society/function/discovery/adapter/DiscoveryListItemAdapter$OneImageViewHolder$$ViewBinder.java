/*
 * Fills the five view fields of DiscoveryListItemAdapter.OneImageViewHolder by looking up each id
 * in the source. findRequiredViewAsType fails if a view is missing or has the wrong type, and the
 * quoted field name appears in that error. bind returns an Unbinder that keeps the holder until
 * unbind, which only clears the Unbinder's own reference.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class DiscoveryListItemAdapter$OneImageViewHolder$$ViewBinder<T extends DiscoveryListItemAdapter.OneImageViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DiscoveryListItemAdapter$OneImageViewHolder$$ViewBinder.OneImageViewHolderUnbinder<>(target, finder, source);
  }

  protected static class OneImageViewHolderUnbinder<T extends DiscoveryListItemAdapter.OneImageViewHolder> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected OneImageViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All five ids come from item_discovery_list_one_image, the layout that OneImageViewModel
      // inflates.
      target.tv_discovery_title = finder.findRequiredViewAsType(source, R.id.tv_discovery_title, "field 'tv_discovery_title'", TextView.class);
      target.tv_discovery_watch = finder.findRequiredViewAsType(source, R.id.tv_discovery_watch, "field 'tv_discovery_watch'", TextView.class);
      target.tv_discovery_date = finder.findRequiredViewAsType(source, R.id.tv_discovery_date, "field 'tv_discovery_date'", TextView.class);
      target.tv_discovery_author = finder.findRequiredViewAsType(source, R.id.tv_discovery_author, "field 'tv_discovery_author'", TextView.class);
      target.sdv_discovery_one = finder.findRequiredViewAsType(source, R.id.sdv_discovery_one, "field 'sdv_discovery_one'", SimpleDraweeView.class);
    }

  }
}

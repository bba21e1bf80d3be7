/*
 * Fills the five view fields of DiscoveryAdapter.ListViewHolder by looking up each id in the
 * source. findRequiredViewAsType fails if a view is missing or has another type, and the quoted
 * field name goes into that error message. bind returns an Unbinder that holds the holder until
 * unbind, which drops only its own reference and leaves the holder's fields set.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class DiscoveryAdapter$ListViewHolder$$ViewBinder<T extends DiscoveryAdapter.ListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DiscoveryAdapter$ListViewHolder$$ViewBinder.ListViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ListViewHolderUnbinder<T extends DiscoveryAdapter.ListViewHolder> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected ListViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each id must exist in item_discovery_list_one_image with the matching view type, or
      // binding the holder fails.
      target.tv_discovery_title = finder.findRequiredViewAsType(source, R.id.tv_discovery_title, "field 'tv_discovery_title'", TextView.class);
      target.tv_discovery_author = finder.findRequiredViewAsType(source, R.id.tv_discovery_author, "field 'tv_discovery_author'", TextView.class);
      target.tv_discovery_date = finder.findRequiredViewAsType(source, R.id.tv_discovery_date, "field 'tv_discovery_date'", TextView.class);
      target.tv_discovery_watch = finder.findRequiredViewAsType(source, R.id.tv_discovery_watch, "field 'tv_discovery_watch'", TextView.class);
      target.sdv_discovery_one = finder.findRequiredViewAsType(source, R.id.sdv_discovery_one, "field 'sdv_discovery_one'", SimpleDraweeView.class);
    }

  }
}

/*
 * Fills the single RecyclerView field of DiscoveryAdapter.TopViewHolder through
 * findRequiredViewAsType, which fails if the id is missing or not a RecyclerView. The returned
 * Unbinder only clears its own reference to the holder.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class DiscoveryAdapter$TopViewHolder$$ViewBinder<T extends DiscoveryAdapter.TopViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new DiscoveryAdapter$TopViewHolder$$ViewBinder.TopViewHolderUnbinder<>(target, finder, source);
  }

  protected static class TopViewHolderUnbinder<T extends DiscoveryAdapter.TopViewHolder> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected TopViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rv_discovery_top = finder.findRequiredViewAsType(source, R.id.rv_discovery_top, "field 'rv_discovery_top'", RecyclerView.class);
    }

  }
}

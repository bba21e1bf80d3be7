package com.braneren.rrmj.society.function.discovery.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

/**
 * Binder for OneImageViewHolder. It fills the same five fields, from the same layout ids, as the
 * ListViewHolder binder.
 */
public class DiscoveryListItemAdapter$OneImageViewHolder$$ViewBinder<T extends DiscoveryListItemAdapter.OneImageViewHolder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new DiscoveryListItemAdapter$OneImageViewHolder$$ViewBinder.OneImageViewHolderUnbinder<>(target, finder, source);
  }

  protected static class OneImageViewHolderUnbinder<T extends DiscoveryListItemAdapter.OneImageViewHolder> implements Unbinder {
    protected T target;

    protected OneImageViewHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // The lookup order differs from the holder's field order. That does not matter because each
      // assignment is independent.
      target.tv_discovery_title = finder.a(source, R.id.tv_discovery_title, "field 'tv_discovery_title'", TextView.class);
      target.tv_discovery_watch = finder.a(source, R.id.tv_discovery_watch, "field 'tv_discovery_watch'", TextView.class);
      target.tv_discovery_date = finder.a(source, R.id.tv_discovery_date, "field 'tv_discovery_date'", TextView.class);
      target.tv_discovery_author = finder.a(source, R.id.tv_discovery_author, "field 'tv_discovery_author'", TextView.class);
      target.sdv_discovery_one = finder.a(source, R.id.sdv_discovery_one, "field 'sdv_discovery_one'", SimpleDraweeView.class);
    }

  }
}

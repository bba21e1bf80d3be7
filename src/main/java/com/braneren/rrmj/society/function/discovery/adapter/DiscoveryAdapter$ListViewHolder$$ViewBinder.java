package com.braneren.rrmj.society.function.discovery.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class DiscoveryAdapter$ListViewHolder$$ViewBinder<T extends DiscoveryAdapter.ListViewHolder> implements c_2<T> {
  @Override
  public Unbinder a(b_2 finder, T target, Object source) {
    return new DiscoveryAdapter$ListViewHolder$$ViewBinder.ListViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ListViewHolderUnbinder<T extends DiscoveryAdapter.ListViewHolder> implements Unbinder {
    protected T target;

    protected ListViewHolderUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      // Ids, field names and view classes here must match the fields declared in ListViewHolder
      // and the views in item_discovery_list_one_image.
      target.tv_discovery_title = finder.a(source, R.id.tv_discovery_title, "field 'tv_discovery_title'", TextView.class);
      target.tv_discovery_author = finder.a(source, R.id.tv_discovery_author, "field 'tv_discovery_author'", TextView.class);
      target.tv_discovery_date = finder.a(source, R.id.tv_discovery_date, "field 'tv_discovery_date'", TextView.class);
      target.tv_discovery_watch = finder.a(source, R.id.tv_discovery_watch, "field 'tv_discovery_watch'", TextView.class);
      target.sdv_discovery_one = finder.a(source, R.id.sdv_discovery_one, "field 'sdv_discovery_one'", SimpleDraweeView.class);
    }

  }
}

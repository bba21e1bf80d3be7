/*
 * Fills the five view fields of a SubscribeManagerAdapter row holder by looking each one up by
 * resource id in the given source, failing if a view is missing or has another type. bind returns
 * an unbinder that only clears its own reference to the holder; the holder's view fields stay set.
 */
package com.braneren.rrmj.society.function.subscribe.manager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class SubscribeManagerAdapter$ItemViewHolder$$ViewBinder<T extends SubscribeManagerAdapter.ItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    return (Unbinder)(new ViewUnbinder(target, finder, source));
  }

  protected static final class ViewUnbinder<T extends SubscribeManagerAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The field-name strings are used only in the error reported when a required view is missing
      // or has the wrong type.
      target.sdv_head = finder.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdv_head'", SimpleDraweeView.class);
      target.tv_author = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      target.iv_subscribe = finder.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
      target.iv_v = finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
    }
  }
}

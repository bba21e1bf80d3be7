/*
 * Generated ButterKnife binder for the discovery top-item view holder. bind returns an unbinder
 * whose constructor looks up the image and text views inside source by id and stores them on the
 * holder, and unbind releases the unbinder's reference to that holder.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class DiscoveryTopItemAdapter$DiscoveryTopItemViewHolder$$ViewBinder<T extends DiscoveryTopItemAdapter.DiscoveryTopItemViewHolder> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }

  protected static final class ViewHolderUnbinder<T extends DiscoveryTopItemAdapter.DiscoveryTopItemViewHolder> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception naming the quoted field if the layout lacks
      // this id or the view found is not of the requested type.
      target.iv_discovery_top_image = finder.findRequiredViewAsType(source, R.id.iv_discovery_top_image, "field 'iv_discovery_top_image'", ImageView.class);
      target.tv_discovery_top_text = finder.findRequiredViewAsType(source, R.id.tv_discovery_top_text, "field 'tv_discovery_top_text'", TextView.class);
    }
  }
}

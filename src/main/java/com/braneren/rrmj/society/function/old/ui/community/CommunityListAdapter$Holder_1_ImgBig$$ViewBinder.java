/*
 * Binds the large single-image row. bind returns an unbinder that first fills the fifteen shared
 * fields through the shared-row unbinder and then looks up the one image view. Since unbind is
 * inherited, it only clears the unbinder's reference to the holder.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class CommunityListAdapter$Holder_1_ImgBig$$ViewBinder<T extends CommunityListAdapter.Holder_1_ImgBig> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommunityListAdapter$Holder_1_ImgBig$$ViewBinder.Holder_1_ImgBigUnbinder<>(target, finder, source);
  }

  protected static final class Holder_1_ImgBigUnbinder<T extends CommunityListAdapter.Holder_1_ImgBig> extends CommunityListAdapter$HolderCustom$$ViewBinder.HolderCustomUnbinder<T> {
    protected Holder_1_ImgBigUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
    }
  }
}

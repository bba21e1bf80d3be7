/*
 * Binds the row used for two or four images, which share one layout. The unbinder runs the
 * shared-row lookups through super, then finds four required image views. The adapter shows only
 * as many cells as the post has images, so a two-image post still needs all four ids in the
 * layout. unbind is inherited and only drops the holder reference.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class CommunityListAdapter$Holder_2_4_Img$$ViewBinder<T extends CommunityListAdapter.Holder_2_4_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommunityListAdapter$Holder_2_4_Img$$ViewBinder.Holder_2_4_ImgUnbinder<>(target, finder, source);
  }

  protected static final class Holder_2_4_ImgUnbinder<T extends CommunityListAdapter.Holder_2_4_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder.HolderCustomUnbinder<T> {
    protected Holder_2_4_ImgUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", SimpleDraweeView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", SimpleDraweeView.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img_4, "field 'ivImg4'", SimpleDraweeView.class);
    }
  }
}

/*
 * Binds the grid row used for one small image or for three, five, six, seven, eight or nine
 * images. Its unbinder first runs the shared-row unbinder through super, which fills the fifteen
 * common fields. It then looks up the nine image views in order. All nine are required even though
 * the adapter hides the unused ones, so the layout must contain every id.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class CommunityListAdapter$Holder_1_3_5_6_7_8_9_Img$$ViewBinder<T extends CommunityListAdapter.Holder_1_3_5_6_7_8_9_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommunityListAdapter$Holder_1_3_5_6_7_8_9_Img$$ViewBinder.Holder_1_3_5_6_7_8_9_ImgUnbinder<>(target, finder, source);
  }

  protected static final class Holder_1_3_5_6_7_8_9_ImgUnbinder<T extends CommunityListAdapter.Holder_1_3_5_6_7_8_9_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder.HolderCustomUnbinder<T> {
    protected Holder_1_3_5_6_7_8_9_ImgUnbinder(T target, Finder finder, Object source) {
      // Calling super first sets the common fields before the image views, and a missing common id
      // fails before any image lookup runs.
      super(target, finder, source);

      target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
      target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", SimpleDraweeView.class);
      target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", SimpleDraweeView.class);
      target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img_4, "field 'ivImg4'", SimpleDraweeView.class);
      target.ivImg5 = finder.findRequiredViewAsType(source, R.id.iv_img_5, "field 'ivImg5'", SimpleDraweeView.class);
      target.ivImg6 = finder.findRequiredViewAsType(source, R.id.iv_img_6, "field 'ivImg6'", SimpleDraweeView.class);
      target.ivImg7 = finder.findRequiredViewAsType(source, R.id.iv_img_7, "field 'ivImg7'", SimpleDraweeView.class);
      target.ivImg8 = finder.findRequiredViewAsType(source, R.id.iv_img_8, "field 'ivImg8'", SimpleDraweeView.class);
      target.ivImg9 = finder.findRequiredViewAsType(source, R.id.iv_img_9, "field 'ivImg9'", SimpleDraweeView.class);
    }
  }
}

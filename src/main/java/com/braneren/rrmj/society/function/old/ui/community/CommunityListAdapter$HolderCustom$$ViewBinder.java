/*
 * Fills the shared views of a community post row. Constructing the unbinder looks up fifteen
 * required views by resource id in the source and assigns each one to the matching field of the
 * holder. bind only creates that unbinder and returns it. unbind drops the unbinder's own
 * reference to the holder and leaves the holder's fields as they are. The unbinder is protected
 * and not final, so the image-row binders can extend it and run this lookup first through super.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;

/**
 * Not final, so the binders for the image-row holders can extend it and override bind while
 * reusing the shared lookups.
 */
public class CommunityListAdapter$HolderCustom$$ViewBinder<T extends CommunityListAdapter.HolderCustom> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the unbinder's constructor, so the returned object already has every
    // field assigned.
    return new CommunityListAdapter$HolderCustom$$ViewBinder.HolderCustomUnbinder<>(target, finder, source);
  }

  protected static class HolderCustomUnbinder<T extends CommunityListAdapter.HolderCustom> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        // Only the reference held here is cleared; the views already assigned to the holder stay
        // in its fields.
        target = null;
    }

    protected HolderCustomUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is not found in the source, the finder fails, and the
      // quoted field name identifies which field could not be bound.
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvItemShowLevel = finder.findRequiredViewAsType(source, R.id.tv_item_show_level, "field 'tvItemShowLevel'", LevelView.class);
      target.ivRole = finder.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      target.rlItemTop = finder.findRequiredViewAsType(source, R.id.rl_item_top, "field 'rlItemTop'", RelativeLayout.class);
      target.ivFlag = finder.findRequiredViewAsType(source, R.id.iv_Flag, "field 'ivFlag'", ImageView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
      target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
      target.llytComment = finder.findRequiredViewAsType(source, R.id.llyt_comment, "field 'llytComment'", LinearLayout.class);
      target.ivLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
      target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
      target.llytLike = finder.findRequiredViewAsType(source, R.id.llyt_like, "field 'llytLike'", LinearLayout.class);
    }
  }
}

/*
 * Binds the seven views of a Holder1 row to the holder's fields, and clears them again. bind
 * builds a HolderUnbinder. Its constructor looks up each view in source by id through the Finder,
 * casts it to the field's type and stores it on the holder. The returned Unbinder later sets those
 * fields, and its own target reference, to null.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;

public class UGCRankAdapter$Holder1$$ViewBinder<T extends UGCRankAdapter.Holder1> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  /**
   * Holds the holder between bind and unbind. A null target also marks that unbinding has already
   * happened.
   */
  protected static final class HolderUnbinder<T extends UGCRankAdapter.Holder1> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when an id is absent from source and puts the quoted field
      // name in its message, so the layout has to contain every one of these ids.
      target.ivPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundImageView.class);
      target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
      target.rlytRoot = finder.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
      target.tv_comment_count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
      target.llyt_numbers = finder.findRequiredViewAsType(source, R.id.llyt_numbers, "field 'llyt_numbers'", RelativeLayout.class);
    }

    // 释放已绑定的视图
    @Override
    public void unbind() {
      // A second unbind call finds target null and returns without touching the holder.
      if (target == null) return;
      target.ivPoster = null;
      target.tvLevel = null;
      target.tvTitle = null;
      target.tvPlayCount = null;
      target.rlytRoot = null;
      target.tv_comment_count = null;
      target.llyt_numbers = null;
      target = null;
    }
  }
}

/*
 * Binds the nine views of a HolderMovie row and releases them again; these are the views Holder1
 * binds plus tvSummary and ivCount. bind returns a HolderUnbinder whose constructor resolves every
 * id in source through the Finder, casts each view and stores it on the holder. unbind later
 * clears those fields and drops the holder reference.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;

public class UGCRankAdapter$HolderMovie$$ViewBinder<T extends UGCRankAdapter.HolderMovie> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static final class HolderUnbinder<T extends UGCRankAdapter.HolderMovie> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundImageView.class);
      target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
      target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
      target.rlytRoot = finder.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
      // ivCount is required here, so a layout used with HolderMovie has to carry iv_count, which
      // Holder1's binder never looks up.
      target.ivCount = finder.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
      target.tv_comment_count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
      target.llyt_numbers = finder.findRequiredViewAsType(source, R.id.llyt_numbers, "field 'llyt_numbers'", RelativeLayout.class);
    }

    // 释放已绑定的视图
    @Override
    public void unbind() {
      // The null check makes repeated unbind calls harmless, since the first call ends by nulling
      // target.
      if (target == null) return;
      // Each field bound in the constructor is cleared here, so a field added to one list has to
      // be added to the other.
      target.ivPoster = null;
      target.tvLevel = null;
      target.tvTitle = null;
      target.tvPlayCount = null;
      target.tvSummary = null;
      target.rlytRoot = null;
      target.ivCount = null;
      target.tv_comment_count = null;
      target.llyt_numbers = null;
      target = null;
    }
  }
}

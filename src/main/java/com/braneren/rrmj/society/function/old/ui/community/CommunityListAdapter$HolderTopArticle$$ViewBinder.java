/*
 * Binds the three views of a pinned-article row. The unbinder's constructor looks up the title
 * text, the clickable container and the divider image by id in the source and stores them in the
 * holder. bind just returns that unbinder, and unbind only clears the unbinder's own reference to
 * the holder. Unlike the shared-row binder, both bind and the unbinder are final, so nothing
 * extends them.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class CommunityListAdapter$HolderTopArticle$$ViewBinder<T extends CommunityListAdapter.HolderTopArticle> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, final T target, Object source) {
    return new HolderTopArticleUnbinder<>(target, finder, source);
  }

  protected static final class HolderTopArticleUnbinder<T extends CommunityListAdapter.HolderTopArticle> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }

    protected HolderTopArticleUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvArticleTopTitle = finder.findRequiredViewAsType(source, R.id.tv_article_top_title, "field 'tvArticleTopTitle'", TextView.class);
      target.llytArticleTop = finder.findRequiredViewAsType(source, R.id.llyt_article_top, "field 'llytArticleTop'", LinearLayout.class);
      target.ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    }
  }
}

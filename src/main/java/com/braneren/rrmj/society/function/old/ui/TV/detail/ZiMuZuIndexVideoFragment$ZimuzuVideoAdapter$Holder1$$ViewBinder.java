/*
 * Binds a video row holder's three view fields to the views with matching ids inside the row, and
 * sets them back to null on unbind. bind casts the target, and the constructor looks up every view
 * at once.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class ZiMuZuIndexVideoFragment$ZimuzuVideoAdapter$Holder1$$ViewBinder<T extends ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1> implements ViewBinder {



  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast assumes the target is a Holder1; any other object fails here with a
    // ClassCastException.
    ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1 holder = (ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1) target;
    return new ViewUnbinder<>(holder, finder, source);
  }

  protected static class ViewUnbinder<T extends ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1> implements Unbinder {
    protected T target;



    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the source or the view is not of
      // the given class. The quoted field name goes into that failure message.
      target.ivItemShowImage = finder.findRequiredViewAsType(source, R.id.iv_item_show_image, "field 'ivItemShowImage'", SimpleDraweeView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    }

    @Override
    public void unbind() {
      // A second call finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivItemShowImage = null;
      target.tvTime = null;
      target.tvTitle = null;


      target = null;
    }
  }
}

/*
 * Binds the interest-choice activity's nine view fields by finding each required id in the source
 * and casting it to the field's type, and clears them again on unbind. bind casts the target and
 * builds a ViewUnbinder, whose constructor does every lookup at once. The unbinder keeps the
 * activity until unbind nulls each field and then its own reference, so a second unbind throws.
 */
package com.braneren.rrmj.society.function.subscribe.interest.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.CircleImageView;

public class InterestChooseActivity$$ViewBinder<T extends InterestChooseActivity> implements ViewBinder {
  /**
   * The Finder decides how ids are resolved in source; the returned Unbinder must be kept so the
   * views can be released later.
   */
  @Override public final Unbinder bind(final Finder finder, final Object target, Object source) {
    InterestChooseActivity activity = (InterestChooseActivity) target;
    return new ViewUnbinder<>(activity, finder, source);
  }

  protected static final class ViewUnbinder<T extends InterestChooseActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes
      // findRequiredViewAsType fail, and the quoted field name goes into that error message.
      target.iv_man = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", CircleImageView.class);
      target.tv_woman = finder.findRequiredViewAsType(source, R.id.tv_woman, "field 'tv_woman'", TextView.class);
      target.iv_woman = finder.findRequiredViewAsType(source, R.id.iv_woman, "field 'iv_woman'", CircleImageView.class);
      target.tv_man = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
      target.rv_interest = finder.findRequiredViewAsType(source, R.id.rv_interest, "field 'rv_interest'", RecyclerView.class);
      target.tv_choose_finish = finder.findRequiredViewAsType(source, R.id.tv_choose_finish, "field 'tv_choose_finish'", TextView.class);
      target.tv_skip = finder.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
      target.iv_man_select = finder.findRequiredViewAsType(source, R.id.iv_man_select, "field 'iv_man_select'", ImageView.class);
      target.iv_woman_select = finder.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'iv_woman_select'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so repeated calls throw instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_man = null;
      target.tv_woman = null;
      target.iv_woman = null;
      target.tv_man = null;
      target.rv_interest = null;
      target.tv_choose_finish = null;
      target.tv_skip = null;
      target.iv_man_select = null;
      target.iv_woman_select = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}

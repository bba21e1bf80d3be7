/*
 * Butter Knife binder that looks up the six TextViews of MySettingAboutActivity by id and assigns
 * them to its fields in one pass. bind only casts the target; all lookups happen in the
 * ViewUnbinder constructor, so the fields are set once bind returns.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

// Generated code from Butter Knife. Do not modify!
public class MySettingAboutActivity$$ViewBinder<T extends com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAboutActivity> implements ViewBinder {
  @Override
  public final Unbinder bind(final Finder finder, final Object target, Object source) {
    MySettingAboutActivity activity = (MySettingAboutActivity) target;
    return new ViewUnbinder<>(activity, finder, source);
  }

  protected static final class ViewUnbinder<T extends com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAboutActivity> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        // Only this holder's reference is dropped; the activity's view fields keep the views set
        // at bind time.
        target = null;
    }

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if a required id is missing from the source or the view has
      // another type; the quoted field name goes into that error message.
      target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
      target.tvFocusUs = finder.findRequiredViewAsType(source, R.id.tv_focus_us, "field 'tvFocusUs'", TextView.class);
      target.tvContactUs = finder.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
      target.tvAboutUs = finder.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
      target.tvCopyrightStatement = finder.findRequiredViewAsType(source, R.id.tv_copyright_statement, "field 'tvCopyrightStatement'", TextView.class);
      target.tvUserContract = finder.findRequiredViewAsType(source, R.id.tv_user_contract, "field 'tvUserContract'", TextView.class);
    }
  }
}

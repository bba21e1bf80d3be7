package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.braneren.rrmj.society.R;

// Generated code from Butter Knife. Do not modify!
public class MySettingAboutActivity$$ViewBinder<T extends com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAboutActivity> implements c_2 {
  @Override
  public final Unbinder a(final b_2 finder, final Object target, Object source) {
    MySettingAboutActivity activity = (MySettingAboutActivity) target;
    return new ViewUnbinder<>(activity, finder, source);
  }

  protected static final class ViewUnbinder<T extends com.braneren.rrmj.society.function.old.ui.me.mysetting.MySettingAboutActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, b_2 finder, Object source) {
      this.target = target;

      target.tvVersion = finder.a(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
      target.tvFocusUs = finder.a(source, R.id.tv_focus_us, "field 'tvFocusUs'", TextView.class);
      target.tvContactUs = finder.a(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
      target.tvAboutUs = finder.a(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
      target.tvCopyrightStatement = finder.a(source, R.id.tv_copyright_statement, "field 'tvCopyrightStatement'", TextView.class);
      target.tvUserContract = finder.a(source, R.id.tv_user_contract, "field 'tvUserContract'", TextView.class);
    }
  }
}

/*
 * Connects CommunityActivity's annotated fields and click handler to views from its layout. bind
 * casts the target and builds an unbinder whose constructor looks up each view and assigns it to
 * the matching field. For the back and mine buttons, it also installs a click listener that
 * forwards the view to target.onClick.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target must be a CommunityActivity; any other object throws ClassCastException here.
    CommunityActivity activity = (CommunityActivity) target;
    return new CommunityActivityUnbinder<>(activity, finder, source);
  }

  protected static final class CommunityActivityUnbinder<T extends com.braneren.rrmj.society.function.old.ui.community.CommunityActivity> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        // Clears only the stored target reference.
        target = null;
    }

    private View ibtnBackView;

    private View tvMineView;

    protected CommunityActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: Butter Knife throws with the given description if the id is
      // missing, so bind fails instead of leaving a field null.
      view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
      target.ibtnBack = (ImageButton) view;
      ibtnBackView = view;
      // The debouncing listener ignores rapid repeat clicks before forwarding the view to onClick,
      // which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.tvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
      // The view is cast to ImageButton, so the tv_mine id must name an ImageButton in the layout.
      target.tvMine = (ImageButton) view;
      tvMineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.llHeaderMain = finder.findRequiredViewAsType(source, R.id.ll_header_main, "field 'llHeaderMain'", LinearLayout.class);
      target.tlIndicator = finder.findRequiredViewAsType(source, R.id.tl_indicator, "field 'tlIndicator'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }
  }
}

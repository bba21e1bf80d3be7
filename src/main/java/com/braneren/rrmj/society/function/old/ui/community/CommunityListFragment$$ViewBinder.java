/*
 * Binds CommunityListFragment's recycler, refresh layout and floating button from a source view,
 * and sends button clicks to the fragment's onClick through a debouncing listener. The constructor
 * does all lookups. unbind must be called once afterwards to clear those fields and detach the
 * listener, and a second call throws.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;

 public class CommunityListFragment$$ViewBinder<T extends CommunityListFragment> implements ViewBinder {
  /**
   * Casts the target to CommunityListFragment and hands the work to ViewUnbinder, whose
   * constructor performs every view lookup.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return new ViewUnbinder<>((CommunityListFragment) target, finder, source);
  }

  protected static final class ViewUnbinder<T extends CommunityListFragment>
    implements Unbinder {
    protected T target;

    private View fabView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
      // The description string names both the field and the click method, so a missing view is
      // reported against both.
      view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
      target.fab = (FloatingActionButton) view;
      // Keeps the raw view so unbind can still detach the click listener after target.fab has been
      // nulled.
      fabView = view;
      fabView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      // A null target means unbind has already run, so a repeated call fails here instead of
      // touching cleared fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.recycler = null;
      this.target.srlRefresh = null;

      fabView.setOnClickListener(null);

      this.target.fab = null;

      this.target = null;
    }
  }
}

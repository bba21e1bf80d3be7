package com.braneren.rrmj.society.function.old.ui.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;

 public class CommunityListFragment$$ViewBinder<T extends CommunityListFragment> implements c_2 {
  @Override public Unbinder a(b_2 finder, Object target, Object source) {
    return new ViewUnbinder<>((CommunityListFragment) target, finder, source);
  }

  protected static final class ViewUnbinder<T extends CommunityListFragment>
    implements Unbinder {
    protected T target;

    private View fabView;

    /**
     * The fab is found as a plain View and then cast, so its click listener can be set on the View
     * and cleared in unbind.
     */
    protected ViewUnbinder(final T target, b_2 finder, Object source) {
      this.target = target;

      View view;
      target.recycler = finder.a(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.srlRefresh = finder.a(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
      view = finder.a(source, R.id.fab, "field 'fab' and method 'onClick'");
      target.fab = (FloatingActionButton) b_2.a(view);
      fabView = view;
      fabView.setOnClickListener(new a_2() {
        @Override
        public void a(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      // A second unbind fails fast instead of silently clearing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.recycler = null;
      this.target.srlRefresh = null;

      // The listener is removed before the target is dropped, so the view no longer calls back
      // into the fragment.
      fabView.setOnClickListener(null);

      this.target.fab = null;

      this.target = null;
    }
  }
}

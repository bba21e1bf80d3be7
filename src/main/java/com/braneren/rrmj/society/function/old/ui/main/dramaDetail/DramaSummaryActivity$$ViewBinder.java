/*
 * Binds the summary screen's views into the activity's fields by id and sends clicks on the back
 * and confirm buttons to the activity's onClick. bind casts the target to the activity and builds
 * an unbinder, and that unbinder's constructor does every lookup. Each lookup is required, so the
 * activity's content view must already hold all these ids when bind runs.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class DramaSummaryActivity$$ViewBinder<T extends DramaSummaryActivity> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    DramaSummaryActivity activity = (DramaSummaryActivity) target;
    // The caller keeps the returned unbinder so it can release the target reference later.
    return new DramaSummaryUnbinder<>(activity, finder, source);
  }

  /**
   * Holds the target and the two clickable views; unbind only clears the target reference.
   */
  protected static final class DramaSummaryUnbinder<T extends DramaSummaryActivity> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }
    private View ibtnBackView;
    private View ibtnSureView;
    protected DramaSummaryUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // A required lookup fails if the id is not in the source. The description string names the
      // field and method in that failure message.
      View view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
      target.ibtnBack = (ImageButton) view;
      ibtnBackView = view;
      // The debouncing listener drops rapid repeated taps, so a quick double tap reaches onClick
      // only once.
      ibtnBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The typed lookup also checks the view's class and fails, with the description, if the
      // class does not match.
      target.tvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
      // The confirm button follows the same path as the back button: its field is assigned and its
      // clicks go, debounced, into onClick.
      View sureView = finder.findRequiredView(source, R.id.ibtn_sure, "field 'ibtnSure' and method 'onClick'");
      target.ibtnSure = (Button) sureView;
      ibtnSureView = sureView;
      ibtnSureView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.textSure = finder.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
      target.llHeaderMain = finder.findRequiredViewAsType(source, R.id.ll_header_main, "field 'llHeaderMain'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      target.tvYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
      target.tvCat = finder.findRequiredViewAsType(source, R.id.tv_cat, "field 'tvCat'", TextView.class);
      target.rvActor = finder.findRequiredViewAsType(source, R.id.rv_actor, "field 'rvActor'", RecyclerView.class);
      target.llytActor = finder.findRequiredViewAsType(source, R.id.llyt_actor, "field 'llytActor'", LinearLayout.class);
      target.llItemAll = finder.findRequiredViewAsType(source, R.id.ll_item_all, "field 'llItemAll'", RelativeLayout.class);
      target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
      // Bound as a plain View, so only the view's presence is checked, not its type.
      target.viewActorLine = finder.findRequiredView(source, R.id.view_actor_line, "field 'viewActorLine'");
    }
  }
}

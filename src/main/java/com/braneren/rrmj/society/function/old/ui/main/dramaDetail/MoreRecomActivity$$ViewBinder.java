/*
 * Binds the more-recommendations screen's views into the activity's fields and sends clicks on the
 * back and confirm buttons to the activity's onClick. bind casts the target and builds an unbinder
 * whose constructor performs every lookup. Each lookup is required, so the content view must
 * already hold all these ids.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class MoreRecomActivity$$ViewBinder<T extends MoreRecomActivity> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    MoreRecomActivity activity = (MoreRecomActivity) target;
    // The caller keeps this unbinder so it can drop the target reference later.
    return new MoreRecomUnbinder<>(activity, finder, source);
  }

  protected static final class MoreRecomUnbinder<T extends MoreRecomActivity> implements Unbinder {
    protected T target;

    @Override
    public void unbind() {
        target = null;
    }
    private View ibtnBackView;
    private View ibtnSureView;
    protected MoreRecomUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // If the id is missing, the lookup fails here, and the description names the field and the
      // method.
      View view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
      target.ibtnBack = (ImageButton) view;
      ibtnBackView = view;
      // Debounced, so rapid repeated taps reach onClick only once.
      ibtnBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public final void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.tvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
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
      // viewLine is a plain View, so only its presence is checked, not its type.
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.llHeaderMain = finder.findRequiredViewAsType(source, R.id.ll_header_main, "field 'llHeaderMain'", LinearLayout.class);
      // The typed lookup also fails if the view found is not a RecyclerView.
      target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }
  }
}

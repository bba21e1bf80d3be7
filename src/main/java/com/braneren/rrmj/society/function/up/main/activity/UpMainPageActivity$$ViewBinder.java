/*
 * Binds UpMainPageActivity's view fields to the views of a layout source: bind casts the target to
 * the activity and builds an unbinder whose constructor looks up each view by resource id and
 * assigns it to the matching activity field. The unbinder keeps a reference to the activity until
 * unbind clears it. Each lookup names the field in a description string and states the expected
 * view class, so the layout must provide every id with a compatible type.
 */
package com.braneren.rrmj.society.function.up.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.CustomPagerIndicator;

import github.chenupt.dragtoplayout.DragTopLayout;

/**
 * up 主页
 */
public class UpMainPageActivity$$ViewBinder<T extends UpMainPageActivity> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        // The cast ignores the type parameter T; a target that is not an UpMainPageActivity throws
        // ClassCastException before any view is looked up.
        UpMainPageActivity activity = (UpMainPageActivity) target;
        return new UpMainPageUnbinder<>(activity, finder, source);
    }

    /**
     * Created once per bind call; the returned instance is the handle a caller keeps in order to
     * unbind later.
     */
    protected static final class UpMainPageUnbinder<T extends UpMainPageActivity> implements Unbinder {
        /**
         * The bound activity, held only while binding is active.
         */
        protected T target;

        @Override
        public void unbind() {
            // Only the activity reference is dropped; the view fields already assigned on the
            // activity keep pointing at their views.
            target = null;
        }

        protected UpMainPageUnbinder(T target, Finder finder, Object source) {
            // Stored first, then the lookups run in order, each writing straight into the
            // activity.
            this.target = target;
            // Every lookup is required, so a missing or mistyped view stops binding at that point
            // and leaves the later fields, down to iv_subscribe, unassigned.
            target.ll_back_first = finder.findRequiredViewAsType(source, R.id.ll_back_first, "field 'll_back_first'", LinearLayout.class);
            target.ll_share_first = finder.findRequiredViewAsType(source, R.id.ll_share_first, "field 'll_share_first'", LinearLayout.class);
            target.tv_top_title = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
            target.sdv_top_bg = finder.findRequiredViewAsType(source, R.id.sdv_top_bg, "field 'sdv_top_bg'", SimpleDraweeView.class);
            target.ll_back_second = finder.findRequiredViewAsType(source, R.id.ll_back_second, "field 'll_back_second'", LinearLayout.class);
            target.ll_share_second = finder.findRequiredViewAsType(source, R.id.ll_share_second, "field 'll_share_second'", LinearLayout.class);
            target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
            target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
            target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
            target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
            target.rl_up = finder.findRequiredViewAsType(source, R.id.rl_up, "field 'rl_up'", RelativeLayout.class);
            target.ll_tab_line = finder.findRequiredViewAsType(source, R.id.ll_tab_line, "field 'll_tab_line'", LinearLayout.class);
            target.vp_up = finder.findRequiredViewAsType(source, R.id.vp_up, "field 'vp_up'", ViewPager.class);
            target.ll_pager_indicator = finder.findRequiredViewAsType(source, R.id.ll_pager_indicator, "field 'll_pager_indicator'", LinearLayout.class);
            // These two ids must resolve to the custom pager indicator and the drag-top layout
            // classes, since the lookup checks the view against the given class.
            target.cpi_tab_title = finder.findRequiredViewAsType(source, R.id.cpi_tab_title, "field 'cpi_tab_title'", CustomPagerIndicator.class);
            target.drag_layout = finder.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", DragTopLayout.class);
            target.iv_subscribe = finder.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
        }

    }
}

/*
 * Binds the seven views of a DramaRankAdapter.Holder1 by looking up each one by resource id in the
 * source through ButterKnife's Finder and storing it in the holder's matching field. bind only
 * creates a ViewUnbinder, and its constructor does every lookup at once.
 */
package com.braneren.rrmj.society.function.old.ui.main.rankingList;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;

public class DramaRankAdapter$Holder1$$ViewBinder<T extends DramaRankAdapter.Holder1> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends DramaRankAdapter.Holder1> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only this unbinder's reference is cleared; the holder's view fields keep their
            // values.
            target = null;
        }

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent or the view has a different type,
            // and the quoted field name goes into that error message.
            target.ivPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundImageView.class);
            target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
            target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
            target.rlytRoot = finder.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
            target.ivCount = finder.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
        }
    }

}

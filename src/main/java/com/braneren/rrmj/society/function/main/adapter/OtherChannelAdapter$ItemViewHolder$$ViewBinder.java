/*
 * Attaches and detaches the eight views of a video item holder: the unbinder's constructor looks
 * up each view id in the source and assigns it, typed, to the matching holder field. Unbind sets
 * all eight fields back to null and drops the target. Unbind may run only once; it throws if the
 * target was already cleared.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class OtherChannelAdapter$ItemViewHolder$$ViewBinder<T extends OtherChannelAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        return new ItemViewHolderUnbinder(target, finder, source);
    }

    protected static final class ItemViewHolderUnbinder<T extends OtherChannelAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        protected ItemViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id or a view of another type fails binding
            // instead of leaving a field null; sdv_video and sdv_head are Fresco
            // SimpleDraweeViews.
            target.sdv_video = finder.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
            target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
            target.iv_more = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.rl_title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
            target.sdv_head = finder.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdv_head'", SimpleDraweeView.class);
            target.tv_author = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
            target.tv_play_count = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
        }

        @Override public void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clears every field set in the constructor, one for one; a field added there must
            // also be cleared here.
            target.sdv_video = null;
            target.tv_duration = null;
            target.iv_more = null;
            target.tv_title = null;
            target.rl_title = null;
            target.sdv_head = null;
            target.tv_author = null;
            target.tv_play_count = null;

            target = null;
        }
    }
}

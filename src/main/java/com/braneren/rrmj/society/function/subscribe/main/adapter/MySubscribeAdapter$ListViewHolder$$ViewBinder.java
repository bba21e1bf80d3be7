/*
 * Fills the seven view fields of a MySubscribeAdapter.ListViewHolder from its row layout through
 * ButterKnife: the holder's ButterKnife.bind(this, itemView) call leads into bind here, which
 * returns an Unbinder that keeps the holder until unbind is called.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class MySubscribeAdapter$ListViewHolder$$ViewBinder<T extends MySubscribeAdapter.ListViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run in the unbinder's constructor, so a missing or wrongly typed view fails
        // while the holder is being built, not on first use.
        return new ListViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class ListViewHolderUnbinder<T extends MySubscribeAdapter.ListViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Drops only the holder reference; the view fields already assigned on the holder keep
            // their views.
            target = null;
        }

        protected ListViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The holder fields are package-private, which lets this class in the same package
            // assign them directly; the quoted field name is used only to describe a failed
            // lookup.
            target.sdv_video_list = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_video_list, "field 'sdv_video_list'", SimpleDraweeView.class);
            target.tv_title_list = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_list, "field 'tv_title_list'", TextView.class);
            target.sdv_head_list = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_head_list, "field 'sdv_head_list'", SimpleDraweeView.class);
            target.tv_author_list = (TextView) finder.findRequiredViewAsType(source, R.id.tv_author_list, "field 'tv_author_list'", TextView.class);
            target.tv_play_count_list = (TextView) finder.findRequiredViewAsType(source, R.id.tv_play_count_list, "field 'tv_play_count_list'", TextView.class);
            target.iv_more_list = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_more_list, "field 'iv_more_list'", ImageView.class);
            target.tv_duration_list=(TextView)finder.findRequiredViewAsType(source,R.id.tv_duration_list,"field 'tv_duration_list'",TextView.class);
        }
    }
}

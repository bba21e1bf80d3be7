/*
 * Binds the four views of a video item holder. bind casts the target to
 * UpVideoAdapter.ItemViewHolder and hands it to ItemViewHolderUnbinder. That constructor looks up
 * each view by id in source and assigns it to the matching holder field.
 */
package com.braneren.rrmj.society.function.up.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class UpVideoAdapter$ItemViewHolder$$ViewBinder<T extends UpVideoAdapter.ItemViewHolder> implements ViewBinder {


    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type fails here with a ClassCastException.
        UpVideoAdapter.ItemViewHolder itemViewHolder = (UpVideoAdapter.ItemViewHolder) target;
        return new ItemViewHolderUnbinder<>(itemViewHolder, finder, source);
    }


    static protected final class ItemViewHolderUnbinder<T extends UpVideoAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected ItemViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: a missing id or a wrong view type throws, naming the quoted
            // field. The holder fields must stay non-private for these assignments to compile.
            target.sdv_video = finder.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
            target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_play_count = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
        }


    }
}

/*
 * Binds the four views of an album item holder. bind casts the target to
 * UpAlbumPageAdapter.ItemViewHolder and hands it to ItemViewHolderUnbinder. That constructor looks
 * up each view by id in source and writes it straight into the holder's fields.
 */
package com.braneren.rrmj.society.function.up.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class UpAlbumPageAdapter$ItemViewHolder$$ViewBinder<T extends UpAlbumPageAdapter.ItemViewHolder> implements ViewBinder {


    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        // Any target that is not an ItemViewHolder fails here with a ClassCastException.
        UpAlbumPageAdapter.ItemViewHolder itemViewHolder = (UpAlbumPageAdapter.ItemViewHolder) target;
        return new ItemViewHolderUnbinder<>(itemViewHolder, finder, source);
    }


    static protected final class ItemViewHolderUnbinder<T extends UpAlbumPageAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected ItemViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: a missing id or a wrong view type throws, and the message
            // carries the quoted field name. The holder fields must stay non-private for these
            // direct writes to compile.
            target.sdv_video = finder.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
            target.tv_video_count = finder.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tv_video_count'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        }


    }
}

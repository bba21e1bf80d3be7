/*
 * Binds the four views of one search album row. bind creates an unbinder whose constructor looks
 * up each view by resource id in the source and stores it in the matching holder field. The Finder
 * throws if a view is missing or has another type.
 */
package com.braneren.rrmj.society.function.search.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class SearchAlbumAdapter$ItemViewHolder$$ViewBinder<T extends SearchAlbumAdapter.ItemViewHolder>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder viewFinder, T t, Object context) {
        return new ItemViewHolderUnbinder<>(t, viewFinder, context);
    }

    protected static final class ItemViewHolderUnbinder<T extends SearchAlbumAdapter.ItemViewHolder>
            implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the holder reference is dropped; the view fields already set on the holder keep
            // their values.
            target = null;
        }

        protected ItemViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The id sdv_video fills the field iv_video. The quoted text only names the field in
            // the failure message.
            target.iv_video = finder.findRequiredViewAsType(source, R.id.sdv_video, "field 'iv_video'", SimpleDraweeView.class);
            target.tv_video_count = finder.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tv_video_count'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_update_time = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
        }
    }
}

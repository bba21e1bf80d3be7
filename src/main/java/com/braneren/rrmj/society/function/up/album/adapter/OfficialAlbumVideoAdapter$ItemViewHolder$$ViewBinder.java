/*
 * Binds and releases the four view fields of an OfficialAlbumVideoAdapter.ItemViewHolder. bind
 * returns a ViewUnbinder whose constructor looks up each view by id in source and stores it on the
 * target. unbind later sets those fields, and its own target reference, back to null.
 */
package com.braneren.rrmj.society.function.up.album.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class OfficialAlbumVideoAdapter$ItemViewHolder$$ViewBinder<T extends OfficialAlbumVideoAdapter.ItemViewHolder> implements ViewBinder<T> {
    /** {@inheritDoc} */
    
    @Override 
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }
    
    protected static final class ViewUnbinder<T extends OfficialAlbumVideoAdapter.ItemViewHolder> implements Unbinder {
        protected T target;
        
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required, so a missing id or a view of another type fails at bind
            // time, and the message names the quoted field.
            target.sdv_video = finder.findRequiredViewAsType(source, R.id.sdv_video, "field 'sdv_video'", SimpleDraweeView.class);
            target.tv_duration = finder.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_play_count = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
        }
        
        /** {@inheritDoc} */
        
        @Override 
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            target.sdv_video = null;
            target.tv_duration = null;
            target.tv_title = null;
            target.tv_play_count = null;
            this.target = null;
        }
    }
}

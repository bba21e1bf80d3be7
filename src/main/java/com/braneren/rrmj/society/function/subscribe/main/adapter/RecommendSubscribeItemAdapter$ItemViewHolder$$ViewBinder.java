/*
 * Fills the three views of RecommendSubscribeItemAdapter.ItemViewHolder (cover image, duration
 * text and title text) from a layout source, and returns an Unbinder tied to that holder.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class RecommendSubscribeItemAdapter$ItemViewHolder$$ViewBinder<T extends RecommendSubscribeItemAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // The binding's constructor does every lookup, and bind only wraps it.
        return new ItemBinding<>(target, finder, source);
    }

    protected static final class ItemBinding<T extends RecommendSubscribeItemAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Releases only this binding's holder reference; the holder's three view fields stay
            // set.
            target = null;
        }

        protected ItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a missing id fails with the quoted field name. Because a
            // failure stops the constructor, the fields after the failing one stay unassigned.
            target.sdv_video_recommend_item = finder.findRequiredViewAsType(source, R.id.sdv_video_recommend_item, "field 'sdv_video_recommend_item'", SimpleDraweeView.class);
            target.tv_duration_recommend_item = finder.findRequiredViewAsType(source, R.id.tv_duration_recommend_item, "field 'tv_duration_recommend_item'", TextView.class);
            target.tv_title_recommend_item = finder.findRequiredViewAsType(source, R.id.tv_title_recommend_item, "field 'tv_title_recommend_item'", TextView.class);
        }
    }
}

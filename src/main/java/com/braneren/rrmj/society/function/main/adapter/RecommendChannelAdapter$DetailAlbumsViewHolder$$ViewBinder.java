/*
 * Looks up the five views of the detailed album row and stores them in the matching
 * DetailAlbumsViewHolder fields under ButterKnife's ViewBinder contract. bind returns an unbinder
 * whose constructor performs the lookups in order, so the fields are set once bind returns.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendChannelAdapter$DetailAlbumsViewHolder$$ViewBinder<T extends RecommendChannelAdapter.DetailAlbumsViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new DetailAlbumsViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class DetailAlbumsViewHolderUnbinder<T extends RecommendChannelAdapter.DetailAlbumsViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Clears just this unbinder's holder reference; albumsRecyclerView and the other
            // fields stay set.
            target = null;
        }

        protected DetailAlbumsViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.albumsTitle = finder.findRequiredViewAsType(source, R.id.tv_albums_title, "field 'albumsTitle'", TextView.class);
            target.albumsOutline = finder.findRequiredViewAsType(source, R.id.tv_albums_outline, "field 'albumsOutline'", TextView.class);
            // The nested list must be a RecyclerView in the layout, or the required lookup throws
            // before ivTopSigla is assigned.
            target.albumsRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_albums, "field 'albumsRecyclerView'", RecyclerView.class);
            target.albumsMore = finder.findRequiredViewAsType(source, R.id.tv_albums_more, "field 'albumsMore'", TextView.class);
            target.ivTopSigla = finder.findRequiredViewAsType(source, R.id.im_top_flag, "field 'ivTopSigla'", ImageView.class);
        }
    }
}

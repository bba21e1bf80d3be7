/*
 * Binds the two views an AlbumListFragment needs. bind casts the target and builds an unbinder
 * whose constructor looks up the RecyclerView and SwipeRefreshLayout by id in the source and
 * stores them on the fragment's fields. unbind clears only the unbinder's own reference, so the
 * fragment keeps its view fields.
 */
package com.braneren.rrmj.society.function.old.ui.TV.Album;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class AlbumListFragment$$ViewBinder<T extends AlbumListFragment> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        AlbumListFragment fragment = (AlbumListFragment) target;
        return new AlbumListUnbinder<>(fragment, finder, source);
    }

    protected static final class AlbumListUnbinder<T extends AlbumListFragment> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected AlbumListUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field description is passed only for the error that
            // findRequiredViewAsType raises when the id is missing.
            target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        }
    }
}

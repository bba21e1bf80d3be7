/*
 * Binds the search album fragment's four views. bind creates an unbinder whose constructor finds
 * each view by resource id in the given source and assigns it to the fragment field. It fails if a
 * view is missing or has another type.
 */
package com.braneren.rrmj.society.function.search.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class SearchAlbumFragment$$ViewBinder<T extends SearchAlbumFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder viewFinder, T t, Object context) {
        return new FragmentUnbinder<>(t, viewFinder, context);
    }

    protected static final class FragmentUnbinder<T extends SearchAlbumFragment>
            implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the fragment reference is cleared; the fragment's view fields keep their
            // values.
            target = null;
        }

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.fl_root = finder.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
            // The ids sr_search_album and rv_search_album fill the fields swipeRefreshLayout and
            // recyclerView, so field and id names differ here.
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.sr_search_album, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.ll_success = finder.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_search_album, "field 'recyclerView'", RecyclerView.class);
        }
    }
}

/*
 * Binds the views of the official album detail screen into fields of the activity. bind casts the
 * target and creates a binding whose constructor finds each view in source by resource id and
 * stores it in the field of the same name, except for the cover image. unbind clears only the
 * binding's own reference to the activity.
 */
package com.braneren.rrmj.society.function.up.album.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

import github.chenupt.dragtoplayout.DragTopLayout;

public class OfficialAlbumDetailActivity$$ViewBinder<T extends OfficialAlbumDetailActivity> implements ViewBinder {
    @Override
    public final Unbinder bind(final Finder finder, final Object target, Object source) {
        // If target is not an OfficialAlbumDetailActivity, this cast throws ClassCastException.
        OfficialAlbumDetailActivity activity = (OfficialAlbumDetailActivity) target;
        return new OfficialAlbumDetailBinding<>(activity, finder, source);
    }

    protected static final class OfficialAlbumDetailBinding<T extends OfficialAlbumDetailActivity> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // The activity's view fields keep the views assigned in the constructor; only this
            // binding lets go of the activity.
            target = null;
        }

        protected OfficialAlbumDetailBinding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws an exception naming the quoted field if the id is
            // missing from source or the view has another type, so the layout must contain all
            // fourteen views listed here.
            target.ll_back_second = finder.findRequiredViewAsType(source, R.id.ll_back_second, "field 'll_back_second'", LinearLayout.class);
            target.ll_share_second = finder.findRequiredViewAsType(source, R.id.ll_share_second, "field 'll_share_second'", LinearLayout.class);
            target.ll_favorite_second = finder.findRequiredViewAsType(source, R.id.ll_favorite_second, "field 'll_favorite_second'", LinearLayout.class);
            target.tv_top_title = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);

            // The field name and the id differ here: iv_top_bg is filled from sdv_top_bg.
            target.iv_top_bg = finder.findRequiredViewAsType(source, R.id.sdv_top_bg, "field 'iv_top_bg'", SimpleDraweeView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);

            target.sdv_head = finder.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdv_head'", SimpleDraweeView.class);
            target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);

            // drag_layout must be assigned here before the activity configures it in
            // initDragLayout.
            target.drag_layout = finder.findRequiredViewAsType(source, R.id.drag_layout, "field 'drag_layout'", DragTopLayout.class);

            target.ll_back_first = finder.findRequiredViewAsType(source, R.id.ll_back_first, "field 'll_back_first'", LinearLayout.class);
            target.ll_share_first = finder.findRequiredViewAsType(source, R.id.ll_share_first, "field 'll_share_first'", LinearLayout.class);
            target.ll_favorite_first = finder.findRequiredViewAsType(source, R.id.ll_favorite_first, "field 'll_favorite_first'", LinearLayout.class);
            target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);

        }
    }

}

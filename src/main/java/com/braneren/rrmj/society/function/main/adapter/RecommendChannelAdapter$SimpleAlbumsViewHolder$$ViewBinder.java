/*
 * Looks up twelve views by id in the shared item layout and assigns them to
 * SimpleAlbumsViewHolder's fields under ButterKnife's ViewBinder contract. bind constructs a
 * SimpleAlbumsViewHolderUnbinder, and its constructor does every assignment before returning, so
 * the holder is ready as soon as bind returns. Calling unbind afterwards drops just the holder
 * reference.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class RecommendChannelAdapter$SimpleAlbumsViewHolder$$ViewBinder<T extends RecommendChannelAdapter.SimpleAlbumsViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new SimpleAlbumsViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class SimpleAlbumsViewHolderUnbinder<T extends RecommendChannelAdapter.SimpleAlbumsViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            target = null;
        }

        protected SimpleAlbumsViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required: a missing id or a view not of the stated class throws,
            // with the quoted field name in the message.
            target.coverImage = finder.findRequiredViewAsType(source, R.id.sdv_cover_image, "field 'coverImage'", SimpleDraweeView.class);
            target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
            target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
            target.upperName = finder.findRequiredViewAsType(source, R.id.tv_upper_name, "field 'upperName'", TextView.class);
            target.upperImage = finder.findRequiredViewAsType(source, R.id.sdv_upper_image, "field 'upperImage'", SimpleDraweeView.class);
            target.playCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'playCount'", TextView.class);
            // For album rows setImageFlag puts the album icon into this view instead of hiding it,
            // so the lookup is needed here too.
            target.imageFlag = finder.findRequiredViewAsType(source, R.id.im_flag, "field 'imageFlag'", ImageView.class);
            target.imgBtnMore = finder.findRequiredViewAsType(source, R.id.img_btn_menu, "field 'imgBtnMore'", ImageView.class);
            target.rl_title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
            target.ll_view_count = finder.findRequiredViewAsType(source, R.id.ll_view_count, "field 'll_view_count'", LinearLayout.class);
            target.ll_view_uper = finder.findRequiredViewAsType(source, R.id.ll_view_uper, "field 'll_view_uper'", LinearLayout.class);
            // ivTopSigla shares its id with the detail-album layout's top flag, so both row kinds
            // use the same top-marker logic.
            target.ivTopSigla = finder.findRequiredViewAsType(source, R.id.im_top_flag, "field 'ivTopSigla'", ImageView.class);
        }
    }
}

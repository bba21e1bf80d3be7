/*
 * Fills the four view fields of an ad row holder from its inflated layout by resource id,
 * following ButterKnife's ViewBinder contract. bind builds an ADViewHolderUnbinder whose
 * constructor does every lookup, so the fields are set by the time bind returns.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

/**
 * 广告
 */
public class RecommendChannelAdapter$ADViewHolder$$ViewBinder<T extends RecommendChannelAdapter.ADViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ADViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class ADViewHolderUnbinder<T extends RecommendChannelAdapter.ADViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the stored holder reference is dropped; the holder's view fields keep pointing
            // at their views.
            target = null;
        }

        protected ADViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when an id is missing from source or is not of the
            // given class, and names the field from the description string.
            target.coverImage = finder.findRequiredViewAsType(source, R.id.sdv_cover_image, "field 'coverImage'", SimpleDraweeView.class);
            target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad_cover, "field 'rlAd'", RelativeLayout.class);
            target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
            target.tvAdLogo = finder.findRequiredViewAsType(source, R.id.tv_ad_logo, "field 'tvAdLogo'", TextView.class);
        }
    }
}

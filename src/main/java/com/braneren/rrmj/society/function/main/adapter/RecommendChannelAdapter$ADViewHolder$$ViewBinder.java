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
    /**
     * Creating the unbinder fills the holder's fields in its constructor.
     */
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ADViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class ADViewHolderUnbinder<T extends RecommendChannelAdapter.ADViewHolder> implements Unbinder {
        protected T target;

        /**
         * Ids must exist in item_main_category_ad_layout with these view types, since both the EAD
         * and RRMJ branches write coverImage, title and tvAdLogo.
         */
        protected ADViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.coverImage = finder.a(source, R.id.sdv_cover_image, "field 'coverImage'", SimpleDraweeView.class);
            target.rlAd = finder.a(source, R.id.rl_ad_cover, "field 'rlAd'", RelativeLayout.class);
            target.title = finder.a(source, R.id.tv_title, "field 'title'", TextView.class);
            target.tvAdLogo = finder.a(source, R.id.tv_ad_logo, "field 'tvAdLogo'", TextView.class);
        }
    }
}

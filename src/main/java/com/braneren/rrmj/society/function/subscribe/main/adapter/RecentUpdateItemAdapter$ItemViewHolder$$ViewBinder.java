/*
 * Fills the six view fields of a RecentUpdateItemAdapter.ItemViewHolder, using the same ids as the
 * MySubscribeAdapter recommend card because both holders inflate item_my_subscribe_recommend, and
 * returns an Unbinder that keeps the holder until unbind.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class RecentUpdateItemAdapter$ItemViewHolder$$ViewBinder<T extends RecentUpdateItemAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // Each created holder gets its own unbinder, built by ButterKnife.bind in the holder
        // constructor before the nested list is configured.
        return new RecentUpdateItemUnbinder<>(target, finder, source);
    }

    protected static final class RecentUpdateItemUnbinder<T extends RecentUpdateItemAdapter.ItemViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the holder reference is cleared; the views stay assigned on it.
            target = null;
        }

        protected RecentUpdateItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.sdv_head_recommend = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_head_recommend, "field 'sdv_head_recommend'", SimpleDraweeView.class);
            target.tv_author_recommend = (TextView) finder.findRequiredViewAsType(source, R.id.tv_author_recommend, "field 'tv_author_recommend'", TextView.class);
            target.tv_des_recommend = (TextView) finder.findRequiredViewAsType(source, R.id.tv_des_recommend, "field 'tv_des_recommend'", android.widget.TextView.class);
            target.iv_subscribe_recommend = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_subscribe_recommend, "field 'iv_subscribe_recommend'", ImageView.class);
            target.iv_v =  (ImageView)finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
            // rv_recommend is bound here so the holder's constructor can give it a horizontal
            // layout manager, a divider and the inner video adapter right after ButterKnife.bind
            // returns.
            target.rv_recommend = (RecyclerView)finder.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        }
    }
}

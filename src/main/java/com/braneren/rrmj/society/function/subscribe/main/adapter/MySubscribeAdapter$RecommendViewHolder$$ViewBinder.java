/*
 * Looks up the six views of a MySubscribeAdapter.RecommendViewHolder, among them the nested
 * rv_recommend list and the iv_v icon, and stores them on the holder; the returned Unbinder only
 * holds the holder until unbind.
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

public class MySubscribeAdapter$RecommendViewHolder$$ViewBinder<T extends MySubscribeAdapter.RecommendViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        // Called from ButterKnife.bind in the holder's constructor, before that constructor sets
        // up rv_recommend, so the field is already filled when it is used.
        return new RecommendViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class RecommendViewHolderUnbinder<T extends MySubscribeAdapter.RecommendViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Clears just the holder reference; the assigned view fields stay on the holder.
            target = null;
        }

        protected RecommendViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.sdv_head_recommend = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_head_recommend, "field 'sdv_head_recommend'", SimpleDraweeView.class);
            target.tv_author_recommend = (TextView) finder.findRequiredViewAsType(source, R.id.tv_author_recommend, "field 'tv_author_recommend'", TextView.class);
            target.tv_des_recommend = (TextView) finder.findRequiredViewAsType(source, R.id.tv_des_recommend, "field 'tv_des_recommend'", TextView.class);
            target.iv_subscribe_recommend = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_subscribe_recommend, "field 'iv_subscribe_recommend'", ImageView.class);
            // rv_recommend must exist in the layout as a RecyclerView, since the holder adds a
            // divider, a layout manager and an adapter to it right after binding.
            target.rv_recommend = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
            target.iv_v = (ImageView)finder.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);

        }
    }
}

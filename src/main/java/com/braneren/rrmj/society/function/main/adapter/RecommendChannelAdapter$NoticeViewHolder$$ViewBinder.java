/*
 * Binds the notice row's root layout, text and close icon into NoticeViewHolder by id under
 * ButterKnife's ViewBinder contract; the unbinder's constructor does the work as bind returns it.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class RecommendChannelAdapter$NoticeViewHolder$$ViewBinder<T extends RecommendChannelAdapter.NoticeViewHolder> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new NoticeViewHolderUnbinder<>(target, finder, source);
    }

    protected static final class NoticeViewHolderUnbinder<T extends RecommendChannelAdapter.NoticeViewHolder> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Releases only the holder reference; llytRoot, tvContent and ivClose are not reset.
            target = null;
        }

        protected NoticeViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: a missing id or a mismatched view class throws rather than
            // leaving the field null.
            target.llytRoot = finder.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        }
    }
}

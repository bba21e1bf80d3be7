/*
 * Lists discovery articles with one registered view model whose matches accepts every item, so
 * each row uses the one-image layout. The holder fills the author, title, date and raw view count
 * from each DiscoveryItemBean.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.discovery.bean.AuthorBean;
import com.braneren.rrmj.society.function.discovery.bean.DiscoveryItemBean;

public class DiscoveryListItemAdapter extends MultipleRecyclerViewAdapter<DiscoveryItemBean> {

    public DiscoveryListItemAdapter(Context context) {
        super(context);
        addViewModel(new OneImageViewModel());
    }

    public final class OneImageViewModel extends ItemViewModel<DiscoveryItemBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_list_one_image;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new OneImageViewHolder(context, itemView);
        }

        /**
         * Accepts every item, so any other view model added later would never be chosen before
         * this one unless the base adapter checks models in another order.
         */
        @Override
        public boolean matches(DiscoveryItemBean item) {
            return true;
        }
    }

    public class OneImageViewHolder extends BaseViewHolder<DiscoveryItemBean> {

        @BindView(R.id.tv_discovery_title)
        TextView tv_discovery_title;
        @BindView(R.id.tv_discovery_author)
        TextView tv_discovery_author;
        @BindView(R.id.tv_discovery_date)
        TextView tv_discovery_date;
        @BindView(R.id.tv_discovery_watch)
        TextView tv_discovery_watch;
        @BindView(R.id.sdv_discovery_one)
        SimpleDraweeView sdv_discovery_one;

        public OneImageViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(DiscoveryItemBean data, int position) {
            // The author text is cleared when the item has no author.
            AuthorBean author = data.getAuthor();
            if (author != null) {
                tv_discovery_author.setText(StringUtils.safeText(author.getNickName()));
            } else {
                tv_discovery_author.setText("");
            }
            tv_discovery_title.setText(data.getTitle());
            tv_discovery_date.setText(data.getPublishTime());
            // The count is printed as a plain number, without formatting.
            tv_discovery_watch.setText(String.valueOf(data.getViews()));
        }
    }

}

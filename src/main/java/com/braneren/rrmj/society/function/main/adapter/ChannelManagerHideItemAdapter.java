/*
 * Lists hidden channels as single text items. Each holder binds tvItem through ButterKnife, shows
 * the channel name and sends taps on that text to the adapter's click listener, with the position
 * and the channel bean.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;

/**
 * 分类管理隐藏频道adapter
 */

public class ChannelManagerHideItemAdapter extends CommonRecyclerViewAdapter<ChannelItemBean> {

    public ChannelManagerHideItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_manager_channel_hide_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ChannelItemHideViewHolder(context, view);
    }

    public class ChannelItemHideViewHolder extends BaseViewHolder<ChannelItemBean> {
        @BindView(R.id.tv_channel_hide_item)
        TextView tvItem;

        public ChannelItemHideViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(ChannelItemBean data, int position) {
            // Only the name is shown, and the text view is the only view given a click listener.
            tvItem.setText(data.getName());
            ChannelManagerHideItemAdapter.this.setClickListener(tvItem, this, position, data);
        }

        @Override
        public ChannelManagerHideItemAdapter getAdapter() {
            return ChannelManagerHideItemAdapter.this;
        }
    }
}

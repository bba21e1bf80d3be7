/*
 * Shows channels as buttons in a RecyclerView list: the base CommonRecyclerViewAdapter takes its
 * row layout from getLayoutId and its holders from getViewHolder, and each holder shows its
 * channel's name.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;

/**
 * 频道管理
 */
public class ChannelManagerItemAdapter extends CommonRecyclerViewAdapter<ChannelItemBean> {
    public ChannelManagerItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_manager_channel_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ChannelItemViewHolder(context, view);
    }

    public class ChannelItemViewHolder extends BaseViewHolder<ChannelItemBean> {
        @BindView(R.id.btn_channel_item) Button btnItem;

        public ChannelItemViewHolder(Context context, View view) {
            super(context, view);
            // Assigns btnItem from the inflated row; bindData relies on this having run first.
            ButterKnife.bind(this, view);
        }

        @Override public void bindData(ChannelItemBean channelItemBean, int position) {
            // Only the name is shown; this holder attaches no click or long-click listener.
            btnItem.setText(channelItemBean.getName());
        }
    }
}

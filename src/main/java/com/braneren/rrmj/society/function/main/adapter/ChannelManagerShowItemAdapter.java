/*
 * Shows the selected channels as text items, where the first item is drawn differently and is made
 * unclickable. The base adapter supplies the row layout and holders. Each bind sets the selected
 * state from the position, writes the name, routes taps through the adapter's setClickListener,
 * and forwards long presses to mOnViewLongClickListener when one is set.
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
 * 频道管理
 */
public class ChannelManagerShowItemAdapter extends CommonRecyclerViewAdapter<ChannelItemBean> {

    public ChannelManagerShowItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_manager_channel_show_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ChannelItemShowViewHolder(context, view);
    }

    public class ChannelItemShowViewHolder extends BaseViewHolder<ChannelItemBean> {

        @BindView(R.id.tv_channel_show_item) TextView tvItem;

        public ChannelItemShowViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override public void bindData(final ChannelItemBean channelItem, final int position) {
            // Position 0 gets selected false and clickable false, and any other position gets
            // selected true; for example, items A, B, C show A unselected and B and C selected.
            if (position == 0) {
                tvItem.setSelected(false);
                tvItem.setClickable(false);
            } else {
                tvItem.setSelected(true);
            }

            tvItem.setText(channelItem.getName());
            ChannelManagerShowItemAdapter.this.setClickListener(tvItem, ChannelItemShowViewHolder.this, position, channelItem);
            // A new listener is made on each bind and captures that bind's position and
            // channelItem.
            tvItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    if (ChannelManagerShowItemAdapter.this.mOnViewLongClickListener != null) {
                        return ChannelManagerShowItemAdapter.this.mOnViewLongClickListener.onItemLongClick(v,
                                ChannelItemShowViewHolder.this, position, channelItem);
                    }
                    // With no long-click listener set, the press is not consumed.
                    return false;
                }
            });
        }

        @Override public ChannelManagerShowItemAdapter getAdapter() {
            return ChannelManagerShowItemAdapter.this;
        }
    }
}

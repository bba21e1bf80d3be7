/*
 * Drag-to-reorder callback for a channel list in which position 0 is pinned. Each move updates the
 * backing list when one is present and notifies the adapter. The dragged item gets a dark blue
 * background while it is held and a lighter one when released, and every release fires a channel
 * sort event. Swipe flags are always zero, so the user cannot start a swipe-to-remove.
 */
package com.braneren.rrmj.society.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;
import com.braneren.rrmj.society.function.main.event.MainAction;

import java.util.List;

/**
 * 频道编辑Callback.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static String TAG = ItemTouchHelperCallback.class.getSimpleName();
    /** 数据源. */
    private List<ChannelItemBean> datas;

    private RecyclerView.Adapter mAdapter;

    private Context mContext;

    /**
     * 构造方法.
     *
     * @param datas   ChannelItemBean数据源
     * @param adapter 适配器
     */
    public ItemTouchHelperCallback(List<ChannelItemBean> datas, RecyclerView.Adapter adapter) {
        this.datas = datas;
        mAdapter = adapter;
    }

    /**
     * 构造方法.
     *
     * @param context 上下文
     * @param adapter 适配器
     */
    public ItemTouchHelperCallback(Context context, RecyclerView.Adapter adapter) {
        // This constructor leaves datas null until setDatas is called. Until then, moves only
        // notify the adapter.
        mContext = context;
        mAdapter = adapter;
    }

    /**
     * 设置数据源.
     *
     * @param datas ChannelItemBean
     */
    public void setDatas(List<ChannelItemBean> datas) {
        this.datas = datas;
    }

    /**
     * 获取可拖拽和侧滑的方向.
     *
     * @return 动作标志
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Grids allow dragging in all four directions; other layout managers allow only up and
        // down. Swiping is off in both cases.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 拖拽
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // 侧滑删除
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            // 拖拽
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // 侧滑删除
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * 拖动非第一个item交换的时候调用.
     *
     * @param recyclerView recyclerView
     * @param srcViewHolder 源ViewHolder
     * @param targetViewHolder 目标ViewHolder
     * @return 判断动作状态
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        int fromPosition = srcViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();

        // 第一个item不能操作
        if (fromPosition == 0 || toPosition == 0) {
            return false;
        }

        if (datas != null) {
            // Removing and then inserting at toPosition gives the same order as the adapter move.
            // For example, on [a,b,c,d,e,f] a move from 2 to 5 removes c to give [a,b,d,e,f] and
            // then inserts it at 5 to give [a,b,d,e,f,c].
            ChannelItemBean channelItemBean = datas.get(fromPosition);
            datas.remove(fromPosition);
            datas.add(toPosition, channelItemBean);
        }

        // The adapter is notified even when datas is null, so an adapter with its own list still
        // animates the move.
        mAdapter.notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * 当Item被侧滑之后执行对应的逻辑.
     *
     * @param viewHolder 视图持有者
     * @param direction  flag
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 侧滑移除
        int postion = viewHolder.getAdapterPosition();
        // The swipe flags are zero, so the helper does not start swipes from user gestures here.
        datas.remove(postion);
        mAdapter.notifyItemRemoved(postion);
    }

    /**
     * 当Item滑动或者拖动的时候回调，当拖动和滑动的状态改变的时候回调此接口.
     *
     * @param viewHolder 当前操作的视图持有者
     * @param actionState 动作状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // On any non-idle state, item 0 is shown unselected and other items get the dark blue
        // background while held.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder.getAdapterPosition() == 0) {
                viewHolder.itemView.setSelected(false);
            } else {
                viewHolder.itemView.setSelected(true);

                TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.tv_channel_show_item);
                if (textView != null) {
                    textView.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_category_blue_dark));
                }
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 动画执行完毕后回调.
     *
     * @param recyclerView 视图列表
     * @param viewHolder 当前操作的视图持有者
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // The sort event fires after every release, including when nothing moved or when the held
        // item was the pinned first one.
        MainAction.channelSortEvent();

        if (viewHolder.getAdapterPosition() == 0) {
            viewHolder.itemView.setSelected(false);
        } else {
            viewHolder.itemView.setSelected(true);
            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.tv_channel_show_item);

            if (textView != null) {
                // The lighter blue background goes back on when the item is released.
                textView.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_category_blue));
            }
        }
    }

}

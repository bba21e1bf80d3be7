/*
 * Backs a list of level-up records. notifyDataChanged receives each batch of LevelUpRecParcel data
 * from the data-loading framework and either replaces the items on refresh or appends them.
 * getView binds each record's content, time and signed score into a row that is reused through a
 * view holder stored as its tag.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.LevelUpRecParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级记录列表适配器
 *
 */
public class LevelUpRecAdapter extends BaseAdapter implements com.shizhefei.mvc.IDataAdapter {

    private LayoutInflater inflater;
    private List<LevelUpRecParcel> items = new ArrayList<LevelUpRecParcel>();

    @Override
    public void notifyDataChanged(Object o, boolean isRefresh) {
        // The object is cast unchecked to a list of records; on refresh the old items are dropped
        // first, otherwise the new batch is appended after them.
        List<LevelUpRecParcel> datas = (List<LevelUpRecParcel>) o;
        if (isRefresh) {
            items.clear();
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public LevelUpRecAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelUpRecViewHolder moreHistoryViewHolder = null;
        // A row is inflated and given a new holder only when no recycled view is offered; recycled
        // rows take their holder back from the tag.
        if (convertView == null) {
            moreHistoryViewHolder = new LevelUpRecViewHolder();
            convertView = inflater.inflate(
                    R.layout.item_recycleview_level_up_rec, null);
            moreHistoryViewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.item_tv_silver_event);
            moreHistoryViewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.item_tv_silver_time);
            moreHistoryViewHolder.scoreView = (TextView) convertView
                    .findViewById(R.id.item_tv_silver_count);
            convertView.setTag(moreHistoryViewHolder);
        } else {
            moreHistoryViewHolder = (LevelUpRecViewHolder) convertView.getTag();
        }

        LevelUpRecParcel parcel = items.get(position);
        moreHistoryViewHolder.contentView.setText(parcel.getContent());
        moreHistoryViewHolder.timeView.setText(parcel.getCreateTimeStr());
        // Non-negative scores get a leading plus: 5 shows "+5" and 0 shows "+0", while -3 shows
        // "-3" from its own minus sign.
        if (parcel.getScore() < 0) {
            moreHistoryViewHolder.scoreView.setText(String.valueOf(parcel
                    .getScore()));
        } else {
            moreHistoryViewHolder.scoreView.setText("+"
                    + String.valueOf(parcel.getScore()));
        }

        return convertView;
    }

    @Override
    public boolean isEmpty() {
        // Answers from the item list directly, so a list view can show its empty state once no
        // records are loaded.
        return items.isEmpty();
    }


    /**
     * Caches the three text views of a row so getView does not search the layout again for
     * recycled rows.
     */
    public final class LevelUpRecViewHolder {
        /**
         * 事件内容
         */
        public TextView contentView;

        /**
         * 时间
         */
        public TextView timeView;

        /**
         * 分值
         */
        public TextView scoreView;

    }
}
